/*
 * Shows a bottom-anchored dialog listing one AllGameBarBean's items in a four-column grid. Tapping
 * an item dismisses the dialog. If the dialog was built with fromCard true, the tap then opens the
 * add-card screen through BusinessUtils; otherwise it passes the item to the optional delegate.
 * The grid is capped at 370 dp once there are more than 20 items, and otherwise wraps its content.
 * The title view is found during construction, so setTitleText can be called right after the
 * constructor.
 */
package com.beltavex.wbhd.dialog

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.beltavex.wbhd.R
import com.beltavex.wbhd.adapter.base.delegate.SimpleDelegateAdapter
import com.beltavex.wbhd.core.http.entity.home.AllGameBarBean
import com.beltavex.wbhd.ui.widget.base.UIDialog
import com.beltavex.wbhd.utils.BusinessUtils
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder
import com.xuexiang.xui.utils.WidgetUtils
import com.xuexiang.xutil.XUtil

class AddCardDialog(mContext: Context, cardInfo: AllGameBarBean, fromType: String, fromCard: Boolean) :
    UIDialog(mContext, R.style.theme_common_dialog) {
    /**
     * Gets the chosen item only when isFromCard is false; if it is null, such taps just close the
     * dialog.
     */
    var delegate: Delegate?= null
    private var title: TextView? = null
    private var cardInfo: AllGameBarBean? = null
    private val fromType: String
    private val isFromCard: Boolean
    val dialogContext: Context = mContext
    fun getFromType(): String {
        return fromType
    }

    fun isFromCard(): Boolean {
        return isFromCard
    }

    /**
     * Fields are set before initView, which reads cardInfo at once to fill and size the grid.
     */
    init {
        this.cardInfo = cardInfo
        this.fromType = fromType
        isFromCard = fromCard
        setContentView(R.layout.popup_card_view)
        window!!.setWindowAnimations(R.style.dialogWindowAnim)
        // Anchors the window to the bottom at full screen width, with its height fitting the
        // content.
        val lp = window!!.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.attributes = lp
        initView()
    }

    private fun initView() {
        title = findViewById(R.id.title)
        findViewById<View>(R.id.card_pop_close).setOnClickListener { v: View? -> this.dismiss() }
        val recyclerView = findViewById<RecyclerView>(R.id.card_recyclerView)
        WidgetUtils.initRecyclerView(recyclerView, 0)
        recyclerView.setLayoutManager(GridLayoutManager(getContext(), 4))
        val layoutHelper = LinearLayoutHelper()
        val adapter: SimpleDelegateAdapter<AllGameBarBean.ItemsBean> =
            object : SimpleDelegateAdapter<AllGameBarBean.ItemsBean>(
                R.layout.adapter_home_card_pop_item,
                layoutHelper
            ) {

                private fun onItemClick(
                    dialog: AddCardDialog,
                    item: AllGameBarBean.ItemsBean,
                    v: View?
                ) {
                    // The dialog is dismissed before either branch runs, so it closes whatever
                    // follows.
                    dialog.dismiss()
                    if (dialog.isFromCard()) {
                        BusinessUtils.openAddCardFragment(
                            dialog.dialogContext,
                            item,
                            dialog.getFromType()
                        )
                    } else {
                        // The delegate is read at tap time, so setting it after construction still
                        // takes effect.
                        delegate?.onSelected(item)
                    }
                }

                override fun bindData(
                    holder: RecyclerViewHolder,
                    position: Int,
                    item: AllGameBarBean.ItemsBean?
                ) {
                    if (item == null) {
                        return
                    }
                    holder.text(R.id.all_game_name, item.getName())
                    holder.image(R.id.all_game_img, item.getLogo())
                    // The listener captures this row's item, so rebinding a recycled holder
                    // replaces it with the new item.
                    holder.click(R.id.home_card_pop_item) { v: View? ->
                        onItemClick(this@AddCardDialog, item, v)
                    }
                }
            }

        recyclerView.setAdapter(adapter)
        // The constructor parameter is non-null, so cardInfo is set here; an empty item list just
        // shows an empty grid.
        adapter.refresh(cardInfo?.getItems())
        val relayoutParams = recyclerView.layoutParams
        // Example: 21 items fix the grid at 370 dp, while 20 items let it wrap.
        if (cardInfo!!.getItems().size > 20) {
            relayoutParams.height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                370f,
                XUtil.getResources().displayMetrics
            ).toInt()
            recyclerView.layoutParams = relayoutParams
        } else {
            relayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            recyclerView.layoutParams = relayoutParams
        }
    }

    fun setTitleText(title: String) {
        // Requires the layout to contain a view with id title, or the non-null assertion throws.
        this.title!!.text = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the back key cancel the dialog.
        setCancelable(true)
    }

    interface Delegate {
        fun onSelected(item: Any?)
    }
}
