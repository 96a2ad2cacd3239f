/*
 * Keeps an ordered list of parsers, at most one per parse type, and runs them over an Editable.
 * parse first strips all foreground colour spans, then gives the Editable to each parser in order
 * so it can rebuild its items. findItem and getMentionNames read those items, so they reflect the
 * last parse. The reset methods replace the list with a single parser.
 */
package com.beltavex.wbhd.ui.widget.richEditText

import android.text.Editable
import android.text.TextUtils
import android.text.style.ForegroundColorSpan

/**
 * 将所有的解析器整合在一起执行
 */
class RichParseManager {

    /**
     * List order decides which parser findItem asks first, and addParser keeps the types unique.
     */
    private val parsers = mutableListOf<IRichParseInput>()

    init {

        initParsers()
    }

    /**
     * 初始化解析器
     */
    fun initParsers() {

        // 按照顺序
        addParser(TopicParser())
        addParser(CircleParser())
        addParser(PersonParser())

        addParser(EmojiParser())
    }

    /**
     * 查询指定位置的item，如果有则返回
     */
    fun findItem(position: Int): RichItem? {

        for (parser in parsers) {

            // The first parser in list order that has an item at this position wins, even if a
            // later parser also has one there.
            val item = parser.findItem(position)
            if (item != null) {
                return item
            }
        }

        return null
    }

    /**
     * 解析
     */
    fun parse(editable: Editable) {

        if (parsers.isEmpty()) return

        // 首先，清除之前的色差
        clearForegroundSpans(editable)

        // 然后，按照顺序解析
        for (parser in parsers) {
            // Each parser gets the Editable before its old items are cleared and new ones are
            // highlighted.
            parser.setEditable(editable)
            parser.clearItems()
            parser.highlightMentions()
        }
    }

    /**
     * 查找指定标签的解析器
     */
    fun findParserByTag(tag: Int): IRichParseInput? {

        if (parsers.isEmpty()) return null

        for (parser in parsers) {
            if (parser.getParseType() == tag) {
                return parser
            }
        }

        return null
    }

    fun getParsers() = this.parsers

    /**
     * 获取格式化内容中解析出来的@好友的id
     */
    fun getMentionNames(): MutableList<String> {

        // 3：@好友解析器的标签
        val peopleParser = findParserByTag(3)
        val peopleNames = mutableListOf<String>()

        if (peopleParser != null) {
            val peopleItems = peopleParser.items

            if (peopleItems != null && peopleItems.isNotEmpty()) {

                // Items with a null or empty id are skipped, and duplicate ids are kept.
                for (p in peopleParser.items) {
                    if (!TextUtils.isEmpty(p.data.id)) {
                        peopleNames.add(p.data.id)
                    }
                }
            }
        }

        return peopleNames
    }

    /**
     * 重置为 Emoji模式
     */
    fun resetToEmojiParsers() {

        // 删除之前的其他parser就可以了
        parsers.clear()
        addParser(EmojiParser())
    }

    /**
     * 切换至@ 单人模式
     */
    fun resetToPersonParsers() {

        parsers.clear()
        addParser(PersonParser())
    }

    /**
     * 提供接口给外部添加解析器
     */
    fun addParser(parser: IRichParseInput) {

        // A parser whose type is already present is dropped without notice, so calling initParsers
        // again adds nothing.
        for (p in parsers) {
            // 已经有了此种解析器了
            if (parser.getParseType() ==  p.getParseType()) {
                return
            }
        }

        parsers.add(parser)
    }

    /**
     * 清除所有的前景色：一般在通过编辑文本后需要重新解析所有文本时需要清除所有的前景色
     */
    fun clearForegroundSpans(editable: Editable) {

        // Removes every ForegroundColorSpan in the whole text, including any not set by these
        // parsers.
        val spans = editable.getSpans(0, editable.length, ForegroundColorSpan::class.java)

        for (span in spans) {
            editable.removeSpan(span)
        }
    }
}
