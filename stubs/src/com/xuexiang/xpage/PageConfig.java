/* Stand-in for the XPage library (com.xuexiang.xpage): only the members this app calls. */
package com.xuexiang.xpage;

import android.app.Application;
import android.util.Log;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.base.XPageFragment;
import com.xuexiang.xpage.enums.CoreAnim;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Page registry and settings. A page is registered under its name the first time its class is
 * used; a name not yet registered is also tried as a fully qualified class name.
 */
public final class PageConfig {

    private static final String TAG = "XPage";
    private static volatile PageConfig sInstance;

    private final Map<String, Class<? extends XPageFragment>> mPages = new ConcurrentHashMap<>();
    private boolean mDebug;
    private Application mApplication;
    private Class<? extends XPageActivity> mContainActivityClazz = XPageActivity.class;

    private PageConfig() {
    }

    /**
     * getInstance.
     */
    public static PageConfig c() {
        if (sInstance == null) {
            synchronized (PageConfig.class) {
                if (sInstance == null) {
                    sInstance = new PageConfig();
                }
            }
        }
        return sInstance;
    }

    /**
     * debug: logs each page that is opened.
     */
    public PageConfig a(boolean isDebug) {
        mDebug = isDebug;
        return this;
    }

    /**
     * setContainActivityClazz: the activity that hosts a page opened in a new activity.
     */
    public PageConfig j(Class<? extends XPageActivity> clazz) {
        mContainActivityClazz = clazz;
        return this;
    }

    /**
     * init.
     */
    public void g(Application application) {
        mApplication = application;
    }

    public Class<? extends XPageActivity> getContainActivityClazz() {
        return mContainActivityClazz;
    }

    /**
     * The page's name (see {@link Page}); registers the class under it.
     */
    public static String getPageName(Class<? extends XPageFragment> clazz) {
        Page page = clazz.getAnnotation(Page.class);
        String name = page != null && !page.name().isEmpty() ? page.name() : clazz.getSimpleName();
        c().mPages.put(name, clazz);
        return name;
    }

    public static CoreAnim getPageAnim(Class<? extends XPageFragment> clazz) {
        Page page = clazz.getAnnotation(Page.class);
        return page != null ? page.anim() : CoreAnim.slide;
    }

    /**
     * The page class registered under that name, or null.
     */
    @SuppressWarnings("unchecked")
    public Class<? extends XPageFragment> findPage(String pageName) {
        if (pageName == null) {
            return null;
        }
        Class<? extends XPageFragment> clazz = mPages.get(pageName);
        if (clazz == null) {
            try {
                ClassLoader loader = mApplication != null ? mApplication.getClassLoader() : PageConfig.class.getClassLoader();
                Class<?> found = Class.forName(pageName, false, loader);
                if (XPageFragment.class.isAssignableFrom(found)) {
                    clazz = (Class<? extends XPageFragment>) found;
                    mPages.put(pageName, clazz);
                }
            } catch (ClassNotFoundException ignored) {
                // not a class name either
            }
        }
        if (mDebug) {
            Log.d(TAG, "page " + pageName + " -> " + (clazz == null ? "not found" : clazz.getName()));
        }
        return clazz;
    }
}
