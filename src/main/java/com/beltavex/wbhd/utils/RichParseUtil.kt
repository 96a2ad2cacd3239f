/*
 * Converts the text of a dynamic post between placeholder form and display form with clickable
 * spans. Server content embeds topics, mentions and circles as #{{id}}, @{{id}} and &{{id}}.
 * parseContentFromService replaces each placeholder with a readable label through replaceMention,
 * which also records the label's begin and end in a shared list and shifts earlier entries as the
 * text length changes. When isAt is true, that list becomes QMUITouchableSpan ranges that open the
 * topic, circle or user page. collectMentions flattens parsed editor items into the same
 * DynamicLocalMentionBean form, and isValidRange checks each range before a span is set.
 */
package com.beltavex.wbhd.utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.beltavex.basictool.config.AppConfigHelper
import com.beltavex.basictool.utils.MyLogUtils
import com.beltavex.basictool.utils.MyToastUtils
import com.beltavex.basictool.utils.StringUtils
import com.beltavex.wbhd.R
import com.beltavex.wbhd.bean.dynamic.DynamicListBean
import com.beltavex.wbhd.bean.dynamic.DynamicLocalMentionBean
import com.beltavex.wbhd.ui.activity.CircleDetailActivity
import com.beltavex.wbhd.ui.activity.TopicDetailActivity
import com.beltavex.wbhd.ui.widget.richEditText.IRichParseInput
import com.qmuiteam.qmui.span.QMUITouchableSpan
import java.util.regex.Pattern

class RichParseUtil {
    companion object {
        /**
         * 检查富文本区间是否合法
         */
        fun isValidRange(start: Int, end: Int, content: String): Boolean {
            // Example: in a 5-character string, (2, 5) passes and (3, 6) fails; an empty range
            // such as (4, 4) passes.
            return start >= 0 && start <= end && end <= content.length
        }

        /**
         * 解析富文本，获取富文本区间
         */
        fun collectMentions(parserList: List<IRichParseInput>): List<DynamicLocalMentionBean> {
            // Entries follow the order of parserList, then the order of each input's items.
            // Offsets are copied as they are, with no shifting.
            val res: MutableList<DynamicLocalMentionBean> = ArrayList()
            for (input in parserList) {
                for (item in input.items) {
                    var itemBean: DynamicLocalMentionBean = DynamicLocalMentionBean()
                    itemBean.type = input.getParseType()
                    itemBean.id = item.data.id
                    // Type 1 entries have every # removed from the name, so #abc becomes abc.
                    // Other types keep the name unchanged.
                    if (input.getParseType() == 1) {
                        val name = item.data.name.replace("#", "")
                        itemBean.name = name
                    } else {
                        itemBean.name = item.data.name
                    }
                    itemBean.begin = item.start
                    itemBean.end = item.end
                    res.add(itemBean)
                }
            }
            return res
        }

        /**
         * 动态显示富文本
         * @param data
         */
        fun parseContent(context: Context, data: DynamicListBean.ItemsBean): SpannableString? {
            return parseContentFromService(context, data, true)
        }

        /**
         * 解析接口数据里面的内容
         */
        fun parseContentFromService(
            context: Context,
            data: DynamicListBean.ItemsBean,
            isAt: Boolean
        ): SpannableString? {
            // Null or empty content yields an empty SpannableString rather than null.
            if (TextUtils.isEmpty(data.content)) {
                return SpannableString("")
            }

            val mentionList = ArrayList<DynamicLocalMentionBean>()
            var content: String = data.content
            // Colors are resolved from the app context held by AppConfigHelper. The context
            // argument is only used by the click handlers.
            val color = ContextCompat.getColor(AppConfigHelper.getInstance().getContext(), R.color.colorPrimary)

            val tColor = ContextCompat.getColor(AppConfigHelper.getInstance().getContext(), R.color.transparent)

            // 处理话题
            if (data.topics != null && data.topics.isNotEmpty()) {
                for (i in data.topics) {
                    if (TextUtils.isEmpty(i.id)) continue
                    if (!content.contains("#" + "{{" + i.id + "}}")) continue
                    content = replaceMention(i.id, 1, content, i.name, mentionList, isAt)
                }
            }

            // 处理提及
            if (data.atList != null && data.atList.isNotEmpty()) {
                for (i in data.atList) {
                    if (TextUtils.isEmpty(i.id)) continue
                    if (!content.contains("@" + "{{" + i.id + "}}")) continue
                    content = replaceMention(i.id, 3, content, i.name, mentionList, isAt)
                }
            }

            // 处理圈子
            if (data.circles != null && data.circles.isNotEmpty()) {
                for (i in data.circles) {
                    if (TextUtils.isEmpty(i.id)) continue
                    if (!content.contains("&" + "{{" + i.id + "}}")) continue
                    content = replaceMention(i.id, 2, content, i.name, mentionList, isAt)
                }
            }

            // 构建 spannable 列表
            val spannable = SpannableString(content)
            // When isAt is false the placeholders are still replaced, but no spans are attached.
            if (isAt) {
                for (i in mentionList) {
                    when (i.type) {
                        1 -> {
                            // 话题
                            if (!isValidRange(i.begin, i.end, content)) continue
                            // colorPrimary is passed for the first two arguments and transparent
                            // for the last two.
                            val span: QMUITouchableSpan = object : QMUITouchableSpan(
                                color, color, tColor,
                                tColor
                            ) {
                                override fun onSpanClick(widget: View) {
                                    if (!TextUtils.isEmpty(i.id)) {
                                        TopicDetailActivity.start(context, i.id)
                                    } else {
                                        MyToastUtils.show(context.getString(R.string.hit_topic_not_exist))
                                    }
                                }
                            }
                            // With INCLUSIVE_EXCLUSIVE, text inserted at the span start joins the
                            // span, while text inserted at its end does not.
                            spannable.setSpan(
                                span, i.begin, i.end,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }

                        2 -> {
                            // 圈子
                            if (!isValidRange(i.begin, i.end, content)) continue
                            val span: QMUITouchableSpan = object : QMUITouchableSpan(
                                color, color, tColor,
                                tColor
                            ) {
                                override fun onSpanClick(widget: View) {
                                    if (!TextUtils.isEmpty(i.id)) {
                                        CircleDetailActivity.start(context, i.id)
                                    } else {
                                        MyToastUtils.show(context.getString(R.string.hit_circle_not_exist))
                                    }
                                }
                            }
                            spannable.setSpan(
                                span,
                                i.begin, i.end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }

                        3 -> {
                            // 提及
                            if (!isValidRange(i.begin, i.end, content)) continue
                            val span: QMUITouchableSpan = object : QMUITouchableSpan(
                                color, color, tColor,
                                tColor
                            ) {
                                override fun onSpanClick(widget: View) {
                                    // The click opens the user page directly; this branch has no
                                    // empty-id check, while ids were filtered as non-empty before
                                    // replacement.
                                    BusinessUtils.openUserFragment(context, i.id)
                                }
                            }
                            spannable.setSpan(
                                span, i.begin, i.end,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }
            }

            return spannable
        }

        /**
         * Replaces every occurrence of one placeholder with its label and records each occurrence
         * as a new entry. For a type other than 1, 2 or 3 it returns content unchanged.
         */
        fun replaceMention(
            id: String,
            type: Int,
            content: String,
            name: String,
            mentions: MutableList<DynamicLocalMentionBean>, isAt: Boolean
        ): String {
            var content = content
            val pattern: Pattern
            when (type) {
                1 -> pattern =
                    Pattern.compile("#\\{\\{" + id + "\\}\\}")

                2 -> pattern =
                    Pattern.compile("&\\{\\{" + id + "\\}\\}")

                3 -> pattern =
                    Pattern.compile("@\\{\\{" + id + "\\}\\}")

                else -> return content
            }

            // The matcher keeps scanning the text as it was on entry, because content is
            // reassigned to new strings. Each match is therefore located again in the current
            // text.
            val matcher = if (pattern != null) pattern.matcher(content) else return content
            var lastMentionIndex = -1
            while (matcher.find()) {
                val matchStrLength = matcher.group()
                val matchStrLastIndex: Int
                if (lastMentionIndex == -1) {
                    // After the first match, the search in the current text starts at the previous
                    // label's end, so repeated identical placeholders are found in order. Example:
                    // in a#{{7}}b#{{7}} with name Foo, the first match is found at 1 and becomes
                    // #Foo (1..5). The next search starts at 5 and finds index 6, giving
                    // a#Foob#Foo with the second label at 6..10.
                    matchStrLastIndex = content.indexOf(matchStrLength)
                } else {
                    matchStrLastIndex = content.indexOf(matchStrLength, lastMentionIndex)
                }
                // If the placeholder is not found in the current text, the match is logged and
                // skipped, and no entry is recorded.
                if (matchStrLastIndex == -1) {
                    MyLogUtils.logMessage("获取匹配字符串$matchStrLength,lastMentionIndex:$lastMentionIndex")
                    continue
                }
                val end = matchStrLastIndex + matchStrLength.length
                var showStr = ""
                when (type) {
                    1 -> {
                        showStr = "#$name"
                        content = StringUtils.replaceRange(
                            content,
                            matchStrLastIndex, end, showStr
                        )
                    }

                    2 -> {
                        if (isAt) {
                            // Circle labels get one bracketed prefix when isAt is true and another
                            // when it is false. The label length, and so the offsets, include the
                            // prefix.
                            showStr = "[&]$name"
                        } else {
                            showStr = "[^]$name"
                        }
                        content = StringUtils.replaceRange(
                            content,
                            matchStrLastIndex, end, showStr
                        )
                    }

                    3 -> {
                        showStr = "@$name"
                        content = StringUtils.replaceRange(
                            content,
                            matchStrLastIndex, end, showStr
                        )
                    }
                }
                val bean: DynamicLocalMentionBean = DynamicLocalMentionBean()
                bean.type = type
                bean.id = id
                bean.name = showStr
                bean.begin = matchStrLastIndex
                // end is exclusive: begin plus the label length.
                bean.end = bean.begin + showStr.length
                // Entries at or after the replaced position move by the length change, which is
                // negative when the label is shorter than the placeholder. Example: replacing a
                // 6-character placeholder at index 2 with @Bo shifts a topic recorded at 10..14 to
                // 7..11. The new bean is added only after this loop, so it is not shifted.
                mentions.forEach {
                    if (it.begin >= bean.begin) {
                        val length = showStr.length - matchStrLength.length
                        it.begin += length
                        it.end += length
                    }
                }
                // The next indexOf starts right after this label.
                lastMentionIndex = bean.end

                mentions.add(bean)
            }
            return content
        }
    }
}
