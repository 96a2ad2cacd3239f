/*
 * Holds one entry of an area or country calling-code list as plain mutable fields; each getter
 * returns exactly what its setter last stored, with no validation.
 */
package com.beltavex.wbhd.core.http.entity.login;

import com.beltavex.basic.model.BaseModel;

public class AreaCountryCode extends BaseModel {
    private String abbr;
    private String code;
    private String country;
    /**
     * Primitive int, so an entry whose id was never set reads as 0 rather than null.
     */
    private int id;
    private String indexTag;

    public String getAbbr() {
        return abbr;
    }

    public String getCode() {
        return code;
    }

    public String getCountry() {
        return country;
    }

    public int getId() {
        return id;
    }

    public String getIndexTag() {
        return indexTag;
    }

    public void setAbbr(String abbr) {
        this.abbr = abbr;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIndexTag(String indexTag) {
        this.indexTag = indexTag;
    }
}
