/*
 * An EditText that keeps a RichParseManager in step with its text and treats IntegratedSpan and
 * FaceImageSpan runs as single units. Every constructor installs an editable factory, creates the
 * parser, wraps the IME connection in a TInputConnection and sets the one input filter. The
 * backspace hook runs for IME deletes through that wrapper and for hardware DEL keys through
 * dispatchKeyEvent. onTextChanged reparses after every edit, so the filter looks up items from the
 * parse of the text as it stood before the edit. The filter and the backspace hook report topic
 * text to delegate through onTextAppended, and a typed "@" through onAtTyped.
 */
package com.beltavex.wbhd.ui.widget.richEditText

import android.content.Context
import android.graphics.Rect
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.beltavex.basictool.utils.MyLogUtils
import com.beltavex.basictool.utils.MyToastUtils
import com.beltavex.basictool.utils.StringUtils
import com.beltavex.wbhd.R
import com.beltavex.wbhd.ui.widget.base.FaceImageSpan
import com.beltavex.wbhd.ui.widget.richEditText.span.BreakableSpan
import com.beltavex.wbhd.ui.widget.richEditText.span.IntegratedSpan
import com.beltavex.wbhd.ui.widget.richEditText.watcher.SpanChangedWatcher
import com.hyphenate.easeui.modules.chat.EaseInputEditText
import com.xuexiang.xui.widget.edittext.verify.TInputConnection

class RichEditText
    : AppCompatEditText, View.OnKeyListener, TextView.OnEditorActionListener {
    // 标志当前的View是否在响应Key
    private var keyDown = false

    // Gets topic text from the filter and the backspace hook, and "@" notices from the filter;
    // while it is null those notices are dropped.
    var delegate: RichInputDelegate? = null

    constructor(context: Context) : super(context) {
        // The factory gets a list holding one SpanChangedWatcher, and setEditableFactory makes the
        // view build its Editable through that factory.
        val watchers = java.util.ArrayList<SpanChangedWatcher>()
        watchers.add(SpanChangedWatcher())
        val factory = RichEditableFactory(watchers)
        setEditableFactory(factory)

        richManager = RichParseManager()

        // The wrapper starts with a null target; onCreateInputConnection fills it in later, so the
        // backspace listener is attached once here and stays on the same object across IME
        // reconnects.
        inputConnection = TInputConnection(null, true)

        inputConnection!!.setBackspaceListener(backspaceListener)
        // Assigning filters replaces any filters set before, so filter is the only one active.
        filters = arrayOf(filter)
    }

    // Same setup as the one-argument constructor.
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val watchers = java.util.ArrayList<SpanChangedWatcher>()
        watchers.add(SpanChangedWatcher())
        val factory = RichEditableFactory(watchers)
        setEditableFactory(factory)

        richManager = RichParseManager()

        inputConnection = TInputConnection(null, true)

        inputConnection!!.setBackspaceListener(backspaceListener)

        filters = arrayOf(filter)
    }

    // Same setup as the one-argument constructor.
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val watchers = java.util.ArrayList<SpanChangedWatcher>()
        watchers.add(SpanChangedWatcher())
        val factory = RichEditableFactory(watchers)
        setEditableFactory(factory)

        richManager = RichParseManager()

        inputConnection = TInputConnection(null, true)

        inputConnection!!.setBackspaceListener(backspaceListener)

        filters = arrayOf(filter)

    }


    private fun parseText() {
        // The safe call skips parsing while richManager is still null, which lasts until a
        // constructor body assigns it.
        richManager?.parse(text!!)

    }

    private var editTextChangeListener: EaseInputEditText.OnEditTextChangeListener? = null
    private var richManager: RichParseManager? = null
    private var inputConnection: TInputConnection? = null
    // When true, a typed "#" does not send the empty onTextAppended call in filter.
    private var userAppend = false

    // 退格时整体删除光标前的 IntegratedSpan 或表情 span
    private var backspaceListener =
        TInputConnection.BackspaceListener {
            // With empty text it returns false, so the normal delete handling runs.
            if (this.text == null || this.text?.length == 0) {
                false
            } else {
                val rich = richManager
                // An item with tag 1 at the cursor reports its mentionText minus the first
                // character. This happens before the span checks below, even when the press then
                // deletes only one character.
                val richItem = rich!!.findItem(selectionEnd)
                if (richItem != null && richItem.tag == 1) {
                    val mentionText = richItem.mentionText
                    delegate?.onTextAppended(mentionText.drop(1))
                }

                val spans: Array<IntegratedSpan>? =
                    text!!.getSpans(
                        selectionStart, selectionEnd,
                        IntegratedSpan::class.java
                    )
                // Only a span that ends exactly at selectionStart, directly before the cursor,
                // matches. Example: a span over 3..8 with the cursor at 8 is replaced by "" in one
                // press, and returning true consumes the key. Only the first match is removed.
                if (spans != null) {
                    for (span in spans) {
                        if (text!!.getSpanEnd(span) == selectionStart) {
                            text!!.replace(
                                text!!.getSpanStart(span),
                                text!!.getSpanEnd(span), ""
                            )
                            return@BackspaceListener true
                        }
                    }
                }
                // The same whole-unit delete for face images. With no match at either step it
                // returns false and one character is deleted as usual.
                val faceSpans: Array<FaceImageSpan>? =
                    text!!.getSpans(
                        selectionStart, selectionEnd,
                        FaceImageSpan::class.java
                    )
                if (faceSpans == null) {
                    return@BackspaceListener false
                }
                var needSpan: FaceImageSpan? = null
                for (faceSpan in faceSpans) {
                    if (text!!.getSpanEnd(faceSpan) == selectionStart) {
                        needSpan = faceSpan
                        break
                    }
                }

                if (needSpan != null) {
                    text!!.replace(
                        text!!.getSpanStart(needSpan),
                        text!!.getSpanEnd(needSpan), ""
                    )
                    return@BackspaceListener true
                } else {
                    return@BackspaceListener false
                }
            }
        }


    var filter =
        InputFilter { source, start, end, dest, dstart, dend ->
            Log.d("RichEditText", "filter:" + source + ",source是否为空:" + TextUtils.isEmpty(source))
            // Empty source, as in deletions, passes unchanged and skips all delegate calls.
            if (TextUtils.isEmpty(source)) {
                return@InputFilter source
            }

            if (source.length == 1 && " " == source[0].toString()) {
                return@InputFilter source
            }
            // Source that carries a BreakableSpan may split an existing topic item and is not
            // reported as topic text.
            val isBreakableSpan: Boolean = source is Spanned &&
                    !source.getSpans(0, source.length, BreakableSpan::class.java).isNullOrEmpty()
            // dstart is looked up in the parse of the current text, before this insertion is
            // applied.
            val richItem = richManager!!.findItem(dstart)
            if (richItem != null && 1 == richItem.tag) {
                if (isBreakableSpan) { //输入框选中可打破的span
                    return@InputFilter source
                } else if (source.length + richItem.mentionText.length - 1 > 30) {
                    MyToastUtils.show(StringUtils.getString(R.string.global_topic_length_limit))
                    return@InputFilter ""
                }
                delegate?.apply {
                    onTextAppended(richItem.mentionText + source)
                }
            } else { //处理与#的相关逻辑
                // dest.contains checks the whole text for "#", not only the text near dstart.
                if (dest.contains("#") && !isBreakableSpan) {
                    delegate?.apply {
                        onTextAppended("#" + source)
                    }
                }
            }
            // Only a lone "@" matches, not a paste that contains one.
            if ("@" == source.toString()) {
                delegate?.onAtTyped()
            }

            // 正在编辑 已经超过了#
            if ("#" == source.toString() && !userAppend) {
                delegate?.onTextAppended("")
            }
            // Returning source accepts the input unchanged.
            source
        }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        MyLogUtils.log("RichEditText", "dispatchKeyEvent:" + event?.keyCode)
        // A hardware DEL press uses the same backspace hook as IME deletes. If the hook removed a
        // unit the event is consumed; otherwise super deletes normally.
        if (event!!.keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
            return if (backspaceListener.onBackspace()) {
                true
            } else super.dispatchKeyEvent(event)
        }
        return super.dispatchKeyEvent(event)
    }

    fun getRichManager(): RichParseManager {
        // Non-null after any constructor has run.
        return richManager!!
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        // Points the one wrapper at the connection super creates and returns the wrapper, so the
        // IME always talks through the backspace hook.
        inputConnection!!.setTarget(super.onCreateInputConnection(outAttrs))
        return inputConnection
    }


    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        var ret = false
        // The Enter path also needs keyDown, which only onKey sets.
        if (actionId == EditorInfo.IME_ACTION_SEND
            || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN && keyDown
        ) {
            val content = text.toString()
            if (editTextChangeListener != null) {
                // The text is cleared before the listener gets the content. Without a listener it
                // still returns true, but the text stays.
                setText("")
                editTextChangeListener?.onClickKeyboardSendBtn(content)
            }
            ret = true
        }
        return ret
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (editTextChangeListener != null) {
            editTextChangeListener?.onEditTextHasFocus(focused)
        }
    }

    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Only KEYCODE_UNKNOWN toggles keyDown. Returning false lets the event continue to other
        // handlers.
        if (keyCode == KeyEvent.KEYCODE_UNKNOWN) {
            if (event!!.action == KeyEvent.ACTION_DOWN) {
                keyDown = true
            } else if (event.action == KeyEvent.ACTION_UP) {
                keyDown = false
            }
        }
        return false
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        // Logging errors are caught so they cannot disturb selection handling.
        try {
            logSelectionChanged(selStart, selEnd)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onTextChanged(text: CharSequence, start: Int, before: Int, after: Int) {
        Log.d(
            "RichEditText", "onTextChanged:" + text
        )
        // Reparses the full text on every change, so the next findItem call sees the current text.
        parseText()
    }

    private fun logSelectionChanged(selStart: Int, selEnd: Int) {
        Log.d(
            "RichEditText",
            "selectChanged->selStart:${selStart}__selEnd:$selEnd"
        )
    }

    fun setOnEditTextChangeListener(editTextChangeListener: EaseInputEditText.OnEditTextChangeListener?) {
        this.editTextChangeListener = editTextChangeListener
    }

    fun setUserAppend(userAppend: Boolean) {
        this.userAppend = userAppend
    }

    // Implemented by the host to receive topic text and "@" events from this view.
    interface RichInputDelegate {
        fun onTextAppended(text: String?)
        fun onAtTyped()
    }

    companion object
}
