/*
 * A search bar view that inflates its own layout with an input field, a return area, an operation
 * label, a clear icon and a progress bar. Each edit switches the label between its cancel text and
 * its search text, and restarts a delayed notification of the current text on a main-looper
 * handler. The search key, or a tap on the label while it shows the search text, drops the pending
 * notification and notifies at once. Otherwise a tap on the label runs the operation callback.
 * Child views are inflated only outside edit mode, so the setters rely on a runtime layout.
 */
package com.beltavex.wbhd.ui.widget.dialog.common

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.beltavex.wbhd.R
import com.beltavex.wbhd.ui.widget.base.BaseObjectCallback

@SuppressLint("NewApi")
class ItemEditTextSearchView : LinearLayout, View.OnClickListener {
    private var rootView: View? = null
    private var edtSearch: EditText? = null
    private var returnLayout: RelativeLayout? = null
    private var tvOper: TextView? = null
    private var progressBar: ProgressBar? = null
    private var operClickCallback: BaseObjectCallback? = null
    private var editTextChangedCallback: BaseObjectCallback? = null
    private var mCensusTimeDelegate: Delegate? = null
    private var context: Context? = null
    private var operTextValue: String? = null
    private var needConfirm = false
    private var clearImage: View? = null
    private var handler: Handler? = null
    private var searchDelegate: SearchDelegate? = null
    /**
     * Debounce interval in milliseconds for the text-changed callback.
     */
    private var delay = 1500
    /**
     * One shared instance, so that removeCallbacks can cancel exactly the run that was posted
     * before.
     */
    private val searchRunnable = Runnable { notifyTextChanged() }

    constructor(context: Context) : super(context) {
        this.initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.initView(context)
    }

    private fun notifyTextChanged() {
        if (editTextChangedCallback != null) {
            editTextChangedCallback!!.onResult(edtSearch!!.text.toString())
        }
    }

    private fun initView(context: Context) {
        this.context = context
        // Created before the edit-mode return, so the handler exists even when no children are
        // inflated.
        handler = Handler(this.context!!.mainLooper)
        if (isInEditMode) return
        rootView = LayoutInflater.from(this.context).inflate(R.layout.layout_item_edittext_search, this)
        progressBar = rootView!!.findViewById(R.id.progressBar)
        returnLayout = rootView!!.findViewById(R.id.layout_return)
        returnLayout!!.setOnClickListener(this)
        tvOper = rootView!!.findViewById(R.id.tv_cancel)
        // The tag records the label's mode: false means the cancel or custom text, true means the
        // search text. onClick casts it to Boolean, so it must always hold a Boolean.
        tvOper!!.tag = false
        tvOper!!.setOnClickListener(this)
        clearImage = rootView!!.findViewById(R.id.img_clear)
        clearImage!!.setOnClickListener(this)
        edtSearch = rootView!!.findViewById(R.id.edt_search)
        edtSearch!!.hint = getContext()
            .getString(R.string.hit_search_friend_by_name)
        edtSearch!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            // Empty text always reverts the label and hides the clear icon. Non-empty text
            // switches to search mode only when needConfirm is false, so in confirm mode the
            // label, tag and icon keep their previous state.
            override fun afterTextChanged(editable: Editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    tvOper!!.tag = false
                    tvOper!!.text =
                        if (TextUtils.isEmpty(operTextValue)) context!!.getString(R.string.global_cancel) else operTextValue
                    clearImage!!.visibility = GONE
                } else {
                    if (!needConfirm) {
                        tvOper!!.text = context!!.getString(R.string.global_general_search)
                        tvOper!!.tag = true
                        clearImage!!.visibility = VISIBLE
                    }
                }

                //增加延时处理
                if (searchRunnable != null) {
                    // Removing before re-posting restarts the window. For example, typing "a" and
                    // then "ab" within 1500 ms gives one callback with "ab", 1500 ms after the
                    // last keystroke.
                    handler!!.removeCallbacks(searchRunnable!!)
                }
                handler!!.postDelayed(searchRunnable!!, delay.toLong())
            }
        })
        // Returning false lets the default editor-action handling continue after the immediate
        // search.
        edtSearch!!.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                handler!!.removeCallbacks(searchRunnable!!)
                notifyTextChanged()
            }
            false
        }
    }

    fun setTvOperVisibility(visibility: Int) {
        tvOper!!.visibility = visibility
    }

    fun setRightTextVisible(visibility: Int) {
        tvOper!!.visibility = visibility
    }

    fun setReturnLayoutVisibility(visibility: Int) {
        returnLayout!!.visibility = visibility
    }

    /**
     * Read both by the text watcher and by the label click, so changing it mid-edit affects the
     * next event of each.
     */
    fun setIsNeedConfirm(isNeed: Boolean) {
        needConfirm = isNeed
    }

    fun setProgressBar(visibility: Int) {
        progressBar!!.visibility = visibility
    }

    /**
     * Used only when the text becomes empty. A null or empty value falls back to the global cancel
     * string.
     */
    fun setOperTextValue(str: String?) {
        operTextValue = str
    }

    fun setOnOperClick(listener: BaseObjectCallback?) {
        operClickCallback = listener
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.layout_return -> if (mCensusTimeDelegate != null) {
                mCensusTimeDelegate!!.onReturn()
            }

            R.id.tv_cancel -> {
                if (operClickCallback != null) {
                    if (!needConfirm) {
                        // In search mode a tap does the same as the search key. In cancel mode it
                        // hands off to the operation callback.
                        if (tvOper!!.tag as Boolean) {
                            handler!!.removeCallbacks(searchRunnable!!)
                            notifyTextChanged()
                        } else {
                            operClickCallback!!.onResult()
                        }
                    } else {
                        operClickCallback!!.onResult()
                    }
                }
                // Runs on every label tap, whether or not an operation callback is set. It
                // receives the text with leading and trailing characters up to a space trimmed.
                if (searchDelegate != null) {
                    searchDelegate!!.onSearch(edtSearch!!.text.toString().trim { it <= ' ' })
                }
            }

            // Clearing fires afterTextChanged, which reverts the label and still posts a delayed
            // notification with an empty string.
            R.id.img_clear -> edtSearch!!.setText("")
        }
    }

    fun setReturnViewVisible(visibility: Int) {
        returnLayout!!.visibility = visibility
    }

    fun setHit(strId: String?) {
        edtSearch!!.hint = strId
    }

    fun setDelegate(mCensusTimeDelegate: Delegate?) {
        this.mCensusTimeDelegate = mCensusTimeDelegate
    }

    interface Delegate {
        fun onReturn()
    }

    fun setOnEditTextChangedListener(listener: BaseObjectCallback?) {
        editTextChangedCallback = listener
    }

    fun setEditContent(ContentStr: String?) {
        edtSearch!!.setText(ContentStr)
    }

    fun setEdtSearchTextHint(content: String?) {
        edtSearch!!.hint = content
    }

    fun setTvOperColor(color: Int) {
        // Expects a color resource id, which is resolved through the view's resources.
        tvOper!!.setTextColor(context!!.resources.getColor(color))
    }

    fun setmTvOper(content: String?) {
        tvOper!!.text = content
    }

    fun setEditContent(id: Int) {
        // Resource-id overload. It also triggers the text watcher, as the String overload does.
        edtSearch!!.setText(context!!.getString(id))
    }

    fun setSearchDelegate(searchDelegate: SearchDelegate?) {
        this.searchDelegate = searchDelegate
    }

    interface SearchDelegate {
        fun onSearch(keyword: String?)
    }

    fun setDelay(delay: Int) {
        // Takes effect on the next post. A run that is already pending keeps the delay it was
        // posted with.
        this.delay = delay
    }
}
