/*
 * Holds a mention's id and display name as an immutable value, with equality and hashing defined
 * over both fields.
 */
package com.beltavex.wbhd.ui.widget.richEditText.bean

class MentionData(private val mentionId: String, private val mentionName: String) {
    val id: String
        get() = mentionId

    val name: String
        get() = mentionName

    override fun toString(): String {
        return "MentionData(id='$mentionId', name='$mentionName')"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MentionData) return false
        // 比较 mentionId 和 mentionName
        if (this.mentionId != other.mentionId) return false
        if (this.mentionName != other.mentionName) return false
        return true
    }

    override fun hashCode(): Int {
        var result: Int
        result = mentionId.hashCode()
        // Gives 31 * id hash + name hash, consistent with equals comparing both fields.
        result = 31 * result +  mentionName.hashCode()
        return result
    }
}
