package com.beltavex.wbhd.ui.widget.richEditText

import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import com.beltavex.wbhd.ui.widget.richEditText.watcher.SpanChangedWatcher

/**
 * Editable factory that attaches the given watchers to every editable it makes, covering the
 * whole text, so they see each span and selection change.
 */
class RichEditableFactory(private val watchers: List<SpanChangedWatcher>) : Editable.Factory() {

    override fun newEditable(source: CharSequence): Editable {
        val editable = SpannableStringBuilder(source)
        for (watcher in watchers) {
            editable.setSpan(
                watcher, 0, source.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE or (WATCHER_PRIORITY shl Spanned.SPAN_PRIORITY_SHIFT)
            )
        }
        return editable
    }

    companion object {
        private const val WATCHER_PRIORITY = 100
    }
}
