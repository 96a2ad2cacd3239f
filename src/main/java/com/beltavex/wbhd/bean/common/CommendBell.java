/*
 * Plain data holder for a recommended user: an id, a nickname, an avatar and a title string. It
 * has only getters and setters, with no checks or defaults, so every field stays null until it is
 * set.
 */
package com.beltavex.wbhd.bean.common;

import com.beltavex.basic.model.BaseModel;

/**
 * A recommended user for the recommendation bell popup.
 */
public class CommendBell extends BaseModel {
    private String userId;
    private String nickname;
    private String avatar;
    private String title;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
