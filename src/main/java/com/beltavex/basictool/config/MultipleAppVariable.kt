/*
 * Holds one mutable process-wide string in a companion object.
 */
package com.beltavex.basictool.config

class MultipleAppVariable {
    companion object {
        var appVariable = ""
    }
}
