package com.beltavex.wbhd.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.beltavex.basictool.config.AppConfigHelper;

/**
 * 数据存储工具类
 */

public class MsharedPreferencesDate {

    private static MsharedPreferencesDate instance = null;

    private SharedPreferences sp;

    private SharedPreferences.Editor editor;

    /**
     * 私有构造函数
     */
    private MsharedPreferencesDate(Context context) {
        // One private preferences file backs the whole app through this singleton.
        this.sp = context.getSharedPreferences("DaBan.APP_SharedPreferences_FILE_NAME", Context.MODE_PRIVATE);
        // A single editor is shared: put() and remove() only buffer changes until commit() is
        // called.
        this.editor = this.sp.edit();
    }

    /**
     * @return 单例模式，返回实例
     */
    public static MsharedPreferencesDate getInstance() {
        if (instance == null) {
            // Built lazily from the application context that AppConfigHelper supplies.
            instance = new MsharedPreferencesDate(AppConfigHelper.getInstance().getContext());
        }
        return instance;
    }

    /**
     * 提交编辑数据
     *
     * @return boolean 是否成功
     */
    public boolean commit() {
        // Writes all buffered changes synchronously on the calling thread and reports success.
        return this.editor.commit();
    }

    /**
     * 查询某个key是否存在
     *
     * @param key
     * @return boolean
     */
    public boolean contains(String key) {
        return this.sp.contains(key);
    }

    /**
     * 获取保存的数据
     *
     * @param key
     * @param defValue
     * @return 保存的值，不存在时返回defValue
     */
    public boolean getBoolean(String key, boolean defValue) {
        return this.sp.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return this.sp.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return this.sp.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return this.sp.getString(key, defValue);
    }

    /**
     * 保存数据
     *
     * @param key
     * @param value
     * @return SharesPreferenceUtil ：编辑本对象自己
     */
    public MsharedPreferencesDate put(String key, Object value) {
        if (value instanceof Boolean) {
            this.editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer || value instanceof Byte) {
            // A Byte is widened and stored as an int, so it reads back through getInt().
            this.editor.putInt(key, ((Number) value).intValue());
        } else if (value instanceof Long) {
            this.editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            this.editor.putFloat(key, (Float) value);
        } else if (value instanceof String) {
            this.editor.putString(key, (String) value);
        } else if (value == null) {
            this.editor.putString(key, null);
        } else {
            // Other types are stored as their toString() text, e.g. Double 1.5 becomes "1.5" and
            // reads back through getString(). A null value is handled by the branch above and
            // never reaches this line.
            this.editor.putString(key, value.toString());
        }
        return this;
    }

    /**
     * 删除某一个key
     *
     * @param key
     * @return SharesPreferenceUtil：编辑本对象自己
     */
    public MsharedPreferencesDate remove(String key) {
        editor.remove(key);
        return this;
    }
}
