/*
 * Implementers return the text of a section as a String.
 */
package com.beltavex.basicui.interfaces

interface InterfaceSectionDecoration {
    fun getSectionText(): String
}
