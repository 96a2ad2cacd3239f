/*
 * Shows a paged list of comment messages from the system API and turns each row's gestures into
 * network calls or screen changes. Pull-to-refresh, lazy first display and the adapter's
 * empty-state action all request page 1 with refresh set, while scrolling to the end requests
 * pageIndex + 1. Each response is converted to ReMarkMsg and handed to onDataLoaded along with the
 * shared items list that updateAdapter binds. Row taps open the detail screen, a reply editor, a
 * user page or a like toggle, and a confirmed long press deletes the message; every request goes
 * through the one request builder held by the fragment.
 */
package com.beltavex.wbhd.fragment.my.messageCenter

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.beltavex.wbhd.base.recycleview.BaseRecycleFragment
import com.beltavex.wbhd.bean.dynamic.DynamicCommentBean
import com.beltavex.wbhd.bean.dynamic.DynamicCommentLocalBean
import com.beltavex.wbhd.core.http.api.ApiService
import com.beltavex.wbhd.core.http.entity.message.ReMarkMsg
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber
import com.beltavex.wbhd.databinding.FragmentReplyMsgBinding
import com.beltavex.wbhd.fragment.MyFragment
import com.beltavex.wbhd.fragment.my.adapter.ReplyMsgAdapter
import com.beltavex.wbhd.ui.activity.DynamicDetailActivity
import com.beltavex.wbhd.ui.activity.ReplayInputActivity
import com.beltavex.wbhd.utils.PostUtils
import com.beltavex.wbhd.utils.dialog.ConfirmPop
import com.beltavex.wbhd.utils.message.MsgCenterUtils
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.xuexiang.xhttp2.XHttp
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xpage.enums.CoreAnim
import com.xuexiang.xui.widget.actionbar.TitleBar

@Page(anim = CoreAnim.none)
class ReplyMsgFragment : BaseRecycleFragment<FragmentReplyMsgBinding>() {


    /**
     * Created on the first updateAdapter call and reused afterwards; deleteReply and toggleLike
     * reach the list through it.
     */
    private var replyAdapter: ReplyMsgAdapter? = null
    /**
     * Reply target built by onPrimaryClick and read by startReplyInput; it stays null until a
     * reply is started on a visible item.
     */
    private var comment: DynamicCommentLocalBean? = null

    private val request = XHttp.custom()

    init {
        // Twenty entries per page; loadPage sends this value with every request.
        pageSize = 20
    }

    override fun initTitleBar(): TitleBar? = null

    override fun inflateBinding(inflater: LayoutInflater?, container: ViewGroup?): FragmentReplyMsgBinding {
        return FragmentReplyMsgBinding.inflate(inflater!!, container, false)
    }

    override fun initViews() {
        recyclerView = binding.replyList
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // Reaching the end asks for the page after pageIndex, with refresh false.
        recyclerView.setOnLoadingListener { loadPage(false, pageIndex + 1) }
        refreshLayout = binding.swipeRefresh
        refreshLayout.setOnRefreshListener { loadPage(true, 1) }
    }

    override fun onLazyLoad() {
        loadPage(true, 1)
    }

    /**
     * The first call builds the adapter over the shared items list and wires its callbacks; later
     * calls only hand it the current list, so the delegates are attached once.
     */
    override fun updateAdapter() {
        val currentAdapter = replyAdapter
        if (currentAdapter == null) {
            replyAdapter = ReplyMsgAdapter(items).also {
                adapter = it
                recyclerView.adapter = it
                // The empty-state action reloads from page 1 as a refresh.
                it.setEmptyDelegate { loadPage(true, 1) }
                it.delegate = object : ReplyMsgAdapter.Delegate {
                    override fun onContentClick(model: Any?, position: Int) {
                        // The model must be a ReMarkMsg.ItemsBean; taps on items the helper
                        // reports as hidden are ignored.
                        val item = (model as? ReMarkMsg.ItemsBean)!!
                        if (MsgCenterUtils.isReMarkItemHidden(item)) {
                            return
                        }
                        openDetail(model)
                    }

                    override fun onContentLongClick(model: Any?, position: Int) {
                        // The tag given to the popup comes back as its result, so the delete below
                        // runs only when that same tag is returned.
                        val confirmPop = ConfirmPop(context, "确认删除该条消息？", "delReplyMsg")
                        XPopup.Builder(context)
                            .dismissOnBackPressed(true)
                            .dismissOnTouchOutside(true)
                            .asCustom(confirmPop)
                            .show()
                        confirmPop.setResult { result ->
                            if ("delReplyMsg" == result) {
                                deleteReply(model as? ReMarkMsg.ItemsBean, position)
                            }
                        }
                    }

                    override fun onPrimaryClick(model: Any?, position: Int) {
                        val item = (model as? ReMarkMsg.ItemsBean)!!
                        if (MsgCenterUtils.isReMarkItemHidden(item)) {
                            return
                        }
                        // Types 1 and 4 target the comment and types 2 and 5 target the reply, the
                        // same split toggleLike uses; any other type leaves commentId unset but
                        // still sets dynamicId. For example, a type 5 item with replyId "r7"
                        // yields commentId "r7".
                        comment = DynamicCommentLocalBean().also { current ->
                            when (item.type) {
                                1 -> current.commentId = item.commentId
                                2 -> current.commentId = item.replyId
                                4 -> current.commentId = item.commentId
                                5 -> current.commentId = item.replyId
                                else -> {}
                            }
                            current.dynamicId = item.dynamicId
                        }
                        startReplyInput()
                    }

                    override fun onSecondaryClick(model: Any?, position: Int) {
                        val item = (model as? ReMarkMsg.ItemsBean)!!
                        // Opens MyFragment with the item's userId passed as the toUserID argument.
                        createPageWithArg(MyFragment::class.java, "toUserID", item.userId)
                    }

                    override fun onTertiaryClick(model: Any?, position: Int) {
                        val item = (model as? ReMarkMsg.ItemsBean)!!
                        if (MsgCenterUtils.isReMarkItemHidden(item)) {
                            return
                        }
                        toggleLike(item, position)
                    }
                }
            }
        } else {
            currentAdapter.setData(items)
        }
    }

    /**
     * 开启回复输入界面
     */
    private fun startReplyInput() {
        // Nothing opens until onPrimaryClick has prepared a reply target.
        val current = comment ?: return
        ReplayInputActivity.start(context, current)
    }

    /**
     * Returns null for null input. Shared fields are always copied; id, text, area, atList, image,
     * card and like fields then come from the comment side when commentId is non-empty, otherwise
     * from the reply side when replyId is non-empty. The side is chosen by which id is filled, not
     * by type, so an entry with both ids uses the comment side. If both are empty, id and the
     * side-specific fields keep their defaults.
     */
    fun toCommentItem(hoItem: ReMarkMsg.ItemsBean?): DynamicCommentBean.ItemsBean? {
        if (hoItem == null) {
            return null
        }

        val item = DynamicCommentBean.ItemsBean()
        item.dynamicId = hoItem.dynamicId
        item.userId = hoItem.userId
        item.avatar = hoItem.avatar
        item.nickname = hoItem.nickname
        item.tag = hoItem.tag
        // The comment branch rewrites this with the same value and the reply branch replaces it
        // with replyImage, so the shared value survives only when both ids are empty.
        item.image = hoItem.image
        item.releaseTime = hoItem.time
        item.isHasLike = hoItem.isHasLike
        item.gameCard = hoItem.gameCard
        if (!TextUtils.isEmpty(hoItem.commentId)) {
            item.id = hoItem.commentId
            item.area = hoItem.commentArea
            item.content = hoItem.content
            item.image = hoItem.image
            item.atList = hoItem.atList
            item.gameCardId = hoItem.commentGameCardId
            item.isAuthorLike = hoItem.commentAuthorLike
            item.likeNumStr = hoItem.commentLikeNumStr
        } else if (!TextUtils.isEmpty(hoItem.replyId)) {
            item.id = hoItem.replyId
            item.area = hoItem.replyArea
            item.content = hoItem.replyContent
            item.atList = hoItem.replyAtList
            item.image = hoItem.replyImage
            item.gameCardId = hoItem.replyGameCardId
            item.isAuthorLike = hoItem.replyAuthorLike
            item.likeNumStr = hoItem.replyLikeNumStr
        }
        return item
    }

    /**
     * Deletes by the message id. On success it removes the row at the position captured at
     * long-press time and rebinds the adapter; errors go to onRequestError and leave the list as
     * it was.
     */
    @SuppressLint("CheckResult")
    fun deleteReply(item: ReMarkMsg.ItemsBean?, position: Int) {
        val params = PostUtils.buildPostParams()
        params.addProperty("id", item?.id)

        request.call(request.create(ApiService.ISys::class.java)
                .deleteCommentMessage(params)).subscribeWith(object :
                NoTipRequestSubscriber<Any?>() {
            override fun onError(e: ApiException) {
                onRequestError(e)
            }

            override fun onSuccess(gameBeans: Any?) {
                items.removeAt(position)
                replyAdapter!!.setData(items)
            }
        })
    }

    /**
     * Requests one page and passes refresh through to onDataLoaded together with the parsed items
     * and total.
     */
    @SuppressLint("CheckResult")
    fun loadPage(refresh: Boolean, pageNum: Int) {
        val params = PostUtils.buildPostParams()
        params.addProperty("pageSize", pageSize)
        params.addProperty("pageNum", pageNum)

        request.call(request.create(ApiService.ISys::class.java).getCommentsAtList(params)).subscribeWith(object :
                NoTipRequestSubscriber<Any?>() {
            override fun onError(e: ApiException) {
                onRequestError(e)
            }

            override fun onSuccess(gameBeans: Any?) {
                // The untyped success value is serialised back to JSON and parsed as ReMarkMsg to
                // get typed items and the total count.
                val page = Gson().fromJson(
                    Gson().toJson(gameBeans), ReMarkMsg::class.java)
                onDataLoaded(refresh, page.items, page.total)
            }

        })
    }

    /**
     * 点赞
     */
    @SuppressLint("CheckResult")
    fun toggleLike(item: ReMarkMsg.ItemsBean?, position: Int) {
        // Items with an empty id, or whose reply or comment is flagged deleted, send nothing.
        val type = item?.type
        if (TextUtils.isEmpty(item?.id)) return
        if (item?.isReplyDel == true || item?.isCommentDel == true){
           return
        }
        val params = PostUtils.buildPostParams()
        params.addProperty("dynamicId", item?.dynamicId)

        // The target is chosen by type, as in onPrimaryClick; for any other type only dynamicId is
        // sent.
        if (type == 2 || type == 5) {
            params.addProperty("commentId", item!!.replyId)
        } else if (type == 1 || type == 4) {
            params.addProperty("commentId", item!!.commentId)
        }

        request.call(request.create(ApiService.IDynamic::class.java)
                .likeDynamic(params)).subscribeWith(object :
                NoTipRequestSubscriber<Any?>() {
            // Failures are dropped without calling onRequestError, so the like state stays
            // unchanged.
            override fun onError(e: ApiException) {

            }

            override fun onSuccess(gameBeans: Any?) {
                if (item != null) {
                    val payload = Bundle()
                    payload.putInt("payload_type", 1)

                    // The flag flips only after the server accepts. For example, isHasLike false
                    // becomes true, and the payload carries payload_type 1 and like true into a
                    // payload-based notifyItemChanged for that position.
                    item.isHasLike = !item.isHasLike
                    payload.putBoolean("like", item.isHasLike)

                    replyAdapter?.notifyItemChanged(position, payload)
                }
            }
        })

    }

    /**
     * 跳转到详情
     */
    fun openDetail(model: Any?) {
        // The detail screen receives the converted comment, which is null when the model is not a
        // ReMarkMsg.ItemsBean.
        DynamicDetailActivity.startWithMessage(context, toCommentItem((model as? ReMarkMsg.ItemsBean)))
    }
}
