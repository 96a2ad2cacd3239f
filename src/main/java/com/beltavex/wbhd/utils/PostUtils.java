/*
 * Builds the common JSON fields attached to requests: the current time in milliseconds, and the
 * device and client IDs from shared preferences. An ID that was never stored becomes an empty
 * string.
 */
package com.beltavex.wbhd.utils;

import com.google.gson.JsonObject;
import com.xuexiang.xutil.data.DateUtils;

public final class PostUtils {

    /**
     *  构造请求的公共参数
     */
    public static JsonObject buildPostParams() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("timestamp", DateUtils.getNowMills());
        jsonObject.addProperty("deviceId", MsharedPreferencesDate.getInstance().getString("android_uuid", "")); // 设备唯一ID
        jsonObject.addProperty("cid", MsharedPreferencesDate.getInstance().getString("client_id", "")); // 客户端ID
        return jsonObject;
    }
}
