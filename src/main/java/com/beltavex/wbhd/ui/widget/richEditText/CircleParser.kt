/*
 * Tracks circle mentions inside an Editable. MentionCircle builds the inserted text carrying its
 * own span. highlightMentions later scans the Editable for those spans, recolours each one whose
 * text is unchanged and records its range as a RichItem with parse type 2. findItem then maps a
 * cursor to one of those records. setEditable must run before highlightMentions, because mEditable
 * is lateinit. clearItems should run before a rescan, since the scan only appends.
 */
package com.beltavex.wbhd.ui.widget.richEditText

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log

import androidx.core.content.ContextCompat

import com.beltavex.basictool.config.AppConfigHelper
import com.beltavex.wbhd.R
import com.beltavex.wbhd.ui.widget.richEditText.bean.MentionData
import com.beltavex.wbhd.ui.widget.richEditText.span.BreakableSpan
import com.beltavex.wbhd.ui.widget.richEditText.span.DataSpan
import com.beltavex.wbhd.ui.widget.richEditText.span.IntegratedSpan
import com.qmuiteam.qmui.span.QMUIAlignMiddleImageSpan

class CircleParser : IRichParseInput {
    override val items = mutableListOf<RichItem>()
    private lateinit var mEditable: Editable

    /**
     * Returns the first recorded item whose contains accepts the cursor. A cursor of 0 or less, or
     * an empty list, gives null without scanning.
     */
    override fun findItem(cursor: Int): RichItem? {
        //判断游标的位置
        if (items.isNotEmpty() && cursor > 0) {
            Log.d(
                IRichParseInput.tag,
                "CircleParser:\n item的个数:${items.size},content:${items}"
            )

            for (item in items) {
                if (item.contains(cursor)) {
                    Log.d(IRichParseInput.tag, "CircleParser:找到item:$item")
                    //找到了光标所在或者item所在的位置在range区间内
                    return item
                }
            }
        }
        return null//未找到
    }

    override fun setEditable(edit: Editable) {
        this.mEditable = edit//设置传入的Editable
    }

    /**
     * Each call adds a new ForegroundColorSpan for every valid mention without removing earlier
     * ones, and appends to items.
     */
    override fun highlightMentions() {
        //从全部的内容中找到需要解析的内容
        val mentions = mEditable.getSpans(0, mEditable.length, MentionCircle::class.java)
        for (mention in mentions) {
            val start = mEditable.getSpanStart(mention)
            // A mention whose covered text no longer matches its display text, for example after
            // an edit inside it, is left out of items.
            if (mention.isStale(mEditable)) {
                continue
            }
            // The range comes from the display text length, not the span end. For name "Team" the
            // text " Team " has 6 chars, so a span starting at 10 gives 10..16.
            val end = start + mention.displayText.length
            mEditable.setSpan(
                ForegroundColorSpan(highlightColor),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            items.add(RichItem(start, end, mention.displayText.toString(), getParseType(), mention.mentionData))
        }
    }

    override fun clearItems() {
        items.clear()
    }

    /**
     * Read from the application context on every access, so each new span gets the current colour
     * resource.
     */
    val highlightColor: Int
        get() = ContextCompat.getColor(AppConfigHelper.getInstance().context, R.color.colorPrimary)

    override fun getParseType(): Int {
        return 2
    }

    inner class MentionCircle(
        private val mentionId: String,
        private val mentionName: String,
    ) : IntegratedSpan, BreakableSpan, DataSpan {

        private var highlightSpan: Any? = null
        private val data = MentionData(mentionId, mentionName)

        /**
         * Stale means the text under this span differs from displayText. A span that is not
         * attached (start or end is -1) counts as not stale. When stale, the highlight span
         * created by createSpannable is removed once and forgotten.
         */
        override fun isStale(spannable: Spannable): Boolean {
            val start = spannable.getSpanStart(this)
            val end = spannable.getSpanEnd(this)
            val isStale = if (start >= 0 && end >= 0) {
                val inserted = spannable.subSequence(start, end).toString()
                inserted != this.displayText
            } else {
                false
            }
            if (isStale && highlightSpan != null) {
                spannable.removeSpan(highlightSpan)
                highlightSpan = null
            }
            return isStale
        }

        override val mentionData: MentionData
            get() = data

        val displayText: CharSequence
            get() = " $mentionName "

        /**
         * Puts the highlight and this span over all of displayText, plus an icon over the first
         * character, the leading space. Each call replaces highlightSpan, so isStale can only
         * remove the newest highlight.
         */
        fun createSpannable(): Spannable {
            highlightSpan = ForegroundColorSpan(highlightColor)
            val text = SpannableString(displayText)
            text.setSpan(highlightSpan, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            text.setSpan(this, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val drawable: Drawable = AppConfigHelper.getInstance().context.resources
                .getDrawable(R.mipmap.ic_circle_select, null)
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            text.setSpan(
                QMUIAlignMiddleImageSpan(drawable, -100),
                0,
                1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return SpannableStringBuilder().append(text)
        }

    }

    companion object
}
