/*
 * Holds five values mapped to JSON keys through Gson's SerializedName annotations, with plain
 * getters and setters and no logic.
 */
package com.beltavex.wbhd.core.http.entity.login;

import com.beltavex.basic.model.BaseModel;
import com.google.gson.annotations.SerializedName;

public class LoginOneKey extends BaseModel {

    /**
     * Each annotation repeats its field name, so a field can be renamed in Java without changing
     * the JSON key Gson reads or writes.
     */
    @SerializedName("accessToken")
    private String accessToken;

    @SerializedName("cid")
    private String cid;

    @SerializedName("deviceId")
    private String deviceId;

    /**
     * Boxed Integer, so it stays null when never set, which is distinct from 0.
     */
    @SerializedName("ispType")
    private Integer ispType;

    @SerializedName("os")
    private String os;


    public String getAccessToken() {
        return accessToken;
    }

    public String getCid() {
        return cid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Integer getIspType() {
        return ispType;
    }

    public String getOs() {
        return os;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIspType(Integer ispType) {
        this.ispType = ispType;
    }

    public void setOs(String os) {
        this.os = os;
    }
}
