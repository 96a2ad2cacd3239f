package com.beltavex.wbhd.utils;

import com.beltavex.wbhd.core.http.entity.login.LoginGetUserInfo;
import com.google.gson.Gson;

public final class UserUtils {

    /**
     * Whether the IM service refused this account as banned (error 305). Memory only: this flag
     * is not persisted and resets to false whenever the process starts.
     */
    private static boolean accountBanned = false;

    public static boolean isAccountBanned() {
        return accountBanned;
    }

    public static String getUserId() {
        LoginGetUserInfo userInfo = getUserInfo();
        return userInfo != null ? userInfo.getUserId() : "";
    }

    /**
     * Parses the stored JSON again on every call. Returns null when nothing is saved or "" was
     * saved.
     */
    public static LoginGetUserInfo getUserInfo() {
        String userProfile = MsharedPreferencesDate.getInstance().getString("user_profile", "");
        LoginGetUserInfo userInfo = null;
        if (userProfile != null && !userProfile.equals("")) {
            userInfo = new Gson().fromJson(userProfile, LoginGetUserInfo.class);
        }
        return userInfo;
    }

    public static void setAccountBanned(boolean accountBanned) {
        UserUtils.accountBanned = accountBanned;
    }

    public static void saveUserInfo(String results) {
        MsharedPreferencesDate.getInstance().put("user_profile", results).commit();
    }
}
