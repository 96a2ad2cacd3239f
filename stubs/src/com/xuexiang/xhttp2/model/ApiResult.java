/* Stand-in for the XHttp2 library (com.xuexiang.xhttp2): only the members this app calls. */
package com.xuexiang.xhttp2.model;

/**
 * A backend reply: {"code": int, "msg": "...", "data": ...}. Code {@link #SUCCESS_CODE} is success;
 * any other code is a failure described by msg.
 */
public class ApiResult<T> {

    public static final int SUCCESS_CODE = 0;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public ApiResult setData(T data) {
        this.data = data;
        return this;
    }

    public boolean isSuccess() {
        return getCode() == SUCCESS_CODE;
    }
}
