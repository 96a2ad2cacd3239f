/*
 * Shows a bottom-anchored dialog that previews a shared item, lets the user add a note of up to
 * 500 characters, and sends both to one chosen user. The views are bound and the preview is built
 * in the constructor. The target user is set afterwards with setTargetUser and is only read when
 * the complete button is tapped. On tap, the note goes out as a text message and is followed by a
 * message that depends on the share type. The dialog then dismisses and posts ShareSendEvent,
 * which closes SelectDialogShareFriend.
 */
package com.beltavex.wbhd.ui.widget.dialog

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import com.beltavex.basictool.utils.MyToastUtils
import com.beltavex.basictool.utils.StringUtils
import com.beltavex.wbhd.R
import com.beltavex.wbhd.bean.circle.CircleListBean
import com.beltavex.wbhd.bean.dynamic.DynamicListBean
import com.beltavex.wbhd.bean.share.ShareInfoBean
import com.beltavex.wbhd.bean.topic.TopicBean
import com.beltavex.wbhd.core.http.entity.home.CardDetailBean
import com.beltavex.wbhd.core.http.entity.mine.FansList
import com.beltavex.wbhd.event.ShareSendEvent
import com.beltavex.wbhd.ui.widget.base.FaceView
import com.beltavex.wbhd.ui.widget.base.UIDialog
import com.beltavex.wbhd.utils.RichParseUtil
import com.hyphenate.world.utils.MessageSendUtils
import com.lxj.xpopup.util.KeyboardUtils
import com.xuexiang.xui.widget.imageview.ImageLoader
import org.greenrobot.eventbus.EventBus

class ShareSendDialog(mContext: Context, shareInfo: ShareInfoBean) :
    UIDialog(mContext, R.style.theme_common_dialog) {
    private var context: Context? = null
    private var shareInfo: ShareInfoBean? = null

    private var editContent: EditText? = null
    private var contentLayout: View? = null
    private var contentImage: ImageView? = null
    private var contentText: FaceView? = null
    private var completeButton: View? = null

    private var targetUser: FansList.ItemsBean? = null

    init {
        context = mContext
        this.shareInfo = shareInfo
        setContentView(R.layout.dg_layout_share_send)
        val window = window
        // The window is pinned to the bottom edge, full width and wrapping its content height. The
        // !! throws if the dialog has no window.
        val lp = window!!.attributes
        lp.gravity = Gravity.BOTTOM
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        this.shareInfo = shareInfo
        window.attributes = lp
        setCancelable(true)
        // Runs during construction, so the views and the preview are ready before the caller calls
        // setTargetUser or show.
        bindShareContent()
    }

    private fun bindShareContent() {
        editContent = findViewById(R.id.edit_share_content)
        contentLayout = findViewById(R.id.layout_share_content)
        contentImage = findViewById(R.id.img_share_content)
        contentText = findViewById(R.id.tv_share_content)
        completeButton = findViewById(R.id.tv_share_complete)

        editContent!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                // Pasting 520 characters keeps the first 500, moves the cursor to 500 and shows a
                // toast. The setText call runs this watcher again, but 500 is not over 500, so it
                // does not loop.
                if (editable.length > 500) {
                    editContent!!.setText(editable.subSequence(0, 500))
                    editContent!!.setSelection(500)
                    MyToastUtils.show(StringUtils.getString(R.string.global_input_text_beyond_the_range_of_share))
                }
            }
        })

        // setTargetUser must have been given a non-null user before this tap. Otherwise the first
        // targetUser!! throws.
        completeButton!!.setOnClickListener {
            // The note is sent as a separate text message before the item, whatever the share
            // type.
            MessageSendUtils.sendTxMessage(
                editContent!!.text.toString(),
                targetUser!!.userId,
                targetUser!!.avatar,
                targetUser!!.nickname
            )
            val localShareinfo = shareInfo
            // Types 0 to 2 use as?, so a mismatched shareDto is passed on as null. Type 3 uses a
            // hard cast, which throws on a mismatch. Type 4 sends the city field instead of
            // shareDto. A null or unlisted type sends only the note and does not call dismiss
            // here.
            when (localShareinfo?.type?.toLong()) {
                0L -> {
                    MessageSendUtils.sendDynamicMessage(
                        localShareinfo.shareDto as? DynamicListBean.ItemsBean,
                        targetUser!!.userId, targetUser!!.avatar, targetUser!!.nickname
                    )
                    dismiss()
                }
                1L -> {
                    MessageSendUtils.sendCircleMessage(
                        localShareinfo.shareDto as? CircleListBean.ItemsBean,
                        targetUser!!.userId, targetUser!!.avatar, targetUser!!.nickname
                    )
                    dismiss()
                }
                2L -> {
                    MessageSendUtils.sendTopicMessage(
                        localShareinfo.shareDto as? TopicBean, targetUser!!.userId,
                        targetUser!!.avatar, targetUser!!.nickname
                    )
                    dismiss()
                }
                3L -> {
                    MessageSendUtils.sendGameCardMessage(
                        localShareinfo.shareDto as CardDetailBean, targetUser!!.userId,
                        targetUser!!.avatar, targetUser!!.nickname, true
                    )
                    dismiss()
                }
                4L -> {
                    MessageSendUtils.sendDynamicCityMessage(
                        localShareinfo.city,
                        targetUser!!.userId, targetUser!!.avatar, targetUser!!.nickname
                    )
                    dismiss()
                }
            }
            // Posted for every type, including those that matched no branch, so the picker sheet
            // closes either way.
            EventBus.getDefault().post(ShareSendEvent())
        }

        // The click listener is registered above this point. That matters because each ?: return
        // below exits the whole method when shareDto has an unexpected class, and the listener
        // must still be in place. Only types 0 to 2 get a preview; any other type leaves the
        // preview views unchanged from the layout.
        when (shareInfo!!.type.toLong()) {
            0L -> {
                val itemsBean = shareInfo!!.shareDto as? DynamicListBean.ItemsBean ?: return
                // Preview priority is first image, then parsed text content, then game card name.
                // If none of these is present, the preview block is hidden.
                if (itemsBean.images != null && itemsBean.images.isNotEmpty()) {
                    contentImage!!.visibility = View.VISIBLE
                    ImageLoader.get().loadImage(contentImage!!, itemsBean.images.first())
                } else if (!TextUtils.isEmpty(itemsBean.content)) {
                    contentText!!.visibility = View.VISIBLE
                    contentText!!.setText(RichParseUtil.parseContentFromService(context!!, itemsBean, false))
                } else if (itemsBean.gameCard != null) {
                    contentText!!.visibility = View.VISIBLE
                    contentText!!.text = "[" + itemsBean.gameCard.gameName + "扩列卡]"
                } else {
                    contentLayout!!.visibility = View.GONE
                }
            }
            1L -> {
                val circleBean = shareInfo!!.shareDto as? CircleListBean.ItemsBean ?: return
                // A circle shows its logo when it has one, otherwise its name as text, otherwise
                // no preview.
                if (!TextUtils.isEmpty(circleBean.logo)) {
                    contentImage!!.visibility = View.VISIBLE
                    ImageLoader.get().loadImage(contentImage!!, circleBean.logo)
                } else if (!TextUtils.isEmpty(circleBean.name)) {
                    contentText!!.visibility = View.VISIBLE
                    contentText!!.text = circleBean.name
                } else {
                    contentLayout!!.visibility = View.GONE
                }
            }
            2L -> {
                val topBean = shareInfo!!.shareDto as? TopicBean ?: return
                if (!TextUtils.isEmpty(topBean.name)) {
                    contentText!!.visibility = View.VISIBLE
                    contentText!!.text = topBean.name
                } else {
                    contentLayout!!.visibility = View.GONE
                }
            }
        }
    }

    override fun dismiss() {
        // The soft keyboard opened by the note field is hidden before the window goes away. This
        // covers closing by tap, by cancel and by the send branches.
        KeyboardUtils.hideSoftInput(editContent)
        super.dismiss()
    }

    /**
     * Only stored here; it is read when the complete button is tapped, so it can be changed any
     * time before then.
     */
    fun setTargetUser(targetUser: FansList.ItemsBean?) {
        this.targetUser = targetUser
    }
}
