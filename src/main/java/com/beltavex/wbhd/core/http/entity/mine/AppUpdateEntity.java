/*
 * Holds the update-check reply in five fields with plain getters and setters; the two flags are
 * ints, not booleans, and mean yes only at 1.
 */
package com.beltavex.wbhd.core.http.entity.mine;

import com.beltavex.basic.model.BaseModel;

/**
 * Reply of the update check: hasNewVersion and isForceUpgrade are 1 for yes; apkUrl,
 * upgradeDesc and versionCode describe the new version.
 */
public class AppUpdateEntity extends BaseModel {
    /**
     * An unset flag reads 0, which is not 1 and so counts as no; for example, hasNewVersion 1 with
     * isForceUpgrade 0 describes an update that is not forced.
     */
    private int hasNewVersion;
    private int isForceUpgrade;
    private String apkUrl;
    private String upgradeDesc;
    private int versionCode;

    public int getHasNewVersion() {
        return hasNewVersion;
    }

    public void setHasNewVersion(int hasNewVersion) {
        this.hasNewVersion = hasNewVersion;
    }

    public int getIsForceUpgrade() {
        return isForceUpgrade;
    }

    public void setIsForceUpgrade(int isForceUpgrade) {
        this.isForceUpgrade = isForceUpgrade;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getUpgradeDesc() {
        return upgradeDesc;
    }

    public void setUpgradeDesc(String upgradeDesc) {
        this.upgradeDesc = upgradeDesc;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
