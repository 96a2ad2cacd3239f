package com.beltavex.wbhd.core.http.subscriber;

import com.beltavex.basictool.utils.MyToastUtils;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.subsciber.BaseSubscriber;

/**
 * 请求失败时弹出提示
 * <p>
 * Like NoTipRequestSubscriber, but a failure also shows its display message as a toast.
 */
public abstract class TipRequestSubscriber<T> extends BaseSubscriber<T> {

    @Override
    public void onError(ApiException e) {
        MyToastUtils.showToast(e.getDisplayMessage());
        XLogger.debug("网络请求失败 code:" + e.getCode() + ", msg:" + e.getMessage());
    }
}
