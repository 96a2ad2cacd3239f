/*
 * Carries one analytics event's key, numeric type and name.
 */
package com.beltavex.basic.model

class HookData : BaseModel() {
    var key: String = ""
    var type = -1
    var name = ""
}
