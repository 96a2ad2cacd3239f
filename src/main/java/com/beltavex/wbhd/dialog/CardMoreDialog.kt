/*
 * Builds a bottom-anchored, full-width action sheet for a card (扩列卡). It offers delete when isSelf
 * is true, and shows the pop_card_others section otherwise. The constructor stores the card and
 * the ownership flag before initViews runs, so every click handler sees them set. Delete goes
 * through a confirmation popup whose callback calls deleteCard. On success deleteCard closes the
 * sheet, signals a card refresh and leaves the host page. Report and share close the sheet first,
 * then open a new page or a share dialog on the host context.
 */
package com.beltavex.wbhd.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams
import com.beltavex.basictool.utils.MyToastUtils
import com.beltavex.wbhd.R
import com.beltavex.wbhd.core.SupportActivity
import com.beltavex.wbhd.core.http.api.ApiService
import com.beltavex.wbhd.core.http.entity.home.CardDetailBean
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber
import com.beltavex.wbhd.fragment.chat.TipoffFragment
import com.beltavex.wbhd.ui.widget.base.UIDialog
import com.beltavex.wbhd.utils.BusinessUtils
import com.beltavex.wbhd.utils.LiveDataBus
import com.beltavex.wbhd.utils.PostUtils
import com.beltavex.wbhd.utils.ViewUtils
import com.beltavex.wbhd.utils.dialog.ConfirmPop
import com.lxj.xpopup.XPopup
import com.xuexiang.xaop.util.ClickUtils
import com.xuexiang.xhttp2.XHttp
import com.xuexiang.xhttp2.exception.ApiException

/**
 * 扩列卡更多操作弹窗
 *
 */
class CardMoreDialog(
    mContext: Context,
    cardData: CardDetailBean,
    isSelf: Boolean
) :
    UIDialog(mContext, R.style.theme_common_dialog) {
    /**
     * One request builder both creates the API proxy and runs the call in deleteCard.
     */
    private val request = XHttp.custom()
    /**
     * Readable from outside but only set here. The handlers cast it to SupportActivity to open or
     * pop pages, and they do nothing when it is another kind of context.
     */
    var hostContext = mContext
        private set
    /**
     * Nullable in type, but init always assigns the non-null constructor argument, so the
     * handlers' !! on it holds.
     */
    private var cardData: CardDetailBean? = null
    private val isSelf: Boolean
    init {
        setContentView(R.layout.popup_card_delete)
        val window = window
        window!!.setWindowAnimations(R.style.dialogWindowAnim)
        val params = window.attributes
        params.gravity = Gravity.BOTTOM // 显示在底部
        params.width = LayoutParams.MATCH_PARENT // 宽度填满父控件
        params.height = LayoutParams.WRAP_CONTENT // 高度根据内容调整
        window.attributes = params
        setCancelable(true)
        this.isSelf = isSelf
        this.hostContext=mContext
        this.cardData=cardData
        initViews()
    }

    /**
     * Sends the card id to deleteGameCard. On success it closes the sheet, shows a toast, posts
     * true on the "reFleshCards" channel so listeners can reload, and pops the host page. On
     * failure it only shows the exception's display message and the page stays.
     */
    @SuppressLint("CheckResult")
    private fun deleteCard() {
        val params = PostUtils.buildPostParams()
        params.addProperty("id", cardData?.id)
        request.call(request.create(ApiService.Imine::class.java).deleteGameCard(params))
            .subscribeWith(object : NoTipRequestSubscriber<Any?>() {
                override fun onSuccess(data: Any?) {
                    dismiss()
                    MyToastUtils.showToast("删除成功")
                    LiveDataBus.getInstance().getLiveData("reFleshCards").postValue(true)
                    val activity = hostContext as? SupportActivity<*>
                    activity?.popPage()
                }

                override fun onError(exception: ApiException) {
                    MyToastUtils.showToast(exception.displayMessage)
                }
            })
    }

    private fun initViews() {
        // Ownership switches the two sections in opposite ways: isSelf true shows the delete row
        // and hides pop_card_others, and false does the reverse.
        findViewById<View>(R.id.pop_card_others).visibility= if(isSelf) View.GONE else View.VISIBLE
        findViewById<View>(R.id.pop_card_delete).visibility= if(isSelf) View.VISIBLE else View.GONE
        findViewById<View>(R.id.pop_cancel).setOnClickListener { view: View? -> dismiss() }
        // A second tap within 1500 ms is ignored, and the sheet closes before the confirmation
        // popup opens on the host context.
        findViewById<View>(R.id.pop_card_delete)
            .setOnClickListener { view ->
                if (ClickUtils.isFastDoubleClick(view, 1500)) return@setOnClickListener
                dismiss()
                val builder = ConfirmPop(hostContext, "是否确认删除该扩列卡", "deleteCard")
                // The popup reports a tag back, and only "deleteCard", the tag it was built with,
                // starts the request; any other tag does nothing.
                builder.setResult { tag ->
                    when (tag) {
                        "deleteCard" -> deleteCard()
                    }
                }
                XPopup.Builder(hostContext)
                    .dismissOnBackPressed(true).dismissOnTouchOutside(true).asCustom(builder).show()
            }

        findViewById<View>(R.id.pop_card_report)
            .setOnClickListener { view ->
                if (ClickUtils.isFastDoubleClick(view, 1500))
                    return@setOnClickListener
                dismiss()
                val activity = hostContext as? SupportActivity<*>
                // Opens the report page with the card owner's id as "userID", the card id as
                // "contentId" and the fixed "category" value "2".
                activity?.newPage(
                    TipoffFragment::class.java,
                    "userID", cardData!!.userId,
                    "category", "2",
                    "contentId", cardData!!.id
                )
            }
        findViewById<View>(R.id.pop_card_share)
            .setOnClickListener { view ->
                if (ClickUtils.isFastDoubleClick(view, 1500))
                    return@setOnClickListener
                dismiss()
                // The share info is built from the whole card object after the sheet has closed.
                ViewUtils.showShareDialog(hostContext, BusinessUtils.buildGameCardShareInfo(cardData!!))
            }
    }
}
