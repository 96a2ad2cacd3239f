/*
 * Sets up the app's base libraries in one fixed sequence from initAll: utilities and TokenUtils,
 * then HTTP, pages, AOP, UI and routing. Each step switches library debugging or logging from
 * AppConfigHelper's debug flag, so with the flag off none of it is enabled.
 */
package com.beltavex.wbhd.utils.sdkinit;

import android.app.Application;

import com.beltavex.basictool.config.AppConfigHelper;
import com.beltavex.basictool.utils.MyToastUtils;
import com.beltavex.wbhd.core.SupportActivity;
import com.beltavex.wbhd.core.http.interceptor.CustomExpiredInterceptor;
import com.beltavex.wbhd.core.http.interceptor.CustomRequestInterceptor;
import com.beltavex.wbhd.utils.TokenUtils;
import com.xuexiang.xaop.XAOP;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.XHttpSDK;
import com.xuexiang.xpage.PageConfig;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.XUI;
import com.xuexiang.xutil.XUtil;
import com.xuexiang.xutil.common.StringUtils;

/**
 * 基础库初始化
 */
public final class XBasicLibInit {

    private XBasicLibInit() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 初始化
     * <p>
     * 可以在Application里调用
     */
    public static void initAll(Application application) {
        // initUtil runs first, before the HTTP setup that registers the interceptors.
        initUtil(application);
        initHttp(application);
        initPage(application);
        initAop(application);
        initUi(application);
        initRouter(application);
    }

    //路由
    private static void initRouter(Application application) {
        if (AppConfigHelper.getInstance().isDebug()) {
            XRouter.openLog();
            XRouter.openDebug();
        }
        XRouter.init(application);
    }

    //AOP
    private static void initAop(Application application) {
        // Sets up AOP, its debug mode and a toast that lists denied permissions joined with
        // commas.
        XAOP.init(application);
        // 调试模式
        XAOP.debug(AppConfigHelper.getInstance().isDebug());
        // 设置权限申请拒绝后的回调信息（可选）
        XAOP.setOnPermissionDeniedListener(deniedPermissions -> MyToastUtils.showToast("权限申请被拒绝:" + StringUtils.listToString(deniedPermissions, ",")));
    }


    private static void initHttp(Application application) {
        // XHttpSDK.init comes before the debug, base URL, timeout and interceptor settings that
        // configure it.
        XHttpSDK.init(application);

        //设置日志打印
        if (AppConfigHelper.getInstance().isDebug()) {
            XHttpSDK.debug();
        }
        //设置请求的基础地址
        XHttpSDK.setBaseUrl(AppConfigHelper.getInstance().getBaseUrl());

        //设置请求超时时间
        XHttpSDK.setTimeout(20000);

        //添加公共请求参数
        XHttpSDK.addInterceptor(new CustomRequestInterceptor());

        // Added after the request interceptor, so the two are registered in that order.
        XHttpSDK.addInterceptor(new CustomExpiredInterceptor());

        // Read and write timeouts of 5000 and 7000 ms are set on the XHttp instance after the
        // SDK-wide 20000 ms timeout, and a failed request is retried once.
        XHttp.getInstance().setReadTimeOut(5000L);
        XHttp.getInstance().setWriteTimeOut(7000L);

        XHttp.getInstance().setRetryCount(1);
    }

    // 页面
    private static void initPage(Application application) {
        // Pages are hosted in SupportActivity as their container activity.
        PageConfig.getInstance()
                .debug(AppConfigHelper.getInstance().isDebug())
                .setContainActivityClazz(SupportActivity.class)
                .init(application);
    }

    //UI库
    private static void initUi(Application application) {
        XUI.init(application);
        XUI.debug(AppConfigHelper.getInstance().isDebug());
    }

    /**
     * 初始化
     */
    private static void initUtil(Application application) {
        XUtil.init(application);
        //只允许DEBUG模式下有日志
        XUtil.debug(AppConfigHelper.getInstance().isDebug());
        TokenUtils.init(application);
    }
}
