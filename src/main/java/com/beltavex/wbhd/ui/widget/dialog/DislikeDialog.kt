/*
 * Bottom dialog that marks a shared post or its author as disliked by posting to the dislike
 * endpoint. setShareInfo must be called before either dislike button is tapped, because those
 * handlers dereference shareInfo with !!. Each button sends one key and value pair built on the
 * common post parameters. On success the dialog closes and shows a toast. On error it shows the
 * server's message and stays open. The back button closes this dialog and opens the share dialog
 * again when share info is present.
 */
package com.beltavex.wbhd.ui.widget.dialog

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.beltavex.basictool.utils.MyToastUtils
import com.beltavex.basictool.utils.StringUtils
import com.beltavex.wbhd.R
import com.beltavex.wbhd.bean.share.ShareInfoBean
import com.beltavex.wbhd.core.http.api.ApiService
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber
import com.beltavex.wbhd.ui.widget.base.UIDialog
import com.beltavex.wbhd.utils.PostUtils
import com.beltavex.wbhd.utils.ViewUtils
import com.xuexiang.xhttp2.XHttp
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xhttp2.request.CustomRequest

class DislikeDialog(context: Context) : UIDialog(context, R.style.theme_common_dialog) {
    private var shareInfo: ShareInfoBean? = null

    /**
     * One request builder is made per dialog and reused for every dislike call.
     */
    private var request: CustomRequest = XHttp.custom()

    init {
        setContentView(R.layout.pw_layout_dislike)
        // The window animation and the bottom, full-width layout are applied before setupViews
        // looks up the views.
        window!!.setWindowAnimations(R.style.dialogWindowAnim)
        val windowManager = window!!
        val layoutParams = windowManager.attributes
        layoutParams?.gravity = Gravity.BOTTOM
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.attributes = layoutParams
        setCancelable(true)
        setupViews()
    }

    private fun setupViews() {
        findViewById<View>(R.id.img_dislike_back).setOnClickListener { v ->
            dismiss()
            // Without share info, the back button only closes this dialog.
            if (shareInfo != null) {
                ShareFriendDialog(context, shareInfo!!).show()
            }
        }
        val tvTitle = findViewById<View?>(R.id.tv_title) as TextView
        ViewUtils.setBoldText(tvTitle)
        findViewById<View>(R.id.btn_dislike_content).setOnClickListener { v ->
            val id = shareInfo!!.id
            // The post id is sent under dynamicId, so the dislike targets this content.
            sendDislike("dynamicId", id)
        }
        findViewById<View>(R.id.btn_dislike_author).setOnClickListener { v ->
            val userId = shareInfo!!.userId
            // The author's id is sent under userId, so the dislike targets the author instead of
            // the single post.
            sendDislike("userId", userId)
        }
    }

    private fun sendDislike(key: String, value: String) {
        // An empty id ends here with no request and no message, and the dialog stays open.
        if (TextUtils.isEmpty(value)) return
        val params = PostUtils.buildPostParams()
        params.addProperty(key, value)
        // The dialog is closed only in onSuccess. After an error the buttons stay usable for
        // another try.
        request.call(request.create<ApiService.IDynamic>(ApiService.IDynamic::class.java).dislikeDynamic(params))
            .subscribeWith<NoTipRequestSubscriber<Any?>>(object : NoTipRequestSubscriber<Any?>() {
                override fun onError(e: ApiException) {
                    MyToastUtils.showToast(e.displayMessage)
                }

                override fun onSuccess(data: Any?) {
                    dismiss()
                    MyToastUtils.showToast(StringUtils.getString(R.string.notice_dislike_set_success))
                }
            })
    }

    fun setShareInfo(infoBean: ShareInfoBean) {
        shareInfo = infoBean
    }
}
