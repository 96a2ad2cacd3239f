/*
 * Handles login with a stored token and its recovery path. loginWithToken posts common parameters
 * to the token-login API. It then routes to profile completion, to loading the profile and opening
 * the main screen, or on error to logout followed by restartLogin. restartLogin clears the task
 * and reopens LoginActivity with one-key login requested.
 */
package com.beltavex.wbhd.utils.onekeylogin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;

import com.beltavex.basictool.utils.MyToastUtils;
import com.beltavex.wbhd.activity.LoginActivity;
import com.beltavex.wbhd.activity.LoginPhoneActivity;
import com.beltavex.wbhd.activity.MainActivity;
import com.beltavex.wbhd.core.http.api.ApiService;
import com.beltavex.wbhd.core.http.entity.login.LoginRes;
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber;
import com.beltavex.wbhd.utils.MsharedPreferencesDate;
import com.beltavex.wbhd.utils.PostUtils;
import com.beltavex.wbhd.utils.TokenUtils;
import com.beltavex.wbhd.utils.user.GetUserinfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.Objects;

public class StartOneKeyLogin {

    /**
     * The clear-task flags plus finishAffinity remove every activity in the task, so LoginActivity
     * becomes the only screen.
     */
    public static void restartLogin(Activity activity){
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("startOneKeyLogin", true);
        activity.startActivity(intent);
        activity.finishAffinity();
    }

    @SuppressLint("CheckResult")
    public static void loginWithToken( Activity activity) {
        CustomRequest request = XHttp.custom();
        JsonObject params = PostUtils.buildPostParams();
        request.call(request.create(ApiService.Ilogin.class).loginByToken(params))
                .subscribeWith(new NoTipRequestSubscriber<Object>() {

                    @Override
                    public void onSuccess(Object loginres) {
                        // The subscriber's result is untyped, so it is serialized back to JSON and
                        // parsed into LoginRes to read its fields.
                        LoginRes loginRes = new Gson().fromJson(new Gson().toJson(loginres),LoginRes.class);

                        // An isUpdate value of 1 sends the user to phone login in "perfect" mode
                        // and records token_login_go_perfect before closing this activity.
                        if (loginRes.getIsUpdate()==1){
                            Intent intent = new Intent(activity, LoginPhoneActivity.class);
                            intent.putExtra("fromType", "perfect");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ActivityUtils.startActivity(intent);
                            MsharedPreferencesDate.getInstance().put("token_login_go_perfect",true).commit();
                            activity.finish();
                        }else {
                            GetUserinfo getUserinfo = new GetUserinfo();
                            // The profile fetch is tagged "tokenLogin". The listener acts only on
                            // that tag and then opens MainActivity.
                            GetUserinfo.fetchUserProfile("tokenLogin");
                            getUserinfo.setListener(new GetUserinfo.onGetInfoListener() {
                                @Override
                                public void Listener(String pType) {
                                    if (Objects.equals(pType, "tokenLogin")) {
                                        ActivityUtils.startActivity(MainActivity.class);
                                    }

                                }
                            });
                            XLogger.debug("带token登录成功");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Any API error clears the session through TokenUtils.logout and restarts
                        // the login flow from a fresh task.
                        MyToastUtils.showToast("登录失败请重新登录");
                        TokenUtils.logout();
                        restartLogin(activity);
                    }

                });

    }
}
