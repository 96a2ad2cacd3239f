/*
 * Initializes the Umeng analytics SDK in two stages: preInit always registers the app key and
 * channel, and fullInit runs UMConfigure.init only once SettingUtils reports the privacy policy as
 * agreed. The key switches between debug and release on the test-environment flag, and the channel
 * comes from the Walle-signed APK with a configured default.
 */
package com.beltavex.wbhd.utils.sdkinit;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.beltavex.basictool.config.AppConfigHelper;
import com.beltavex.wbhd.utils.SettingUtils;
import com.meituan.android.walle.WalleChannelReader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 * 友盟初始化
 */
public final class UMengInit {

    //正式key
    private static String releaseAppKey = "YOUR_UMENG_RELEASE_APPKEY";

    //测试key
    private static String debugAppKey = "YOUR_UMENG_DEBUG_APPKEY";


    private UMengInit() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Falls back to AppConfigHelper's default channel when the APK carries no Walle channel.
     */
    public static String getChannel(Context context) {
        return WalleChannelReader.getChannel(context, AppConfigHelper.getInstance().getDefaultChannel());
    }

    private static String getAppKey() {
        return AppConfigHelper.getInstance().isTestEnvironment() ? debugAppKey : releaseAppKey;
    }

    public static void initUmeng() {
        initFromContext(AppConfigHelper.getInstance().getContext());
    }

    /**
     * 预初始化，用户已同意隐私政策时再进行正式初始化
     */
    public static void preInit(Application application) {
        // 可以查看日志信息 仅为debug开启
        UMConfigure.setLogEnabled(AppConfigHelper.getInstance().isDebug());
        UMConfigure.preInit(application, getAppKey(), getChannel(application));

        // Without consent, full init waits for a later preInit call made after consent, for
        // example through initUmeng.
        if (SettingUtils.isPrivacyAgreed()) {
            fullInit(application);
        }
    }

    public static void initFromContext(@NonNull Context context) {
        Context applicationContext = context.getApplicationContext();
        // Only an Application context is accepted; any other kind makes this a no-op.
        if (applicationContext instanceof Application) {
            preInit((Application) applicationContext);//预初始化
        }
    }

    private static void fullInit(Application application) {
        //真正全量初始化在用户同意隐私政策后
        UMConfigure.init(application,
                getAppKey(),
                getChannel(application),
                UMConfigure.DEVICE_TYPE_PHONE,
                "");
        Log.d("", "realInit: ");
        UMConfigure.setProcessEvent(true); //支持多进程打点
        // 页面数据采集模式设置为AUTO模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }
}
