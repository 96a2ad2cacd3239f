package com.beltavex.wbhd.core.http.subscriber;

import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.subsciber.BaseSubscriber;

/**
 * 请求失败时只记录日志，不弹出提示
 * <p>
 * Subclasses get the reply's data in onSuccess; a failure arrives in onError with the backend's
 * code and message (or the network failure) and is only logged here.
 */
public abstract class NoTipRequestSubscriber<T> extends BaseSubscriber<T> {

    @Override
    public void onError(ApiException e) {
        XLogger.debug("网络请求失败 code:" + e.getCode() + ", msg:" + e.getMessage());
    }
}
