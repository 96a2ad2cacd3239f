package com.beltavex.wbhd.ui.widget.richEditText.span

/**
 * Marks a span that is edited as a whole: backspace deletes all of it and the cursor is kept out
 * of its inside.
 */
interface IntegratedSpan
