/*
 * Passes a comment-page result to the detail activity. On a refresh it first clears the adapter's
 * states, and on success or failure it then updates the activity's empty state.
 */
package com.beltavex.wbhd.ui.activity

import com.beltavex.wbhd.bean.dynamic.DynamicCommentBean
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber
import com.xuexiang.xhttp2.exception.ApiException

/**
 * 评论列表请求的订阅者，根据响应更新UI
 */
class CommentDataSubscriber(
    private val refresh: Boolean,
    private val activity: DynamicDetailActivity
) : NoTipRequestSubscriber<DynamicCommentBean>() {

    override fun onError(e: ApiException) {

        if (refresh && activity.getCommentAdapter() != null) {
            activity.getCommentAdapter()!!.clearStates()
        }

        activity.onLoadFailed(e)
        activity.updateCommentState(true, refresh)
    }

    override fun onSuccess(data: DynamicCommentBean?) {
        if (refresh && activity.getCommentAdapter() != null) {
            activity.getCommentAdapter()!!.clearStates()
        }
        // Comments go through `processComments` only on a refresh and only when the activity has a
        // commend message.
        if (refresh && activity.getCommendMsg() != null) {
            activity.processComments(data?.items)
        }
        activity.onLoadSucceeded(refresh, data!!.items, data.total)
        // A null or empty page is reported as empty, so the activity can show its empty state.
        activity.updateCommentState(data.items == null || data.items!!.isEmpty(), refresh)
    }
}
