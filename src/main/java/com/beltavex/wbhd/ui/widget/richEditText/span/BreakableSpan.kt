package com.beltavex.wbhd.ui.widget.richEditText.span

import android.text.Spannable

/**
 * A span tied to the exact text it was inserted with: once that text is edited the span is stale
 * and no longer stands for its mention.
 */
interface BreakableSpan {
    /**
     * True when the text the span covers in spannable differs from the text it was made for.
     */
    fun isStale(spannable: Spannable): Boolean
}
