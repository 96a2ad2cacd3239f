/*
 * Holds a user profile record as mutable fields with one getter and one setter each, doing no
 * conversion between them. Most String fields start as an empty string, so reading them before a
 * value is set gives "" rather than null, while a few are left null; callers that test for missing
 * data must check both cases.
 */
package com.beltavex.wbhd.core.http.entity.login;

import com.beltavex.basic.model.BaseModel;

public class LoginGetUserInfo extends BaseModel {
    /**
     * No initializer, so this stays null until set, unlike avatarUrl below, which starts as "".
     */
    private String avatarThumbUrl;
    private String userId = "";
    private String nickname = "";
    private String avatarUrl = "";
    /**
     * Also starts null, whereas backgroundImgUrl starts as ""; the same goes for location.
     */
    private String backgroundThumbUrl;
    private String backgroundImgUrl = "";
    private String phone = "";
    private String signature = "";
    private String birthday = "";
    private String location;
    /**
     * Boxed Integer defaulting to 0; setSex accepts null, after which getSex returns null and
     * unboxing that into an int throws NullPointerException.
     */
    private Integer sex = 0;

    /**
     * Follower and following counts are kept as Strings, so any arithmetic needs parsing first,
     * and the "" default does not parse as a number.
     */
    private String fansCount = "";
    private String followingCount = "";
    private int followState = 0;
    /**
     * The accessor pair is isBlack and setBlack, so by JavaBean rules the property is named black
     * while the field is isBlack.
     */
    private boolean isBlack;
    private String countryCode = "";

    /**
     * int with no initializer, so it reads 0 until setState is called.
     */
    private int state;

    public String getAvatarThumbUrl() {
        return avatarThumbUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBackgroundImgUrl() {
        return backgroundImgUrl;
    }

    public String getBackgroundThumbUrl() {
        return backgroundThumbUrl;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getFansCount() {
        return fansCount;
    }

    public int getFollowState() {
        return followState;
    }

    public String getFollowingCount() {
        return followingCount;
    }

    public String getLocation() {
        return location;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public Integer getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public int getState() {
        return state;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isBlack() {
        return isBlack;
    }

    public void setAvatarThumbUrl(String avatarThumbUrl) {
        this.avatarThumbUrl = avatarThumbUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBackgroundImgUrl(String backgroundImgUrl) {
        this.backgroundImgUrl = backgroundImgUrl;
    }

    public void setBackgroundThumbUrl(String backgroundThumbUrl) {
        this.backgroundThumbUrl = backgroundThumbUrl;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBlack(boolean black) {
        isBlack = black;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public void setFollowState(int followState) {
        this.followState = followState;
    }

    public void setFollowingCount(String followingCount) {
        this.followingCount = followingCount;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
