package com.beltavex.wbhd.core.http.callback;

import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.common.logger.Logger;

/**
 * 请求失败时只记录日志，不弹出提示
 */
public abstract class NoTipCallBack<T> extends SimpleCallBack<T> {

    private String url;

    @Override
    public void onError(ApiException e) {
        // Debug log with the url when StringUtils.isEmpty(url) is false, otherwise an error log of the
        // exception alone.
        if (!StringUtils.isEmpty(url)) {
            Logger.d("网络请求的url:" + url, e);
        }else {
            Logger.e(e);
        }
    }
}
