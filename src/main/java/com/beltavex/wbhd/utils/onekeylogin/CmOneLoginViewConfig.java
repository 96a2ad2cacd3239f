/*
 * Configures the carrier one-key-login screen through the SDK's theme builder. It sets the layout,
 * colors and sizes, and wires SDK callbacks into the app. The consent checkbox callback persists
 * "OneKeyisChecked", and CustomView reads that flag to gate the QQ and WeChat buttons. The builder
 * is returned unbuilt.
 */
package com.beltavex.wbhd.utils.onekeylogin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import com.cmic.gen.sdk.view.GenAuthThemeConfig;
import com.cmic.gen.sdk.view.GenBackPressedListener;
import com.cmic.gen.sdk.view.GenCheckBoxListener;
import com.cmic.gen.sdk.view.GenCheckedChangeListener;
import com.cmic.gen.sdk.view.GenLoginClickListener;
import com.beltavex.basictool.utils.MyToastUtils;
import com.beltavex.wbhd.R;
import com.beltavex.wbhd.dialog.PrivacyDialog;
import com.beltavex.wbhd.ui.widget.dialog.MyProgressDialog;
import com.beltavex.wbhd.utils.MsharedPreferencesDate;
import com.google.gson.Gson;
import com.submail.onelogin.sdk.client.SubSDK;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xutil.XUtil;

import org.json.JSONObject;

public class CmOneLoginViewConfig {


    /**
     * The provider code is passed straight to CustomView to choose the carrier label. The activity
     * is finished when back is pressed.
     */
    public static GenAuthThemeConfig.Builder buildThemeConfig(Context context, Activity activity, int provider) {
        return new GenAuthThemeConfig.Builder()
                .setStatusBar(Color.WHITE, true)
                .setFitsSystemWindows(true)
                .setAuthContentView(new CustomView(context, provider))// 自定义内容布局
                .setClauseLayoutResID(R.layout.title_layout, "clause_back")//协议子布局页
                .setNavTextSize(20)
                .setNavTextColor(Color.BLACK)
                .setNavColor(Color.WHITE)
                .setNumberSize(23, false)
                .setNumberColor(Color.BLACK)
                .setNumFieldOffsetY(335)
                .setLogBtnText("一键登录")
                .setLogBtn(295, 45)
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnImgPath("@mipmap/bg_login_btns_background")
                .setLogBtnText("一键登录", Color.WHITE, 15, false)
                .setLogBtnOffsetY_B(220)
                .setLogBtnMargin(30,30)
                .setCheckTipText("请阅读并同意 《云朵服务协议》《 隐私政策 》$$运营商条款$$")
                .setGenBackPressedListener(new GenBackPressedListener() {
                    @Override
                    public void onBackPressed() {
                        XLogger.debug("一键登录返回键回调");
                        // On back, the SDK's login activity is closed first, then every tracked
                        // activity and the given one, so the app exits rather than returning to an
                        // earlier screen.
                        SubSDK.quitActivity(context);
                        XUtil.getActivityLifecycleHelper().finishAllActivity();
                        activity.finish();
                    }
                })
                .setLogBtnClickListener(new GenLoginClickListener() {
                    @Override
                    public void onLoginClickComplete(Context context, JSONObject jsonObject) {
                        XLogger.debug("一键登录完成"+new Gson().toJson(jsonObject));
                    }

                    @Override
                    public void onLoginClickStart(Context context, JSONObject jsonObject) {
                        XLogger.debug("一键登录开始");
                        // The loading dialog opens at login start. Nothing here dismisses it on
                        // completion.
                        MyProgressDialog.showLoading(context,false);
                    }
                })
                .setGenCheckBoxListener(new GenCheckBoxListener() {
                    @Override
                    public void onLoginClick(Context context, JSONObject jsonObject) {
                        XLogger.debug("一键登录自定义勾选提示");
                        // This SDK checkbox hook only shows a toast asking the user to accept the
                        // agreements first.
                        MyToastUtils.showToast("请先阅读并同意用户协议及隐私政策");
                    }
                })
                .setGenCheckedChangeListener(new GenCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(boolean isCBChecked) {
                        // Each toggle is stored under "OneKeyisChecked". CustomView reads this key
                        // with a false default, so third-party login stays blocked until the box
                        // has been checked.
                        MsharedPreferencesDate.getInstance().put("OneKeyisChecked",isCBChecked).commit();
                        XLogger.debug("一键登录是否勾选协议" +isCBChecked);
                    }
                })
                .setCheckedImgPath("@mipmap/submail_login_checked")
                .setUncheckedImgPath("@mipmap/submail_login_unchecked")
                .setCheckBoxImgPath("@mipmap/submail_login_checked", "@mipmap/submail_login_unchecked", 15, 15)
                .setPrivacyState(false)
                .setPrivacyAlignment("已同意并阅读云朵服务协议 隐私政策$$运营商条款$$","云朵服务协议", PrivacyDialog.getUserAgreementUrl(),"隐私政策",PrivacyDialog.getPrivacyAgreementUrl() ,"自定义协议四","http://gz.58.com","","")
                .setPrivacyText(13, 0xff959595, 0xff67d1cf, true, false)
                .setClauseColor( 0xff959595, 0xff67d1cf)
                .setPrivacyMargin(10, 30)
                .setPrivacyOffsetY_B(34)
                .setCheckBoxLocation(0)
                .setAppLanguageType(0)
                .setBackButton(true)
                .setWebDomStorage(true)
                .setPrivacyBookSymbol(true);


    }
}
