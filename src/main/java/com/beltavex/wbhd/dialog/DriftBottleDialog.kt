/*
 * Collects text for a drift bottle (漂流瓶) in a bottom sheet and hands the cleaned text to a
 * delegate. A text watcher copies each edit into content. The send button validates and strips
 * that copy, then calls Delegate.onContentSubmitted, and nothing is delivered unless setDelegate
 * was called first. Dismissing also hides the keyboard of the edit field.
 */
package com.beltavex.wbhd.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.EditText
import com.beltavex.basictool.utils.MyToastUtils
import com.beltavex.wbhd.R
import com.beltavex.wbhd.ui.widget.base.UIDialog
import com.xuexiang.xaop.util.ClickUtils
import com.xuexiang.xui.utils.KeyboardUtils
import java.util.regex.Pattern

/**
 * 漂流瓶弹窗
 *
 */
class DriftBottleDialog(mContext: Context) : UIDialog(mContext,R.style.theme_common_dialog) {
    private var delegate: Delegate? = null
    /**
     * Mirrors the edit field on every change and starts empty, so tapping send before typing shows
     * the empty-content toast.
     */
    private var content:String=""
    private var context:Context
    init {
        setContentView(R.layout.popup_bottle_view)
        val window = window
        window!!.setWindowAnimations(R.style.dialogWindowAnim)
        val params = window.attributes
        params.gravity = Gravity.BOTTOM // 显示在底部
        params.width = LayoutParams.MATCH_PARENT // 宽度填满父控件
        params.height = LayoutParams.WRAP_CONTENT // 高度根据内容调整
        window.attributes = params
        setCancelable(true)
        context=mContext
        initViews()
    }

    private fun initViews() {
        (findViewById<View>(R.id.bottle_edit) as EditText?)!!.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            // A null sequence is stored as an empty string.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setContent(s?.toString()?:"")
            }
            override fun afterTextChanged(s: Editable?) {
            }
        })
        findViewById<View>(R.id.pop_bottle_send)
            .setOnClickListener { view: View? ->
                if (ClickUtils.isFastDoubleClick(view, 1500)) return@setOnClickListener
                // Rejects an untouched or cleared field before any stripping.
                if (content.length == 0) {
                    MyToastUtils.showToast("未填写内容")
                    return@setOnClickListener
                }
                // Strips tabs, carriage returns, line feeds and every other whitespace character,
                // so "hi there\n" becomes "hithere". From here content holds the stripped text
                // until the next edit overwrites it.
                var p: Pattern = Pattern.compile("\t|\r|\n|\\s*")
                var m = p.matcher(content)
                content = m.replaceAll("")
                content=content.replace(" ","")
                // Catches input made only of whitespace, such as "  \n", which passes the first
                // check but is empty after stripping.
                if (content.isEmpty() || content.length == 0) {
                    MyToastUtils.showToast("未填写内容")
                } else{
                    // The sheet stays open after a submit, so closing it is left to the delegate.
                    delegate?.onContentSubmitted(content)
                }
            }
    }

    fun setContent(content: String) {
        this.content = content
    }

    /**
     * Hides the edit field's soft keyboard before the normal dismiss, on every close path that
     * goes through dismiss.
     */
    override fun dismiss() {
        KeyboardUtils.hideSoftInput(findViewById(R.id.bottle_edit))
        super.dismiss()
    }

    fun setDelegate(delegate: Delegate?) {
        this.delegate = delegate
    }

    interface Delegate {
        fun onContentSubmitted(content: String)
    }
}
