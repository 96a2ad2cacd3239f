/*
 * Holds five values, three tied to fixed JSON keys by Gson's SerializedName, with plain getters
 * and setters.
 */
package com.beltavex.wbhd.core.http.entity.login;

import com.beltavex.basic.model.BaseModel;
import com.google.gson.annotations.SerializedName;

public class LoginRes extends BaseModel {
    @SerializedName("avatarUrl")
    private String avatarUrl;

    @SerializedName("isRegister")
    private Integer isRegister;

    @SerializedName("token")
    private String token;

    /**
     * Unannotated, so their JSON keys follow the field names under the Gson naming policy in use;
     * renaming them changes the key.
     */
    private String nickname;
    /**
     * Primitive int reading 0 when unset, unlike isRegister, an Integer that stays null.
     */
    private int isUpdate;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public Integer getIsRegister() {
        return isRegister;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public String getNickname() {
        return nickname;
    }

    public String getToken() {
        return token;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setIsRegister(Integer isRegister) {
        this.isRegister = isRegister;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
