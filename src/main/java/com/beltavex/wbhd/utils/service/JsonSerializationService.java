/*
 * Gives XRouter a way to turn objects into JSON text: toJson hands each object to JsonUtil, and
 * init has nothing to prepare.
 */
package com.beltavex.wbhd.utils.service;

import android.content.Context;

import com.xuexiang.xrouter.annotation.Router;
import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xutil.net.JsonUtil;

@Router
public class JsonSerializationService implements SerializationService {
    @Override
    public void init(Context context) {

    }

    @Override
    public String toJson(Object userInfo) {
        return JsonUtil.toJson(userInfo);
    }
}
