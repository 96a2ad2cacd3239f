/* Stand-in for the XPage library (com.xuexiang.xpage): only the members this app calls. */
package com.xuexiang.xpage;

import android.app.Application;
import android.util.Log;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.base.XPageFragment;
import com.xuexiang.xpage.enums.CoreAnim;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

/**
 * Page registry and settings. At init every @Page class of the app's package is registered under
 * its name, as XPage's annotation processor lists them at build time (here found on the class
 * path); a name not registered is also tried as a fully qualified class name.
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
    public static PageConfig getInstance() {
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
    public PageConfig debug(boolean isDebug) {
        mDebug = isDebug;
        return this;
    }

    /**
     * setContainActivityClazz: the activity that hosts a page opened in a new activity.
     */
    public PageConfig setContainActivityClazz(Class<? extends XPageActivity> clazz) {
        mContainActivityClazz = clazz;
        return this;
    }

    /**
     * init.
     */
    public void init(Application application) {
        mApplication = application;
        registerPages(application.getClassLoader(), application.getPackageName().replace('.', '/'));
    }

    /** Registers each class under that folder of the class path whose class file names @Page. */
    @SuppressWarnings("unchecked")
    private static void registerPages(ClassLoader loader, String folder) {
        String page = "L" + Page.class.getName().replace('.', '/') + ";";
        try {
            for (URL url : Collections.list(loader.getResources(folder))) {
                if (!"file".equals(url.getProtocol())) {
                    continue;
                }
                Path root = Paths.get(url.toURI());
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                        if (!new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1).contains(page)) {
                            continue;
                        }
                        String name = folder + "/" + root.relativize(file).toString().replace(File.separatorChar, '/');
                        Class<?> clazz = Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader);
                        if (XPageFragment.class.isAssignableFrom(clazz) && clazz.isAnnotationPresent(Page.class)) {
                            getPageName((Class<? extends XPageFragment>) clazz);
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException | ClassNotFoundException e) {
            Log.w(TAG, "pages not listed: " + e);
        }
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
        getInstance().mPages.put(name, clazz);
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
