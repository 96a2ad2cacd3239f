/*
 * Passes the tag list from a DynamicTagBean response to PublishDynamicActivity, choosing the
 * setter by the type given at construction. Type 1 goes to setNotIndexLabels, and types 2 and 3
 * both go to setLabelAllItems. A null response passes null items. Any other type, and every
 * ApiException, are ignored.
 */
package com.beltavex.wbhd.ui.activity

import com.beltavex.wbhd.bean.dynamic.DynamicTagBean
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber
import com.xuexiang.xhttp2.exception.ApiException

class PublishDynamicActivityGetLabelData1 internal constructor(
    private val type: Int,
    private val activity: PublishDynamicActivity
) : NoTipRequestSubscriber<DynamicTagBean>() {
    override fun onSuccess(dynamicTagBean: DynamicTagBean?) {
        when (type) {
            1 -> {
                PublishDynamicActivity.setNotIndexLabels(activity, if (dynamicTagBean == null) null else dynamicTagBean.items)
            }

            2 -> {
                PublishDynamicActivity.setLabelAllItems(activity, if (dynamicTagBean == null) null else dynamicTagBean.items)
            }

            3 -> {
                PublishDynamicActivity.setLabelAllItems(activity, if (dynamicTagBean == null) null else dynamicTagBean.items)
            }
        }
    }

    override fun onError(e: ApiException) {}
}
