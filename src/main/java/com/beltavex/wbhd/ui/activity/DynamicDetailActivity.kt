/*
 * Shows one dynamic (a post) with its author, text, photos or game card, likes and follow state,
 * plus a paged, sortable comment list with nested replies. onCreate registers with EventBus and
 * MonitorUtils, reads the intent into dynamicId, builds the views, then runs initData. initData
 * either binds an already loaded dynamicDetail and fetches page 1 of comments, or fetches the
 * dynamic by id and runs initData again. Taps and long-presses in the comment adapter fill the
 * shared commentLocalRecord, which is then read by the reply input, the action dialog, delete and
 * the CommentAddEvent handler. Changes made on other screens arrive through MonitorUtils and only
 * touch this screen when their dynamic or user id matches dynamicDetail.
 */
package com.beltavex.wbhd.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltavex.basictool.utils.MyLogUtils
import com.beltavex.basictool.utils.MyScreenUtils
import com.beltavex.basictool.utils.MyToastUtils
import com.beltavex.basictool.utils.NetUtils
import com.beltavex.wbhd.R
import com.beltavex.wbhd.base.adapter.PhotosAdapter
import com.beltavex.wbhd.base.recycleview.BaseRecyclerActivity
import com.beltavex.wbhd.bean.dynamic.DynamicCommentBean
import com.beltavex.wbhd.bean.dynamic.DynamicCommentLocalBean
import com.beltavex.wbhd.bean.dynamic.DynamicListBean
import com.beltavex.wbhd.core.http.api.ApiService
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber
import com.beltavex.wbhd.core.http.subscriber.TipRequestSubscriber
import com.beltavex.wbhd.databinding.ActivityDynamicDetailBinding
import com.beltavex.wbhd.enums.CommentActionMenuEnum
import com.beltavex.wbhd.event.CommentAddEvent
import com.beltavex.wbhd.fragment.chat.TipoffFragment
import com.beltavex.wbhd.ui.adapter.CommentAdapter
import com.beltavex.wbhd.ui.widget.dialog.BottomActionDialog
import com.beltavex.wbhd.ui.widget.itemDivider.GridItemDivider
import com.beltavex.wbhd.utils.BusinessUtils
import com.beltavex.wbhd.utils.MonitorUtils
import com.beltavex.wbhd.utils.PostUtils
import com.beltavex.wbhd.utils.RichParseUtil
import com.beltavex.wbhd.utils.UserUtils
import com.beltavex.wbhd.utils.ViewUtils
import com.beltavex.wbhd.utils.sdkinit.SystemUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.JsonArray
import com.xuexiang.xhttp2.XHttp
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xui.widget.imageview.ImageLoader
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

/**
 * Implements the four MonitorUtils listener interfaces so that like, follow, comment-count and
 * deletion changes made elsewhere update this screen. The listeners are added in onCreate and
 * removed in onDestroy. Comment rows, paging and the base recyclerView come from
 * BaseRecyclerActivity.
 */
class DynamicDetailActivity :
    BaseRecyclerActivity<ActivityDynamicDetailBinding>(), View.OnClickListener,
    MonitorUtils.DynamicLikeChange, MonitorUtils.UserAttentionChange,
    MonitorUtils.DynamicCommendChange, MonitorUtils.DynamicDelete {
    companion object {
        /**
         * Sends the whole comment bean under "msg". readIntentExtras then takes dynamicId from the
         * bean's dynamicId, so the comment's dynamic is the one that gets loaded. A null bean
         * starts nothing.
         */
        fun startWithMessage(context: Context, bean: DynamicCommentBean.ItemsBean?) {
            if (bean == null) {

                return
            }
            val intent = Intent(context, DynamicDetailActivity::class.java)
            intent.putExtra("msg", bean)
            context.startActivity(intent)
        }

        fun startWithId(context: Context, id: String?) {
            // A null or empty id starts nothing, because initData could only show the not-exist
            // state for it.
            if (TextUtils.isEmpty(id)) {
                return
            }
            val intent = Intent(context, DynamicDetailActivity::class.java)
            intent.putExtra("dynamic_id", id)
            context.startActivity(intent)
        }

        /**
         * Also passes "from_comment". After the first comment page loads, updateCommentVisibility
         * uses this flag once: it opens reply input when there are no comments, or collapses the
         * app bar toward the list when there are.
         */
        fun startFromComment(context: Context?, id: String?, fromComment: Boolean) {
            if (context == null || TextUtils.isEmpty(id)) {
                return
            }
            val intent = Intent(context, DynamicDetailActivity::class.java)
            intent.putExtra("dynamic_id", id)
            intent.putExtra("from_comment", fromComment)
            context.startActivity(intent)
        }
    }

    /**
     * Id sent to loadDynamicById. An empty string means no id was given, and initData turns that
     * into the not-exist error state.
     */
    private var dynamicId = ""

    /**
     * Null until loadDynamicById succeeds. loadComments and sendLikeComment return early while it
     * is null, and every MonitorUtils callback compares against its id or userId.
     */
    private var dynamicDetail: DynamicListBean.ItemsBean? = null
    /**
     * Read once, then cleared by updateCommentVisibility, so later refreshes such as a sort switch
     * do not repeat the open-input or scroll action.
     */
    private var fromComment = false
    private var commendMsg: DynamicCommentBean.ItemsBean? = null
    /**
     * Likes use their own request object. Comment lists, replies, detail and delete share
     * commentRequest, whose retry count initData sets to 0.
     */
    private val likeRequest = XHttp.custom()
    private val commentRequest = XHttp.custom()

    /** 排序类型：0=最热 1=最新 */
    private var sortType = 0

    /**
     * Photo cell widths for the 3- and 2-column grids and the spacing between cells, all in
     * pixels. initView computes them from the screen width.
     */
    private var gridItemSizeThreeColumn = 0
    private var gridItemSizeTwoColumn = 0
    private var gridItemSpacing = 0
    /**
     * Created on the first showPhotos call and reused after that; later calls only replace its
     * data and sizing.
     */
    private var photosAdapter: PhotosAdapter? = null
    private var commentAdapter: CommentAdapter? = null

    /** 标题栏显示所需的信息高度（用于判断是否显示标题栏的阈值） */
    private var headerHeight = 0

    /**
     * Whether the dynamic's text is fully expanded. It is passed into bindDynamicRichText and
     * updated by its callback, so a later rebind keeps the user's choice.
     */
    private var expanded = false

    /** 评论操作记录本次评论的信息 */
    private var commentLocalRecord: DynamicCommentLocalBean? = null
    /**
     * Built on first use and then reused. Later calls only swap its menu list to match isSelf.
     */
    private var bottomActionDialog: BottomActionDialog? = null

    /**
     * Can be called from onCreate, from a tap on the error layout, and from loadDynamicById's
     * success. With no network it stops at the error state. With a loaded dynamic it binds the
     * header, loads comment page 1, hides the error overlay and lets the app bar scroll. Otherwise
     * it fetches the dynamic, whose success calls back into this method.
     */
    private fun initData() {
        // Set on every call so that comment, reply, detail and delete calls are never retried
        // automatically.
        commentRequest.setRetryCount(0)
        if (!NetUtils.isNetworkConnected(this)) {
            showErrorState(
                this.getString(R.string.global_notice_load_data_network_error),
                R.mipmap.ic_network_error
            )
            return
        }
        // This branch is reached on the second pass, after loadDynamicById has stored the dynamic.
        if (dynamicDetail != null) {
            bindDynamicData()
            loadComments(true, 1)
            binding.networkErrorLayout.visibility = View.GONE
            setAppBarScrollable(true)
        } else {
            if (TextUtils.isEmpty(dynamicId)) {
                showErrorState(
                    getString(R.string.hit_dynamic_not_exist),
                    R.mipmap.ic_normal_empty
                )
            } else {
                loadDynamicById()
            }
        }
    }

    /**
     * The first call builds the CommentAdapter over the base class's items and wires its delegate.
     * Later calls only push items through setData. Each delegate callback replaces
     * commentLocalRecord with a new record, so no field from an earlier tapped comment carries
     * over to the next action.
     */
    override fun updateAdapter() {
        if (commentAdapter == null) {
            commentAdapter = CommentAdapter(items)

            commentAdapter!!.delegate = object :
                CommentAdapter.CommentDelegate {
                // Long-press on a top-level comment. It records the content for copying. isSelf is
                // true when the viewer wrote the dynamic or the comment, and this makes the dialog
                // offer DELETE instead of REPORT.
                override fun onCommentLongClick(
                    isYours: Boolean,
                    userId: String,
                    nickName: String,
                    commentId: String,
                    content: String,
                    parentPosition: Int
                ) {
                    commentLocalRecord = DynamicCommentLocalBean()
                    if (commentLocalRecord != null) {
                        commentLocalRecord!!.dynamicId = dynamicDetail!!.id
                        commentLocalRecord!!.isYours = isYours
                        commentLocalRecord!!.userId = userId
                        commentLocalRecord!!.nickName = nickName
                        commentLocalRecord!!.commentId = commentId
                        commentLocalRecord!!.content = content
                        commentLocalRecord!!.parentPosition = parentPosition
                    }
                    val isSelf =
                        UserUtils.getUserId() == dynamicDetail?.userId || isYours
                    showCommentActionDialog(isSelf)
                }

                // Tap on a top-level comment. The record has a commentId but no replayId, so the
                // reply it produces is attached under this comment at parentPosition.
                override fun onCommentClick(
                    isYours: Boolean,
                    userId: String,
                    nickName: String,
                    commentId: String,
                    parentPosition: Int
                ) {
                    commentLocalRecord = DynamicCommentLocalBean()
                    if (commentLocalRecord != null) {
                        commentLocalRecord!!.dynamicId = dynamicDetail!!.id
                        commentLocalRecord!!.isYours = isYours
                        commentLocalRecord!!.userId = userId
                        commentLocalRecord!!.nickName = nickName
                        commentLocalRecord!!.commentId = commentId
                        commentLocalRecord!!.parentPosition = parentPosition
                    }
                    startReplyInput()
                }

                // Tap on a reply. The record stores both the parent commentId and the reply's
                // replayId, plus the child index, and reply input opens for it.
                override fun onSubReplyClick(
                    isYours: Boolean,
                    commentId: String,
                    repayId: String,
                    userId: String,
                    nickName: String,
                    parentPosition: Int,
                    childPosition: Int
                ) {
                    commentLocalRecord = DynamicCommentLocalBean()
                    if (commentLocalRecord != null) {
                        commentLocalRecord!!.dynamicId = dynamicDetail!!.id
                        commentLocalRecord!!.isYours = isYours
                        commentLocalRecord!!.userId = userId
                        commentLocalRecord!!.nickName = nickName
                        commentLocalRecord!!.commentId = commentId
                        commentLocalRecord!!.parentPosition = parentPosition
                        commentLocalRecord!!.childPosition = childPosition
                        commentLocalRecord!!.replayId = repayId
                    }
                    startReplyInput()
                }

                // Long-press on a reply. Because childPosition is stored, onDelete will send
                // replayId rather than commentId. Here the dialog is shown only inside the record
                // block.
                override fun onSubReplyLongClick(
                    isYours: Boolean,
                    commentId: String,
                    repayId: String,
                    userId: String,
                    nickName: String,
                    content: String,
                    parentPosition: Int,
                    childPosition: Int
                ) {
                    commentLocalRecord = DynamicCommentLocalBean()
                    if (commentLocalRecord != null) {
                        commentLocalRecord!!.dynamicId = dynamicDetail!!.id
                        commentLocalRecord!!.isYours = isYours
                        commentLocalRecord!!.userId = userId
                        commentLocalRecord!!.nickName = nickName
                        commentLocalRecord!!.commentId = commentId
                        commentLocalRecord!!.parentPosition = parentPosition
                        commentLocalRecord!!.childPosition = childPosition
                        commentLocalRecord!!.content = content
                        commentLocalRecord!!.replayId = repayId
                        val isSelf =
                            UserUtils.getUserId() == dynamicDetail?.userId || isYours
                        showCommentActionDialog(isSelf)
                    }
                }

                // Sends a like toggle for the reply at parentPosition/childPosition, using the
                // reply's id.
                override fun onReplyLongClick(
                    commentId: String,
                    replyId: String,
                    parentPosition: Int,
                    childPosition: Int
                ) {
                    sendLikeComment(replyId, parentPosition, childPosition)
                }

                // Passes -1 as the child so that sendLikeComment flips the top-level comment
                // itself.
                override fun onCommentReplyClick(commentId: String, parentPosition: Int) {
                    sendLikeComment(commentId, parentPosition, -1)
                }

                /**
                 * 加载更多回复
                 *
                 * @param excludeReply 排除回复
                 * @param parentPosition 父位置
                 * @param childPosition 子位置
                 */
                override fun onLoadMoreReplies(
                    excludeReply: List<String>,
                    commentId: String,
                    parentPosition: Int,
                    childPosition: Int,
                    isFakeClick: Boolean
                ) {
                    // The adapter passes the reply ids it already shows so the server can leave
                    // them out.
                    loadReplies(
                        commentId,
                        parentPosition,
                        childPosition,
                        excludeReply,
                        isFakeClick
                    )
                }
            }
            // Stored in the base class's adapter field and attached to the list.
            adapter = commentAdapter
            recyclerView.setAdapter(commentAdapter)
        } else {
            commentAdapter!!.setData(items)
        }
    }

    override fun createBinding(inflater: LayoutInflater?): ActivityDynamicDetailBinding {
        return ActivityDynamicDetailBinding.inflate(inflater!!)
    }

    private fun initView() {
        // Sets the base class's recyclerView to the comment list. Load-more asks for pageIndex + 1
        // as a non-refresh load, so results are appended.
        recyclerView = binding.commentList
        recyclerView.setLayoutManager(LinearLayoutManager(this))
        recyclerView.setOnLoadingListener { loadComments(false, pageIndex + 1) }

        binding.networkErrorLayout.setOnClickListener { initData() }
        binding.layoutLike.setOnClickListener(this)
        binding.layoutBottomLike.setOnClickListener(this)
        // Caps the location text at the screen width minus 60dp.
        binding.locationText.setMaxWidth(MyScreenUtils.getScreenWidth(this) - MyScreenUtils.dp2px(this, 60f))

        // Builds the empty-state prompt from HTML so that its last part shows in color. Tapping it
        // starts a top-level comment.
        binding.commentEmptyNoticeText.setText(
            Html.fromHtml(
                (
                    "还没有人互动，" +
                        "<font color=\"#3FCECB\">" +
                        "点击评论" +
                        "</font>"
                    )
            )
        )
        binding.commentEmptyNoticeText.setOnClickListener { v: View? -> prepareCommentInput() }

        binding.imgBack.setOnClickListener { finish() }
        // Posted so the height is read after layout. Before layout, getHeight returns 0, and the
        // title bar would show at any offset.
        binding.imgPortrait.post(
            Runnable {
                headerHeight =
                    binding.descLayout.getHeight() // 获取描述信息布局高度，当达到此高度时，表示描述信息滑出屏幕，即完全展示标题栏
            }
        )
        binding.appBarLayout.addOnOffsetChangedListener(object :
            AppBarLayout.OnOffsetChangedListener {
            // With headerHeight 300 and verticalOffset -320, abs gives 320 > 300, so the compact
            // title bar shows. At -250 it stays hidden.
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                // verticalOffset是负值（向上滑动），用绝对值和headerHeight比较
                // 当滑出个人信息区域时，显示标题栏
                val shouldShowTitleBar = abs(verticalOffset) > headerHeight
                setTitleBarVisible(shouldShowTitleBar)
            }
        })
        // Three cells share the screen width minus 38dp. For example, on a 1080px screen at
        // density 3: (1080 - 114) / 3 = 322px. Two-column cells use 34dp: (1080 - 102) / 2 =
        // 489px.
        gridItemSizeThreeColumn =
            (MyScreenUtils.getScreenWidth(context) - MyScreenUtils.dp2px(context, 38f)) / 3
        gridItemSizeTwoColumn =
            (MyScreenUtils.getScreenWidth(context) - MyScreenUtils.dp2px(context, 34f)) / 2
        binding.layoutGameCard.root.setOnClickListener(View.OnClickListener { v: View? -> onGameCardClick() })
        gridItemSpacing = MyScreenUtils.dp2px(context, 4f)

        binding.imgPortrait.setOnClickListener(this)
        binding.imgTitleBarPortrait.setOnClickListener(this)
        binding.imgBack.setOnClickListener(this)
        binding.tvHot.setOnClickListener(this)
        binding.tvLatest.setOnClickListener(this)
        binding.layoutClickInput.setOnClickListener(this)
        binding.tvAttention.setOnClickListener(this)
        binding.tvTitleBarAttention.setOnClickListener(this)
        binding.layoutComment.setOnClickListener(this)

        binding.layoutBottomComment.setOnClickListener(this)
        binding.layoutShare.setOnClickListener(this)
        binding.layoutBottomShare.setOnClickListener(this)
        binding.imgShare.setOnClickListener(this)
        // Paints the tabs for the starting sortType 0.
        updateSortTabs()
    }

    /**
     * 加载评论数据
     *
     * @param isRefresh 是否刷新
     * @param nextPage  页码
     */
    private fun loadComments(isRefresh: Boolean, nextPage: Int) {
        if (dynamicDetail == null) {
            return
        }
        val params = PostUtils.buildPostParams()
        params.addProperty("id", dynamicDetail!!.id)
        params.addProperty("type", sortType)
        params.addProperty("pageNum", nextPage)
        params.addProperty("pageSize", pageSize)
        commentRequest.call(
            commentRequest
                .create(ApiService.IDynamic::class.java)
                .getDynamicCommentList(params)
        )
            .subscribeWith(object :
                NoTipRequestSubscriber<DynamicCommentBean?>() {
                override fun onError(e: ApiException) {
                    onRequestError(e)
                }

                override fun onSuccess(data: DynamicCommentBean?) {
                    val comments = data?.items
                    validateComments(comments)
                    // A null body or null items counts as 0 results.
                    onDataLoaded(isRefresh, comments, comments?.size ?: 0)
                    // Null and empty lists are both treated as no comments. The empty layout only
                    // shows on a refresh, not on a load-more.
                    updateCommentVisibility(comments.isNullOrEmpty(), isRefresh)
                }
            })
    }

    /**
     * Always asks for page 1 with up to 10 replies and sends the ids already shown as
     * excludeReplyIds, so only unseen replies come back. It uses the same list endpoint as
     * loadComments with an added commentId. It needs dynamicDetail set, which holds once a comment
     * row exists to click.
     */
    private fun loadReplies(
        commentId: String,
        parentPosition: Int,
        childPosition: Int,
        excludeReplies: List<String>,
        isFakeClick: Boolean
    ) {
        val params = PostUtils.buildPostParams()
        params.addProperty("id", dynamicDetail!!.id)
        params.addProperty("commentId", commentId)
        params.addProperty("type", sortType)
        params.addProperty("pageNum", 1)
        params.addProperty("pageSize", 10)
        // An empty excludeReplies list still sends an empty JSON array.
        val excludeIds = JsonArray()
        for (id in excludeReplies) {
            excludeIds.add(id)
        }
        params.add("excludeReplyIds", excludeIds)

        commentRequest.call(
            commentRequest
                .create(ApiService.IDynamic::class.java)
                .getDynamicCommentList(params)
        )
            .subscribeWith(object :
                TipRequestSubscriber<DynamicCommentBean?>() {
                // The error is first passed to TipRequestSubscriber's own handling, then the
                // parent row leaves its loading state and is told the load failed.
                override fun onError(e: ApiException) {
                    super.onError(e)
                    // On failure or an empty result, the parent's loading state is cleared and the
                    // row is told the load failed.
                    commentAdapter!!.replyLoadingStates.remove(parentPosition)
                    notifyReplyResult(false, parentPosition, childPosition, 0)
                }

                override fun onSuccess(data: DynamicCommentBean?) {
                    val newReplies = data?.items

                    if (newReplies != null && newReplies.isNotEmpty()) {
                        // Rows that are not ItemsBean give null here.
                        val parentItem =
                            items[parentPosition] as? DynamicCommentBean.ItemsBean

                        // 获取或者初始化回复的对象
                        val replyList: MutableList<DynamicCommentBean.ItemsBean>? =
                            if (parentItem != null && parentItem.reply != null) parentItem.reply else ArrayList<DynamicCommentBean.ItemsBean>().also { parentItem?.reply = it }

                        // New replies are appended after the existing ones, matching the rows that
                        // notifyReplyResult inserts after childPosition.
                        replyList!!.addAll(newReplies)

                        commentAdapter!!.replyLoadingStates.remove(parentPosition)
                        // Marks the parent as expanded so the adapter keeps the new replies
                        // visible when it rebinds.
                        commentAdapter!!.replyExpandStates.put(
                            parentPosition,
                            true
                        )
                        notifyReplyResult(
                            true,
                            parentPosition,
                            childPosition,
                            newReplies.size
                        )

                        // Only for a fake click: after the insert, the adapter is told to drop the
                        // row at childPosition.
                        if (isFakeClick) {
                            commentAdapter!!.notifyReplyRemoved(
                                parentPosition,
                                childPosition
                            )
                        }
                    } else {
                        commentAdapter!!.replyLoadingStates.remove(parentPosition)
                        notifyReplyResult(false, parentPosition, childPosition, 0)
                    }
                }
            })
    }

    private fun validateComments(list: List<DynamicCommentBean.ItemsBean>?) {
        if (list == null || list.isEmpty()) {
        }
    }

    /**
     * On success it stores the result, forces its id to the requested dynamicId and calls initData
     * again, which now takes the bound branch. A null body shows the not-exist state.
     */
    private fun loadDynamicById() {
        val params = PostUtils.buildPostParams()
        params.addProperty("id", dynamicId)
        commentRequest.call(
            commentRequest
                .create(ApiService.IDynamic::class.java)
                .getDynamicDetail(params)
        )
            .subscribeWith(object :
                NoTipRequestSubscriber<DynamicListBean.ItemsBean?>() {
                override fun onError(e: ApiException) {
                    // Error code 30221 shows the not-exist toast and closes the screen. Any other
                    // error keeps the screen open with the error's display message.
                    if (e.code == 30221) {
                        MyToastUtils.show(getString(R.string.hit_dynamic_not_exist))
                        finish()
                    } else {
                        val message = e.displayMessage
                        showErrorState(message, R.mipmap.ic_normal_empty)
                    }
                }

                override fun onSuccess(data: DynamicListBean.ItemsBean?) {
                    if (data != null) {
                        dynamicDetail = data
                        // Keeps the id equal to the one that was requested, because the listener
                        // callbacks and the CommentAddEvent handler compare against it.
                        dynamicDetail!!.id = dynamicId
                        initData()
                    } else {
                        val message =
                            getString(R.string.hit_dynamic_not_exist)
                        showErrorState(message, R.mipmap.ic_normal_empty)
                    }
                }
            })
    }

    /**
     * 发送点赞评论请求
     *
     * @param commentId      评论ID
     * @param parentPosition 父位置
     * @param childPosition  子位置
     */
    private fun sendLikeComment(
        commentId: String,
        parentPosition: Int,
        childPosition: Int
    ) {
        if (dynamicDetail == null) {
            return
        }
        val params = PostUtils.buildPostParams()
        params.addProperty("dynamicId", dynamicDetail!!.id)
        if (!TextUtils.isEmpty(commentId)) {
            params.addProperty("commentId", commentId)
        }
        likeRequest.call(
            likeRequest
                .create(ApiService.IDynamic::class.java)
                .likeDynamic(params)
        )
            .subscribeWith(object : TipRequestSubscriber<Any?>() {
                override fun onSuccess(data: Any?) {
                    // The same request likes and unlikes: the liked comment or reply flips its
                    // flag and count, as a dynamic's like does.
                    val parent = items[parentPosition] as? DynamicCommentBean.ItemsBean
                    // A negative childPosition targets the top-level comment. Otherwise it targets
                    // the reply at that index. getOrNull gives null for an index out of range, so
                    // nothing flips, but the row is still redrawn. For example, isHasLike false
                    // becomes true and the count goes through ViewUtils.increment.
                    val liked = if (childPosition < 0) parent else parent?.reply?.getOrNull(childPosition)
                    if (liked != null) {
                        liked.isHasLike = !liked.isHasLike
                        liked.likeNumStr = if (liked.isHasLike) ViewUtils.increment(liked.likeNumStr) else ViewUtils.decrement(liked.likeNumStr)
                    }
                    commentAdapter?.notifyItemChanged(parentPosition)
                }
            })
    }

    /**
     * 删除评论请求
     *
     * @param parentPosition 父位置
     * @param childPosition  子位置
     * @param commentId      评论ID
     */
    private fun removeComment(
        parentPosition: Int,
        childPosition: Int,
        commentId: String
    ) {
        val postParams = PostUtils.buildPostParams()
        // Sends the comment id or the reply id, whichever onDelete chose.
        postParams.addProperty("id", commentId)
        commentRequest.call(
            commentRequest
                .create(ApiService.IDynamic::class.java)
                .deleteDynamicComment(postParams)
        )
            .subscribeWith(object : TipRequestSubscriber<Any?>() {
                override fun onSuccess(data: Any?) {
                    // A negative childPosition means a top-level comment. The adapter removes its
                    // row and shifts the later rows with their reply states. A reply is
                    // removed from its parent's list and only the parent row is redrawn.
                    if (childPosition < 0) {
                        commentAdapter?.removeItem(parentPosition)
                    } else {
                        val parentItem = items[parentPosition] as? DynamicCommentBean.ItemsBean
                        parentItem?.reply?.removeAt(childPosition)
                        commentAdapter?.notifyItemChanged(parentPosition)
                    }
                }
            })
    }

    /**
     * Updates the parent row only while it is bound to a visible CommentViewHolder that has a
     * replyAdapter. Off-screen rows get nothing here and show the updated data when they are next
     * bound. For example, success at childPosition 3 with 5 new replies redraws row 3 with the
     * payload and inserts rows 4 through 8.
     */
    private fun notifyReplyResult(
        isSuccess: Boolean,
        parentPosition: Int,
        childPosition: Int,
        newDataSize: Int
    ) {
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(parentPosition)
        if (viewHolder is CommentAdapter.CommentViewHolder) {
            if (viewHolder.replyAdapter == null) {
                return
            }
            // 通知回复适配器刷新——ViewHolder级别
            val payload = Bundle()
            // Sent as a partial-update payload so the reply row at childPosition can update in
            // place using the type and success flag.
            payload.putInt("payload_type", 0)
            payload.putBoolean("is_success", isSuccess)
            // Runs before the reply adapter is notified, so the holder's reply state is already
            // refreshed when the row updates.
            viewHolder.refreshReplyState()
            viewHolder.replyAdapter!!.notifyItemChanged(childPosition, payload)

            if (isSuccess) {
                viewHolder.replyAdapter!!.notifyItemRangeInserted(
                    childPosition + 1,
                    newDataSize
                )
            }
            MyLogUtils.log("isSuccess:$isSuccess:parentPosition:$parentPosition,childPosition:$childPosition")
        }
    }

    /**
     * Sort tabs reload from page 1 only when the sort actually changes. The follow buttons follow
     * when not yet following, and open a chat with the author when already following. The two
     * share paths differ only in the boolean passed to buildDynamicShareInfo.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> finish()

            // Tapping the tab that is already active does nothing, so no duplicate reload is sent.
            R.id.tv_hot -> if (sortType != 0) {
                sortType = 0
                updateSortTabs()
                loadComments(true, 1)
            }

            R.id.tv_latest -> if (sortType != 1) {
                sortType = 1
                updateSortTabs()
                loadComments(true, 1)
            }

            R.id.layout_click_input,
            R.id.layout_comment,
            R.id.layout_bottom_comment -> prepareCommentInput()

            // Passes dynamicDetail as it is, even while it is still null.
            R.id.layout_like, R.id.layout_bottom_like -> BusinessUtils.dynamicLike(
                dynamicDetail
            )

            R.id.tv_attention, R.id.tv_title_bar_attention -> {
                if (!BusinessUtils.isFollowedState(dynamicDetail?.followState)) {
                    BusinessUtils.toggleFollowDynamic(dynamicDetail)
                } else {
                    BusinessUtils.openChat(context, dynamicDetail?.userId)
                }
            }

            R.id.img_portrait, R.id.img_title_bar_portrait -> {
                BusinessUtils.openUserFragment(context, dynamicDetail?.userId)
            }

            R.id.layout_share, R.id.layout_bottom_share -> {
                ViewUtils.showShareDialog(
                    context,
                    BusinessUtils.buildDynamicShareInfo(
                        dynamicDetail, false
                    )
                )
            }

            R.id.img_share -> {
                ViewUtils.showShareDialog(
                    context,
                    BusinessUtils.buildDynamicShareInfo(
                        dynamicDetail, true
                    )
                )
            }

            // Returns from onClick when the dynamic has no city, so the location screen never
            // opens with an empty value.
            R.id.layout_location -> {
                if (TextUtils.isEmpty(dynamicDetail?.city)) {
                    return
                }
                DynamicLocationActivity.startActivity(
                    context,
                    dynamicDetail?.city!!
                )
            }

            else -> {}
        }
    }

    /**
     * The order matters: readIntentExtras must set dynamicId before initData reads it, and
     * initView must create the list and listeners before any data arrives. Listeners are
     * registered before the first load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        MonitorUtils.addAttentionChangeListener(this)
        MonitorUtils.addDynamicLikeChangeListener(
            this
        )
        MonitorUtils.addDynamicCommendChangeListener(this)
        MonitorUtils.addDynamicDeleteListener(this)
        readIntentExtras()
        initView()
        initData()
    }

    /**
     * Removes every listener added in onCreate, so MonitorUtils and EventBus no longer reach this
     * finished activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        MonitorUtils.removeAttentionChangeListener(this)
        MonitorUtils.removeDynamicLikeChangeListener(
            this
        )
        MonitorUtils.removeDynamicCommendChangeListener(this)
        MonitorUtils.removeDynamicDeleteChangeListener(this)
    }

    /**
     * Acts only when the event is for this dynamic, a local record exists and the event carries a
     * comment. A record with neither commentId nor replayId means a top-level comment, which the
     * adapter adds. Otherwise the new reply is appended to the parent at parentPosition and that
     * parent's count goes up. In both cases the dynamic's comment count goes up and is broadcast
     * through MonitorUtils.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CommentAddEvent) {
        if (event.dynamicId == dynamicDetail?.id && commentLocalRecord != null && event.addComment != null) {
            // 新增顶级评论
            if (TextUtils.isEmpty(commentLocalRecord!!.commentId) && TextUtils.isEmpty(
                    commentLocalRecord!!.replayId
                )
            ) {
                // 通知评论适配器添加顶级评论
                if (binding.emptyCommentLayout.visibility == View.VISIBLE) {
                    // The first comment turns the list back on, hides the empty layout and lets
                    // the app bar scroll again.
                    updateCommentVisibility(false, true)
                }
                commentAdapter?.addItem(event.addComment)
            } else if (commentLocalRecord!!.parentPosition != -1) {
                // 通知回复适配器添加子评论

                // 获取一级评论
                val bean =
                    items[commentLocalRecord!!.parentPosition] as DynamicCommentBean.ItemsBean

                // 更新评论数
                bean.commentNumStr = ViewUtils.increment(bean.commentNumStr)

                // 获取或者初始化回复的对象
                val replyList = if (bean.reply != null) bean.reply else mutableListOf()
                // 添加子评论
                replyList!!.add(event.addComment)
                // The new list is attached only when the bean's own list was null or empty. An
                // existing list has already had the reply added in place.
                if (bean.reply.isNullOrEmpty()) {
                    bean.reply = replyList
                }
                // 刷新Item数据
                commentAdapter?.notifyItemChanged(commentLocalRecord!!.parentPosition)
            }

            // Bumps the total count and sends it to every registered MonitorUtils comment
            // listener, so other screens showing this dynamic stay in step.
            dynamicDetail!!.commentNumStr = ViewUtils.increment(dynamicDetail!!.commentNumStr)
            MonitorUtils.notifyDynamicCommendChange(
                dynamicDetail!!.commentNumStr,
                dynamicDetail!!.id
            )
        }
    }

    /**
     * Fills both the main header and the compact title bar, because setTitleBarVisible switches
     * between them. The expand callback shows all lines or caps the text at 8, then re-fits the
     * empty comment area, because the header height has changed. Media: a game card is shown in
     * preference to photos. With neither, the media area is hidden and the method returns early.
     */
    private fun bindDynamicData() {
        ImageLoader.get().loadImage(binding.imgPortrait, dynamicDetail!!.avatar)
        ImageLoader.get().loadImage(
            binding.imgTitleBarPortrait,
            dynamicDetail!!.avatar
        )
        binding.publisherText.setText(dynamicDetail!!.nickname)
        binding.titleBarPublisherText.setText(dynamicDetail!!.nickname)
        ViewUtils.setGenderIcon(dynamicDetail!!.gender, binding.imgGender)
        ViewUtils.bindDynamicRichText(
            context,
            binding.tvContent,
            binding.tvPackUp,
            dynamicDetail!!,
            expanded
        ) { isExpanded: Boolean ->
            expanded = isExpanded
            if (expanded) {
                binding.tvContent.setMaxLine(Int.MAX_VALUE)
                binding.tvPackUp.setVisibility(View.VISIBLE)
            } else {
                binding.tvContent.setMaxLine(8)
                binding.tvPackUp.setVisibility(View.GONE)
            }
            refreshCommentLayout()
        }
        binding.tvContent.setText(RichParseUtil.parseContent(context, dynamicDetail!!))
        binding.areaText.setText(dynamicDetail?.area)
        binding.publishTimeText.setText(dynamicDetail!!.releaseTime)

        // The viewer's own dynamic hides both follow buttons.
        if (UserUtils.getUserId() == dynamicDetail!!.userId) {
            binding.tvAttention.setVisibility(View.GONE)
            binding.tvTitleBarAttention.setVisibility(View.GONE)
        } else {
            binding.tvAttention.setVisibility(View.VISIBLE)
            binding.tvTitleBarAttention.setVisibility(View.VISIBLE)
        }

        // The location row shows only when a location exists and its name is non-empty.
        if (dynamicDetail!!.location == null) {
            binding.layoutLocation.setVisibility(View.GONE)
        } else {
            if (!TextUtils.isEmpty(dynamicDetail!!.location.name)) {
                binding.layoutLocation.setVisibility(View.VISIBLE)
                binding.locationText.setText(dynamicDetail!!.location.name)
            } else {
                binding.layoutLocation.setVisibility(View.GONE)
            }
        }
        binding.layoutLocation.setOnClickListener(this)
        updateLikeState(dynamicDetail!!.isHasLike, dynamicDetail!!.likeNumStr)
        updateFollowState(BusinessUtils.isFollowedState(dynamicDetail!!.followState))
        updateCommentCount(dynamicDetail!!.commentNumStr)
        // With no thumbnails and no game card, the whole media area is hidden and the method
        // returns before the media code runs.
        if (dynamicDetail!!.thumbImages == null || dynamicDetail!!.thumbImages.isEmpty()
        ) {
            if (TextUtils.isEmpty(dynamicDetail?.gameCardId)) {
                binding.otherLayout.setVisibility(View.GONE)
                return
            }
        }
        binding.otherLayout.setVisibility(View.VISIBLE)
        if (!TextUtils.isEmpty(dynamicDetail?.gameCardId)) {
            binding.layoutGameCard.root.setVisibility(View.VISIBLE)
            binding.photoList.setVisibility(View.GONE)
            ViewUtils.bindGameCard(dynamicDetail!!.gameCard, binding.layoutGameCard)
        } else {
            binding.layoutGameCard.root.setVisibility(View.GONE)
            binding.photoList.setVisibility(View.VISIBLE)
            showPhotos(dynamicDetail!!.thumbImages, dynamicDetail!!.images)
        }
    }

    /**
     * Picks a layout from the photo count. 1 uses a horizontal list with width 0 passed to the
     * adapter. 2 or 4 use a 2-column grid, so 4 photos form 2×2. Any other count uses 3 columns.
     * The first call creates the adapter; later calls update its span count, width and data.
     * Thumbnails feed the grid, while imagePaths carries the full images.
     */
    private fun showPhotos(
        thumbnails: MutableList<String>?,
        images: MutableList<String>?
    ) {
        var imageItemWidth = 0
        var spanCount = 3
        // Reached only with non-empty thumbImages, because bindDynamicData returns earlier when
        // there are no thumbnails and no game card.
        val totalItemCount: Int = thumbnails!!.size
        when (totalItemCount) {
            1 -> {
                binding.photoList.setLayoutManager(
                    LinearLayoutManager(
                        context,
                        RecyclerView.HORIZONTAL,
                        false
                    )
                )
                spanCount = 1
            }

            2, 4 -> {
                binding.photoList.setLayoutManager(
                    GridLayoutManager(
                        context,
                        2
                    )
                )
                val itemDecoration =
                    GridItemDivider(
                        gridItemSpacing,
                        gridItemSpacing,
                        ContextCompat.getColor(
                            context,
                            R.color.white
                        )
                    )
                binding.photoList.addItemDecoration(itemDecoration)
                imageItemWidth = gridItemSizeTwoColumn
                spanCount = 2
            }

            else -> {
                binding.photoList.setLayoutManager(
                    GridLayoutManager(
                        context,
                        3
                    )
                )
                val itemDecoration =
                    GridItemDivider(
                        gridItemSpacing,
                        gridItemSpacing,
                        ContextCompat.getColor(
                            context,
                            R.color.white
                        )
                    )
                binding.photoList.addItemDecoration(itemDecoration)
                imageItemWidth = gridItemSizeThreeColumn
                spanCount = 3
            }
        }
        if (photosAdapter == null) {
            photosAdapter = PhotosAdapter(thumbnails)
            photosAdapter!!.setImageWidth(imageItemWidth)
            photosAdapter!!.fitWidth = true
            photosAdapter!!.spanCount = spanCount
            binding.photoList.setAdapter(photosAdapter)
        } else {
            photosAdapter!!.spanCount = spanCount
            photosAdapter!!.setImageWidth(imageItemWidth)
            photosAdapter!!.setData2(thumbnails)
        }
        photosAdapter!!.imagePaths = images
        photosAdapter!!.itemsBean = dynamicDetail
    }

    /**
     * Applies the same like state to the header like button and the bottom-bar like button.
     */
    private fun updateLikeState(isLiked: Boolean, likeNumStr: String) {
        ViewUtils.setLikeNumberText(likeNumStr, binding.tvLikeNumber)
        ViewUtils.setLikeIcon(isLiked, binding.imgLike)
        ViewUtils.setLikeNumberText(likeNumStr, binding.tvBottomLike)
        ViewUtils.setLikeIcon(isLiked, binding.imgBottomLike)
    }

    /**
     * The count string appears in three places: the header counter, the "共%s条评论" total above the
     * list, and the bottom bar.
     */
    private fun updateCommentCount(commentNumStr: String) {
        ViewUtils.setCommentNumberText(
            commentNumStr,
            binding.tvCommentCount
        )
        binding.totalCommentText.setText(String.format("共%s条评论", commentNumStr))
        ViewUtils.setCommentNumberText(
            commentNumStr,
            binding.tvBottomCommendCount
        )
    }

    /**
     * Updates both follow buttons, in the header and in the compact title bar, together.
     */
    private fun updateFollowState(isFollowed: Boolean) {
        ViewUtils.updateFollowOrChatButton(
            isFollowed,
            binding.tvAttention
        )
        ViewUtils.updateFollowOrChatButton(
            isFollowed,
            binding.tvTitleBarAttention
        )
    }

    /**
     * Chooses the id by priority. A "msg" comment bean wins over a "dynamic" bean, which wins over
     * the plain "dynamic_id" string. For example, with both "dynamic_id" and "msg" present, the id
     * comes from msg.dynamicId. If none are set, dynamicId stays "".
     */
    private fun readIntentExtras() {
        val intent = getIntent()

        val detail =
            intent.getSerializableExtra("dynamic") as? DynamicListBean.ItemsBean
        fromComment =
            intent.getBooleanExtra("from_comment", false)
        dynamicId =
            getIntent().getStringExtra("dynamic_id") ?: ""
        commendMsg =
            getIntent().getSerializableExtra("msg") as? DynamicCommentBean.ItemsBean

        if (detail != null) {
            dynamicId = detail.id
        }
        if (commendMsg != null) {
            dynamicId = commendMsg!!.dynamicId
        }
    }

    /**
     * The two states mirror each other. While the header is scrolled away, the compact portrait,
     * name and follow button show and titleBarLayout hides; otherwise the reverse.
     */
    private fun setTitleBarVisible(show: Boolean) {
        if (show) {
            binding.imgTitleBarPortrait.setVisibility(View.VISIBLE)
            binding.titleBarPublisherText.setVisibility(View.VISIBLE)
            binding.tvTitleBarAttention.setVisibility(View.VISIBLE)
            binding.titleBarLayout.setVisibility(View.GONE)
        } else {
            binding.imgTitleBarPortrait.setVisibility(View.GONE)
            binding.titleBarPublisherText.setVisibility(View.GONE)
            binding.tvTitleBarAttention.setVisibility(View.GONE)
            binding.titleBarLayout.setVisibility(View.VISIBLE)
        }
    }

    /**
     * 准备评论输入（设置评论本地记录并启动回复）
     */
    private fun prepareCommentInput() {
        // The record holds only the dynamic id, so onEventMainThread will treat the resulting
        // comment as top-level.
        if (dynamicDetail != null) {
            commentLocalRecord = DynamicCommentLocalBean()
            commentLocalRecord!!.dynamicId = dynamicDetail!!.id
            startReplyInput()
        }
    }

    /**
     * Opens ReplayInputActivity with the current record. The record stays set so onEventMainThread
     * can place a CommentAddEvent for this dynamic.
     */
    private fun startReplyInput() {
        if (commentLocalRecord == null) {
            return
        }
        ReplayInputActivity.start(context, commentLocalRecord!!)
    }

    /** 游戏卡片点击事件 */
    private fun onGameCardClick() {
        BusinessUtils.openMyCardDetail(context, dynamicDetail?.gameCard!!.id)
    }

    /** 更新排序标签视觉状态 */
    private fun updateSortTabs() {
        if (sortType == 0) {
            binding.tvHot.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimary
                )
            )
            binding.tvLatest.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.black_959595
                )
            )
        } else {
            binding.tvHot.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.black_959595
                )
            )
            binding.tvLatest.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimary
                )
            )
        }
    }

    /**
     * The four MonitorUtils callbacks below act only when their dynamic id, or for follow changes
     * the user id, matches the dynamic shown here. Other ids are ignored.
     */
    override fun onDynamicLikeChanged(
        isLike: Boolean,
        likeNumberStr: String,
        dynamicId: String
    ) {
        if (dynamicId == dynamicDetail?.id) {
            updateLikeState(
                isLike,
                likeNumberStr
            )
        }
    }

    override fun onDynamicCommendChanged(
        commendNumberStr: String,
        dynamicId: String
    ) {
        if (dynamicId == dynamicDetail?.id) {
            updateCommentCount(commendNumberStr)
        }
    }

    /**
     * The shown dynamic was deleted elsewhere, so the screen closes.
     */
    override fun onDynamicDeleted(dynamicId: String) {
        if (dynamicId == dynamicDetail?.id) {
            finish()
        }
    }

    override fun onAttentionChanged(isAttention: Boolean, userId: String) {
        if (userId == dynamicDetail?.userId) {
            updateFollowState(isAttention)
        }
    }

    /**
     * SCROLL_FLAG_SCROLL lets the header scroll away with the list. A flag of 0 pins it, which the
     * error and short-empty states rely on.
     */
    private fun setAppBarScrollable(scrollable: Boolean) {
        val params =
            binding.scrollLayout.getLayoutParams() as AppBarLayout.LayoutParams
        params.setScrollFlags(if (scrollable) AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL else 0)
        binding.scrollLayout.setLayoutParams(params)
    }

    /**
     * Shows the error overlay with the given image and text, and pins the app bar so the header
     * cannot scroll away over it.
     */
    private fun showErrorState(msg: String, imgRes: Int) {
        binding.networkErrorLayout.visibility = View.VISIBLE
        binding.imgError.setImageResource(imgRes)
        binding.errorText.setText(msg)
        setAppBarScrollable(false)
    }

    /**
     * Both lists start with REPLY and COPY. The third item is DELETE for the viewer's own dynamic
     * or comment, and REPORT otherwise.
     */
    private fun getCommentActionMenus(isSelf: Boolean): MutableList<CommentActionMenuEnum> {
        val menus: MutableList<CommentActionMenuEnum> =
            ArrayList()
        if (isSelf) {
            menus.add(CommentActionMenuEnum.REPLY)
            menus.add(CommentActionMenuEnum.COPY)
            menus.add(CommentActionMenuEnum.DELETE)
        } else {
            menus.add(CommentActionMenuEnum.REPLY)
            menus.add(CommentActionMenuEnum.COPY)
            menus.add(CommentActionMenuEnum.REPORT)
        }
        return menus
    }

    /**
     * The delegate is attached only once. It reads commentLocalRecord at click time, so each
     * action applies to the most recently pressed comment, not to the one that existed when the
     * dialog was built.
     */
    private fun showCommentActionDialog(isSelf: Boolean) {
        if (bottomActionDialog == null) {
            bottomActionDialog =
                BottomActionDialog(context, getCommentActionMenus(isSelf))
            bottomActionDialog!!.setDelegate(object : BottomActionDialog.BottomActionDelegate {
                override fun onReport() {
                    if (commentLocalRecord == null) {
                        return
                    }
                    var category = ""
                    var targetId = ""
                    // A reply id takes priority and is reported with category "5". A comment id
                    // alone uses category "4". With neither, no report page opens.
                    if (!TextUtils.isEmpty(commentLocalRecord!!.replayId)) {
                        targetId = commentLocalRecord!!.replayId
                        category = "5"
                    } else if (!TextUtils.isEmpty(commentLocalRecord!!.commentId)) {
                        targetId = commentLocalRecord!!.commentId
                        category = "4"
                    }
                    if (TextUtils.isEmpty(targetId)) {
                        return
                    }
                    // Opens the report page with its arguments as key/value pairs: the author's
                    // user id, the category and the target id.
                    newPage(
                        TipoffFragment::class.java,
                        "userID",
                        commentLocalRecord!!.userId,
                        "category",
                        category,
                        "contentId",
                        targetId
                    )
                }

                override fun onReply() {
                    startReplyInput()
                }

                override fun onCopy() {
                    if (commentLocalRecord != null && !TextUtils.isEmpty(commentLocalRecord!!.content)) {
                        SystemUtils.copyToClipboard(context, commentLocalRecord!!.content)
                        MyToastUtils.show(getString(R.string.global_successful_replication))
                    }
                }

                override fun onDelete() {
                    if (commentLocalRecord == null) {
                        return
                    }
                    // A missing position defaults to -1. The bounds check stops removeComment from
                    // indexing outside items.
                    val parentPosition = commentLocalRecord?.parentPosition ?: -1
                    val childPosition = commentLocalRecord?.childPosition ?: -1
                    if (parentPosition < 0 || parentPosition >= items.size) {
                        return
                    }
                    // A negative childPosition deletes the top-level comment by commentId.
                    // Otherwise it deletes the reply by replayId.
                    val commentId =
                        if (childPosition < 0) commentLocalRecord!!.commentId else commentLocalRecord!!.replayId
                    removeComment(parentPosition, childPosition, commentId)
                }
            })
        } else {
            bottomActionDialog!!.updateMenuList(getCommentActionMenus(isSelf))
        }
        bottomActionDialog!!.show()
    }

    /**
     * remaining is the coordinator height minus the app bar height. For example, 2000 - 1400 =
     * 600px against 150dp, which is 450px at density 3: since 600 ≥ 450, the app bar is pinned and
     * the empty layout gets exactly 600px. Below the threshold, the app bar scrolls and the layout
     * fills its parent.
     */
    private fun adjustCommentHeight() {
        val appBarHeight = binding.appBarLayout.getHeight()
        val coordinatorHeight = binding.coordinatorLayout.getHeight()
        val params =
            binding.emptyCommentLayout.getLayoutParams() as ViewGroup.MarginLayoutParams

        val remaining = coordinatorHeight - appBarHeight
        if (remaining >= MyScreenUtils.dp2px(context, 150f)) {
            setAppBarScrollable(false)
            params.height = remaining
        } else {
            setAppBarScrollable(true)
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        binding.emptyCommentLayout.setLayoutParams(params)
    }

    /**
     * Only acts while the empty layout is visible. It is posted so the new header height has been
     * measured first.
     */
    private fun refreshCommentLayout() {
        if (binding.emptyCommentLayout.getVisibility() == View.VISIBLE) {
            binding.emptyCommentLayout.post(Runnable { this.adjustCommentHeight() })
        }
    }

    /**
     * Sets the height before making the layout visible, so it never appears with its old size.
     */
    private fun adjustCommentHeightAndShow() {
        adjustCommentHeight()
        binding.emptyCommentLayout.setVisibility(View.VISIBLE)
    }

    /**
     * 更新评论区的可见状态
     *
     * @param isEmpty   评论数据是否为空
     * @param isRefresh 是否刷新
     */
    private fun updateCommentVisibility(isEmpty: Boolean, isRefresh: Boolean) {
        if (isEmpty && isRefresh) {
            binding.commentList.setVisibility(View.GONE)
            binding.commentCountLayout.setVisibility(View.GONE)
            binding.emptyCommentLayout.post(Runnable { this.adjustCommentHeightAndShow() })
            if (fromComment) {
                prepareCommentInput()
                fromComment = false
            }
        } else {
            binding.commentList.setVisibility(View.VISIBLE)
            binding.commentCountLayout.setVisibility(View.VISIBLE)
            binding.emptyCommentLayout.setVisibility(View.GONE)
            setAppBarScrollable(true)
            if (fromComment && isRefresh) {
                binding.appBarLayout.postDelayed(Runnable { this.updateAppBarOffset() }, 200)
                fromComment = false
            }
        }
    }

    /**
     * Moves the app bar up by its height minus the comment-count row height, leaving that row at
     * the top. For example, 1200 - 120 gives an offset of -1080. It does nothing unless the app
     * bar uses an AppBarLayout.Behavior inside a CoordinatorLayout.
     */
    private fun updateAppBarOffset() {
        val layoutParams =
            binding.appBarLayout.getLayoutParams()
        if (layoutParams is CoordinatorLayout.LayoutParams) {
            val behavior =
                layoutParams.getBehavior()
            if (behavior is AppBarLayout.Behavior) {
                val appBarLayout = binding.appBarLayout
                val offset = appBarLayout.getHeight() - binding.commentCountLayout.getHeight()
                behavior.setTopAndBottomOffset(-offset)
            }
        }
    }
}
