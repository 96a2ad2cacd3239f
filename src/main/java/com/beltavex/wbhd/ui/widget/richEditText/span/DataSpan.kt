package com.beltavex.wbhd.ui.widget.richEditText.span

import com.beltavex.wbhd.ui.widget.richEditText.bean.MentionData

/**
 * A span that carries the mention (id and name) it stands for.
 */
interface DataSpan {
    val mentionData: MentionData
}
