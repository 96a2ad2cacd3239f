/*
 * Carries the data for one share action as public fields that callers set and read directly: a
 * free-form shareDto object, a type code, identifiers, a city and report category, and the title,
 * description and link to share.
 */
package com.beltavex.wbhd.bean.share;

import com.beltavex.basic.model.BaseModel;

public class ShareInfoBean extends BaseModel {

    public Object shareDto;
    public int type;
    public boolean isShowMore; // 是否显示更多

    public String userId;
    public String id;
    public String city;
    public String reportCategory;

    public String shareTitle;
    public String shareDesc;
    public String shareUrl;

    @Override
    public String toString() {
        // shareDto is printed through its own toString, and a null string shows as null inside the
        // quotes.
        return "ShareInfoBean{" +
                "shareDto=" + shareDto +
                ", type=" + type +
                ", isShowMore=" + isShowMore +
                ", userId='" + userId + '\'' +
                ", id='" + id + '\'' +
                ", reportCategory='" + reportCategory + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareDesc='" + shareDesc + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                '}';
    }
}
