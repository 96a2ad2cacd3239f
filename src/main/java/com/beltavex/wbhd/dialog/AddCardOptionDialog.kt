/*
 * Shows a bottom-anchored dialog where the user picks strings from a two-column grid, either one
 * at a time or up to maxSelect at once. Each tap edits the caller's selectedList in place and
 * redraws the whole grid, so the highlight colours follow the list. Confirm sorts the selection
 * into source-list order and hands it to the delegate without dismissing. Only the close button
 * dismisses, and the back key can cancel.
 */
package com.beltavex.wbhd.dialog

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.beltavex.basictool.utils.MyToastUtils
import com.beltavex.wbhd.R
import com.beltavex.wbhd.adapter.base.delegate.SimpleDelegateAdapter
import com.beltavex.wbhd.adapter.base.delegate.XDelegateAdapter
import com.beltavex.wbhd.ui.widget.base.UIDialog
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder
import com.xuexiang.xui.utils.WidgetUtils
import com.xuexiang.xutil.XUtil

class AddCardOptionDialog(title: String, mContext: Context, list: List<String>,
                          selectedList: MutableList<String>, maxSelect: Int, singleSelect: Boolean) : UIDialog(mContext, R.style.theme_common_dialog) {

    private var delegate: Delegate?= null

    private var items: List<String>
    /**
     * Holds the list object the caller passed, not a copy, so the caller sees each tap's change
     * even without confirming.
     */
    var selectedItems: MutableList<String> = ArrayList()
        private set
    private var context: Context
    private var title: String = ""
    /**
     * Limits selections in multi-select mode; in single-select mode each tap leaves exactly one
     * item.
     */
    var maxSelect: Int = 1
        private set
    var isSingleSelect: Boolean = false
        private set

    /**
     * Fields are assigned before initView, which reads title and items right away.
     */
    init {
        this.title = title
        this.context = mContext
        items = list
        this.selectedItems = selectedList
        this.maxSelect = maxSelect
        this.isSingleSelect = singleSelect

        setContentView(R.layout.pop_select_layout)
        window!!.setWindowAnimations(R.style.dialogWindowAnim)
        val lp = window!!.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.attributes = lp
        setCancelable(true)
        initView()
    }

    private fun initView() {
        findViewById<View>(R.id.select_confirm).setOnClickListener { v: View? ->
            this.onConfirmClick(
                this,
                v
            )
        }
        findViewById<View>(R.id.card_pop_close).setOnClickListener { v: View? ->
            this.onCloseClick(
                this,
                v
            )
        }
        val titleT = findViewById<TextView>(R.id.title)
        titleT.text = title

        val recyclerView = findViewById<RecyclerView>(R.id.pop_recyclerView)
        WidgetUtils.initRecyclerView(recyclerView, 0)
        recyclerView.setLayoutManager(GridLayoutManager(getContext(), 2))
        val relayoutParams = recyclerView.layoutParams

        val layoutHelper = LinearLayoutHelper()
        val adapter: XDelegateAdapter<String?, RecyclerViewHolder> =
            object : SimpleDelegateAdapter<String?>(
                R.layout.adapter_select_pop_item,
                layoutHelper
            ) {
                override fun bindData(holder: RecyclerViewHolder, position: Int, item: String?) {
                    if (null == item) return
                    holder.text(R.id.name, item)
                    // A cell counts as selected if any entry equals its text, so duplicate strings
                    // in items highlight together.
                    var isSelect = false
                    for (s in selectedItems) {
                        if (item == s) {
                            isSelect = true
                        }
                    }
                    holder.textColorId(
                        R.id.name,
                        if (isSelect) R.color.add_card_select_color else R.color.add_card_unselect_color
                    )
                    holder.backgroundResId(R.id.name,
                        if (isSelect) R.drawable.bg_selected else R.drawable.bg_unselect)
                    holder.click(R.id.name) { v: View? ->
                        if (isSingleSelect) {
                            // In single-select mode the tapped item replaces the earlier choice,
                            // even when it was already the only one, so a tap never empties the
                            // selection.
                            selectedItems.clear()
                            selectedItems.add(item)
                        } else {
                            if (selectedItems.size == 0) {
                                selectedItems.add(item)
                            } else {
                                var select = false
                                for (s in selectedItems) {
                                    if (item == s) {
                                        select = true
                                    }
                                }
                                if (select) {
                                    // remove drops only the first equal entry.
                                    selectedItems.remove(item)
                                } else {
                                    // Example: with maxSelect 3 and three chosen, tapping a fourth
                                    // only shows the toast; tapping a chosen one removes it and
                                    // frees a slot.
                                    if (selectedItems.size >= maxSelect) {
                                        MyToastUtils.show("最多选择" + maxSelect + "个")
                                    } else {
                                        selectedItems.add(item)
                                    }
                                }
                            }
                        }
                        // Every cell is rebound because one tap can change several highlights,
                        // such as clearing the old pick in single-select mode.
                        notifyDataSetChanged()
                    }
                }
            }


        recyclerView.setAdapter(adapter)
        adapter.refresh(items)
        // Example: 15 items, eight rows of two, cap the grid at 300 dp; 14 or fewer let it wrap.
        if (items.size > 14) {
            relayoutParams.height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                300f,
                XUtil.getResources().getDisplayMetrics()
            ).toInt()
            recyclerView.setLayoutParams(relayoutParams)
        } else {
            relayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            recyclerView.setLayoutParams(relayoutParams)
        }
    }

    /**
     * Entries missing from items get index -1 and sort first; entries with equal indices keep
     * their relative order, because sortWith is stable.
     */
    private fun onConfirmClick(v: AddCardOptionDialog, view: View?) {
        // 按原列表中的顺序排列已选项
        selectedItems.sortWith { left: String, right: String ->
            val leftIndex = items.indexOf(left)
            val rightIndex = items.indexOf(right)
            leftIndex.compareTo(rightIndex)
        }
        // Passes the same mutable list, so later taps keep changing what the delegate received.
        delegate?.onConfirm(selectedItems)
    }

    private fun onCloseClick(v: AddCardOptionDialog, view: View?) {
        v.dismiss()
    }

    /**
     * Without a delegate, confirm only reorders the selection.
     */
    fun setDelegate(delegate: Delegate?) {
        this.delegate = delegate
    }

    interface Delegate {
        fun onConfirm(list: List<String>)
    }
}
