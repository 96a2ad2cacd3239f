/*
 * Plain holder for one topic: an id, a name, a description and three share fields (title,
 * description and link). Every field is a string that stays null until its setter runs, and no
 * method checks or builds any value.
 */
package com.beltavex.wbhd.bean.topic;

import com.beltavex.basic.model.BaseModel;

/**
 * A topic with its description and share texts.
 */
public class TopicBean extends BaseModel {
    private String id;
    private String name;
    private String describe;
    private String shareTitle;
    private String shareDesc;
    /**
     * Stored as given; nothing here checks that it is a well-formed URL.
     */
    private String shareUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
