/*
 * Configures XUpdate once for manual, POST-based update checks that use the app's own HTTP
 * service, downloader and parser.
 */
package com.beltavex.wbhd.utils.sdkinit;

import android.app.Application;

import com.beltavex.basictool.config.AppConfigHelper;
import com.beltavex.wbhd.utils.update.CustomUpdateDownloader;
import com.beltavex.wbhd.utils.update.CustomUpdateParser;
import com.beltavex.wbhd.utils.update.XHttpUpdateHttpServiceImpl;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.utils.UpdateUtils;

/**
 * 版本更新初始化
 */
public final class XUpdateInit {

    /**
     * Built when the class loads, so AppConfigHelper must already return the base URL before
     * XUpdateInit is first touched.
     */
    private static final String UPDATE_URL=AppConfigHelper.getInstance().getBaseUrl() + "/api/v1/open/check-updates";

    private XUpdateInit() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 初始化
     */
    public static void init(Application application) {
        // Every check posts the current versionCode and systemType 1, over any network since
        // isWifiOnly is false.
        XUpdate.get()
                .debug(AppConfigHelper.getInstance().isDebug())
                .isWifiOnly(false)
                .isGet(false)
                .isAutoMode(false)
                .param("versionCode", UpdateUtils.getVersionCode(application))
                .param("systemType", 1)
                .setIUpdateHttpService(new XHttpUpdateHttpServiceImpl())
                .setIUpdateDownloader(new CustomUpdateDownloader())
                .setIUpdateParser(new CustomUpdateParser())
                .init(application);
    }

}
