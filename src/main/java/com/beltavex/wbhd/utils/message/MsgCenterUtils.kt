package com.beltavex.wbhd.utils.message

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.beltavex.basictool.utils.MyToastUtils
import com.beltavex.wbhd.core.http.api.ApiService
import com.beltavex.wbhd.core.http.entity.PageParams
import com.beltavex.wbhd.core.http.entity.message.AssistData
import com.beltavex.wbhd.core.http.entity.message.ReMarkMsg
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber
import com.beltavex.wbhd.utils.PostUtils
import com.google.gson.Gson
import com.xuexiang.xhttp2.XHttp
import com.xuexiang.xhttp2.exception.ApiException

class MsgCenterUtils {
    companion object {
        @SuppressLint("CheckResult")
        fun getNotifyCount(view: TextView) {
            val postParams = PostUtils.buildPostParams()
            val request = XHttp.custom()
            request.call(
                request.create(
                    ApiService.ISys::class.java
                ).getMessageCount(postParams)
            )
                .subscribeWith(object : NoTipRequestSubscriber<Any?>() {
                    override fun onSuccess(data: Any?) {
                        // The untyped response is turned back into JSON and parsed as PageParams,
                        // so whatever shape it arrives in becomes typed count fields.
                        val pageParams = Gson().fromJson(
                            Gson().toJson(data),
                            PageParams::class.java
                        )
                        // The badge hides only when all four counts are zero or negative. Any one
                        // positive count shows it.
                        view.visibility =
                            if (pageParams.commentAtMsg <= 0 && pageParams.likeMsg <= 0 && pageParams.interactiveMsg <= 0 && pageParams.systemMsg <= 0) View.GONE else View.VISIBLE
                        // The text is the sum of the four counts: 2 comment, 3 like, 0 interactive
                        // and 1 system give "6".
                        view.text =
                            (pageParams.commentAtMsg + +pageParams.likeMsg + pageParams.interactiveMsg + pageParams.systemMsg).toString()
                    }

                    // Errors are ignored, so the badge keeps whatever it showed before.
                    override fun onError(e: ApiException) {
                    }
                })
        }

        /**
         * 检测动态/评论是否已删除或不可见，若是则弹出提示
         * @param data 消息数据
         * @return true 表示已删除或不可见，false 表示正常
         */
        fun isAssistItemHidden(data: AssistData.ItemsBean): Boolean {
            // 检查动态是否已删除
            if (data.dynamicDel) {
                // Post state is checked before comment state, so a deleted post shows this toast
                // even when its comment is also deleted.
                MyToastUtils.showToast("该动态已删除")
                return true
            }

            // 检查动态是否已设为私密/不存在
            if (data.dynamicPrivate) {
                MyToastUtils.showToast("内容不存在")
                return true
            }

            // 检查评论是否已删除（仅类型为2的评论检测）
            if (data.type == 2) {
                // 检查评论是否已删除
                if (data.isCommentDel) {
                    MyToastUtils.showToast("该评论已删除")
                    return true
                }

                // 检查评论是否不存在
                if (data.commentPrivate) {
                    MyToastUtils.showToast("内容不存在")
                    return true
                }
            }
            // Types other than 2 are judged only by the post flags.
            return false
        }

        /**
         * 检测动态/评论/回复是否已删除或不可见，若是则弹出提示
         * @param data 消息数据
         * @return true 表示已删除或不可见，false 表示正常
         */
        fun isReMarkItemHidden(data: ReMarkMsg.ItemsBean): Boolean {
            // 检查动态是否已删除
            if (data.dynamicDel) {
                MyToastUtils.showToast("该动态已删除")
                return true
            }

            // 检查动态是否已设为私密/不存在
            if (data.dynamicPrivate) {
                MyToastUtils.showToast("内容不存在")
                return true
            }

            // 根据消息类型检测不同元素的删除状态
            when (data.type) {
                // Types 1 and 4 are judged by the comment flags.
                1, 4 -> {
                    // 检查评论是否已删除
                    if (data.isCommentDel) {
                        MyToastUtils.showToast("该评论已删除")
                        return true
                    }

                    // 检查评论是否不存在
                    if (data.commentPrivate) {
                        MyToastUtils.showToast("内容不存在")
                        return true
                    }
                }

                // Types 2 and 5 are judged by the reply flags, but a deleted reply still shows the
                // comment-deleted text.
                2, 5 -> {
                    // 检查回复是否已删除
                    if (data.isReplyDel) {
                        MyToastUtils.showToast("该评论已删除")
                        return true
                    }

                    // 检查回复是否不存在
                    if (data.replyPrivate) {
                        MyToastUtils.showToast("内容不存在")
                        return true
                    }
                }

                else -> return false
            }
            // Reached when a type 1, 2, 4 or 5 item passes its checks. Other types return early
            // from the else branch.
            return false
        }


        @SuppressLint("CheckResult")
        fun upDataNotify(key: String, value: Int) {
            val postParams = PostUtils.buildPostParams()
            val request = XHttp.custom()
            // The single setting is sent alongside the common post parameters.
            postParams.addProperty(key, value)
            request.call(
                request.create(ApiService.ISys::class.java).updateNotifySettings(postParams)
            )
                .subscribeWith(object : NoTipRequestSubscriber<Any?>() {
                    // Success changes nothing locally. Failure only shows the server message and
                    // does not undo anything.
                    override fun onSuccess(data: Any?) {
                    }

                    override fun onError(e: ApiException?) {
                        MyToastUtils.showToast(e!!.message)
                    }
                })
        }
    }
}
