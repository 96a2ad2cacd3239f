/*
 * Sets up process-wide state at start-up: the static block installs the default refresh header,
 * attachBaseContext enables multidex, and onCreate runs app config, the RxJava error handler,
 * business SDKs, third-party SDKs and app components in that order. Activity lifecycle callbacks
 * then keep a started-activity count and a foreground flag that isAppForeground reads. Once no
 * activity is started, they mark the pending dynamic publish as failed. Stored privacy consent
 * gates the business SDK start and the saved app info.
 */
package com.beltavex.wbhd;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.multidex.MultiDex;

import com.beltavex.basictool.config.AppConfigHelper;
import com.beltavex.basictool.config.MultipleAppVariable;
import com.beltavex.basictool.utils.MyLogUtils;
import com.beltavex.basicui.refreshhead.DaBanRefreshHead;
import com.beltavex.wbhd.activity.MainActivity;
import com.beltavex.wbhd.emoji.EmojiUtils;
import com.beltavex.wbhd.mannager.PublishDynamicManager;
import com.beltavex.wbhd.utils.BusinessUtils;
import com.beltavex.wbhd.utils.SettingUtils;
import com.beltavex.wbhd.utils.sdkinit.ANRWatchDogInit;
import com.beltavex.wbhd.utils.sdkinit.AppInfoManagerUtils;
import com.beltavex.wbhd.utils.sdkinit.UMengInit;
import com.beltavex.wbhd.utils.sdkinit.XBasicLibInit;
import com.beltavex.wbhd.utils.sdkinit.XUpdateInit;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import update.UpdateAppUtils;

public class SccuApp extends Application {
    static {
        // Runs once at class load, before any SmartRefreshLayout is built, so a layout that sets
        // no header of its own gets a DaBanRefreshHead with a white primary colour.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout refreshLayout) {
                refreshLayout.setPrimaryColorsId(android.R.color.white);
                DaBanRefreshHead header = new DaBanRefreshHead(context);
                return header;
            }
        });
    }


    /**
     * Started minus stopped activities; zero means no activity of the app is visible.
     */
    private static int activityCount = 0;

    private static void registerActivityCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                activityCount++;
                isForeground = true;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                isForeground = true;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                isForeground = false;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Reaching zero here means the last started activity stopped: for example, one
                // visible screen sent to the background takes the count from 1 to 0, and an
                // in-flight publish is then marked failed.
                activityCount--;
                if (activityCount == 0) {
                    MyLogUtils.log("应用被杀死了");
                    PublishDynamicManager.INSTANCE.markPublishFailed();
                    isForeground = false;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }


    public static boolean isAppForeground() {
        return isForeground;
    }

    /**
     * Set by the lifecycle callbacks above and false until the first activity starts; it also
     * drops to false between one activity pausing and the next resuming.
     */
    public static boolean isForeground = false;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
    @Override
    public void onCreate() {
        super.onCreate();

        AppConfigHelper.getInstance().init(getApplicationContext());
        // BusinessUtils.startMainActivity opens the activity named here.
        MultipleAppVariable.Companion.setAppVariable(MainActivity.class.getName());

        // An RxJava error with no subscriber to receive it would otherwise crash the process; here
        // only its message is logged.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable t) throws Exception {
                // 捕获异常
                MyLogUtils.log(t.getMessage());
            }
        });

        initBusiness();

        initThirdPartySdks();

        initAppComponents();
    }

    private void initBusiness() {
        // Business SDKs start only when isRealPrivacyAgreed is true, a different flag from the
        // isPrivacyAgreed check in initThirdPartySdks.
        if (SettingUtils.isRealPrivacyAgreed()) {
            BusinessUtils.Companion.initSdks(this);
        }
    }

    private void initThirdPartySdks() {
        XBasicLibInit.initAll(this);
        XUpdateInit.init(this);
        UMengInit.preInit(this);

        ANRWatchDogInit.init();

        //对隐私合规用户初始化
        if (SettingUtils.isPrivacyAgreed()) {
            // App info is saved only after consent and only on API 26 or later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AppInfoManagerUtils.saveAppInfo(this);
            }

        }

        //更新
        UpdateAppUtils.init(this);
    }
    private void initAppComponents() {
        registerActivityCallbacks(this);
        EmojiUtils.INSTANCE.initQqFaceCompiler();
    }



}
