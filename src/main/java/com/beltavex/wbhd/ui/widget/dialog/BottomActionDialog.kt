/*
 * Shows a full-width comment action list at the bottom of the screen and sends the tapped action
 * to a delegate. The constructor inflates the layout, sets the window's placement and builds the
 * list. A tap on a REPLY, COPY, DELETE or REPORT row calls the matching delegate method and then
 * closes the dialog. The delegate is read at tap time, so setDelegate may be called after
 * construction, and updateMenuList changes the rows on the existing adapter.
 */
package com.beltavex.wbhd.ui.widget.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.beltavex.basictool.utils.MyScreenUtils
import com.beltavex.wbhd.R
import com.beltavex.wbhd.base.recycleview.BaseRecyclerView
import com.beltavex.wbhd.base.recycleview.BaseRecyclerViewAdapter
import com.beltavex.wbhd.enums.CommentActionMenuEnum
import com.beltavex.wbhd.ui.widget.adapter.BottomActionAdapter
import com.beltavex.wbhd.ui.widget.base.UIDialog
import com.xuexiang.xui.utils.WidgetUtils

class BottomActionDialog(context: Context, private var menuList: List<CommentActionMenuEnum>) :
    UIDialog(context, R.style.theme_common_dialog) {
    private var recyclerView: BaseRecyclerView? = null
    private var adapter: BottomActionAdapter? = null
    private var delegate: BottomActionDelegate? = null

    init {
        setContentView(R.layout.dg_layout_bottom_action)
        // Window attributes are changed after setContentView so that the dialog spans the screen
        // width, sits at the bottom and takes only its content height; window is assumed non-null
        // here.
        val wl = window!!.attributes
        wl.gravity = Gravity.BOTTOM
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.attributes = wl
        setupViews()
    }

    private fun setupViews() {
        recyclerView = findViewById(R.id.ry_action)
        WidgetUtils.initRecyclerView(
            recyclerView!!,
            MyScreenUtils.dp2px(context, 1f),
            ContextCompat.getColor(context, R.color.black_EEEEEE)
        )
        adapter = BottomActionAdapter(menuList)
        // Entries are compared by identity. Any other enum value does nothing and leaves the
        // dialog open. With no delegate set, a known action still closes the dialog.
        adapter!!.delegate = BaseRecyclerViewAdapter.BaseDelegate { o, i ->
            if (o === CommentActionMenuEnum.REPLY) {
                delegate?.onReply()
                dismiss()
            } else if (o === CommentActionMenuEnum.COPY) {
                delegate?.onCopy()
                dismiss()
            } else if (o === CommentActionMenuEnum.DELETE) {
                delegate?.onDelete()
                dismiss()
            } else if (o === CommentActionMenuEnum.REPORT) {
                delegate?.onReport()
                dismiss()
            }
        }
        recyclerView!!.setAdapter(adapter)
        // Cancel only closes the dialog and does not call the delegate.
        findViewById<View>(R.id.tv_cancel).setOnClickListener { v: View? -> dismiss() }
    }

    fun updateMenuList(menuList: List<CommentActionMenuEnum>) {
        // The same adapter is kept, so the click handler attached in setupViews still applies to
        // the new rows.
        adapter?.setData(menuList)
    }

    fun setDelegate(delegate: BottomActionDelegate?) {
        this.delegate = delegate
    }

    interface BottomActionDelegate {
        fun onCopy()

        fun onReply()

        fun onDelete()

        fun onReport()
    }
}
