/*
 * Shows the ApiException message as a toast on any request error, then logs it. The log is a debug
 * line with the url when url is not empty, and otherwise an error log of the exception alone.
 */
package com.beltavex.wbhd.core.http.callback;

import com.beltavex.basictool.utils.MyToastUtils;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.common.logger.Logger;

/**
 * 提示文字
 */
public abstract class TipCallBack<T> extends SimpleCallBack<T> {

    private String url;

    @Override
    public void onError(ApiException e) {
        MyToastUtils.showToast( e.getMessage());
        if (!StringUtils.isEmpty(url)) {
            Logger.d("网络请求的url:" + url, e);
        }else {
            Logger.e(e);
        }
    }

}
