/*
 * Hosts LoginFragment and, when the network is up, starts carrier one-tap login alongside it.
 * initOneKeySdk sets up SubSDK and reads the carrier type from the network info. fetchOneKeyToken
 * then shows the themed authorisation page and gets a token, and loginWithToken posts it with the
 * os and carrier type to the one-click login API. After a successful login, new or flagged users
 * go to the profile completion page; others have their profile fetched, then MainActivity opens
 * and the SDK page and this activity close. Leaving the activity clears the saved login phone
 * preference.
 */
package com.beltavex.wbhd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.cmic.gen.sdk.auth.GenAuthnHelper;
import com.cmic.gen.sdk.view.GenAuthThemeConfig;
import com.beltavex.basictool.utils.MyLogUtils;
import com.beltavex.basictool.utils.MyToastUtils;
import com.beltavex.basictool.utils.NetUtils;
import com.beltavex.wbhd.core.SupportActivity;
import com.beltavex.wbhd.core.http.api.ApiService;
import com.beltavex.wbhd.core.http.entity.login.LoginRes;
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber;
import com.beltavex.wbhd.fragment.login.BaseUiListener;
import com.beltavex.wbhd.fragment.login.LoginFragment;
import com.beltavex.wbhd.ui.widget.dialog.MyProgressDialog;
import com.beltavex.wbhd.utils.MsharedPreferencesDate;
import com.beltavex.wbhd.utils.PostUtils;
import com.beltavex.wbhd.utils.TokenUtils;
import com.beltavex.wbhd.utils.onekeylogin.CmOneLoginViewConfig;
import com.beltavex.wbhd.utils.user.GetUserinfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.submail.onelogin.sdk.client.SubCallback;
import com.submail.onelogin.sdk.client.SubSDK;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends SupportActivity {

    private CustomRequest request = XHttp.custom();
    /**
     * Carrier type parsed in initOneKeySdk; it is read when building the auth theme and sent as
     * ispType, so it must be set before fetchOneKeyToken runs.
     */
    private int operatorType;

    /**
     * Empty listener: QQ results passed to it here start no login.
     */
    IUiListener qqLoginListener = new BaseUiListener() {
        @Override
        protected void handleResult(JSONObject jsonObject) {
        }
    };

    @Override
    protected boolean isSlideBackEnabled() {
        return false;
    }

    @Override
    protected void onPreCreate() {
        StatusBarUtils.initStatusBarStyle(LoginActivity.this, true, Color.WHITE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For this request code, a null intent shows a cancelled-login toast, and the result is
        // still passed to the SDK with the empty listener.
        if (requestCode == 11101) {
            XLogger.debug("测试qq登录回调" + requestCode + resultCode + data);
            if (data == null) {
                MyToastUtils.show("取消登录");
            }
            Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener);

        }

        super.onActivityResult(requestCode, resultCode, data);
        XLogger.debug("onActivityResult" + requestCode + resultCode + data);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openPage(LoginFragment.class);

        //sdk初始化
        if (NetUtils.isConnected(this.context)) {
            initOneKeySdk();
        }


    }

    @Override
    protected void onDestroy() {
        // Resets the login_phone_save_at_the_time preference to an empty string whenever this
        // activity is destroyed.
        MsharedPreferencesDate.getInstance().put("login_phone_save_at_the_time", "").commit();

        MyLogUtils.log("登录页面退出");

        super.onDestroy();
    }


    public void initOneKeySdk() {
        SubSDK.setTimeout(3);
        SubSDK.init(getApplicationContext(), "YOUR_SUBMAIL_APP_ID", "YOUR_SUBMAIL_APP_KEY", new SubCallback() {
            @Override
            public void onResult(boolean success, String message) {
                XLogger.debug("一键登录初始化结果" + success + "返回值" + message);
                if (success) {
                    // The token fetch starts only when init succeeds with this exact message; any
                    // other message, even with success true, ends the flow here.
                    if (java.util.Objects.equals(message, "submail login config success")) {
                        JSONObject json = GenAuthnHelper.getInstance(getApplicationContext()).getNetworkType(getApplicationContext());
                        // operatorType is reset to 0 before parsing; a missing operatortype key
                        // throws JSONException, which is rethrown as an unchecked exception.
                        operatorType = 0;
                        try {
                            operatorType = Integer.parseInt(json.getString("operatortype"));
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        fetchOneKeyToken();


                    }

                }
            }
        });

    }

    private void fetchOneKeyToken() {
        // The OneKeyisChecked preference is reset to false before each auth page is built.
        MsharedPreferencesDate.getInstance().put("OneKeyisChecked", false).commit();

        GenAuthThemeConfig themeConfig = CmOneLoginViewConfig
                .buildThemeConfig(
                        this.getApplicationContext(),
                        this, operatorType
                )
                .build();
        SubSDK.getLoginToken(getApplicationContext(), themeConfig, new SubCallback() {
            @Override
            public void onResult(boolean success, String message) {
                XLogger.debug("一键登录结果" + success + "返回值" + message);
                // The message is parsed before success is checked because both branches read from
                // it: the token on success and resultCode on failure.
                com.alibaba.fastjson.JSONObject data = JSON.parseObject(message);
                if (success) {
                    JsonObject mParams = PostUtils.buildPostParams();
                    mParams.addProperty("os", "Android");
                    mParams.addProperty("ispType", operatorType);
                    mParams.addProperty("accessToken", data.getString("token"));

                    loginWithToken(mParams);
                } else {
                    // A failure with resultCode 200020 leaves the progress dialog as it is; any
                    // other code dismisses it and, if the device is offline, shows a network error
                    // toast.
                    if (!Objects.equals(data.getString("resultCode"), "200020")) {
                        MyProgressDialog.dismiss();
                        boolean isConnected = NetUtils.isConnected(context);

                        if (!isConnected) MyToastUtils.show("网络错误");
                    }

                }
            }
        });
    }

    @SuppressLint("CheckResult")
    private void loginWithToken(JsonObject params) {
        ApiService.Ilogin iLogin = request.create(ApiService.Ilogin.class);

        request.call(iLogin.loginOneClick(params)).subscribeWith(new NoTipRequestSubscriber<Object>() {
            @Override
            public void onError(ApiException e) {
                MyToastUtils.show(e.getMessage());
                MyProgressDialog.dismiss();
                super.onError(e);
            }

            @Override
            public void onSuccess(Object login) {
                // Both callbacks dismiss the dialog, so either outcome of the request clears it.
                MyProgressDialog.dismiss();
                Gson gson = new Gson();
                String jsonLogin = gson.toJson(login);
                // Round-trips through Gson to turn the untyped response into LoginRes.
                LoginRes result = gson.fromJson(jsonLogin, LoginRes.class);

                if (result.getAvatarUrl() != null) {
                    MsharedPreferencesDate.getInstance().put("default_avatarUrl", result.getAvatarUrl()).commit();
                }

                if (result.getNickname() != null) {
                    MsharedPreferencesDate.getInstance().put("default_nickname", result.getNickname()).commit();
                }

                // When login returns false, no page opens and the user stays on this screen.
                boolean isLogin = TokenUtils.login(result.getToken());
                if (isLogin) {
                    // Either flag at 1 is enough: for example, isRegister 1 with isUpdate 0 still
                    // goes to profile completion.
                    if (result.getIsRegister() == 1 || result.getIsUpdate() == 1) {  //跳转完善个人信息页面
                        Intent intent = new Intent(LoginActivity.this, LoginPhoneActivity.class);
                        intent.putExtra("fromType", "perfect");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ActivityUtils.startActivity(intent);
                    } else { //跳转首页

                        GetUserinfo getUserinfo = new GetUserinfo();

                        //不管重新登录后原本在哪一页，现在跳转至主页
                        GetUserinfo.fetchUserProfile("loginOnekey");

                        // Acts only when the tag is loginOnekey, the one passed to
                        // fetchUserProfile above, and then opens MainActivity, closes the SDK page
                        // and finishes this activity.
                        getUserinfo.setListener(new GetUserinfo.onGetInfoListener() {
                            @Override
                            public void Listener(String fromType) {
                                if (Objects.equals(fromType, "loginOnekey")) {
                                    ActivityUtils.startActivity(MainActivity.class);
                                    SubSDK.quitActivity(getApplicationContext());


                                    finish();
                                }
                            }
                        });

                    }

                }
            }
        });
    }


}
