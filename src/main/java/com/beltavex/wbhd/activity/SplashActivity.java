/*
 * Shows a 500 ms splash screen, then gates the app on privacy consent before routing the user
 * onward. When the splash timer ends, onSplashFinished either shows the first-run consent dialog
 * or, if consent is already stored, asks the server whether the privacy policy has a newer
 * version. Every path that continues ends in enterMainFlow, which records consent, initialises the
 * SDKs and opens the guide screen, token login or one-key login. Shared preferences keep the
 * first-check flag, the accepted policy version and the first-enter flag across launches, and the
 * single request object sends both network calls.
 */
package com.beltavex.wbhd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.beltavex.basictool.utils.MyLogUtils;
import com.beltavex.basictool.utils.MyToastUtils;
import com.beltavex.wbhd.R;
import com.beltavex.wbhd.core.http.api.ApiService;
import com.beltavex.wbhd.core.http.entity.CheckUpdatePrivacyEntity;
import com.beltavex.wbhd.core.http.entity.login.LoginRes;
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber;
import com.beltavex.wbhd.dialog.PrivacyDialog;
import com.beltavex.wbhd.dialog.UpdatePrivacyDialog;
import com.beltavex.wbhd.ui.activity.GuideActivity;
import com.beltavex.wbhd.utils.BusinessUtils;
import com.beltavex.wbhd.utils.MsharedPreferencesDate;
import com.beltavex.wbhd.utils.PostUtils;
import com.beltavex.wbhd.utils.SettingUtils;
import com.beltavex.wbhd.utils.TokenUtils;
import com.beltavex.wbhd.utils.onekeylogin.StartOneKeyLogin;
import com.beltavex.wbhd.utils.user.GetUserinfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.activity.BaseSplashActivity;
import com.xuexiang.xutil.XUtil;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.Objects;

/**
 * 欢迎界面
 */
public class SplashActivity extends BaseSplashActivity {

    //发的请求
    private CustomRequest request = XHttp.custom();
    /**
     * Also acts as a guard, so showPrivacyDialog builds and shows the consent dialog at most once
     * per activity instance.
     */
    private PrivacyDialog privacyDialog;
    private Boolean defaultAgreed = false;
    private Boolean agreedFlag = defaultAgreed;
    private String privacyKey = "daBan.mySharedPreferences.isAgreePrivacy";

    @Override
    protected long getSplashDurationMillis() {
        // Splash length in milliseconds, read by the base splash class; onSplashFinished runs
        // after it elapses.
        return 500L;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        splashLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        StatusBarUtils.translucent(this);
        // Logs the class name joined to the task id, for example "SplashActivity_12".
        MyLogUtils.log(getClass().getSimpleName() + "_" + this.getTaskId());
    }

    @SuppressLint("CheckResult")
    private void checkPrivacyUpdate() {
        JsonObject jsonObject = PostUtils.buildPostParams();

        // The policy check uses the shared common POST parameters and a subscriber that shows no
        // error tip, so both outcomes are handled only by the callbacks below.
        request.call(request.create(ApiService.ISys.class).checkUpdatePrivacy(jsonObject))
                .subscribeWith(new NoTipRequestSubscriber<Object>() {

                    /**
                     * 请求错误回调
                     *
                     * @param e 错误类型
                     */
                    @Override
                    public void onError(ApiException e) {
                        XLogger.debug("UpdatePrivacyDialog onError");
                        super.onError(e);

                        // A failed check must not block startup, so an error continues into the
                        // normal flow as if no newer policy existed.
                        enterMainFlow();
                    }

                    /**
                     * 请求成功回调
                     *
                     * @param baseRemoteResp 返回的Object
                     */
                    @Override
                    public void onSuccess(Object baseRemoteResp) {
                        XLogger.debug("UpdatePrivacyDialog Success" + " " + new Gson().toJson(baseRemoteResp));

                        // The response arrives as a plain Object, so it is turned back into JSON
                        // and parsed into CheckUpdatePrivacyEntity to get typed fields.
                        CheckUpdatePrivacyEntity entity = new Gson().fromJson(new Gson().toJson(baseRemoteResp), CheckUpdatePrivacyEntity.class);

                        // Defaults to true, so the first successful check after install counts as
                        // the first one.
                        boolean isFirstPrivacy = MsharedPreferencesDate.getInstance().getBoolean("is_first_privacy", true);

                        if (entity != null) {
                            // The update dialog appears only when this is not the first check and
                            // the server version is higher than the stored one. Example: stored 2,
                            // server 3, flag false gives the dialog; stored 3, server 3 takes the
                            // else branch. On the first check the dialog is skipped even for a
                            // higher version.
                            if (!isFirstPrivacy && entity.getVersionCode() > (MsharedPreferencesDate.getInstance().getInt("privacy_version", 0))) {
                                //展示弹框
                                final UpdatePrivacyDialog dialog = new UpdatePrivacyDialog(SplashActivity.this, entity.getContent());
                                dialog.show();
                                // Not cancelable, so back or an outside touch cannot close it and
                                // the user must choose.
                                dialog.setCancelable(false);
                                dialog.setClickCallback(new UpdatePrivacyDialog.ClickInterface() {
                                    @Override
                                    public void onDisagree() {
                                        dialog.dismiss();
                                        // Disagreeing closes every activity tracked by the
                                        // lifecycle helper and then this one.
                                        XUtil.getActivityLifecycleHelper().finishAllActivity();
                                        finish();
                                    }

                                    @Override
                                    public void onAgree() {
                                        dialog.dismiss();
                                        // Storing the accepted version means the same version will
                                        // not prompt again on later launches.
                                        MsharedPreferencesDate.getInstance().put("privacy_version", entity.getVersionCode()).commit();

                                        enterMainFlow();
                                    }
                                });
                            } else {
                                // Stores whatever version the server sent, so a lower server
                                // version also replaces the stored one.
                                MsharedPreferencesDate.getInstance().put("privacy_version", entity.getVersionCode()).commit();
                                enterMainFlow();
                            }
                            // Runs right after the branch, while the update dialog may still be
                            // open, so the first-check flag is cleared before the user answers.
                            MsharedPreferencesDate.getInstance().put("is_first_privacy", false).commit();
                        } else {
                            // A null entity, such as from a JSON null body, skips the update logic
                            // and continues.
                            enterMainFlow();
                        }
                    }
                });
    }

    @Override
    protected void onCreateActivity() {
        StatusBarUtils.initStatusBarStyle(this, true, Color.WHITE);
        // Starts the base class splash; when it finishes, onSplashFinished makes the routing
        // decision.
        startSplash(false);
    }

    @Override
    protected void onSplashFinished() {
        // Stored consent leads to the policy version check; without it the first-run consent
        // dialog is shown.
        if (SettingUtils.isPrivacyAgreed()) {
            checkPrivacyUpdate();
        } else {
            showPrivacyDialog();
        }
    }

    private void showPrivacyDialog() {
        if (privacyDialog == null) {
            privacyDialog = new PrivacyDialog(this);
        } else {
            return;
        }
        privacyDialog.show();
        privacyDialog.setCancelable(false);
        privacyDialog.setClickCallback(new PrivacyDialog.ClickInterface() {
            @Override
            public void onDisagree() {
                if (privacyDialog != null) {
                    privacyDialog.dismiss();
                }
                // Disagreeing finishes only this activity and records no consent, so the dialog
                // appears again on the next launch.
                finish();
            }

            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onAgree() {
                privacyDialog.dismiss();
                // Consent is saved before initSdks runs, and the update check runs after
                // both.
                SettingUtils.setPrivacyAgreed(true);
                BusinessUtils.Companion.initSdks(getApplicationContext());
                // On this path initSdks runs again inside enterMainFlow.
                checkPrivacyUpdate();
            }
        });
    }

    private void enterMainFlow() {

        // Each route into this method sets this second consent flag and runs initSdks, whether
        // consent came from the dialog or from storage.
        SettingUtils.setRealPrivacyAgreed(true);
        BusinessUtils.Companion.initSdks(getApplicationContext());

        // The first-enter flag defaults to true, so a fresh install goes to GuideActivity; this
        // class never clears the flag itself.
        if (MsharedPreferencesDate.getInstance().getBoolean("is_first_enter", true)) {
            startActivity(new Intent(this, GuideActivity.class));
        } else if (TokenUtils.hasToken()) {
            //已有token，带token登录
            loginByToken();
        } else {
            // With no stored token the user goes straight to one-key login.
            StartOneKeyLogin.restartLogin(this);
        }
    }

    @SuppressLint("CheckResult")
    private void loginByToken() {
        // Sends the common POST parameters to the token login endpoint, using the same request
        // object as the policy check.
        JsonObject jsonObject = PostUtils.buildPostParams();
        request.call(
                request.create(ApiService.Ilogin.class).loginByToken(jsonObject))
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
                    /**
                     * 请求错误回调
                     *
                     * @param e 错误类型
                     */
                    @Override
                    public void onError(ApiException e) {
                        MyToastUtils.show("登录失败请重新登录");
                        // On failure the user is logged out before one-key login restarts.
                        TokenUtils.logout();
                        StartOneKeyLogin.restartLogin(SplashActivity.this);
                    }

                    /**
                     * 请求成功回调
                     *
                     * @param baseRemoteResp 返回的Object
                     */
                    @Override
                    public void onSuccess(Object baseRemoteResp) {
                        // Same round trip from Object through JSON to a typed class as the policy
                        // check.
                        LoginRes bean = new Gson().fromJson(new Gson().toJson(baseRemoteResp), LoginRes.class);
                        //1==需要跳转完善信息界面
                        if (bean.getIsUpdate() == 1) {
                            // isUpdate equal to 1 sends the user to LoginPhoneActivity with
                            // fromType "perfect", and the preference flag records that this route
                            // was taken.
                            Intent intent = new Intent(SplashActivity.this, LoginPhoneActivity.class);
                            intent.putExtra("fromType", "perfect");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ActivityUtils.startActivity(intent);
                            MsharedPreferencesDate.getInstance().put("token_login_go_perfect", true).commit();
                            finish();
                        } else {
                            GetUserinfo getUserinfo = new GetUserinfo();
                            // The source tag "tokenLogin" is what the listener checks before
                            // opening MainActivity.
                            GetUserinfo.fetchUserProfile("tokenLogin");
                            getUserinfo.setListener(tokenLoginListener());
                            XLogger.debug("带token登录成功");
                        }
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            // Back closes the splash instead of reaching the base class, and the key is reported
            // as not consumed.
            return false;
        }
        // Back and Home are excluded by the check, so only other keys reach the base handler.
        return KeyboardUtils.isNotBackOrHomeKey(keyCode) && super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each destruction of the splash resets this preference to an empty string.
        MsharedPreferencesDate.getInstance().put("login_phone_save_at_the_time", "").commit();
    }

    /**
     * Built in a static context so it holds no reference to this activity.
     */
    private static GetUserinfo.onGetInfoListener tokenLoginListener() {
        return new GetUserinfo.onGetInfoListener() {
            @Override
            public void Listener(String source) {
                // Only the "tokenLogin" source of the token login opens the main screen; other
                // sources are ignored.
                if (Objects.equals(source, "tokenLogin")) {
                    //开启首页
                    ActivityUtils.startActivity(MainActivity.class);
                }
            }
        };
    }
}
