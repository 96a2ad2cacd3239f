/* Stand-in for the XHttp2 library (com.xuexiang.xhttp2): only the members this app calls. */
package com.xuexiang.xhttp2.exception;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * A failed request: either the backend answered with a non-success code (code and msg of the
 * reply) or the request itself failed (I/O, http status, unreadable reply).
 */
public class ApiException extends Exception {

    /** Unknown failure. */
    public static final int UNKNOWN_ERROR = 1000;
    /** The reply could not be read. */
    public static final int PARSE_ERROR = 1001;
    /** No connection to the server. */
    public static final int NETWORK_ERROR = 1002;
    /** The server did not answer in time. */
    public static final int TIMEOUT_ERROR = 1005;

    private final int code;
    private final String displayMessage;

    public ApiException(String message, int code) {
        super(message);
        this.code = code;
        this.displayMessage = message;
    }

    public ApiException(Throwable cause, int code, String message) {
        super(message, cause);
        this.code = code;
        this.displayMessage = message;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    /** Turns any failure of a request into an ApiException. */
    public static ApiException handleException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // The backend may still describe the failure in a JSON body.
            try {
                if (httpException.response() != null && httpException.response().errorBody() != null) {
                    JsonElement element = JsonParser.parseString(httpException.response().errorBody().string());
                    if (element.isJsonObject()) {
                        JsonObject object = element.getAsJsonObject();
                        if (object.has("code") && object.get("code").isJsonPrimitive()) {
                            String msg = object.has("msg") && !object.get("msg").isJsonNull()
                                    ? object.get("msg").getAsString() : httpException.message();
                            return new ApiException(e, object.get("code").getAsInt(), msg);
                        }
                    }
                }
            } catch (Exception ignored) {
                // not a JSON body
            }
            return new ApiException(e, httpException.code(), "网络错误(" + httpException.code() + ")");
        }
        if (e instanceof SocketTimeoutException) {
            return new ApiException(e, TIMEOUT_ERROR, "网络连接超时，请稍后重试");
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ApiException(e, NETWORK_ERROR, "网络连接失败，请检查网络");
        }
        if (e instanceof JsonParseException || e instanceof IllegalStateException && e.getMessage() != null
                && e.getMessage().startsWith("Expected")) {
            return new ApiException(e, PARSE_ERROR, "数据解析错误");
        }
        if (e instanceof IOException) {
            return new ApiException(e, NETWORK_ERROR, "网络连接失败，请检查网络");
        }
        return new ApiException(e, UNKNOWN_ERROR, e.getMessage() != null ? e.getMessage() : "未知错误");
    }
}
