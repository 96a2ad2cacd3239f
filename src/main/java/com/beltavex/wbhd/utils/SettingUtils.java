/*
 * Reads and writes two independent boolean privacy-consent flags in MsharedPreferencesDate under
 * separate keys. Both read as false until written. Each setter commits right away, and writing one
 * flag never changes the other.
 */
package com.beltavex.wbhd.utils;

public final class SettingUtils {

    private SettingUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 判断是否已同意用户协议
     */
    public static boolean isPrivacyAgreed() {
        return MsharedPreferencesDate.getInstance().getBoolean("is_agree_privacy_text", false);
    }

    /**
     * 判断是否已同意用户协议
     */
    public static boolean isRealPrivacyAgreed() {
        return MsharedPreferencesDate.getInstance().getBoolean("real_agree_privacy_text", false);
    }

    /**
     * 设置隐私协议是否同意
     */
    public static void setPrivacyAgreed(boolean isAgree) {
        MsharedPreferencesDate.getInstance().put("is_agree_privacy_text", isAgree).commit();
    }

    public static void setRealPrivacyAgreed(boolean isAgree) {
        MsharedPreferencesDate.getInstance().put("real_agree_privacy_text", isAgree).commit();
    }
}
