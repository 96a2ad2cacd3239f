/*
 * Finds #topic runs in an editable text, colors them and records each as a RichItem, and builds
 * the spanned text a chosen topic is inserted as. setEditable must run before highlightMentions.
 * That method scans the shared editable with mentionPattern, reuses the MentionData of an attached
 * MentionTopic span while the span still holds its exact display text, and appends one item per
 * match. findItem then searches those items by cursor position. MentionTopic is an inner class so
 * it can reach getHighlightColor, and it marks its own text range, which isStale later checks.
 */
package com.beltavex.wbhd.ui.widget.richEditText

import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log

import androidx.core.content.ContextCompat

import com.beltavex.basictool.config.AppConfigHelper
import com.beltavex.wbhd.R
import com.beltavex.wbhd.ui.widget.richEditText.bean.MentionData
import com.beltavex.wbhd.ui.widget.richEditText.span.BreakableSpan
import com.beltavex.wbhd.ui.widget.richEditText.span.DataSpan

import java.util.regex.Pattern

class TopicParser : IRichParseInput {
    private lateinit var editable: Editable
    /**
     * Filled only by highlightMentions and emptied only by clearItems, in match order.
     */
    override val items: MutableList<RichItem> = mutableListOf()//一段文字中提及item:start end mentionID,mentionName,类型,
    /**
     * Matches '#' followed by one or more CJK ideographs, word characters or hyphens; a space ends
     * the match, so "#cats here" yields "#cats".
     */
    private val mentionPattern: Pattern = Pattern.compile("#[\\u4e00-\\u9fa5\\w\\-]+")

    override fun findItem(position: Int): RichItem? {
        // Position 0 and an empty list return null without searching; otherwise the first item
        // whose contains() accepts the position wins.
        if (!this.items.isEmpty() && position > 0) {
            Log.d(IRichParseInput.tag, "TopicParser:\n item的个数:" + items.size + ",content:" + items);

            for (item in items) {
                if (item.contains(position)) {
                    Log.d(IRichParseInput.tag, "TopicParser:找到item:" + item)
                    return item
                }
            }
        }
        return null
    }

    override fun setEditable(editable: Editable) {
        this.editable = editable
    }

    override fun highlightMentions() {
        // Requires setEditable first, since reading an unset lateinit property throws.
        if (TextUtils.isEmpty(this.editable.toString())) {
            return
        }
        val matcher = this.mentionPattern.matcher(editable)
        var end = -1// 记录上一个提及结束的位置
        while (matcher.find()) {
            val mentionText = matcher.group()
            //【重】找到这个字符串 在哪里
            val start = this.editable.indexOf(mentionText, if (end != -1) end else 0)
            //【重】计算结束位置
            end = start + mentionText.length
            //【重】声明数据
            var data = MentionData("", mentionText)
            //【重】获取自定义的span spanType
            val spannablePerson =
                this.editable.getSpans(start, end, BreakableSpan::class.java).firstOrNull { span ->
                    this.editable.getSpanStart(span) == start &&
                            this.editable.getSpanEnd(span) == (end + 1)
                }
            // A span from buildDisplayTag also covers the trailing space, so it ends one past the
            // match: in "hi #cats ok" the match is 3..8 and the span 3..9. Only such a span, still
            // holding "#cats ", hands over its id; otherwise data keeps an empty id with the
            // matched text as name.
            if (spannablePerson is DataSpan) {//我自定义的span
                //【重】如果消失，说明后面的空格没了，重新替换成无效数据
                if (!spannablePerson.isStale(this.editable)) {
                    data = spannablePerson.mentionData
                }
            }
            //颜色
            this.editable.setSpan(
                ForegroundColorSpan(getHighlightColor()),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            //提及item:start end mentionID,mentionName,类型,
            this.items.add(
                RichItem(
                    start,
                    end,
                    mentionText,
                    this.getParseType(),
                    data
                )
            )
        }
    }

    /**
     * Call before each new highlightMentions pass, since that method appends without removing
     * earlier entries.
     */
    override fun clearItems() {
        this.items.clear()
    }

    /**
     * The value 1 tags topic items; MentionHelper compares item.tag and its type argument against
     * the same number.
     */
    override fun getParseType(): Int {
        return 1
    }

    /**
     * Looks up colorPrimary through the context held by AppConfigHelper on each call.
     */
    fun getHighlightColor(): Int {
        return ContextCompat.getColor(AppConfigHelper.getInstance().getContext(), R.color.colorPrimary)
    }

    companion object {}

    /**
     * Carries a topic's id and name as MentionData and doubles as the marker span over its
     * inserted text, so highlightMentions can recover the id.
     */
    inner class MentionTopic(private val topicId: String, private val topicName: String) :
        BreakableSpan, DataSpan {
        override val mentionData: MentionData = MentionData(topicId, topicName)
        /**
         * Holds the color span most recently created by a build method, so isStale can remove it
         * once the text is edited.
         */
        private var colorSpan: Any? = null

        //"#" + mentionName + 空格
        private fun buildDisplayText(): CharSequence {
            return "#" + topicName + " "
        }

        /**
         * Returns false while the span is detached (start or end is -1). Once it is attached, any
         * edit that makes its range differ from "#name " returns true and strips the tracked
         * color; colorSpan is then null, so later calls only return true.
         */
        override fun isStale(editable: Spannable): Boolean {
            val start = editable.getSpanStart(this)
            val end = editable.getSpanEnd(this)
            val hasChanged = start >= 0 && end >= 0 &&
                    editable.subSequence(start, end).toString() != buildDisplayText()//添加空格
            if (hasChanged && colorSpan != null) {
                editable.removeSpan(colorSpan)
                colorSpan = null
            }
            return hasChanged
        }

        //"#"+mentionName
        fun buildHashTag(): Spannable {
            colorSpan = ForegroundColorSpan(getHighlightColor())
            val spannableContent: Spannable =
                SpannableString(
                    "#" +
                            topicName
                )
            spannableContent.setSpan(
                colorSpan,
                0,
                spannableContent.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Attaching this object over the whole text with EXCLUSIVE_EXCLUSIVE keeps text typed
            // at either edge outside the span.
            spannableContent.setSpan(
                this,
                0,
                spannableContent.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val spannableString = SpannableStringBuilder()
                .append(spannableContent)

            return spannableString
        }

        //buildDisplayText = "#" + mentionName + " "
        fun buildDisplayTag(): Spannable {
            // Unlike buildHashTag, the text ends with a space, matching buildDisplayText, which is
            // what isStale and the end+1 lookup in highlightMentions compare against.
            colorSpan = ForegroundColorSpan(getHighlightColor())
            val spannableContent: Spannable = SpannableString(buildDisplayText())
            spannableContent.setSpan(
                colorSpan,
                0,
                spannableContent.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableContent.setSpan(
                this,
                0,
                spannableContent.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val spannableString = SpannableStringBuilder()
                .append(spannableContent)

            return spannableString
        }
    }
}
