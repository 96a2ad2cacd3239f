/*
 * Contract each rich-text parser follows: bind an Editable, style its content, expose and clear
 * the resulting items, and report a parse type number.
 */
package com.beltavex.wbhd.ui.widget.richEditText

import android.text.Editable

interface IRichParseInput {
    val items: List<RichItem>
    fun findItem(cursor: Int): RichItem?

    /**
     * 设置传入的Editable
     */
    fun setEditable(edit: Editable)

    /**
     * 给mention内容设置样式
     */
    fun highlightMentions()

    /**
     * 清空数据
     */
    fun clearItems()

    fun getParseType(): Int

    companion object {
        val tag = "parse"
    }
}
