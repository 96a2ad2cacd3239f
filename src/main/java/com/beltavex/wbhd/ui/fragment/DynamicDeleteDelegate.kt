/*
 * Handles the delete action of a dynamic's bottom action dialog; the other three callbacks do
 * nothing. Before a delete, the caller must set item, position and fragment; the row is then
 * removed from the fragment's list and adapter, and a delete request goes out by the fragment's
 * shared request.
 */
package com.beltavex.wbhd.ui.fragment

import com.beltavex.wbhd.bean.dynamic.DynamicListBean
import com.beltavex.wbhd.core.http.api.ApiService
import com.beltavex.wbhd.ui.widget.dialog.BottomActionDialog
import com.beltavex.wbhd.utils.PostUtils

/**
 * 底部操作弹窗回调：删除时移除列表中的当前动态并请求删除接口
 */
class DynamicDeleteDelegate : BottomActionDialog.BottomActionDelegate {
    var item: Any? = null
    var position = 0
    lateinit var fragment: DynamicFragment

    override fun onReply() {
    }

    override fun onCopy() {
    }

    override fun onDeleteClick() {
        // Only a DynamicListBean.ItemsBean item is deleted; any other or null item returns before
        // the list changes.
        val bean = item as? DynamicListBean.ItemsBean ?: return
        fragment.dataList?.removeAt(position)
        fragment.dynamicAdapter?.notifyItemRemoved(position)
        // Rows after the removed one are rebound: removing position 1 from 4 items leaves 3, so
        // positions 1 and 2 change.
        if (position != fragment.dataList.size) {
            fragment.dynamicAdapter?.notifyItemRangeChanged(position, fragment.dataList.size - position)
        }
        // The row is removed before this request is sent, and its result does not touch the list.
        val body = PostUtils.buildPostParams()
        body.addProperty("id", bean.id)
        fragment.request.call(
            fragment.request
                .create<ApiService.IDynamic>(ApiService.IDynamic::class.java)
                .deleteDynamic(body)
        ).subscribeWith(DynamicDeleteSubscriber())
    }

    override fun onReport() {
    }
}
