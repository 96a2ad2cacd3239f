/*
 * Keeps the login token in a static field and mirrors it in MsharedPreferencesDate under one key.
 * init must run before getToken can return the stored value. setToken and clearToken update both
 * copies together. login adds an analytics sign-in keyed by a SHA-256 hash of the token. logout
 * clears the token, signs out of the IM client and analytics, and blanks the saved user profile.
 */
package com.beltavex.wbhd.utils;

import android.content.Context;

import com.beltavex.basictool.utils.MyToastUtils;
import com.hyphenate.chat.EMClient;
import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xutil.common.StringUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class TokenUtils {

    /**
     * In-memory copy of the stored token: null after clearToken and empty after init when nothing
     * is stored.
     */
    private static String token;

    private TokenUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 清除登录的token
     */
    public static void clearToken() {
        token = null;
        MsharedPreferencesDate.getInstance().remove("com.beltavex.wbhd.userinfo.KEY_TOKEN");
    }
    /**
     * Returns false and shows a toast for a null or empty token; otherwise it records the sign-in
     * and stores the token.
     */
    public static boolean login(String authToken) {
        if (!StringUtils.isEmpty(authToken)) {
            // Sends a hash of the token to analytics rather than the token itself.
            MobclickAgent.onProfileSignIn("github", profileId(authToken));
            TokenUtils.setToken(authToken);
            return true;
        }
        MyToastUtils.show("登录失败！");
        return false;
    }

    /**
     * 由token生成不可逆的统计用户ID
     */
    private static String profileId(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Writes each byte as two lowercase hex digits, with negative bytes as unsigned,
                // so 32 digest bytes give 64 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }


    /**
     * 退出登录
     */
    public static void logout() {
        //清除登录的token
        TokenUtils.clearToken();
        //账号退出登录
        EMClient.getInstance().logout(true);
        RecommendUtils.INSTANCE.dismissBell();
        MsharedPreferencesDate.getInstance().put("user_profile", "").commit();
        MobclickAgent.onProfileSignOff();
    }

    /**
     * 是否拥有Token
     */
    public static boolean hasToken() {
        // Checks storage rather than the field, so the result does not depend on init having run.
        return MsharedPreferencesDate.getInstance().contains("com.beltavex.wbhd.userinfo.KEY_TOKEN");
    }

    /**
     * 初始化Token
     */
    public static void init(Context context) {
        // MMKVUtils is initialized before the token is read.
        MMKVUtils.init(context);
        token = MsharedPreferencesDate.getInstance().getString("com.beltavex.wbhd.userinfo.KEY_TOKEN", "");
    }

    /**
     * 获取登录的Token
     *
     * @return 登录token
     */
    public static String getToken() {
        // Never returns null, even before init or after clearToken.
        return token == null ? "" : token;
    }

    /**
     * 设置登录的token
     *
     * @param token 登录token
     */
    public static void setToken(String token) {
        TokenUtils.token = token;
        MsharedPreferencesDate.getInstance().put("com.beltavex.wbhd.userinfo.KEY_TOKEN", token).commit();
    }


}
