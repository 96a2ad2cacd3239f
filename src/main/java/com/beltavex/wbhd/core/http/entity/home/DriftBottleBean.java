/*
 * Holds one picked-up drift bottle as four String fields with plain getters and setters that
 * validate nothing, so any unset field reads null.
 */
package com.beltavex.wbhd.core.http.entity.home;

import com.beltavex.basic.model.BaseModel;

/**
 * A picked-up drift bottle: its id, the sender (from = user id, avatar) and the text.
 */
public class DriftBottleBean extends BaseModel {
    private String id;
    /**
     * Holds the sender's user id; the bean keeps no sender name, only this id and the avatar.
     */
    private String from;
    private String avatar;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
