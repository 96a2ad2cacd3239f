/*
 * Hands emoji conversion of the whole Editable to EaseSmileUtils.addSmiles and keeps no items.
 * findItem always gives null, items is a new empty list on every read, and clearItems does
 * nothing.
 */
package com.beltavex.wbhd.ui.widget.richEditText

import android.text.Editable

import com.beltavex.basictool.config.AppConfigHelper
import com.hyphenate.easeui.utils.EaseSmileUtils

class EmojiParser : IRichParseInput {
    override fun findItem(cursor: Int): RichItem? {
        return null
    }

    override val items: List<RichItem>
        get() = mutableListOf()

    private lateinit var mEditable: Editable

    override fun setEditable(edit: Editable) {
        this.mEditable = edit//设置传入的Editable
    }

    override fun highlightMentions() {
        EaseSmileUtils.addSmiles(AppConfigHelper.getInstance().context, mEditable)
    }

    override fun clearItems() {

    }

    override fun getParseType(): Int {
        return 4
    }

    companion object
}
