/*
 * Loads an emoji skin package from an APK path into its own Resources and resolves drawables and
 * drawable IDs against it, falling back to the host app's resources. The skin Resources is built
 * by calling the hidden AssetManager.addAssetPath through reflection. setSkinPath sets both
 * skinPath and skinResources and clears the ID cache. getDrawableId then searches the skin package
 * by name and caches each hit under "type:name" with its origin. The single instance is created
 * lazily from the Application context held by AppConfigHelper.
 */
package com.beltavex.wbhd.emoji;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.ArrayMap;
import android.util.DisplayMetrics;

import com.beltavex.basictool.config.AppConfigHelper;
import com.beltavex.basictool.utils.MyLogUtils;

import java.lang.reflect.Method;

public class EmojiResource {
    /**
     * The static reference holds only the Application, which lives as long as the process;
     * volatile makes the double-checked locking in getInstance see a fully built object.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile EmojiResource instance;
    // 当前皮肤路径
    public String skinPath; // 路径
    /**
     * Source of the host Resources, configuration, display metrics, package name and
     * PackageManager.
     */
    private final Application application;
    // 皮肤Resources
    private Resources skinResources;
    /**
     * 缓存资源"ID与资源类型"
     * 避免每次都需要反复去查找ID
     */
    private static final ArrayMap<String, SkinResourceCacheBean> resourceCache = new ArrayMap<>();

    private EmojiResource(Application application) {
        this.application = application;
    }

    /**
     * 将资源信息缓存到缓存区域
     * key: type:name
     */
    private void cacheResource(String name, String type, SkinResourceCacheBean skinResourceCacheBean) {
        // Example: name "smile" and type "drawable" give the key "drawable:smile", the same format
        // getCachedResource uses.
        String skinResourceKey = type + ":" + name;
        // The first entry for a key wins; later results for that key are ignored until setSkinPath
        // clears the cache.
        if (!resourceCache.containsKey(skinResourceKey)) { // 如果存在，不缓存
            MyLogUtils.log("szjCacheResourcePut,key:" + skinResourceKey +"\t"+skinResourceCacheBean);
            resourceCache.put(skinResourceKey, skinResourceCacheBean);
        }
    }

    /**
     * 通过反射调用 AssetManager 的 addAssetPath 加载皮肤包，
     * 并创建皮肤包对应的 Resources，失败时返回 null
     */
    private Resources createSkinResources(String skinApkPath) {
        // Any failure in the reflective chain or the Resources constructor lands in the catch and
        // yields null, which hasSkin then reports as no skin.
        try {
            // Starts from an empty AssetManager so the skin APK is its only asset source.
            AssetManager assetManager = AssetManager.class.newInstance();
            // 反射获取 addAssetPath
            Method addAssetPathMethod = AssetManager.class.getDeclaredMethod("addAssetPath", String.class);
            // Needed because addAssetPath is not public API; without it invoke fails with an
            // access error.
            addAssetPathMethod.setAccessible(true); // 设为可执行
            // 调用 addAssetPath（方法）
            addAssetPathMethod.invoke(assetManager, skinApkPath);
            // 实例化 Resources
            return new Resources(assetManager, getSystemDisplayMetrics(), getSystemConfiguration());
        } catch (Exception e) {
            // The skin Resources is built with the host's display metrics and configuration, so
            // skin lookups use the same density and locale as the app.
            MyLogUtils.log("Resources创建失败;10004");
            return null;
        }
    }

    /**
     * 获取缓存中的资源
     */
    private SkinResourceCacheBean getCachedResource(String name, String type) {
        String skinResourceKey = type + ":" + name;
        return resourceCache.get(skinResourceKey);
    }

    /**
     * 单例模式
     */
    public static EmojiResource getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each building one.
        if (instance == null) {
            synchronized (EmojiResource.class) {
                if (instance == null) {
                    // The cast requires AppConfigHelper's context to be the Application object;
                    // any other Context type throws ClassCastException here.
                    instance = new EmojiResource((Application) AppConfigHelper.getInstance().getContext());
                }
            }
        }
        return instance;
    }

    /**
     * 获取宿主应用包名
     */
    private String getDefaultPackageName() {
        // Passing null takes the fallback branch of getPackageNameFromApk, which returns the
        // host's own package name.
        return getPackageNameFromApk(null);
    }

    /**
     * 获取原生APK的 ID值
     */
    private int getSystemResourceId(String resourceName, String resourceType) {
        // getIdentifier returns 0 when no resource of that name and type exists in the host
        // package.
        return application.getResources().getIdentifier(resourceName, resourceType, getDefaultPackageName());
    }

    public boolean hasSkin() {
        // False until setSkinPath succeeds, and false again if a later skin fails to load.
        return null != skinResources;
    }

    public Configuration getSystemConfiguration() {
        return application.getResources().getConfiguration();
    }

    public DisplayMetrics getSystemDisplayMetrics() {
        return application.getResources().getDisplayMetrics();
    }

    public Drawable getDrawable(int resId) {
        // The same int is tried against the skin Resources first; a miss there, or no skin at all,
        // falls through to the host context.
        if (null != skinResources) { // 皮肤加载的时候
            Drawable skinDrawable = getSkinDrawable(resId);
            if (null == skinDrawable) { // 皮肤包中没有则使用本地资源
                return getSystemDrawable(resId);
            }
            return skinDrawable;
        }
        return getSystemDrawable(resId);
    }

    /**
     * 获取本地Drawable
     */
    public Drawable getSystemDrawable(int resId) {
        try {
            // Context.getDrawable throws NotFoundException for an unknown ID; that case is logged
            // and the method returns null.
            return AppConfigHelper.getInstance().getContext().getDrawable(resId);
        } catch (Resources.NotFoundException notFoundException) {
            MyLogUtils.log("resId为" + resId + "在本地找不到");
        }
        return null;
    }

    /**
     * 获取皮肤Drawable
     */
    public Drawable getSkinDrawable(int resId) {
        try {
            // The null theme means theme attributes inside the skin drawable are not resolved.
            return skinResources.getDrawable(resId, null);
        } catch (Resources.NotFoundException notFoundException) {
            MyLogUtils.log("resId为" + resId + "在表情包找不到");
        }
        return null;
    }

    /**
     * 获取drawable资源ID，先查皮肤包，找不到再查本地资源
     */
    public int getDrawableId(String name) {
        // A cached entry returns its ID at once, whether it came from the skin or from the host.
        String type = "drawable";
        // 先从缓存中取，无缓存则从Resources获取
        SkinResourceCacheBean cacheBean = getCachedResource(name, type);
        if (null != cacheBean) {
            return cacheBean.getResourceId();
        }
        // 获取皮肤资源ID
        int skinId = skinResources.getIdentifier(name, type, getPackageNameFromApk(skinPath));
        // 0 is getIdentifier's not-found value.
        if (skinId == 0) {// 找不到
            // 资源可能在原生应用中
            skinId = getSystemResourceId(name, type);
            if (skinId != 0) {
                // 缓存
                cacheResource(name, type, new SkinResourceCacheBean(skinId, SkinResourceCacheBean.TYPE.SYSTEM));
            } else {
                // A miss in both places is not cached, so the next call for this name searches
                // again; the method returns 0.
                MyLogUtils.log("皮肤包和本地资源都没有当前属性( " + type + " );10006");
            }
        } else {
            // 缓存
            cacheResource(name, type, new SkinResourceCacheBean(skinId, SkinResourceCacheBean.TYPE.SKIN));
        }
        // The result is the skin ID, the host ID, or 0.
        return skinId;
    }

    /**
     * 获取皮肤包包名
     *
     * @param apkFilePath 皮肤包路径，为空或无法解析时使用宿主自身的包名，否则使用皮肤包的包名。
     */
    public String getPackageNameFromApk(String apkFilePath) {
        // A null or empty path skips parsing and returns the host package name.
        if (apkFilePath != null && !apkFilePath.isEmpty()) {
            // getPackageArchiveInfo returns null when the file cannot be parsed, which also falls
            // back to the host package name.
            PackageInfo packageArchiveInfo = application.getPackageManager().getPackageArchiveInfo(apkFilePath, PackageManager.GET_ACTIVITIES);
            if (packageArchiveInfo != null) {// 皮肤包应用包名
                return packageArchiveInfo.applicationInfo.packageName;
            }
        }
        return application.getPackageName();// 宿主应用包名
    }

    /**
     * 表情包设置
     */
    public void setSkinPath(String skinPath) {
        // The order matters: the path and Resources are replaced first, then the cache is cleared
        // so IDs found in the previous skin are not returned for the new one.
        this.skinPath = skinPath;
        this.skinResources = createSkinResources(skinPath);// 加载失败时为 null
        resourceCache.clear();
    }

}
