/*
 * Holds a text body and an integer version number, read from the JSON keys content and
 * versionCode, with plain getters and setters.
 */
package com.beltavex.wbhd.core.http.entity;

import com.beltavex.basic.model.BaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * @ClassName CheckUpdatePrivacyEntity
 * @Description 更新协议， 与更新
 */
public class CheckUpdatePrivacyEntity extends BaseModel {


    /**
     * content :
     * versionCode : 0
     */
    @SerializedName("content")
    private String content;
    /**
     * A primitive int, so it reads 0 when never set rather than null.
     */
    @SerializedName("versionCode")
    private int versionCode;

    public String getContent() {
        return content;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }


}
