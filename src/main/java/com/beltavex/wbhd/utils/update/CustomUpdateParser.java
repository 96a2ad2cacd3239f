/*
 * Turns the update check's JSON reply into the library's UpdateEntity by reading it as
 * AppUpdateEntity and mapping its integer flags and fields.
 */
package com.beltavex.wbhd.utils.update;

import com.beltavex.wbhd.core.http.entity.mine.AppUpdateEntity;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.impl.AbstractUpdateParser;
import com.xuexiang.xutil.net.JsonUtil;

public class CustomUpdateParser extends AbstractUpdateParser {

    @Override
    public UpdateEntity parseJson(String json) throws Exception {
        XLogger.debug("CustomUpdateParser result " + json);
        AppUpdateEntity appUpdateEntity = JsonUtil.fromJson(json, AppUpdateEntity.class);
        // Each flag counts as true only when it is exactly 1; 0 or any other value gives false.
        boolean isIsForceUpgrade = appUpdateEntity.getIsForceUpgrade() == 1;
        boolean isHasNewVersion= appUpdateEntity.getHasNewVersion() == 1;
        // The update is never ignorable, and the numeric versionCode becomes the version name as
        // text, so 12 gives "12".
        return  new UpdateEntity()
                .setHasUpdate(isHasNewVersion)
                .setIsIgnorable(false)
                .setForce(isIsForceUpgrade)
                .setVersionName(appUpdateEntity.getVersionCode()+"")
                .setDownloadUrl(appUpdateEntity.getApkUrl());

    }
}
