package com.beltavex.wbhd.core.http.entity.login;

import com.beltavex.basic.model.BaseModel;

/**
 * The payload of a push message: the notification title and body, and what a tap opens
 * (clickType, with clickId or url).
 */
public class GetuiRes extends BaseModel {
    private String title;
    private String body;
    private int clickType;
    private String clickId;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getClickType() {
        return clickType;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public String getClickId() {
        return clickId;
    }

    public void setClickId(String clickId) {
        this.clickId = clickId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
