/*
 * Displays comments in a RecyclerView. Each row shows the author, rich text, like state, an
 * optional image or game card, and a nested reply list driven by a CommentReplyAdapter.
 * CommentViewHolder.bind reads the comment bean stored in the holder's tag and routes clicks to
 * the adapter's CommentDelegate, passing the adapter position. Reply state per comment (expanded,
 * loading more) lives in two adapter maps keyed by position. addItem and removeItem shift those
 * keys so they follow their items, and refreshReplyState copies them into the child adapter.
 * Partial updates arrive as Bundle payloads: type 1 redraws the like views, and type 2 deletes a
 * reply posted by notifyReplyRemoved.
 */
package com.beltavex.wbhd.ui.adapter

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltavex.basictool.utils.MyLogUtils
import com.beltavex.wbhd.base.recycleview.BaseRecyclerViewAdapter
import com.beltavex.wbhd.base.recycleview.BaseRecyclerViewHolder
import com.beltavex.wbhd.bean.dynamic.DynamicCommentBean
import com.beltavex.wbhd.databinding.AdapterCommentItemBinding
import com.beltavex.wbhd.utils.BusinessUtils
import com.beltavex.wbhd.utils.ViewUtils
import com.luck.picture.custom.SelectorHelper
import com.luck.picture.lib.entity.LocalMedia
import com.xuexiang.xui.widget.imageview.ImageLoader

class CommentAdapter(mData: MutableList<Any>) :
    BaseRecyclerViewAdapter() {

    /**
     * Every callback carries the comment's adapter position. Reply callbacks also carry the index
     * inside that comment's reply list. Positions are read when the click fires.
     */
    interface CommentDelegate {

        fun onCommentClick(isOfficial: Boolean, id: String, nickname: String, commentId: String, position: Int)

        fun onCommentLongClick(
            isOfficial: Boolean,
            id: String,
            nickname: String,
            commentId: String,
            content: String,
            position: Int
        )

        fun onSubReplyClick(
            isOfficial: Boolean,
            commentId: String,
            replyId: String, targetId: String, nickname: String, position: Int, replyPosition: Int
        )

        fun onReplyLongClick(commentId: String, replyId: String, position: Int, replyPosition: Int)

        fun onSubReplyLongClick(
            isOfficial: Boolean,
            commentId: String,
            replyId: String,
            targetId: String,
            nickname: String,
            content: String,
            position: Int,
            replyPosition: Int
        )

        /**
         * Fed from the reply adapter's onExpandReplies: its excludeIds arrive as maxCommentId and
         * its top value as maxReplies.
         */
        fun onLoadMoreReplies(
            maxCommentId: List<String>,
            commentId: String,
            position: Int,
            maxReplies: Int,
            is3: Boolean
        )

        fun onCommentReplyClick(id: String, position: Int)
    }

    // 评论操作代理
    var delegate: CommentDelegate? = null

    // 按评论位置记录回复列表的状态 key: position
    var replyLoadingStates: MutableMap<Int, Boolean> = HashMap()  // 位置 -> 是否已请求加载更多回复
        private set
    /**
     * Both maps are keyed by adapter position, not by comment id, so any insert or removal must
     * rewrite the keys. addItem and removeItem do this through shiftKeys and dropKey. A position
     * with no key reads as false in refreshReplyState.
     */
    var replyExpandStates: MutableMap<Int, Boolean> = HashMap()  // 位置 -> 是否展开全部回复
        private set

    init {
        // The list passed in becomes the base adapter's data, so the caller's list and this
        // adapter share the same item order.
        data = mData
        loadable = true
    }

    override fun createItemViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            AdapterCommentItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return CommentViewHolder(binding)
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val viewHolder = holder as CommentViewHolder
        // Click callbacks read position when they fire, not when they are set. It stays
        // correct only while the item is rebound after moves.
        viewHolder.position = position
        // The holder's tag carries the bean. bind, refreshReplyState and the like payload all read
        // it from there.
        viewHolder.tag = data[position]
        viewHolder.bind()
    }

    override fun getItemType(position: Int): Int {
        // There is only one row type, so every item is built by createItemViewHolder.
        return 0
    }

    fun addItem(item: DynamicCommentBean.ItemsBean) {
        // The new comment goes to the top, so every existing item moves down by one position.
        data.add(0, item)
        // 关键：平移所有 key
        replyExpandStates = shiftKeys(replyExpandStates)
        replyLoadingStates = shiftKeys(replyLoadingStates)
        setData(data)
    }

    /**
     * 使用平移的方式来处理集合的Key的更变问题
     */
    private fun shiftKeys(map: Map<Int, Boolean>): MutableMap<Int, Boolean> {
        // Builds a new map rather than editing in place, so no key is overwritten while the loop
        // runs. Example: {0=true, 2=false} becomes {1=true, 3=false}; an empty map gives an empty
        // map.
        val newMap = HashMap<Int, Boolean>()
        if (map.isNotEmpty()) {
            for ((k, v) in map) {
                newMap[k + 1] = v
            }
        }
        return newMap
    }

    /**
     * The map without the removed position's key, the keys after it moved down by one.
     */
    private fun dropKey(map: Map<Int, Boolean>, position: Int): MutableMap<Int, Boolean> =
        map.filterKeys { it != position }.mapKeys { if (it.key > position) it.key - 1 else it.key }.toMutableMap()

    /**
     * After clearing, every position reads as collapsed and not loading the next time
     * refreshReplyState runs.
     */
    fun clearStates() {
        replyLoadingStates.clear()
        replyExpandStates.clear()
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // 如果 payloads 为空，执行全量刷新
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        // 处理局部更新，只处理第一个 payload
        val bundle = payloads[0] as Bundle
        // A missing or non-Int type becomes -1, which falls to the else branch and a full rebind.
        val getPayloadType = bundle.get("payload_type") as? Int ?: -1
        when (getPayloadType) {
            // 1：更新点赞状态
            1 -> {
                // The flag comes from the payload, but the count comes from the bean in the tag.
                // The bean's likeNumStr must already be updated before this payload is sent.
                val hasLike = bundle.get("like") as? Boolean ?: false
                val viewHolder = holder as CommentViewHolder
                // 仅更新点赞相关的 UI（如图标、文字、数量）
                ViewUtils.setLikeIcon(hasLike, viewHolder.binding.imgLike)
                val commentBean = viewHolder.tag as? DynamicCommentBean.ItemsBean
                val numStr = commentBean?.likeNumStr ?: ""
                ViewUtils.setLikeNumberTextWithEmpty(
                    numStr,
                    viewHolder.binding.tvLikeNumber,
                    ""
                )
            }

            // 2：删除回复
            2 -> {
                val viewHolder = holder as? CommentViewHolder
                // This value was set in refreshReplyState from commentNumStr. It is null when the
                // holder is not a CommentViewHolder or has no reply adapter yet.
                val maxCommentCount = viewHolder?.replyAdapter?.maxCommentCount
                // 局部刷新删除的回复
                val deleteIndex = bundle.get("delete") as? Int
                if (deleteIndex == null) return
                // The reply list is read from data at this position, not from the holder tag, and
                // it is edited in place.
                val comments = data[position] as? DynamicCommentBean.ItemsBean
                val replyComments = comments?.reply ?: return
                val exactShownCount = countVisible(replyComments)

                // The reply is only flagged instead of removed when it is the last entry and the
                // total count differs from the visible count. Example: total 5, replies of size 3
                // with none flagged, delete index 2 → the entry stays and isDelete becomes true.
                // With total 3, the same delete removes it. A null maxCommentCount never equals
                // the visible count.
                val shouldMarkDeleted = maxCommentCount != exactShownCount && deleteIndex == replyComments.size - 1

                if (shouldMarkDeleted) {
                    replyComments[deleteIndex].isDelete = true
                } else {
                    // 直接移除并减少评论数
                    replyComments.removeAt(deleteIndex)
                    // The string returned by ViewUtils.countDifference with "1" replaces
                    // commentNumStr. It happens only in the removal branch, so a flagged reply
                    // leaves the count untouched.
                    val countDifference =
                        ViewUtils.countDifference(comments?.commentNumStr, "1")
                    comments?.commentNumStr = countDifference
                }
                (holder as? CommentViewHolder)?.setReplies(replyComments, viewHolder?.tag as DynamicCommentBean.ItemsBean)
            }

            else -> {
                // 其他类型回退到全量刷新
                super.onBindViewHolder(holder, position, payloads)
            }
        }
    }

    /**
     * 遍历并计算只显示不删除回复的数量
     */
    private fun countVisible(list: List<DynamicCommentBean.ItemsBean>?): Int {
        // A null or empty list counts as 0.
        if (list.isNullOrEmpty()) return 0
        var count = 0
        for (reply in list) {
            if (!reply.isDelete) {
                count++
            }
        }
        return count
    }

    fun removeItem(position: Int) {
        data.removeAt(position)
        notifyItemRemoved(position)
        // Keys must follow the removal: the removed position's state is discarded, and every
        // higher key moves down by one.
        replyExpandStates = dropKey(replyExpandStates, position)
        replyLoadingStates = dropKey(replyLoadingStates, position)
        // When the last item was removed, nothing follows it, so no range change is sent.
        // Otherwise the following holders are rebound so their position matches the shifted
        // data. Example: removing position 1 of 5 leaves size 4 and notifies 3 items from 1.
        if (position != data.size) {
            notifyItemRangeChanged(position, data.size - position)
        }
    }

    /**
     * 通知评论回复已被删除
     */
    fun notifyReplyRemoved(commentPosition: Int, replyIndex: Int) {
        // Only emits the type 2 payload when the comment has replies and replyIndex is below their
        // size. Example: 3 replies and index 3 → nothing is notified.
        val comment = data[commentPosition] as? DynamicCommentBean.ItemsBean
        val replyList = comment?.reply

        if (!replyList.isNullOrEmpty() && replyIndex < replyList.size) {
            val bundle = Bundle()
            // 触发局部刷新
            bundle.putInt("delete", replyIndex)
            bundle.putInt("payload_type", 2)
            // 通知 RecyclerView 仅刷新此项，并触发 onBindViewHolder 的 payload 逻辑
            notifyItemChanged(commentPosition, bundle)
        }
    }

    /**
     * Inner class, so it reads the adapter's context, delegate and both state maps directly.
     */
    inner class CommentViewHolder(val binding: AdapterCommentItemBinding) :
        BaseRecyclerViewHolder(
            binding.getRoot()
        ) {
        /**
         * Created on the first bindReplies and reused for every later bind of this holder; only
         * its data is swapped.
         */
        var replyAdapter: CommentReplyAdapter? = null
            private set

        // 标记是否已设置布局管理器
        private var hasSetLayoutManager = false

        // 评论内容是否展开
        var isExpanded = false


        init {
            initLayoutManager()
        }

        /**
         * Runs once from init. The flag keeps a second call from replacing the reply list's layout
         * manager.
         */
        private fun initLayoutManager() {
            if (!hasSetLayoutManager) {
                // 设置布局管理器：垂直线性（类似 ListView）
                val layoutManager = LinearLayoutManager(
                    this@CommentAdapter.context,
                    LinearLayoutManager.VERTICAL,
                    false
                )
                binding.ryReply.setLayoutManager(layoutManager)
                hasSetLayoutManager = true
            }
        }

        override fun bind() {
            // With no bean in the tag, nothing is bound and the views keep whatever they showed
            // before.
            val commentBean = tag as DynamicCommentBean.ItemsBean? ?: return
            val context = this@CommentAdapter.context
            ImageLoader.get().loadImage(binding.imgPortrait, commentBean.getAvatar())
            binding.imgPortrait.setOnClickListener {
                BusinessUtils.openUserFragment(context, commentBean.userId)

            }
            binding.tvAuthor.setText(commentBean.getNickname())
            binding.tvCommentPublishTime.setText(commentBean.getReleaseTime())
            binding.tvCommentLocation.setText(commentBean.getArea())
            // isExpanded belongs to the holder, not to the item. The callback stores the new value
            // there and switches between unlimited lines with the collapse label shown, and three
            // lines with it hidden.
            ViewUtils.bindCommentRichText(
                context,
                binding.tvCommentContent,
                binding.tvPackUp,
                commentBean,
                isExpanded,
                false,
                func = { expanded ->
                    isExpanded = expanded
                    if (isExpanded) {
                        // 已展开 -> 显示完整文本，且显示“点击收起”
                        binding.tvCommentContent.setMaxLine(Int.MAX_VALUE)
                        binding.tvPackUp.visibility = View.VISIBLE
                    } else {
                        // 已收起 -> 恢复默认行数，且隐藏“点击收起”
                        binding.tvCommentContent.setMaxLine(3) // 默认最大行数
                        binding.tvPackUp.visibility = View.GONE
                    }
                }
            );

            ViewUtils.setTextWidthByScreen(binding.tvLikeNumber)
            val likeNumberText = commentBean.likeNumStr
            ViewUtils.setLikeNumberTextWithEmpty(likeNumberText,binding.tvLikeNumber, "");
            val ifHasLike =
                commentBean.isHasLike
            ViewUtils.setLikeIcon(ifHasLike, binding.imgLike)


            ViewUtils.setRelationLabel(commentBean.tag, binding.tvRole)
            // 作者点赞标签
            ViewUtils.setSourceLabelVisibility(commentBean.isAuthorLike, commentBean.tag, binding.tvIsAuthorLike)

            val image = commentBean.image
            // The extra area is hidden only when both image and gameCardId are empty. When a game
            // card id exists, the card wins and the image view is hidden.
            if (TextUtils.isEmpty(image)&& TextUtils.isEmpty(commentBean.gameCardId)){
                binding.layoutOther.visibility = View.GONE
            }else{
                binding.layoutOther.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(commentBean.gameCardId)){
                    binding.layoutGameCard.root.visibility = View.VISIBLE
                    binding.imgCommend.visibility = View.GONE
                    ViewUtils.bindGameCard(commentBean.gameCard, binding.layoutGameCard)
                    binding.layoutGameCard.root.setOnClickListener {
                        BusinessUtils.openMyCardDetail(context,
                            commentBean.gameCard.id)
                    }
                }else{
                    binding.layoutGameCard.root.visibility = View.GONE
                    binding.imgCommend.visibility = View.VISIBLE
                    // The thumbnail prefers localImage when it is set, but the preview opened on
                    // click always uses image.
                    ImageLoader.get()
                        .loadImage(
                            binding.imgCommend,
                            if (!TextUtils.isEmpty(commentBean.localImage)) commentBean.localImage else commentBean.image
                        )
                    binding.imgCommend.setOnClickListener {
                        MyLogUtils.log("当前位置:$position")
                        SelectorHelper
                            .openPreview(context as Activity,0, buildImageList(commentBean.image))
                    }
                }
            }
            // Replies are rebound on every full bind, so the child adapter always gets this
            // comment's list and current state.
            bindReplies(commentBean.reply, commentBean)
            binding.root.setOnClickListener {
                delegate?.let {
                    // The Boolean from BusinessUtils.isStatusFive(commentBean.tag) fills the
                    // delegate's isOfficial parameter. The reply callbacks do the same with the
                    // reply's role.
                    val isFive = BusinessUtils.isStatusFive(commentBean.tag)
                    it.onCommentClick(isFive, commentBean.userId, commentBean.nickname, commentBean.id, position)
                }
            }
            binding.root.setOnLongClickListener {
                delegate?.let {
                    val isFive = BusinessUtils.isStatusFive(commentBean.tag)
                    it.onCommentLongClick(isFive, commentBean.userId, commentBean.nickname,
                        commentBean.id, commentBean.content, position)
                }
                // Returning true marks the long press as consumed, so the row's click listener
                // does not fire as well.
                true
            }
            binding.layoutContentLike.setOnClickListener {
                delegate?.onCommentReplyClick(commentBean.id, position)
            }
        }

        fun refreshReplyState() {
            // A null count gives 0, and a string that toInt rejects is logged and also gives 0.
            // Example: "12" becomes 12, "abc" becomes 0.
            val commentCount = try {
                (tag as? DynamicCommentBean.ItemsBean)?.commentNumStr?.toInt() ?: 0
            } catch (e: Exception) {
                MyLogUtils.logException(e)
                0
            }
            // 从 Map 中获取当前评论的展开状态（默认为 false，即收起）
            val isExpanded = replyExpandStates[position] ?: false
            val isLoadingMore = replyLoadingStates[position] ?: false
            // 关键：同步父Adapter的状态到子Adapter
            replyAdapter!!.apply {
                showAllReplies = isExpanded // 设置是否展示全部回复
                loadingMore = isLoadingMore // 设置加载状态
                maxCommentCount = commentCount // 设置总评论数
            }
        }


        /**
         * 设置回复列表
         * @param replayComments 回复数据
         * @param commentBean 评论数据（用于获取commentNumStr等）
         */
        fun setReplies(replayComments: MutableList<DynamicCommentBean.ItemsBean>, commentBean: DynamicCommentBean.ItemsBean) {
            // Public entry used by the delete payload, so replies can be redrawn without rebinding
            // the whole row.
            bindReplies(replayComments,commentBean)
        }

        /**
         * 设置回复列表，并为回复适配器绑定当前评论的代理
         * @param replayComments 回复数据
         * @param commentBean 评论数据（用于获取commentNumStr等）
         */
        private fun bindReplies(replayComments: MutableList<DynamicCommentBean.ItemsBean>, commentBean: DynamicCommentBean.ItemsBean) {
            // In both branches the flags are copied in before the list reaches the RecyclerView:
            // before setAdapter on first use, before setData afterwards.
            if (replyAdapter == null) {
                replyAdapter = CommentReplyAdapter(replayComments)
                refreshReplyState()
                binding.ryReply.setAdapter(replyAdapter)
            } else {
                refreshReplyState()
                replyAdapter!!.setData(replayComments)
            }
            // A fresh delegate is attached on every call. It captures this commentBean, so reply
            // callbacks report the currently bound comment's id.
            replyAdapter!!.delegate = object : CommentReplyAdapter.ReplayDelegate{
                override fun onReply(
                    role: Int,
                    id: String,
                    replayPosition: Int,
                    userId: String,
                    nickname: String
                ) {
                    delegate?.let { it ->
                        val isFive = BusinessUtils.isStatusFive(role)
                        it.onSubReplyClick(isFive,commentBean.id, id,userId,nickname, position, replayPosition)
                    }
                }

                override fun onExpandReplies(
                    excludeIds: List<String>,
                    top: Int,
                    is3: Boolean
                ) {
                    delegate?.let { it ->
                        it.onLoadMoreReplies(excludeIds,commentBean.id,position,top,is3)
                    }
                    // 记录该位置已请求加载更多回复
                    replyLoadingStates[position] = true
                }

                override fun onReplyLongPress(
                    role: Int,
                    id: String,
                    replayPosition: Int,
                    userId: String,
                    nickname: String,
                    content: String
                ) {
                    delegate?.let { it ->
                        val isFive = BusinessUtils.isStatusFive(role)
                        it.onSubReplyLongClick(isFive,
                            commentBean.id,
                            id,
                            userId,
                            nickname,
                            content,
                            position,
                            replayPosition)
                    }
                }

                // A delete request from a reply is reported to the outer delegate through
                // onReplyLongClick.
                override fun onDeleteReply(
                    id: String,
                    replayPosition: Int
                ) {
                    delegate?.let { it ->
                        it.onReplyLongClick(commentBean.id,
                            id,
                            position,
                            replayPosition)
                    }
                }

            }

        }

    }

    /**
     * Wraps one URL in a single-item list with MIME type "image/jpeg", matching the preview opened
     * at index 0.
     */
    private fun buildImageList(url: String): MutableList<LocalMedia> {
        val media = mutableListOf<LocalMedia>()
        val localMedia = LocalMedia.generateLocalMedia(url, "image/jpeg")
        media.add(localMedia)
        return media
    }

}
