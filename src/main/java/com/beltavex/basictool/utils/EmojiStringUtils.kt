package com.beltavex.basictool.utils

import android.widget.EditText

/**
 * Text length helpers that count by code point, so an emoji made of a surrogate pair counts as
 * one character: "ab😀" has length 3, not 4.
 */
class EmojiStringUtils {
    companion object {
        @JvmStatic
        fun getStringLength(text: CharSequence?): Int {
            if (text == null || text.isEmpty()) return 0
            return Character.codePointCount(text, 0, text.length)
        }

        @JvmStatic
        fun getTextLength(text: CharSequence?): Int = getStringLength(text)

        @JvmStatic
        fun getTextLength(editText: EditText?): Int = getStringLength(editText?.text)

        @JvmStatic
        fun getLength(editText: EditText?): Int = getStringLength(editText?.text)

        @JvmStatic
        fun getInputLength(editText: EditText?): Int = getStringLength(editText?.text)

        /**
         * Cuts the text of the EditText after maxLength code points and puts the cursor at the end.
         * The cut is made on the Editable itself, so the spans of the kept part stay.
         */
        @JvmStatic
        fun limitLength(editText: EditText?, maxLength: Int) {
            val editable = editText?.text ?: return
            if (getStringLength(editable) <= maxLength) return
            val end = Character.offsetByCodePoints(editable, 0, maxLength)
            editable.delete(end, editable.length)
            editText.setSelection(editable.length)
        }

        @JvmStatic
        fun limitTextLength(editText: EditText?, maxLength: Int) = limitLength(editText, maxLength)

        @JvmStatic
        fun truncateText(editText: EditText?, maxLength: Int) = limitLength(editText, maxLength)

        @JvmStatic
        fun truncateToLength(editText: EditText?, maxLength: Int) = limitLength(editText, maxLength)
    }
}
