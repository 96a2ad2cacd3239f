/*
 * Receives callbacks from the WeChat Open SDK. onCreate registers the app and hands the launching
 * intent to api.handleIntent, which calls onReq or onResp, and onNewIntent does the same when the
 * activity is reused. onResp closes share results at once. For an auth result it uses the state
 * string to choose between login and binding, posts the auth code to the server and finishes
 * without waiting. The request callbacks therefore run while the activity is already closing, and
 * from there they store preferences, start activities or post events.
 */
package com.beltavex.wbhd.wxapi;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.beltavex.basictool.utils.MyToastUtils;
import com.beltavex.wbhd.R;
import com.beltavex.wbhd.activity.LoginPhoneActivity;
import com.beltavex.wbhd.activity.MainActivity;
import com.beltavex.wbhd.core.http.api.ApiService;
import com.beltavex.wbhd.core.http.entity.login.LoginQQWX;
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber;
import com.beltavex.wbhd.utils.LiveDataBus;
import com.beltavex.wbhd.utils.MsharedPreferencesDate;
import com.beltavex.wbhd.utils.PostUtils;
import com.beltavex.wbhd.utils.TokenUtils;
import com.beltavex.wbhd.utils.user.GetUserinfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xutil.XUtil;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.Objects;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;
    private String appId;  //APPId
    private String tag = "WXEntryActivity";
    /**
     * Holds the state string of the last auth response; onResp sets it before choosing login or
     * binding.
     */
    private String state;
    private CustomRequest request = XHttp.custom();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        appId = "YOUR_WECHAT_APP_ID";
        // The third argument asks the SDK to check the app signature when the WeChat app is
        // called.
        api = WXAPIFactory.createWXAPI(this, appId, true);
        api.registerApp(appId);

        try {
            Intent intent = getIntent();
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that a later getIntent returns this result rather than the
        // one that first launched the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests coming from WeChat are only logged, and the activity stays open.
        XLogger.debug(tag, "baseReq: " + baseReq.openId);
    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                //获取用户信息
                XLogger.debug(tag, "resp.getType(): " + resp.getType());
                // 分享消息的回调，直接关闭
                if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    finish();
                } else {
                    // Any successful response that is not a share is cast as an auth response, so
                    // its code and state can be read.
                    SendAuth.Resp authResp = ((SendAuth.Resp) resp);
                    String code = authResp.code;
                    state = authResp.state;
                    // Both login states lead to the same login call; a state that matches neither
                    // login nor binding sends nothing and only closes the activity.
                    if (Objects.equals(state, "wechat_login_20000") || Objects.equals(authResp.state, "wechat_one_login_20000")) {
                        loginWechat(code);
                    } else if (Objects.equals(authResp.state, "wechat_bind_20000")) {
                        bindWechat(code);
                    }
                    // Runs right after the request is started, before any server reply arrives.
                    finish();
                    XLogger.debug("微信登录获取信息" + authResp.state);
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(this, "取消登录", Toast.LENGTH_SHORT).show();
                finish();
                break;
            // Any other error code, such as a denied authorisation, gets the same failure toast
            // and closes the activity.
            default:
                MyToastUtils.showToast("微信登录失败");
                finish();
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void loginWechat(String code) {
        JsonObject params = PostUtils.buildPostParams();
        params.addProperty("code", code);
        request.call(request.create(ApiService.Ilogin.class).loginByWxOauth(params)).subscribeWith(new NoTipRequestSubscriber<Object>() {
            @Override
            public void onError(ApiException exception) {
                MyToastUtils.showToast(exception.getMessage());
                WXEntryActivity.this.finish();
                super.onError(exception);
            }

            @Override
            public void onSuccess(Object o) {
                // Serialising the untyped response and parsing it again maps its fields onto
                // LoginQQWX.
                String json = new Gson().toJson(o);
                LoginQQWX info = new Gson().fromJson(json, LoginQQWX.class);
                // A missing avatar is stored as an empty string, so the saved avatar is always
                // overwritten; a missing nickname leaves the previously saved nickname in place.
                String new_avatarUrl = info.getAvatarUrl() != null ? info.getAvatarUrl() : "";
                MsharedPreferencesDate.getInstance().put("default_avatarUrl", new_avatarUrl).commit();

                if (info.getNickname() != null) {
                    MsharedPreferencesDate.getInstance().put("default_nickname", info.getNickname()).commit();
                }
                // With no token, the user is sent to the phone screen in WXBind mode, and the
                // unionId is saved in preferences for that screen to use.
                if (info.getToken() == null) {
                    Intent intent = new Intent(WXEntryActivity.this, LoginPhoneActivity.class);
                    intent.putExtra("fromType", "WXBind");
                    MsharedPreferencesDate.getInstance().put("WX_unionId", info.getUnionId()).commit();
                    startActivity(intent);
                } else {
                    // When isUpdate is 1, the token is saved with setToken rather than login, and
                    // the phone screen opens in perfect mode.
                    if (info.getIsUpdate() == 1) {
                        Intent intent = new Intent(WXEntryActivity.this, LoginPhoneActivity.class);
                        intent.putExtra("fromType", "perfect");
                        TokenUtils.setToken(info.getToken());
                        startActivity(intent);
                    } else {
                        // The profile is fetched with the WXLogin tag, and the main-page listener
                        // for the same tag is attached, only when TokenUtils.login returns true.
                        if (TokenUtils.login(info.getToken())) {
                            GetUserinfo userinfo = new GetUserinfo();
                            GetUserinfo.fetchUserProfile("WXLogin");
                            userinfo.setListener(GetUserinfo.mainPageListener("WXLogin"));
                        }
                    }
                }

            }
        });
    }

    @SuppressLint("CheckResult")
    private void bindWechat(String code) {
        JsonObject params = PostUtils.buildPostParams();
        params.addProperty("code", code);
        request.call(request.create(ApiService.Iuser.class).bindWxAccount(params)).subscribeWith(new NoTipRequestSubscriber<Object>() {
            @Override
            public void onError(ApiException exception) {
                // Errors are only toasted; unlike login, the base subscriber's error handling is
                // not called.
                MyToastUtils.showToast(exception.getMessage());
            }

            @Override
            public void onSuccess(Object o) {
                MyToastUtils.showToast("绑定成功");
                // Posts true on the bingWXSuccess LiveData so that observers elsewhere learn the
                // binding succeeded after this activity has closed.
                LiveDataBus.getInstance().getLiveData("bingWXSuccess").postValue(true);
            }
        });
    }

}
