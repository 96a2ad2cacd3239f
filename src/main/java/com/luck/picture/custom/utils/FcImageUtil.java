/*
 * Parses JSON text into image DTOs. parseImageList gives the whole string to Gson as a List of
 * FcImageDto. parseFileMap walks a JSON array by hand and returns an insertion-ordered map keyed
 * by each entry's path, holding FcImageDto values with only path set.
 */
package com.luck.picture.custom.utils;

import android.text.TextUtils;

import com.beltavex.basic.model.FcFileDto;
import com.beltavex.basic.model.FcImageDto;
import com.google.gson.reflect.TypeToken;
import com.xuexiang.xpage.utils.GsonUtils;

import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：图片数据解析工具类
 */
public class FcImageUtil {

    private FcImageUtil() {
    }

    /**
     * 解析图片列表
     */
    public static List<FcImageDto> parseImageList(String json) {
        return GsonUtils.fromJson(json, new TypeToken<List<FcImageDto>>() {
        }.getType());
    }

    /**
     * 解析文件列表,以路径为键
     */
    public static LinkedHashMap<String, FcFileDto> parseFileMap(String json) {
        LinkedHashMap<String, FcFileDto> mDList = new LinkedHashMap<>();
        // Null or empty input returns an empty map instead of throwing.
        if (TextUtils.isEmpty(json)) {
            return mDList;
        }
        String data = json;
        try {
            JSONArray jsonArray = new JSONArray(data);
            if (jsonArray.length() == 0) {
                return mDList;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                FcFileDto FcFileDto = new FcImageDto();
                // A missing path becomes an empty-string key. A repeated path replaces the earlier
                // value but keeps its original position in the order.
                String data1 = jsonObject.has("path") ? jsonObject.getString("path") : "";
                FcFileDto.path = data1;
                String key = data1;
                mDList.put(key, FcFileDto);
            }
        } catch (JSONException e) {
            // For malformed JSON the stack trace is printed, and the map keeps whatever entries
            // were parsed before the failure.
            e.printStackTrace();
        }
        return mDList;
    }
}
