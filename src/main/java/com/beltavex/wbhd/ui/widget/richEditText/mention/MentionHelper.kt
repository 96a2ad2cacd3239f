/*
 * Inserts topic, circle and person mentions into a RichEditText or a plain Editable, building each
 * spanned fragment from a fresh parser's inner span class. insertMention dispatches by type (1
 * topic, 2 circle, 3 person). It decides whether the fragment replaces the trigger character just
 * before the cursor, a topic item under the cursor, or simply the current selection through
 * insertAtSelection. replaceWithMention instead replaces a range the caller supplies.
 */
package com.beltavex.wbhd.ui.widget.richEditText.mention

import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.TextUtils

import com.beltavex.basictool.utils.MyLogUtils
import com.beltavex.wbhd.ui.widget.richEditText.CircleParser
import com.beltavex.wbhd.ui.widget.richEditText.PersonParser
import com.beltavex.wbhd.ui.widget.richEditText.RichEditText
import com.beltavex.wbhd.ui.widget.richEditText.RichItem
import com.beltavex.wbhd.ui.widget.richEditText.TopicParser

object MentionHelper {
    private fun insertCircleMention(editText: RichEditText, mentionId: String, mentionName: String) {
        MyLogUtils.log("刚加进来长度:${mentionName.length}")
        val mentionCircle = CircleParser().MentionCircle(mentionId, mentionName).createSpannable()
        MyLogUtils.log("拼装好的长度:${mentionCircle.length}")
        val cursorPos = editText.selectionStart // 当前光标的位置
        // At position 0 there is no preceding character to inspect, so the mention goes straight
        // into the selection; the text must be non-null, as every access uses !!.
        if (TextUtils.isEmpty(editText.text) || cursorPos <= 0) {
            insertAtSelection(editText.text!!, mentionCircle)
            return
        }
        // When the user has just typed '#', that one character is swapped for the mention, so "hi
        // #" with the cursor at 4 becomes "hi " followed by the circle text.
        val beforeCursorChar = editText.text!![cursorPos - 1]
        if (beforeCursorChar == '#') {
            editText.text!!.replace(cursorPos - 1, cursorPos, mentionCircle)
        } else {
            insertAtSelection(editText.text!!, mentionCircle)
        }
    }

    private fun insertPersonMention(editText: RichEditText, mentionId: String, mentionName: String) {
        MyLogUtils.log("刚加进来长度:${mentionName.length}")
        val mentionPerson = PersonParser().MentionPerson(mentionId, mentionName).createSpannable()
        MyLogUtils.log("拼装好的长度:${mentionPerson.length}")
        val cursorPos = editText.selectionStart // 当前光标的位置
        if (TextUtils.isEmpty(editText.text) || cursorPos <= 0) {
            insertAtSelection(editText.text!!, mentionPerson)
            return
        }
        val beforeCursorChar = editText.text!![cursorPos - 1]
        // Same rule as for circles, with '@' as the trigger character.
        if (beforeCursorChar == '@') {
            editText.text!!.replace(cursorPos - 1, cursorPos, mentionPerson)
        } else {
            insertAtSelection(editText.text!!, mentionPerson)
        }
    }

    private fun insertTopicMention(editText: RichEditText, mentionId: String, mentionName: String) {
        MyLogUtils.log("刚加进来长度:${mentionName.length}")
        val mentionTopic =
            TopicParser().MentionTopic(mentionId, mentionName).buildDisplayTag()
        MyLogUtils.log("拼装好的长度:${mentionTopic.length}")
        // 查找光标所在的item
        val item: RichItem? = editText.getRichManager().findItem(editText.selectionEnd)
        //已经有item了,说明是个有效的#话题
        if (item != null && item.tag == 1) {//找到id:topic
            // 光标在item末尾且item未以空格结尾时，整体替换该item
            if (item.end == editText.selectionEnd && !item.mentionText
                    .endsWith(" ")
            ) {
                // For "#ca" typed at 0..3 with the cursor at 3, the whole item is replaced by
                // "#cats ", so the partial tag is not left in front of the new one.
                editText.text!!.replace(item.start, item.end, mentionTopic)
            } else {
                // When the cursor is inside the item, or the item already ends in a space, the tag
                // goes in at the selection and the item is left as it is.
                insertAtSelection(editText.text!!, mentionTopic)
            }
            return
        }

        // Reached only when no topic item sits at the cursor, falling back to the same '#' trigger
        // check as circles.
        val cursorPos = editText.selectionStart // 当前光标的位置
        if (TextUtils.isEmpty(editText.text) || cursorPos <= 0) {
            insertAtSelection(editText.text!!, mentionTopic)
            return
        }
        val beforeCursorChar = editText.text!![cursorPos - 1]
        if (beforeCursorChar == '#') {
            editText.text!!.replace(cursorPos - 1, cursorPos, mentionTopic)
        } else {
            insertAtSelection(editText.text!!, mentionTopic)
        }
    }

    /**
     * Type values other than 1, 2 and 3 do nothing.
     */
    fun insertMention(editText: RichEditText, mentionId: String, mentionName: String, type: Int) {
        when (type) {
            1 -> {
                insertTopicMention(editText, mentionId, mentionName)
            }

            2 -> {
                insertCircleMention(editText, mentionId, mentionName)
            }

            3 -> {
                insertPersonMention(editText, mentionId, mentionName)
            }
        }
    }

    /**
     * 用提及内容替换 start 到 end 之间的文字
     */
    fun replaceWithMention(
        editable: Editable,
        mentionId: String,
        mentionName: String,
        type: Int,
        start: Int,
        end: Int
    ) {
        MyLogUtils.log("开始替换时候:${editable.length}")
        val mentionSpan: Spannable?
        when (type) {
            // Topics here use buildHashTag, which has no trailing space, unlike the text
            // insertMention inserts.
            1 -> {
                mentionSpan =
                    TopicParser().MentionTopic(mentionId, mentionName).buildHashTag()
            }

            2 -> {
                mentionSpan = CircleParser().MentionCircle(mentionId, mentionName).createSpannable()
            }

            3 -> {
                mentionSpan = PersonParser().MentionPerson(mentionId, mentionName).createSpannable()
            }

            else -> {
                mentionSpan = null
            }
        }
        // An unrecognized type leaves the editable untouched.
        if (mentionSpan != null) {
            MyLogUtils.log("开始时:${mentionSpan.length}")

            editable.replace(start, end, mentionSpan)
            MyLogUtils.log("开始替换后:${editable.length}")

        }

    }

    // 文本是否以 '#' 结尾
    fun endsWithHash(editText: Editable): Boolean {
        // Empty text returns false instead of indexing position -1.
        return if (editText.length > 0) {
            "#" == editText[editText.length - 1].toString()
        } else false
    }

    /**
     * 插入到当前选区的位置
     */
    fun insertAtSelection(editable: Editable, symbol: Spannable) {
        var start = Selection.getSelectionStart(editable)
        var end = Selection.getSelectionEnd(editable)
        // Selection start and end follow the anchor and the cursor, so a backward drag gives end <
        // start; ordering them keeps the range for replace valid, e.g. start 9 and end 4 become
        // 4..9.
        if (end < start) {
            val temp = start
            start = end
            end = temp
        }
        editable.replace(start, end, symbol)
    }
}
