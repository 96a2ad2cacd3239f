/*
 * Builds a bottom-anchored share sheet for one item described by ShareInfoBean, whose type selects
 * dynamic (0), circle (1), topic (2), game card (3) or city (4) handling. A ViewAnimator holds two
 * pages: child 0 has the external share row and the action row, and child 1 is a compose page.
 * Picking a recent contact switches to page 1, and the complete button sends the typed text plus a
 * content card to that contact. For type 0 the dialog registers itself as a follow-change listener
 * in initViews, unregisters in dismiss, and rebuilds the action row when the sharer's follow state
 * changes. Setup order matters because later steps read views and lists filled by earlier ones.
 */
package com.beltavex.wbhd.ui.widget.dialog

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewAnimator

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.beltavex.basictool.utils.MyLogUtils
import com.beltavex.basictool.utils.MyScreenUtils
import com.beltavex.basictool.utils.MyToastUtils
import com.beltavex.basictool.utils.StringUtils
import com.beltavex.wbhd.R
import com.beltavex.wbhd.base.recycleview.BaseRecyclerView
import com.beltavex.wbhd.base.recycleview.BaseRecyclerViewAdapter
import com.beltavex.wbhd.bean.circle.CircleListBean
import com.beltavex.wbhd.bean.dynamic.DynamicListBean
import com.beltavex.wbhd.bean.share.ShareInfoBean
import com.beltavex.wbhd.bean.topic.TopicBean
import com.beltavex.wbhd.core.SupportActivity
import com.beltavex.wbhd.core.http.api.ApiService
import com.beltavex.wbhd.core.http.entity.home.CardDetailBean
import com.beltavex.wbhd.core.http.entity.mine.FansList
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber
import com.beltavex.wbhd.enums.ShareMenuEnum
import com.beltavex.wbhd.enums.ShareMenuEnum.*
import com.beltavex.wbhd.fragment.chat.TipoffFragment
import com.beltavex.wbhd.share.QQHelper
import com.beltavex.wbhd.share.WeChatShareUtil
import com.beltavex.wbhd.ui.activity.DynamicPhotoPreviewActivity
import com.beltavex.wbhd.ui.widget.adapter.ShareFriendAdapter
import com.beltavex.wbhd.ui.widget.adapter.ShareMenuAdapter
import com.beltavex.wbhd.ui.widget.base.FaceView
import com.beltavex.wbhd.ui.widget.base.UIDialog
import com.beltavex.wbhd.ui.widget.itemDivider.HorizontalItemDivider
import com.beltavex.wbhd.utils.BusinessUtils
import com.beltavex.wbhd.utils.MonitorUtils
import com.beltavex.wbhd.utils.PostUtils
import com.beltavex.wbhd.utils.RichParseUtil
import com.beltavex.wbhd.utils.UserUtils
import com.beltavex.wbhd.utils.ViewUtils
import com.beltavex.wbhd.utils.chat.ChatUtils
import com.beltavex.wbhd.utils.sdkinit.SystemUtils
import com.hyphenate.world.cache.NimRecentChatCacheHelper
import com.hyphenate.world.utils.MessageSendUtils
import com.lxj.xpopup.util.KeyboardUtils
import com.xuexiang.xhttp2.XHttp
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xui.widget.imageview.ImageLoader

/**
 * Implements MonitorUtils.UserAttentionChange so follow changes reach onAttentionChanged. That
 * listener is added only for type 0 shares.
 */
class ShareFriendDialog(context: Context, var shareInfo: ShareInfoBean) :
    UIDialog(context, R.style.theme_common_dialog), MonitorUtils.UserAttentionChange {
    private var friendsRecycler: BaseRecyclerView? = null
    private var shareRecycler: BaseRecyclerView? = null
    private var actionRecycler: BaseRecyclerView? = null
    private var viewAnimator: ViewAnimator? = null
    private var shareChooseView: View? = null
    private var chooseDivider: TextView? = null

    // 分享内容输入view
    private var contentView: View? = null

    // 完成按钮
    private var completeButton: View? = null
    private var dividerOne: TextView? = null
    /**
     * Filled by setupFriendList with the full recent-contact list, not the trimmed one. initViews
     * reads it after initFriendRecycler to decide whether to hide the contact row.
     */
    private var recentUsers: List<FansList.ItemsBean?>? = null

    // 输入框
    private var contentEdit: EditText? = null

    // 分享内容文字
    private var contentFace: FaceView? = null

    // 分享图片
    private var contentImage: ImageView? = null

    // 分享内容view
    private var contentLayout: View? = null
    /**
     * Set by the friend adapter's onItemSelected, and set back to null when the selection is
     * cleared. sendMessage reads its id, avatar and nickname as the message recipient.
     */
    var selectedUser: FansList.ItemsBean? = null

    // 用handler 延迟 dismiss dialog
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Keeps the constructor Context. Its runtime type (Activity, FragmentActivity,
     * SupportActivity, DynamicPhotoPreviewActivity) decides whether the QQ, chat, more, report and
     * post-delete actions can run.
     */
    private var hostContext: Context? = null

    /**
     * The window is made full width, content height and bottom aligned. The edited attributes are
     * assigned back to the window so they take effect. hostContext is set before initViews because
     * initContentView and the adapters read it.
     */
    init {
        setContentView(R.layout.pw_layout_share)
        val w = window
        val lp = w!!.attributes
        lp.gravity = Gravity.BOTTOM
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        val window = window
        window!!.attributes = lp
        hostContext = context
        setCancelable(true)
        initViews()
    }

    /**
     * Builds the action row from scratch on every call, through initShareChooser and
     * onAttentionChanged. A type 0 post owned by the current user gets only DELETE. Every other
     * case gets CHAT, a follow entry, DISLIKE and REPORT, in that order.
     */
    private fun updateActionMenu() {
        val list: MutableList<ShareMenuEnum> = ArrayList()
        // 如果是自己，则不显示举报，显示删除
        if (shareInfo.type == 0) {
            // The early return means the owner never sees CHAT, follow, dislike or report.
            if (UserUtils.getUserId() == (shareInfo.shareDto as? DynamicListBean.ItemsBean)?.userId) {
                list.add(DELETE)
                bindMenu(actionRecycler!!, list)
                return
            }
        }
        list.add(CHAT)
        // 是否显示关注
        //是否关注
        if (shareInfo.type == 0) {
            // The follow entry mirrors the dynamic item's followState: a followed author shows
            // ATTENTION_CANCEL. Non-dynamic shares always show ATTENTION.
            if (BusinessUtils.isFollowedState((shareInfo.shareDto as? DynamicListBean.ItemsBean)?.followState)) {
                list.add(ATTENTION_CANCEL)
            } else {
                list.add(ATTENTION)
            }
        } else {
            list.add(ATTENTION)
        }
        list.add(DISLIKE)
        list.add(REPORT)
        bindMenu(actionRecycler!!, list)
    }

    /**
     * 讲最近联系人隐藏
     */
    private fun hideRecentUsers() {
        // The contact row and its divider are hidden together, so no orphan divider remains.
        friendsRecycler!!.visibility = View.GONE
        dividerOne!!.visibility = View.GONE
    }

    private fun setupFriendList() {
        // Shows at most the first ten recent contacts. For example, 14 contacts give the adapter a
        // 10-item subList, while 7 contacts are passed through whole.
        recentUsers = NimRecentChatCacheHelper.getInstance().getRecentUser()
        val adapter = if (recentUsers!!.size > 10) {
            var sum = recentUsers!!.subList(0, 10)
            ShareFriendAdapter(sum)
        } else {
            ShareFriendAdapter(recentUsers)
        }
        adapter.delegate = object : ShareFriendAdapter.Delegate {
            override fun onItemSelected(model: FansList.ItemsBean?) {
                // 点击选中item
                if (model != null) {
                    // Selecting a contact while on the menu page switches to the compose page and
                    // focuses the input. Selecting another contact while already composing only
                    // changes selectedUser.
                    if (viewAnimator!!.displayedChild != 1) {
                        viewAnimator!!.displayedChild = 1
                        contentEdit!!.requestFocus()
                        // 不显示更多时，固定高度
                        if (!shareInfo.isShowMore) {
                            val params: ViewGroup.LayoutParams? = viewAnimator!!.layoutParams
                            // Without the action row the menu page is short, so the compose page
                            // is pinned to 226dp here and set back to wrap_content when returning
                            // to page 0.
                            params!!.height = MyScreenUtils.dp2px(hostContext!!, 226f)
                            viewAnimator!!.layoutParams = params
                        }
                    }
                } else {
                    // 如果当前为输入，则切换到 分享菜单页面
                    if (viewAnimator!!.displayedChild == 1) {
                        viewAnimator!!.displayedChild = 0
                        // 不显示更多时，恢复自适应高度
                        if (!shareInfo.isShowMore) {
                            val params: ViewGroup.LayoutParams? = viewAnimator!!.layoutParams
                            params!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            viewAnimator!!.layoutParams = params
                        }
                    }
                }
                selectedUser = model
            }

            override fun onMoreClick() {
                // 点击更多，弹出选择好友的弹窗
                val dialog = SelectDialogShareFriend(hostContext!!)
                dialog.setShareInfo(shareInfo)
                if (hostContext is FragmentActivity) {
                    // The friend picker is shown, and this sheet closed, only when the host is a
                    // FragmentActivity. Otherwise the click has no visible effect.
                    dialog.show((hostContext as FragmentActivity?)!!.supportFragmentManager, "111")
                    dismiss()
                }
            }
        }
        // The "more" entry is appended once there are at least five contacts. For example, 3
        // contacts get no entry, and 14 contacts show 10 items plus the entry.
        if (!recentUsers.isNullOrEmpty() && recentUsers!!.size >= 5) {
            adapter.addMoreItem()
        }
        friendsRecycler!!.setAdapter(adapter)
    }

    private fun initFriendRecycler() {
        // Contacts scroll horizontally, with the same white 20-height divider drawable used by the
        // other two rows.
        friendsRecycler!!.setLayoutManager(
            LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        )
        friendsRecycler!!.addItemDecoration(
            HorizontalItemDivider(
                context,
                R.drawable.rectangle_solid_white_height_20
            )
        )
        setupFriendList()
    }

    /**
     * Both menu rows share this single click handler, which switches on the enum value. Share,
     * copy, chat and dislike dismiss 200ms later. Report and delete dismiss at once. The follow
     * entries leave the sheet open.
     */
    private fun bindMenu(menu: BaseRecyclerView, list: List<ShareMenuEnum>) {
        val adapter = ShareMenuAdapter(list)
        adapter.delegate = BaseRecyclerViewAdapter.BaseDelegate { model, position ->
            if (model !is ShareMenuEnum) return@BaseDelegate
            when (model) {
                WECHAT -> {
                    // The trailing argument 0 here, against 1 in FRIEND_CIRCLE, is the only
                    // difference between the two WeChatShareUtil calls. A null URL is passed as an
                    // empty string.
                    WeChatShareUtil.shareWebpage(
                        hostContext!!,
                        shareInfo.shareUrl ?: "",
                        shareInfo.shareTitle,
                        shareInfo.shareDesc,
                        0
                    )
                    handler.postDelayed({ dismiss() }, 200)
                }
                QQ -> {
                    // The host context is cast to Activity for QQHelper, and the last argument is
                    // passed as an empty string.
                    QQHelper.getInstance().shareToQQ(
                        hostContext as Activity,
                        shareInfo.shareTitle,
                        shareInfo.shareDesc,
                        shareInfo.shareUrl,
                        ""
                    )
                    handler.postDelayed({ dismiss() }, 200)
                }
                FRIEND_CIRCLE -> {
                    WeChatShareUtil.shareWebpage(
                        hostContext!!,
                        shareInfo.shareUrl ?: "",
                        shareInfo.shareTitle,
                        shareInfo.shareDesc,
                        1
                    )
                    handler.postDelayed({ dismiss() }, 200)
                }
                COPY_URL -> {
                    // Copies the share URL and confirms the copy with a toast before the delayed
                    // dismiss.
                    SystemUtils.copyToClipboard(hostContext, shareInfo.shareUrl)
                    MyToastUtils.showToast(hostContext!!.getString(R.string.global_successful_replication))
                    handler.postDelayed({ dismiss() }, 200)
                }
                CHAT -> {
                    // With no userId on the share, the tap does nothing and the sheet stays open.
                    if (!TextUtils.isEmpty(shareInfo!!.userId)) {
                        ChatUtils.startChat(hostContext as Activity, shareInfo!!.userId, 0)
                        handler.postDelayed({ dismiss() }, 200)
                    }
                }
                ATTENTION ->                             //动态列表点击关注
                    if (shareInfo.type == 0) {
                        val dynamic: DynamicListBean.ItemsBean? =
                            shareInfo.shareDto as? DynamicListBean.ItemsBean
                        if (dynamic != null) {
                            BusinessUtils.toggleFollowDynamic(dynamic)
                        }
                    }
                ATTENTION_CANCEL ->                             //动态列表点击取消关注
                    if (shareInfo.type == 0) {
                        val dynamic: DynamicListBean.ItemsBean? =
                            shareInfo.shareDto as? DynamicListBean.ItemsBean
                        if (dynamic != null) {
                            BusinessUtils.toggleFollowDynamic(dynamic)
                        }
                    }
                DISLIKE -> {
                    // Dislike needs both a content id and a user id. The DislikeDialog is opened
                    // on this dialog's context before this sheet is dismissed.
                    if (TextUtils.isEmpty(shareInfo!!.id) || TextUtils.isEmpty(shareInfo!!.userId)) return@BaseDelegate
                    val hostDialog = context
                    val disDialog = DislikeDialog(hostDialog)
                    disDialog.setShareInfo(shareInfo!!)
                    disDialog.show()
                    handler.postDelayed({ dismiss() }, 200)
                }
                // Report works only from a SupportActivity host with a non-empty reportCategory.
                // It opens TipoffFragment with user, category and content id arguments.
                REPORT -> if (hostContext is SupportActivity<*>) {
                    if (TextUtils.isEmpty(shareInfo!!.reportCategory)) return@BaseDelegate
                    (hostContext as SupportActivity<*>).newPage(
                        TipoffFragment::class.java,
                        "userID",
                        shareInfo!!.userId,
                        "category",
                        shareInfo!!.reportCategory,
                        "contentId",
                        shareInfo!!.id
                    )
                    dismiss()
                }
                DELETE -> {
                    // Delete applies only to type 0 items whose shareDto really is a dynamic item.
                    // Any other case returns without closing the sheet.
                    if (shareInfo!!.type != 0) return@BaseDelegate
                    // 动态
                    val dynamicInfo =
                        shareInfo!!.shareDto as? DynamicListBean.ItemsBean ?: return@BaseDelegate
                    // Dismiss runs before the request is sent. The toast and the delete
                    // notification run only once the request succeeds.
                    val dynamicId = dynamicInfo.id
                    dismiss()
                    // The request body is the common post parameters plus the dynamic id.
                    val params = PostUtils.buildPostParams()
                    params.addProperty("id", dynamicInfo.id)
                    val request = XHttp.custom()
                    // call() and create() are both called on the same custom request object.
                    request.call(
                        request.create(ApiService.IDynamic::class.java).deleteDynamic(params)
                    )
                        .subscribeWith(
                            object :
                                NoTipRequestSubscriber<Any?>() {
                                override fun onSuccess(obj: Any?) {
                                    MyToastUtils.showToast(StringUtils.getString(R.string.global_delete_success))
                                    // Broadcasts the id captured before dismiss, so other screens
                                    // can drop the deleted post.
                                    MonitorUtils.notifyDynamicDelete(dynamicId)
                                    // A preview screen host is closed once the delete succeeds.
                                    if (hostContext is DynamicPhotoPreviewActivity) {
                                        (hostContext as DynamicPhotoPreviewActivity?)!!.finish()
                                    }
                                }

                                // On failure only the error message is shown. An absent message
                                // becomes an empty toast.
                                override fun onError(e: ApiException) {
                                    MyToastUtils.showToast(e.message ?: "")
                                }
                            })
                }
                else -> {}
            }
        }
        menu.setAdapter(adapter)
    }

    private fun initShareChooser() {
        // Inflates page 0 with no parent; the ViewAnimator supplies layout params when initViews
        // adds it. The share row always holds the same four targets in a fixed order.
        shareChooseView = LayoutInflater.from(context).inflate(R.layout.pw_layout_share_choose, null)
        shareRecycler = shareChooseView!!.findViewById(R.id.ry_pw_group_share)
        shareRecycler!!.setLayoutManager(
            LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        )
        shareRecycler!!.addItemDecoration(
            HorizontalItemDivider(
                context,
                R.drawable.rectangle_solid_white_height_20
            )
        )
        val shareMenus: MutableList<ShareMenuEnum> = ArrayList()
        shareMenus.add(WECHAT)
        shareMenus.add(QQ)
        shareMenus.add(FRIEND_CIRCLE)
        shareMenus.add(COPY_URL)
        bindMenu(shareRecycler!!, shareMenus)
        chooseDivider = shareChooseView!!.findViewById(R.id.tv_share_choose_divider)
        // The action row must be found and configured before updateActionMenu, which dereferences
        // actionRecycler.
        actionRecycler = shareChooseView!!.findViewById(R.id.ry_pw_group_action)
        actionRecycler!!.setLayoutManager(
            LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        )
        actionRecycler!!.addItemDecoration(
            HorizontalItemDivider(
                context,
                R.drawable.rectangle_solid_white_height_20
            )
        )
        updateActionMenu()
    }

    private fun initContentView() {
        val inflater = LayoutInflater.from(context)
        // Inflates page 1: the message input, a read-only preview of the shared item, and the
        // complete button.
        contentView = inflater.inflate(R.layout.pw_layout_share_set_content, null)
        contentEdit = contentView!!.findViewById(R.id.edit_share_content)
        contentEdit!!.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Caps the input at 500 characters. For example, pasting to 520 characters keeps
                // the first 500, puts the caret at the end and shows a toast. The setText call
                // re-enters this watcher, but the length is then 500, so it does not repeat.
                if (s.length > 500) {
                    contentEdit!!.setText(s.subSequence(0, 500))
                    contentEdit!!.setSelection(500)
                    MyToastUtils.showToast(StringUtils.getString(R.string.global_input_text_beyond_the_range_of_share))
                }
            }
        })
        contentLayout = contentView!!.findViewById(R.id.layout_share_content)
        contentImage = contentView!!.findViewById(R.id.img_share_content)
        contentFace = contentView!!.findViewById(R.id.tv_share_content)
        completeButton = contentView!!.findViewById(R.id.tv_share_complete)
        completeButton!!.setOnClickListener { sendMessage() }
        // 设置内容
        when (shareInfo.type) {
            // The dynamic preview picks the first available of: first image, parsed rich text,
            // game card name. If none exists the preview area is hidden. If the cast fails, the
            // method returns and the preview keeps its layout defaults.
            0 -> {
                val data =
                    (shareInfo.shareDto) as? DynamicListBean.ItemsBean ?: return
                if (!data.images.isNullOrEmpty()) { // 显示图片
                    contentImage!!.visibility = View.VISIBLE
                    ImageLoader.get().loadImage(contentImage!!, data.images[0])
                } else if (!TextUtils.isEmpty(data.content)) { // 显示文字
                    contentFace!!.visibility = View.VISIBLE
                    contentFace!!.text = RichParseUtil.parseContentFromService(hostContext!!, data, false)
                } else if (data.gameCard != null) {
                    contentFace!!.visibility = View.VISIBLE
                    // A game card named "X" is shown as "[X扩列卡]".
                    contentFace!!.text = "[" + data.gameCard.gameName + "扩列卡]"
                } else {
                    contentLayout!!.visibility = View.GONE
                }
            }
            1 -> {
                // Circles prefer the logo image and fall back to the circle name.
                val circle =
                    (shareInfo.shareDto) as? CircleListBean.ItemsBean ?: return
                if (!TextUtils.isEmpty(circle.logo)) { // 显示图片
                    contentImage!!.visibility = View.VISIBLE
                    ImageLoader.get().loadImage(contentImage!!, circle.logo)
                } else if (!TextUtils.isEmpty(circle.name)) { // 显示文字
                    contentFace!!.visibility = View.VISIBLE
                    contentFace!!.text = circle.name
                } else {
                    contentLayout!!.visibility = View.GONE
                }
            }
            2 -> {
                // Topics only ever show their name. Types 3 and 4 get no preview from this method.
                val topic = (shareInfo.shareDto) as? TopicBean ?: return
                if (!TextUtils.isEmpty(topic.name)) { // 显示文字
                    contentFace!!.visibility = View.VISIBLE
                    contentFace!!.text = topic.name
                } else {
                    contentLayout!!.visibility = View.GONE
                }
            }
        }
    }

    // 发送输入的文字和分享内容给选中的好友
    private fun sendMessage() {
        // The typed text is sent first and then a card matching the share type. A type outside 0
        // to 4 sends only the text and leaves the sheet open.
        MessageSendUtils.sendTxMessage(
            contentEdit!!.text.toString(),
            selectedUser!!.userId,
            selectedUser!!.avatar,
            selectedUser!!.nickname
        )
        when (shareInfo?.type) {
            1 -> {
                MessageSendUtils.sendCircleMessage(
                    shareInfo?.shareDto as? CircleListBean.ItemsBean,
                    selectedUser!!.userId,
                    selectedUser!!.avatar,
                    selectedUser!!.nickname
                )
                dismiss()
            }
            2 -> {
                MessageSendUtils.sendTopicMessage(
                    shareInfo?.shareDto as? TopicBean,
                    selectedUser!!.userId,
                    selectedUser!!.avatar,
                    selectedUser!!.nickname
                )
                dismiss()
            }
            0 -> {
                MessageSendUtils.sendDynamicMessage(
                    shareInfo?.shareDto as? DynamicListBean.ItemsBean,
                    selectedUser!!.userId,
                    selectedUser!!.avatar,
                    selectedUser!!.nickname
                )
                dismiss()
            }
            3 -> {
                MessageSendUtils.sendGameCardMessage(
                    shareInfo?.shareDto as? CardDetailBean,
                    selectedUser!!.userId,
                    selectedUser!!.avatar,
                    selectedUser!!.nickname,
                    true
                )
                dismiss()
            }
            4 -> {
                // City shares send shareInfo.city rather than shareDto.
                MessageSendUtils.sendDynamicCityMessage(
                    shareInfo?.city,
                    selectedUser!!.userId,
                    selectedUser!!.avatar,
                    selectedUser!!.nickname
                )
                dismiss()
            }
        }
    }

    /**
     * Hides the keyboard through the window before closing. For type 0 it removes the listener
     * that initViews added, so a closed sheet no longer receives follow changes.
     */
    override fun dismiss() {
        val w = window
        KeyboardUtils.hideSoftInput(w!!)
        if (shareInfo!!.type == 0) {
            MonitorUtils.removeAttentionChangeListener(this)
        }
        super.dismiss()
    }

    /**
     * The isAttention flag is ignored. The whole action row is rebuilt from the dynamic item's
     * followState, and only for type 0 shares about the same user.
     */
    override fun onAttentionChanged(isAttention: Boolean, userId: String) {
        if (shareInfo.type != 0) return
        if (userId == shareInfo.userId) {
            updateActionMenu()
        }
    }

    /**
     * Order matters here. initFriendRecycler fills recentUsers before the check further down. Both
     * pages are inflated before being added. Page 0, the share chooser, is added before page 1,
     * the compose page, which gives the child indices that onItemSelected relies on.
     */
    private fun initViews() {
        ViewUtils.setBoldText(findViewById(R.id.tv_pw_share_title))
        friendsRecycler = findViewById(R.id.ry_pw_friends)
        dividerOne = findViewById(R.id.tv_pw_divider_one)
        // Posted so it runs after layout, when the recycler's measured size is known.
        friendsRecycler!!.post { MyLogUtils.log("width:" + friendsRecycler!!.width + ",height:" + friendsRecycler!!.height) }
        // 初始化好友列表
        initFriendRecycler()
        // 点击关闭
        findViewById<View>(R.id.img_pw_close).setOnClickListener { dismiss() }
        viewAnimator = findViewById(R.id.layout_change_view)
        // 初始化分享站位
        initShareChooser()
        // 初始化文字输入、内容站位
        initContentView()
        // 添加入 ViewAnimator
        viewAnimator!!.addView(shareChooseView)
        viewAnimator!!.addView(contentView)
        // 不显示更多时，隐藏操作菜单
        if (!shareInfo.isShowMore) {
            actionRecycler!!.visibility = View.GONE
            chooseDivider!!.visibility = View.GONE
        }
        when (shareInfo.type) {
            // Game-card shares (type 3) never show the contact row. Other types hide it only when
            // there are no recent contacts.
            3 -> hideRecentUsers()
            else -> if (recentUsers.isNullOrEmpty()) {
                hideRecentUsers()
            }
        }
        if (shareInfo.type == 0) {
            MonitorUtils.addAttentionChangeListener(this)
        }
    }

    companion object
}
