package com.beltavex.wbhd.ui.widget.richEditText.watcher

import android.text.NoCopySpan
import android.text.Selection
import android.text.SpanWatcher
import android.text.Spannable
import com.beltavex.wbhd.ui.widget.richEditText.span.BreakableSpan
import com.beltavex.wbhd.ui.widget.richEditText.span.IntegratedSpan

/**
 * Keeps the mention spans of an editable consistent while it is edited:
 * - a BreakableSpan whose text has been edited loses its highlight as soon as it changes (the
 *   parsers then no longer list it as a mention);
 * - the cursor is not left inside an IntegratedSpan: it moves to the span's start when it came
 *   from the right, to its end otherwise.
 */
class SpanChangedWatcher : SpanWatcher, NoCopySpan {

    private var selectionChanging = false

    override fun onSpanAdded(text: Spannable, what: Any, start: Int, end: Int) {
    }

    override fun onSpanRemoved(text: Spannable, what: Any, start: Int, end: Int) {
    }

    override fun onSpanChanged(
        text: Spannable,
        what: Any,
        ostart: Int,
        oend: Int,
        nstart: Int,
        nend: Int
    ) {
        if (what is BreakableSpan) {
            // isStale also drops the mention's highlight once its text has been edited.
            what.isStale(text)
            return
        }
        if (selectionChanging || what !== Selection.SELECTION_END) return
        // Only a plain cursor is moved; a selected range is left as it is.
        if (Selection.getSelectionStart(text) != nstart) return
        val spans = text.getSpans(nstart, nstart, IntegratedSpan::class.java)
        for (span in spans) {
            val spanStart = text.getSpanStart(span)
            val spanEnd = text.getSpanEnd(span)
            if (nstart in (spanStart + 1) until spanEnd) {
                // Moving left lands on the span's start, anything else on its end.
                val target = if (nstart < ostart) spanStart else spanEnd
                selectionChanging = true
                try {
                    Selection.setSelection(text, target)
                } finally {
                    selectionChanging = false
                }
                return
            }
        }
    }
}
