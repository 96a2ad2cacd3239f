/*
 * Holds one formatted range of the text, with its start and end offsets, matched text, integer tag
 * and MentionData, and logs each creation under IRichParseInput.tag.
 */
package com.beltavex.wbhd.ui.widget.richEditText

import android.util.Log
import com.beltavex.wbhd.ui.widget.richEditText.bean.MentionData

/**
 * 格式化item，一个item代表一个#话题#或'@用户'或自定义的内容
 */
class RichItem(var start: Int,            // 话题起始位置
               var end: Int,              // 话题终止位置
               val mentionText: String,   // 文本内容
               val tag: Int,              // 标签
               val data: MentionData) {   // 自定义数据

    init {

        Log.d(IRichParseInput.tag,
                "RichItem_Create:\n" +
                " start:$start," +
                "end:$end," +
                "source:$mentionText," +
                "tag:$tag")
    }

    /**
     * 判断这个位置是否在此RichItem中
     */
    fun contains(pos: Int): Boolean {

        if (pos < 0) return false
        // Both ends are inclusive: with start 3 and end 7, positions 3 and 7 return true and 8
        // returns false.
        return pos <= end && start <= pos
    }

    override fun toString(): String {
        return "RichItem(start=$start, end=$end, mentionText='$mentionText', tag=$tag, data=$data)"
    }

}
