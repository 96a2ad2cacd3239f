/*
 * Static accessors over the default MMKV instance. init must be called with a Context before any
 * reads or writes, because MMKV has to be initialized first. The getters catch any exception and
 * return the caller's default value. put dispatches on the value's runtime type to the matching
 * MMKV encode overload.
 */
package com.beltavex.wbhd.utils;

import android.content.Context;
import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

import java.util.Set;

/**
 * 常用数据存取工具类
 */
public final class MMKVUtils {
    private static MMKV mmkv;

    private MMKVUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static int getInt(String key, int defaultValue){
        int k = defaultValue;
        try {
            k= getMMKV().getInt(key,defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return k;

    }

    public static long getLong(String key, long defaultValue){
        long k= defaultValue;
        try {
            k= getMMKV().getLong(key,defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return k;

    }

    public static String getString(String key, String defaultValue){
        String k = defaultValue;
        try {
            k=getMMKV().getString(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return k;

    }

    /**
     * Lazily caches MMKV.defaultMMKV() for callers that reach it without having gone through init.
     */
    public static MMKV getMMKV(){
        if (mmkv == null){
            mmkv = MMKV.defaultMMKV();
        }
        return mmkv;
    }

    /**
     * 初始化 MMKV
     */
    public static void init(Context context){
        MMKV.initialize(context.getApplicationContext());
        // The instance opened by ID here is not stored. All accessors in this class read and write
        // the default instance cached on the next line.
        MMKV.mmkvWithID("DA_BAN_COM_WBHD", MMKV.SINGLE_PROCESS_MODE);
        mmkv = MMKV.defaultMMKV();
    }

    /**
     * Returns the encode result for supported types, and false for any other type. A null value
     * also returns false, because instanceof never matches null.
     */
    public static boolean put(String key, Object value) {
        if (value instanceof Integer)  { return getMMKV().encode(key,(Integer)value); }
        else if (value instanceof Float)   { return getMMKV().encode(key,(Float)value); }
        else if (value instanceof String)  { return getMMKV().encode(key,(String)value); }
        else if (value instanceof Boolean) { return getMMKV().encode(key,(Boolean)value); }
        else if (value instanceof Long)    { return getMMKV().encode(key,(Long)value); }
        else if (value instanceof Double)  { return getMMKV().encode(key,(Double)value); }
        else if (value instanceof Parcelable)    { return getMMKV().encode(key,(Parcelable)value); }
        else if (value instanceof byte[])    { return getMMKV().encode(key,(byte[])value); }
        else if (value instanceof Set)    { return getMMKV().encode(key,(Set)value); }
        else                               { return false; }
    }
}
