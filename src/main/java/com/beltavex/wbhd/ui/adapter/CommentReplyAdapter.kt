/*
 * Binds the reply rows under one comment in a RecyclerView: avatar, rich text, an optional game
 * card or image, like state, role labels and, on the last row only, a "load more" footer. Taps and
 * long presses leave through ReplayDelegate. The adapter-level fields maxCommentCount, loadingMore
 * and showAllReplies are shared by all holders and read by the last row to pick its footer text
 * and decide whether a tap may start a load. A payload of type 1 redraws only the like icon and
 * count without a full rebind.
 */
package com.beltavex.wbhd.ui.adapter

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beltavex.basictool.utils.MyLogUtils
import com.beltavex.basictool.utils.MyScreenUtils
import com.beltavex.wbhd.base.recycleview.BaseRecyclerViewAdapter
import com.beltavex.wbhd.base.recycleview.BaseRecyclerViewHolder
import com.beltavex.wbhd.bean.dynamic.DynamicCommentBean.ItemsBean
import com.beltavex.wbhd.databinding.AdapterCommentReplyItemBinding
import com.beltavex.wbhd.utils.BusinessUtils
import com.beltavex.wbhd.utils.ViewUtils
import com.luck.picture.custom.SelectorHelper
import com.luck.picture.lib.entity.LocalMedia
import com.xuexiang.xui.widget.imageview.ImageLoader

class CommentReplyAdapter(items: List<ItemsBean>?) :
    BaseRecyclerViewAdapter() {
    /**
     * Every call goes through a safe call, so while this is null all row taps are ignored.
     */
    var delegate: ReplayDelegate? = null
    /**
     * Total reply count used for the footer. With 10 here and 3 loaded, the last row reads
     * "展开7条回复". When it equals data.size, no footer is shown.
     */
    var maxCommentCount = 0
    /**
     * Set to true on a footer tap and only read otherwise. While it is true, further taps are
     * ignored and the progress bar stays up until it is cleared and the row rebound.
     */
    var loadingMore = false
    /**
     * When true, the footer shows a fixed label instead of the remaining count.
     */
    var showAllReplies = false

    init {
        data = items
        loadable = false
    }

    override fun createItemViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return CommentReplyViewHolder(AdapterCommentReplyItemBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val commentReplyViewHolder = holder as CommentReplyViewHolder
        // bind() reads position and tag, so both must be set before it runs.
        commentReplyViewHolder.position = position
        commentReplyViewHolder.tag = data[position]
        commentReplyViewHolder.bind()
    }

    /**
     * 局部刷新
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Only the first payload is examined, and it must be a Bundle or the cast throws. A
            // missing or unknown "payload_type" falls back to the normal bind.
            val bundle = payloads[0]
            val payloadType = (bundle as Bundle).get("payload_type") as? Int ?: -1
            if (payloadType == 1) {
                // The count is read from the item in the holder's tag, so that item must already
                // carry the new like count before the notify.
                val like = bundle["like"] as? Boolean ?: false
                val commentReplyViewHolder = holder as CommentReplyViewHolder
                ViewUtils.setLikeIcon(like, commentReplyViewHolder.binding.imgLike)
                ViewUtils.setLikeNumberTextWithEmpty(
                    (commentReplyViewHolder.tag as? ItemsBean)?.likeNumStr ?: "",
                    commentReplyViewHolder.binding.tvLikeNumber,
                    ""
                )
            } else {
                super.onBindViewHolder(holder, position, payloads)
            }
        }
    }

    inner class CommentReplyViewHolder(val binding: AdapterCommentReplyItemBinding) :
        BaseRecyclerViewHolder(binding.getRoot()) {
        /**
         * Kept on the holder, not the item, so it lives as long as the view holder does.
         */
        var expanded = false

        override fun bind() {
            // A null tag leaves the row unbound.
            val item = tag as ItemsBean? ?: return
            val context = this@CommentReplyAdapter.context
            ImageLoader.get().loadImage(binding.imgPortrait, item.getAvatar())
            binding.imgPortrait.setOnClickListener {
                BusinessUtils.openUserFragment(
                    context,
                    item.userId
                )
            }
            binding.tvAuthor.text = item.nickname

            // The last argument is true when the reply targets another user. The callback switches
            // between three lines and no line limit, and shows the collapse label only while the
            // text is expanded.
            ViewUtils.bindCommentRichText(
                context,
                binding.tvCommentContent,
                binding.tvPackUp,
                item,
                expanded,
                !TextUtils.isEmpty(item.commentUserId)
            ) { expand ->
                expanded = expand
                if (expanded) {
                    binding.tvCommentContent.setMaxLine(Int.MAX_VALUE)
                    binding.tvPackUp.visibility = View.VISIBLE
                } else {
                    binding.tvCommentContent.setMaxLine(3)
                    binding.tvPackUp.visibility = View.GONE
                }
            }
            binding.tvCommentPublishTime.text = item.releaseTime
            binding.tvCommentLocation.text = item.area

            // The extra area is hidden only when there is neither an image nor a game card. When
            // both exist, the card wins and the image is hidden.
            if (TextUtils.isEmpty(item.image) && TextUtils.isEmpty(item.gameCardId)) {
                binding.layoutOther.visibility = View.GONE
            } else {
                binding.layoutOther.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(item.gameCardId)) {
                    binding.layoutGameCard.root.visibility = View.VISIBLE
                    binding.imgReply.visibility = View.GONE
                    ViewUtils.bindGameCard(item.gameCard, binding.layoutGameCard)
                    binding.layoutGameCard.root.setOnClickListener {
                        BusinessUtils.openMyCardDetail(
                            context,
                            item.gameCard.id
                        )
                    }
                } else {
                    binding.layoutGameCard.root.visibility = View.GONE
                    binding.imgReply.visibility = View.VISIBLE
                    // A local copy is preferred for display, but the preview below always opens
                    // the remote item.image.
                    var showImage = item.localImage
                    if (TextUtils.isEmpty(showImage)) {
                        showImage = item.image
                    }

                    ImageLoader.get().loadImage(
                        binding.imgReply, showImage
                    )
                    binding.imgReply.setOnClickListener {
                        MyLogUtils.log("当前位置:$position")
                        // The bind context must be an Activity for this cast to succeed. The
                        // preview opens a one-item list at index 0.
                        SelectorHelper.openPreview(context as Activity, 0, buildMediaList(item.image))
                    }
                }
            }

            ViewUtils.setTextWidthByScreen(binding.tvLikeNumber)
            ViewUtils.setLikeNumberTextWithEmpty(
                item.getLikeNumStr(),
                binding.tvLikeNumber,
                ""
            )
            ViewUtils.setLikeIcon(item.isHasLike, binding.imgLike)
            ViewUtils.setRelationLabel(item.tag, binding.tvRole)
            ViewUtils.setSourceLabelVisibility(
                item.isAuthorLike,
                item.tag,
                binding.tvIsAuthorLike
            )

            binding.root.setOnClickListener {
                delegate?.onReply(
                    item.tag,
                    item.id,
                    position,
                    item.userId,
                    item.nickname
                )
            }
            // Returning true consumes the long press, so the plain click does not also fire.
            binding.root.setOnLongClickListener {
                delegate?.onReplyLongPress(
                    item.tag,
                    item.id,
                    position,
                    item.userId,
                    item.nickname,
                    item.content
                )
                true
            }

            // This area hands the reply id and row position to onDeleteReply.
            binding.layoutContentLike.setOnClickListener {
                delegate?.onDeleteReply(item.id, position)
            }

            val layoutParams = binding.tvLine.layoutParams as ViewGroup.MarginLayoutParams
            // The footer appears only on the last loaded row, and only while the loaded count
            // differs from maxCommentCount.
            if (data.size != maxCommentCount && position == data.size - 1) {
                binding.layoutLoadMore.visibility = View.VISIBLE
                // With the footer shown the divider sits flush. Other rows get a 15dp top margin.
                layoutParams.topMargin = 0
                updateExpandVisibility()
                // While a load runs, the label and click listener are left as they were, so a tap
                // still reaches onExpandClick and is stopped there by the guard.
                if (!loadingMore) {
                    if (showAllReplies) {
                        binding.tvExpandReply.setText("展开更多回复")
                    } else {
                        binding.tvExpandReply.text = String.format(
                            "展开%s条回复",
                            maxCommentCount - data?.size!!
                        )
                    }
                    binding.layoutLoadMore.setOnClickListener {
                        onExpandClick(item)
                    }
                }
            } else {
                binding.layoutLoadMore.visibility = View.GONE
                layoutParams.topMargin = MyScreenUtils.dp2px(context, 15f)
            }

            binding.tvLine.layoutParams = layoutParams

            // A deleted reply still takes a row, so the footer and divider stay in place while its
            // content is hidden.
            if (item.isDelete) {
                binding.layoutContent.visibility = View.GONE
            } else {
                binding.layoutContent.visibility = View.VISIBLE
            }
        }

        /**
         * Wraps a single URL as a LocalMedia with a fixed image/jpeg MIME type, as the previewer
         * expects.
         */
        private fun buildMediaList(image: String) : List<LocalMedia> {
            val mediaList = mutableListOf<LocalMedia>()
            val localMedia = LocalMedia.generateLocalMedia(image, "image/jpeg")
            mediaList.add(localMedia)
            return mediaList
        }

        private fun onExpandClick(item: ItemsBean) {
            // The guard makes repeated taps during a load do nothing.
            if (loadingMore) return
            loadingMore = true

            updateExpandVisibility()

            MyLogUtils.log("当前评论最大评论数:$maxCommentCount")

            // The ids of every loaded reply are passed to the delegate together with this row's
            // position and deleted flag.
            val ids: MutableList<String> = ArrayList()
            for (reply in data) {
                ids.add((reply as ItemsBean).id)
            }
            delegate?.onExpandReplies(ids, position, item.isDelete)
        }

        /**
         * Shows either the label or the progress bar, never both, according to loadingMore.
         */
        private fun updateExpandVisibility() {
            if (loadingMore) {
                binding.tvExpandReply.visibility = View.GONE
                binding.progressBarLoadingReply.visibility = View.VISIBLE
            } else {
                binding.tvExpandReply.visibility = View.VISIBLE
                binding.progressBarLoadingReply.visibility = View.GONE
            }
        }
    }

    interface ReplayDelegate {
        fun onReply(tag: Int, replyTargetId: String, position: Int, userId: String, nickname: String)
        fun onDeleteReply(replyTargetId: String, position: Int)
        fun onExpandReplies(replyIds: List<String>, position: Int, isDeleted: Boolean)
        fun onReplyLongPress(tag: Int, replyTargetId: String, position: Int, userId: String, nickname: String,
                             content: String)
    }

    /**
     * Every row uses view type 0, so one holder class serves the whole list.
     */
    override fun getItemType(position: Int): Int {
        return 0
    }

    companion object
}
