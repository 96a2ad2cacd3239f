/*
 * Subscriber for the delete request whose success and error callbacks are both empty, so neither
 * changes the list.
 */
package com.beltavex.wbhd.ui.fragment

import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber
import com.xuexiang.xhttp2.exception.ApiException

class DynamicDeleteSubscriber : NoTipRequestSubscriber<Any?>() {
    override fun onError(error: ApiException) {
    }

    override fun onSuccess(data: Any?) {
    }
}
