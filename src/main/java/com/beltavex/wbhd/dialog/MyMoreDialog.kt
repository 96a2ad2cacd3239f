/*
 * Shows a bottom sheet of actions whose labels and rows depend on follow state, blacklist state
 * and type, and forwards each tap to a Delegate. All state comes from the constructor and
 * initViews applies it once, so the labels do not change while the sheet is open. The action rows
 * call the delegate without closing the sheet, and only the cancel row dismisses. The delegate is
 * read at click time, so setDelegate may be called after construction.
 */
package com.beltavex.wbhd.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.ImageView
import android.widget.TextView
import com.beltavex.basictool.utils.StringUtils
import com.beltavex.wbhd.R
import com.beltavex.wbhd.ui.widget.base.UIDialog

/**
 * 我的更多选项
 *
 */
class MyMoreDialog(mContext: Context, followState: Int,blacklisted:Boolean,type:String) :
    UIDialog(mContext,R.style.theme_common_dialog) {
    private var delegate: Delegate? = null
    private var context:Context
    /**
     * Follow code: 1 and 2 share one icon, while 0 and any other value share another; the label
     * branch in initViews maps each case.
     */
    private var followState:Int
    private var blacklisted:Boolean=blacklisted
    /**
     * The empty default is replaced in init. An empty type selects the delete-chat row, and any
     * other value selects the clear-chat row.
     */
    private var type:String=""
    init {
        setContentView(R.layout.popup_my_menu)
        val window = window
        window!!.setWindowAnimations(R.style.dialogWindowAnim)
        val params = window.attributes
        params.gravity = Gravity.BOTTOM // 显示在底部
        params.width = LayoutParams.MATCH_PARENT // 宽度填满父控件
        params.height = LayoutParams.WRAP_CONTENT // 高度根据内容调整
        window.attributes = params
        setCancelable(true)
        context = mContext
        this.followState = followState
        this.type=type
        initViews()
    }
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun initViews() {
        // Traced: 2 gives "已关注", 1 gives "互相关注", 0 gives "回关", and any other value such as 3 or -1
        // gives "关注" with the second icon.
        if(followState==1||followState==2){
            (findViewById<View>(R.id.my_followState_img) as ImageView).setImageDrawable(context.getDrawable(R.mipmap.ic_my_bottom_item4))
            (findViewById<View>(R.id.my_followState_text) as TextView).text=if(followState==2)"已关注"  else "互相关注"
        }else{
            (findViewById<View>(R.id.my_followState_img) as ImageView).setImageDrawable(context.getDrawable(R.mipmap.icon_chat_bottom_item1))
            (findViewById<View>(R.id.my_followState_text) as TextView).text=if(followState==0) "回关"  else "关注"
        }
        // Blacklisted shows the cancel-blacklist label, otherwise the blacklist label. Either way
        // the tap goes to onBlack, so the delegate decides which action to take.
        if(blacklisted) findViewById<TextView>(R.id.tv_lahei).text= StringUtils.getString(R.string.action_cancel_lahei) else findViewById<TextView>(R.id.tv_lahei).text= StringUtils.getString(R.string.action_lahei)
        findViewById<View>(R.id.pop_cancel).setOnClickListener {
            dismiss()
        }
        // Each row only notifies the delegate; with no delegate set, a tap does nothing and the
        // sheet stays open.
        findViewById<View>(R.id.ll_followState).setOnClickListener {
            delegate?.onFollow()
        }
        findViewById<View>(R.id.ll_delete_chat).setOnClickListener {
            delegate?.onDeleteChat()
        }
        findViewById<View>(R.id.ll_report).setOnClickListener {
            delegate?.onReport()
        }
        findViewById<View>(R.id.ll_clear_chat).setOnClickListener {
            delegate?.onClearChat()
        }
        findViewById<View>(R.id.ll_black).setOnClickListener {
            delegate?.onBlack()
        }
        // Exactly one of the clear and delete chat rows is visible: type "" shows delete, and any
        // non-empty type shows clear.
        findViewById<View>(R.id.ll_clear_chat).visibility=if(type=="") View.GONE else View.VISIBLE
        findViewById<View>(R.id.ll_delete_chat).visibility=if(type=="") View.VISIBLE else View.GONE
    }
    fun setDelegate(delegate: Delegate?) {
        this.delegate = delegate
    }
    interface Delegate {
        fun onFollow()
        fun onClearChat()
        fun onReport()
        fun onBlack()
        fun onDeleteChat()
    }
}
