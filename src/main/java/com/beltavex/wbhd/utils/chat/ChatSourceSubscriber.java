/*
 * Request subscriber that only logs the outcome of a request. On error it logs and then hands the
 * error to the NoTipRequestSubscriber parent; on success it logs and drops the response.
 */
package com.beltavex.wbhd.utils.chat;

import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xhttp2.exception.ApiException;

class ChatSourceSubscriber extends NoTipRequestSubscriber<Object> {
    @Override
    public void onError(ApiException e) {
        XLogger.debug("SetChatSoure onError "+e.getMessage());
        super.onError(e);
    }

    @Override
    public void onSuccess(Object response) {
        // Nothing is done with the response beyond this log line.
        XLogger.debug("SetChatSoure onSuccess");

    }
}
