/* Stand-in for the EaseIMKit UI kit (com.hyphenate.easeui): only the members this app calls. */
package com.hyphenate.easeui.domain;

/** A chat user as the kit shows it: IM user name, nickname, avatar and where the contact came from. */
public class EaseUser {
    private String username;
    private String nickname;
    private String avatar;
    private int fromType;

    public EaseUser() {
    }

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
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

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }
}
