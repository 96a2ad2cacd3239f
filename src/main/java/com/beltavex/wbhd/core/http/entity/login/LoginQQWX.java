/*
 * Stores seven values as plain mutable fields with a getter and setter each and no logic; it
 * largely mirrors LoginRes but adds openId and unionId and holds isRegister as a primitive int.
 */
package com.beltavex.wbhd.core.http.entity.login;

import com.beltavex.basic.model.BaseModel;

public class LoginQQWX extends BaseModel {
    private String avatarUrl;
    /**
     * Both flags are primitive ints, so an unset flag reads as 0, whereas LoginRes keeps
     * isRegister as a nullable Integer.
     */
    private int isRegister;
    private int isUpdate;
    private String nickname;
    /**
     * openId and unionId are separate Strings, both null until set.
     */
    private String openId;
    private String token;
    private String unionId;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getIsRegister() {
        return isRegister;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpenId() {
        return openId;
    }

    public String getToken() {
        return token;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setIsRegister(int isRegister) {
        this.isRegister = isRegister;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }
}
