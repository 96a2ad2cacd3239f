/*
 * Applies a confirmed like or unlike to a comment, or to one of its replies, once the request
 * succeeds. The bean's like flag is flipped and its count string is raised or lowered to match.
 * Only that row is redrawn, through a payload. A `replyPosition` of -1 targets the comment at
 * `position`. Any other value targets that index in the comment's reply list, and the reply
 * adapter is reached through the comment's on-screen view holder. An empty `content` skips every
 * update.
 */
package com.beltavex.wbhd.ui.activity

import android.os.Bundle
import android.text.TextUtils
import com.beltavex.basictool.utils.MyLogUtils
import com.beltavex.wbhd.bean.dynamic.DynamicCommentBean
import com.beltavex.wbhd.core.http.subscriber.TipRequestSubscriber
import com.beltavex.wbhd.ui.adapter.CommentAdapter
import com.beltavex.wbhd.utils.ViewUtils

/**
 * 评论点赞请求的订阅者，根据响应更新UI
 */
class CommendLikeSubscriber(
    private val content: String,

    private val activity: DynamicDetailActivity,
    private val position: Int,
    private val replyPosition: Int
) : TipRequestSubscriber<Any?>() {
    override fun onSuccess(result: Any?) {
        // With empty content the request still succeeds, but no state or view changes.
        if (!TextUtils.isEmpty(content)) {
            val payload = Bundle()
            // The payload type and the "like" flag let the adapter apply a partial bind instead of
            // rebinding the whole row.
            payload.putInt("payload_type", 1)

            val currentList: Collection<Any> = activity.getCommentList()!!
            // `position` must be a valid index into the activity's comment list, and the element
            // must be an ItemsBean.
            val parentItem = currentList.toTypedArray()[position] as DynamicCommentBean.ItemsBean
            if (replyPosition == -1) {
                //点赞评论
                val currentLikeState = parentItem.isHasLike
                parentItem.isHasLike = !currentLikeState
                val currentLikeNum = parentItem.likeNumStr ?: ""
                // The flag is flipped first, so a newly liked comment gets `increment` and a newly
                // unliked one gets `decrement`.
                val newLikeNum =
                    if (parentItem.isHasLike) ViewUtils.increment(currentLikeNum) else ViewUtils.decrement(
                        currentLikeNum
                    )
                parentItem.setLikeNumStr(newLikeNum)
                payload.putBoolean("like", parentItem.isHasLike)
                activity.getCommentAdapter()?.notifyItemChanged(position, payload)
            } else {
                //点赞回复
                val parentVH =
                    activity.getRecyclerView().findViewHolderForAdapterPosition(position)
                if (parentVH is CommentAdapter.CommentViewHolder) {
                    val parentHolder = parentVH as CommentAdapter.CommentViewHolder?
                    if (parentHolder != null) {
                        parentHolder.getReplyAdapter()?.let { replyAdapter ->
                            try {
                                // Errors here, such as an out-of-range `replyPosition` or a reply
                                // that is not an ItemsBean, are logged rather than thrown.
                                val bean =
                                    parentItem.reply[replyPosition] as DynamicCommentBean.ItemsBean
                                val currentLikeState = bean.isHasLike
                                bean.isHasLike = !currentLikeState
                                val currentLikeNum = bean.likeNumStr ?: ""
                                val newLikeNum =
                                    if (bean.isHasLike) ViewUtils.increment(currentLikeNum) else ViewUtils.decrement(
                                        currentLikeNum
                                    )
                                bean.setLikeNumStr(newLikeNum)
                                payload.putBoolean("like", bean.isHasLike)
                                replyAdapter.notifyItemChanged(replyPosition, payload)
                            } catch (e: Exception) {
                                MyLogUtils.logException(e)
                            }
                        }
                    }
                }

            }

        }
    }
}
