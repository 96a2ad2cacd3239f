/*
 * Holds the two strings imToken and userId, read from JSON keys of the same names and exposed
 * through plain getters and setters.
 */
package com.beltavex.wbhd.core.http.entity;

import com.beltavex.basic.model.BaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * @ClassName IMToeknEntity
 * @Description 三方聊天token 实体类
 */
public class IMToeknEntity extends BaseModel {




    /**
     * imToken : xxxx
     * userId : xxxx
     */
    @SerializedName("imToken")
    private String imToken;
    /**
     * Kept as a String, so the id passes through as written and stays null when absent.
     */
    @SerializedName("userId")
    private String userId;

    public String getImToken() {
        return imToken;
    }

    public String getUserId() {
        return userId;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
