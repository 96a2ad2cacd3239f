package com.beltavex.basictool.config;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

/**
 * Process-wide settings and handles, set up once by SccuApp.onCreate through init(context).
 * The flags and the backend base URL are settings: each can be given as a system property
 * (wbhd.baseUrl, wbhd.debug, wbhd.testEnvironment, wbhd.demo, wbhd.channel); otherwise the
 * defaults below apply. The default base URL is the backend on this machine.
 */
public class AppConfigHelper {

    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8301/";

    private static final String DEFAULT_CHANNEL = "official";

    private static volatile AppConfigHelper instance;

    private Context context;
    private Handler handler;

    private AppConfigHelper() {
    }

    public static AppConfigHelper getInstance() {
        if (instance == null) {
            synchronized (AppConfigHelper.class) {
                if (instance == null) {
                    instance = new AppConfigHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Keeps the application context; call once from Application.onCreate before anything reads it.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public Context getContext() {
        return context;
    }

    public Application getApp() {
        return (Application) context;
    }

    /**
     * A handler on the main looper, for posting work to the UI thread from callbacks.
     */
    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /**
     * The backend base URL (with a trailing slash), from the system property wbhd.baseUrl when set.
     */
    public String getBaseUrl() {
        String url = System.getProperty("wbhd.baseUrl");
        if (url == null || url.trim().isEmpty()) {
            return DEFAULT_BASE_URL;
        }
        url = url.trim();
        return url.endsWith("/") ? url : url + "/";
    }

    public boolean isDebug() {
        return Boolean.parseBoolean(System.getProperty("wbhd.debug", "true"));
    }

    public boolean isDebugLogEnabled() {
        return isDebug();
    }

    public boolean isTestEnvironment() {
        return Boolean.parseBoolean(System.getProperty("wbhd.testEnvironment", "false"));
    }

    public boolean isDemo() {
        return Boolean.parseBoolean(System.getProperty("wbhd.demo", "false"));
    }

    /**
     * The channel used when the package carries no channel of its own.
     */
    public String getDefaultChannel() {
        return System.getProperty("wbhd.channel", DEFAULT_CHANNEL);
    }

    private Resources getResources() {
        return context != null ? context.getResources() : Resources.getSystem();
    }

    public int getStatusBarHeight() {
        Resources resources = getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Height of the system navigation bar at the bottom of the screen (0 when there is none).
     */
    public int getBottomInset() {
        Resources resources = getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    public float getScreenWidth() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }
}
