/*
 * Extends the xhttp2 ApiResult so that each payload read and write through this class is logged at
 * debug level with XLogger, while the parent still stores the data.
 */
package com.beltavex.wbhd.core.http.custom;

import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xhttp2.model.ApiResult;

/**
 * 自定义封装返回解析
 *
 */
public class CustomApiResult<T> extends ApiResult<T> {
    private T mData;
    private String message = "msg";

    @Override
    public String getMsg() {
        return super.getMsg();
    }
    public CustomApiResult<T> setMessage(String message) {
        this.message = message;
        return this;
    }

    @Override
    public T getData() {
        XLogger.debug("getApiResultdata");
        return super.getData() == null ? (T) new Object() : super.getData();
    }

    @Override
    public ApiResult setData(T data) {
        mData = data;
        XLogger.debug("setApiResultdata"+data);
        return super.setData(data);
    }
}
