/*
 * Shows one of three login fragments chosen by the fromType extra, both on creation and when an
 * existing instance receives a new intent. It also takes QQ sign-in results: qqLoginListener turns
 * the returned openid and access token into request params and hands them to
 * GetUserinfo.loginWithQQ. Leaving the activity clears the saved login phone preference.
 */
package com.beltavex.wbhd.activity;

import android.content.Intent;
import android.os.Bundle;

import com.beltavex.basictool.utils.MyToastUtils;
import com.beltavex.wbhd.core.SupportActivity;
import com.beltavex.wbhd.fragment.login.BaseUiListener;
import com.beltavex.wbhd.fragment.login.BlindPhoneFragment;
import com.beltavex.wbhd.fragment.login.LoginByPhoneFragment;
import com.beltavex.wbhd.fragment.login.perfectUserInfoFragment;
import com.beltavex.wbhd.utils.MsharedPreferencesDate;
import com.beltavex.wbhd.utils.PostUtils;
import com.beltavex.wbhd.utils.user.GetUserinfo;
import com.google.gson.JsonObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xui.utils.StatusBarUtils;

import java.util.Objects;

import org.json.JSONObject;

public class LoginPhoneActivity extends SupportActivity {
    private CustomRequest request = XHttp.custom();
    private String fromType;
    private Tencent tencent;

    @Override
    protected void onPreCreate() {
        StatusBarUtils.initStatusBarStyle(LoginPhoneActivity.this, true, -1);
    }

    IUiListener qqLoginListener = new BaseUiListener() {
        @Override
        protected void handleResult(JSONObject jsonObject) {
            // A null result from the SDK sends nothing.
            if (jsonObject != null) {
                String openId = jsonObject.optString("openid");
                String accessToken = jsonObject.optString("access_token");

                JsonObject mParams = PostUtils.buildPostParams();
                mParams.addProperty("openId", openId);
                mParams.addProperty("accessToken", accessToken);

                GetUserinfo.loginWithQQ(mParams, LoginPhoneActivity.this);
            }
        }
    };

    /**
     * onekey opens phone login, perfect opens profile completion, and QQBind or WXBind open phone
     * binding with fromType in the bundle; any other value, null included, opens no fragment.
     */
    private void initFragmentByType() {
        if (Objects.equals(fromType, "onekey")) {
            openPage(LoginByPhoneFragment.class);
        } else if (Objects.equals(fromType, "perfect")) {
            openPage(perfectUserInfoFragment.class);

        } else if (Objects.equals(fromType, "QQBind") || Objects.equals(fromType, "WXBind")) {
            Bundle bundle = new Bundle();
            bundle.putString("fromType", fromType);
            openPageWithBundle(BlindPhoneFragment.class, bundle);
        }
    }


    @Override
    protected boolean isSlideBackEnabled() {
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For this request code, a null intent shows a cancelled-login toast, and the result still
        // goes to the SDK with qqLoginListener.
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
        // The Tencent instance is created on every onCreate, whatever fromType holds.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
        Intent intent = getIntent();
        fromType = intent.getStringExtra("fromType");
        initFragmentByType();
    }


    @Override
    protected void onDestroy() {
        // Same reset as in LoginActivity.onDestroy: the login_phone_save_at_the_time preference
        // becomes an empty string.
        MsharedPreferencesDate.getInstance().put("login_phone_save_at_the_time", "").commit();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        fromType = intent.getStringExtra("fromType");
        initFragmentByType();
    }
}
