/*
 * Drives QQ sign-in and the user profile fetch, plus two phone-number helpers. A QQ login reply is
 * stored in preferences, then routes to phone binding, the profile-completion page or a full
 * login; the full login fetches the profile, which reports its tag to the one static listener, and
 * mainPageListener("loginByQQ") then resets the stack onto MainActivity. All requests share one
 * static CustomRequest, and setListener on any instance replaces the listener for every caller.
 */
package com.beltavex.wbhd.utils.user;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.beltavex.basictool.utils.MyToastUtils;
import com.beltavex.wbhd.activity.MainActivity;
import com.beltavex.wbhd.core.SupportActivity;
import com.beltavex.wbhd.core.SupportFragment;
import com.beltavex.wbhd.core.http.api.ApiService;
import com.beltavex.wbhd.core.http.entity.login.LoginQQWX;
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber;
import com.beltavex.wbhd.fragment.login.BlindPhoneFragment;
import com.beltavex.wbhd.fragment.login.perfectUserInfoFragment;
import com.beltavex.wbhd.utils.MsharedPreferencesDate;
import com.beltavex.wbhd.utils.PostUtils;
import com.beltavex.wbhd.utils.TokenUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xutil.XUtil;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.common.StringUtils;

import java.util.Objects;
import java.util.regex.Pattern;

/**
 * 获取用户数据
 */
public class GetUserinfo {
    /**
     * One request builder shared by every static method here; each call creates the service from
     * it again.
     */
    private static CustomRequest request = XHttp.custom();
    /**
     * Static, so only the most recently set listener receives replies, whichever call started
     * them.
     */
    private static onGetInfoListener listener;

    @SuppressLint("CheckResult")
    public static void  fetchUserProfile(final String s) {

        JsonObject object = PostUtils.buildPostParams();
        request.call(request.create(ApiService.Ilogin.class).getUserInfo(object))
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // A failure reports the tag with "_false" appended, as in
                        // "loginByQQ_false", which mainPageListener("loginByQQ") ignores, so a
                        // failed fetch never opens the main page.
                        listener.Listener(s + "_" + "false");
                    }

                    @Override
                    public void onSuccess(Object userProfile) {
                        XLogger.debug( "userProfileJson3" + new Gson().toJson(userProfile));
                        // The profile is stored as JSON under "user_profile" and committed before
                        // the listener hears the tag, so the next page can read it.
                        MsharedPreferencesDate.getInstance().put("user_profile", new Gson().toJson(userProfile)).commit();
                        listener.Listener(s);
                    }
                });
    }

    /*
        1.判断QQ返回的unionid 是否有token,有:登陆;
                                   无:绑定手机号
     */
    @SuppressLint("CheckResult")
    public static void loginWithQQ(JsonObject params, SupportActivity _mActivity) {
        request.call(request.create(ApiService.Ilogin.class).loginByQqOauth(params))
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // Unlike the profile fetch, a login failure only shows the message; no
                        // listener is told.
                        MyToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object info) {
                        String userProfileJson = new Gson().toJson(info);
                        // The untyped reply is written to JSON and read back as LoginQQWX to get
                        // typed fields.
                        LoginQQWX infoQQWX = new Gson().fromJson(userProfileJson, LoginQQWX.class);

                        // Each of the three values is saved only when present, so a missing field
                        // leaves any earlier stored value in place.
                        if (infoQQWX.getAvatarUrl() != null) {
                            MsharedPreferencesDate.getInstance().put("default_avatarUrl", infoQQWX.getAvatarUrl()).commit();
                        }
                        if (infoQQWX.getNickname() != null) {
                            MsharedPreferencesDate.getInstance().put("default_nickname", infoQQWX.getNickname()).commit();
                        }
                        if (infoQQWX.getUnionId() != null) {
                            MsharedPreferencesDate.getInstance().put("QQUnionId", infoQQWX.getUnionId()).commit();
                        }
                        /*
                        1.判断QQ返回的unionid 是否有token,有:登陆;
                                                   无:绑定手机号
                         */
                        if (infoQQWX.getToken() == null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("fromType", "QQBind");
                            // Without a token the user must bind a phone; fromType "QQBind" marks
                            // which flow opened the binding page.
                            _mActivity.openPageWithBundle(BlindPhoneFragment.class, bundle);
                        } else if (infoQQWX.getIsUpdate() == 1) {
                            // With a token and isUpdate 1, the token is kept and the profile
                            // page opens first.
                            TokenUtils.setToken(infoQQWX.getToken());
                            _mActivity.openPage(perfectUserInfoFragment.class);
                        } else if(TokenUtils.login(infoQQWX.getToken())){
                            // The instance exists only to reach setListener, which writes the
                            // static field.
                            GetUserinfo getUserinfo = new GetUserinfo();
                            // The fetch starts first and the listener is set right after; the
                            // reply reaches whichever listener is stored when it arrives, and its
                            // tag "loginByQQ" must match the one given to mainPageListener.
                            fetchUserProfile("loginByQQ");
                            getUserinfo.setListener(mainPageListener("loginByQQ"));
                        }

                    }
                });
    }

    /**
     * Same flow as loginWithQQ, but pages open from the given fragment, and the bind page gets
     * fromType "QQBind" as a string argument rather than a Bundle.
     */
    @SuppressLint("CheckResult")
    public static void loginWithQQFromFragment(JsonObject params, SupportFragment fragment) {
        request.call(request.create(ApiService.Ilogin.class).loginByQqOauth(params))
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        MyToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object info) {
                        String userProfileJson = new Gson().toJson(info);
                        LoginQQWX infoQQWX = new Gson().fromJson(userProfileJson, LoginQQWX.class);

                        if (infoQQWX.getAvatarUrl() != null) {
                            MsharedPreferencesDate.getInstance().put("default_avatarUrl", infoQQWX.getAvatarUrl()).commit();
                        }
                        if (infoQQWX.getNickname() != null) {
                            MsharedPreferencesDate.getInstance().put("default_nickname", infoQQWX.getNickname()).commit();
                        }
                        if (infoQQWX.getUnionId() != null) {
                            MsharedPreferencesDate.getInstance().put("QQUnionId", infoQQWX.getUnionId()).commit();
                        }
                        /*
                        1.判断QQ返回的unionid 是否有token,有:登陆;
                                                   无:绑定手机号
                         */
                        if (infoQQWX.getToken() == null) {
                           fragment.createPageWithStringArg(BlindPhoneFragment.class, "fromType", "QQBind");
                        } else if (infoQQWX.getIsUpdate() == 1) {
                            TokenUtils.setToken(infoQQWX.getToken());
                            fragment.openPage(perfectUserInfoFragment.class);
                        } else if(TokenUtils.login(infoQQWX.getToken())){
                            GetUserinfo getUserinfo = new GetUserinfo();
                            fetchUserProfile("loginByQQ");
                            getUserinfo.setListener(mainPageListener("loginByQQ"));
                        }

                    }
                });
    }


    /**
     * 手机号码脱敏显示
     */
    public static String maskPhone(String phone) {
        // Null or empty input comes back as is, as does anything shorter than 4 characters.
        if (StringUtils.isEmpty(phone)) return phone;
        if (phone.length() < 4) return phone;
        // Keeps the first 3 and last 4 characters, so 13812345678 becomes 138****5678; for 4 to 6
        // characters the two parts overlap, so 12345 becomes 123****2345.
        String start = phone.substring(0, 3);
        String end = phone.substring(phone.length() - 4, phone.length());
        return start + "****" + end;
    }

    public static boolean isPhoneNumber(String phoneNumber) {

        // A leading 1, a second digit from 2 to 9, then nine more digits; matches() needs the
        // whole string, so 13812345678 passes and 11012345678 fails.
        String regex = "[1][23456789]\\d{9}";
        // A null number makes matcher throw NullPointerException.
        Pattern pattern = Pattern.compile(regex);
        return  pattern.matcher(phoneNumber).matches();
    }

    /**
     * Clears the activity stack and opens MainActivity on the reply tagged tag. Built in a static
     * context so it holds no reference to a subscriber, activity or fragment.
     */
    public static onGetInfoListener mainPageListener(String tag) {
        return new GetUserinfo.onGetInfoListener() {
            @Override
            public void Listener(String s) {
                // Objects.equals also accepts a null s; only an exact tag match navigates.
                if (Objects.equals(s, tag)) {
                    // All tracked activities are finished before MainActivity starts, so it opens
                    // without the login pages behind it.
                    XUtil.getActivityLifecycleHelper().finishAllActivity();
                    ActivityUtils.startActivity(MainActivity.class);
                }

            }
        };
    }

    public void setListener(onGetInfoListener listener) {
        // Writes the static field, so this replaces the listener for every method and instance in
        // the class.
        this.listener = listener;
    }

    /**
     * Receives the tag given to fetchUserProfile, with "_false" added on failure.
     */
    public interface onGetInfoListener {
        void Listener(String s);
    }
}
