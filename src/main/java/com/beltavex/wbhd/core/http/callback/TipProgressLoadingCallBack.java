/*
 * Handles a request error by first running the progress-loading parent's onError, then showing the
 * exception message as a toast. It then logs the error, with the url in a debug line only when url
 * is not empty.
 */
package com.beltavex.wbhd.core.http.callback;

import com.beltavex.basictool.utils.MyToastUtils;
import com.xuexiang.xhttp2.callback.ProgressLoadingCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.common.logger.Logger;

public abstract class TipProgressLoadingCallBack<T> extends ProgressLoadingCallBack<T> {

    private String url;

    @Override
    public void onError(ApiException e) {
        super.onError(e);
        MyToastUtils.showToast(e.getMessage());
        if (!StringUtils.isEmpty(url)) {
            Logger.d("网络请求的url:" + url, e);
        }else {
            Logger.e(e);
        }
    }
}
