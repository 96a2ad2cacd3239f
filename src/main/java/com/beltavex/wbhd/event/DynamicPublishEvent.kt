/*
 * Event holding a code with optional content, topic, comment count and item; these default to
 * empty, zero or null.
 */
package com.beltavex.wbhd.event

import com.beltavex.wbhd.bean.dynamic.DynamicListBean

class DynamicPublishEvent(val code: Int) {
    var content: String = ""
    var topic: String = ""
    var commentCount: Int = 0

    var dynamicItem: DynamicListBean.ItemsBean? = null

    companion object
}
