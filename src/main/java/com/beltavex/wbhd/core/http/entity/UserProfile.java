/*
 * Holds a user's avatar string, nickname and an integer virtualCurrency amount, mapped from JSON
 * keys of the same names.
 */
package com.beltavex.wbhd.core.http.entity;

import com.beltavex.basic.model.BaseModel;
import com.google.gson.annotations.SerializedName;

public class UserProfile extends BaseModel {

    /**
     * avatar : xxx
     * nickname : 期望值
     * virtualCurrency : 10
     */

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * A primitive int such as 10, so an absent key or a never-set value reads as 0 rather than
     * null.
     */
    public int getVirtualCurrency() {
        return virtualCurrency;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setVirtualCurrency(int virtualCurrency) {
        this.virtualCurrency = virtualCurrency;
    }

    @SerializedName("avatar")
    private String avatar;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("virtualCurrency")
    private int virtualCurrency;
}
