/*
 * Headless activity that runs a third-party sign-in or opens the account page, chosen by the
 * fromType extra. For QQ, qqLoginListener, given to the SDK's login call, posts the returned
 * openid and access token to the login API and routes by the response. No token leads to phone
 * binding, isUpdate 1 leads to the profile completion page, and otherwise the token is logged in
 * and the user profile is fetched before the main page opens. For WeChat it only sends the auth
 * request. The activity finishes itself once the QQ flow returns or is cancelled.
 */
package com.beltavex.wbhd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import com.beltavex.basictool.utils.MyToastUtils;
import com.beltavex.wbhd.core.SupportActivity;
import com.beltavex.wbhd.core.http.api.ApiService;
import com.beltavex.wbhd.core.http.entity.login.LoginQQWX;
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber;
import com.beltavex.wbhd.fragment.login.BaseUiListener;
import com.beltavex.wbhd.fragment.my.setting.MyAccountSaveFragment;
import com.beltavex.wbhd.utils.MsharedPreferencesDate;
import com.beltavex.wbhd.utils.PostUtils;
import com.beltavex.wbhd.utils.TokenUtils;
import com.beltavex.wbhd.utils.user.GetUserinfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xutil.XUtil;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.Objects;

import org.json.JSONObject;

public class EmptyActivity extends SupportActivity {
    private CustomRequest request = XHttp.custom();
    private String fromType;
    private Tencent tencent;
    private IWXAPI wxApi;
    /**
     * Creates the WeChat API object, registers the app id and sends a SendAuth request asking for
     * the snsapi_userinfo scope with a fixed state string.
     */
    protected void sendWechatAuth() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login_20000";
        wxApi.sendReq(req);
    }
    @SuppressLint("CheckResult")
    IUiListener qqLoginListener = new BaseUiListener() {
        @Override
        protected void handleResult(JSONObject jsonObject) {
            // A null result sends no request and leaves the activity open.
            if (jsonObject != null) {
                JsonObject mParams = PostUtils.buildPostParams();
                mParams.addProperty("openId", jsonObject.optString("openid"));
                mParams.addProperty("accessToken", jsonObject.optString("access_token"));

                ApiService.Ilogin iLogin = request.create(ApiService.Ilogin.class);
                request.call(iLogin.loginByQqOauth(mParams))
                        .subscribeWith(new NoTipRequestSubscriber<Object>() {
                            @Override
                            public void onError(ApiException e) {
                                super.onError(e);
                                MyToastUtils.show(e.getMessage());
                                finish();
                            }
                            @Override
                            public void onSuccess(Object login) {
                                // The response arrives as a generic Object, so it is serialised
                                // back to JSON and read again as LoginQQWX to get typed fields.
                                Gson gson = new Gson();
                                String jsonLogin = gson.toJson(login);
                                LoginQQWX result = gson.fromJson(jsonLogin, LoginQQWX.class);

                                // Avatar and nickname are written only when present, so a missing
                                // field keeps whatever value was stored before.
                                if (result.getAvatarUrl() != null) {
                                    MsharedPreferencesDate.getInstance().put("default_avatarUrl", result.getAvatarUrl()).commit();
                                }

                                if (result.getNickname() != null) {
                                    MsharedPreferencesDate.getInstance().put("default_nickname", result.getNickname()).commit();
                                }

                                if (result.getToken() == null) { //后端没有数据 说明没绑定 去绑定
                                    Intent blindIntent = new Intent(getApplicationContext(), LoginPhoneActivity.class);
                                    blindIntent.putExtra("fromType", "QQBind");
                                    // NEW_TASK is set because this intent is started through the
                                    // application context rather than this activity.
                                    blindIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                    // The QQ union id is kept in preferences for the binding flow
                                    // started here.
                                    MsharedPreferencesDate.getInstance().put("QQUnionId", result.getUnionId()).commit();

                                    ActivityUtils.startActivity(blindIntent);
                                } else {
                                    if (result.getIsUpdate() == 1) { //跳转完善个人信息页面
                                        // In this branch the token is only stored with setToken,
                                        // not passed to TokenUtils.login as in the main-page
                                        // branch.
                                        TokenUtils.setToken(result.getToken());

                                        Intent intent = new Intent(EmptyActivity.this, LoginPhoneActivity.class);
                                        intent.putExtra("fromType", "perfect");
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        ActivityUtils.startActivity(intent);
                                    } else { //跳转首页
                                        // When login returns false, no page opens and the activity
                                        // still finishes below.
                                        boolean isLogin = TokenUtils.login(result.getToken());
                                        if (isLogin) {
                                            GetUserinfo getUserinfo = new GetUserinfo();

                                            //不管重新登录后原本在哪一页，现在跳转至主页
                                            GetUserinfo.fetchUserProfile("qqLogin");

                                            // mainPageListener("qqLogin") decides what happens
                                            // once the profile request tagged qqLogin reports
                                            // back.
                                            getUserinfo.setListener(GetUserinfo.mainPageListener("qqLogin"));

                                        }
                                    }


                                }
                                // Reached after every successful response, whichever branch ran,
                                // because the next page has already been started.
                                finish();

                            }
                        });


            }
        }
    };
    IUiListener qqBindListener = new BaseUiListener() {
        @Override
        protected void handleResult(JSONObject jsonObject) {

        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        Intent intent = getIntent();
        fromType = intent.getStringExtra("fromType");
        // fromType picks one path: myAccountSave opens the account page, WXLogin starts WeChat
        // auth, and any other value, null included, starts QQ login with all scopes unless a QQ
        // session is still valid.
        if (Objects.equals(fromType, "myAccountSave")) {
            openPage(MyAccountSaveFragment.class);
        } else {
            if (Objects.equals(fromType, "WXLogin")) {
                sendWechatAuth();
            } else {
                if (!tencent.isSessionValid()) {
                    tencent.login(this, "all", qqLoginListener);
                }
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this request code is passed on to the QQ SDK; any other result closes the activity.
        if (requestCode == 11101) {
            XLogger.debug("2qq登录回调" + requestCode + resultCode + data);
            // The result is handed to qqBindListener here, not to qqLoginListener.
            Tencent.onActivityResultData(requestCode, resultCode, data, qqBindListener);
            // A null intent is treated as cancellation: outside the account page the activity
            // closes and a cancelled-login toast shows, while on the account page it stays open
            // and a cancelled-bind toast shows.
            if (data == null) {
                if (!Objects.equals(fromType, "myAccountSave")) {
                    finish();
                }
                MyToastUtils.show(!Objects.equals(fromType, "myAccountSave") ? "取消登录" : "取消绑定");

            }
        }else{
            finish();
        }

        super.onActivityResult(requestCode, resultCode, data);

    }






}
