/*
 * Updates the detail screen once a delete request succeeds. A negative `replyPosition` removes a
 * top-level comment and subtracts the comment plus its replies from the dynamic's comment total.
 * Otherwise it removes one reply and subtracts 1. In both cases the new total and the dynamic's id
 * are broadcast through `MonitorUtils`.
 */
package com.beltavex.wbhd.ui.activity

import com.beltavex.wbhd.bean.dynamic.DynamicCommentBean
import com.beltavex.wbhd.core.http.subscriber.TipRequestSubscriber
import com.beltavex.wbhd.utils.MonitorUtils
import com.beltavex.wbhd.utils.ViewUtils
import com.xuexiang.xhttp2.exception.ApiException

/**
 * 删除评论请求的订阅者，根据响应更新UI
 */
class DeleteCommentSubscriber(
    private val replyPosition: Int,
    private val activity: DynamicDetailActivity, private val position: Int
) : TipRequestSubscriber<Any?>() {
    override fun onError(e: ApiException) {
        super.onError(e)
    }

    override fun onSuccess(result: Any?) {
        if (replyPosition < 0) {
            //评论删除成功
            val adapter = activity.getCommentAdapter()
            // The comment is read before `removeItem`, because removing it shifts every later
            // position.
            val removedComment =
                activity.getCommentList()!!.toTypedArray()[position] as? DynamicCommentBean.ItemsBean

            //评论总数扣除该评论及其回复数
            val commentNumStr = ViewUtils.parseCount(removedComment?.commentNumStr)
            // A comment with "0" replies deducts "1". A comment with "3" replies deducts
            // `increment("3")`, which covers the comment and its three replies.
            val deductNum = if (commentNumStr == 0) "1" else {
                ViewUtils.increment(
                    removedComment?.commentNumStr
                )
            }
            activity.dynamicDetail?.let {
                it.commentNumStr = ViewUtils.countDifference(
                    activity.dynamicDetail?.commentNumStr,
                    deductNum
                )
            }
            // This dereferences `dynamicDetail`, so it throws when that is null, even though the
            // `let` above allows null.
            MonitorUtils.notifyDynamicCommendChange(
                activity.dynamicDetail!!.commentNumStr,
                activity.dynamicDetail!!.id
            )
            adapter?.removeItem(position)
            // Removing the last comment switches the screen to its empty state.
            if (activity.getCommentList() == null || activity.getCommentList()!!.isEmpty()) {
                activity.updateCommentState(true, true)
            }
        } else {
            // The reply is removed inside its parent comment's row.
            activity.getCommentAdapter()?.notifyReplyRemoved(position, replyPosition)
            //删除回复总数
            activity.dynamicDetail?.let {
                it.commentNumStr = ViewUtils.countDifference(
                    activity.dynamicDetail?.commentNumStr,
                    "1"
                )
            }
            MonitorUtils.notifyDynamicCommendChange(
                activity.dynamicDetail!!.commentNumStr,
                activity.dynamicDetail!!.id
            )
        }

    }
}
