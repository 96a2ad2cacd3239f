/*
 * Holds the eight notification switches as ints with plain getters and setters; no setter limits a
 * value to 1 or 2.
 */
package com.beltavex.wbhd.core.http.entity.mine;

import com.beltavex.basic.model.BaseModel;

/**
 * The notification settings: each switch is 1 on, 2 off.
 */
public class MessageNotify extends BaseModel {
    /**
     * An unset switch reads 0, which is neither value, so a test for == 1 counts it as off while a
     * test for != 2 counts it as on; the same holds for every switch below.
     */
    private int commentAtSwitch;
    private int likeSwitch;
    private int followSwitch;
    private int systemSwitch;
    private int followDynamicSwitch;
    private int hotDynamicSwitch;
    private int chatSwitch;
    /**
     * Each switch is its own field and setter, so changing one leaves the other seven untouched.
     */
    private int recommendRingSwitch;

    public int getCommentAtSwitch() {
        return commentAtSwitch;
    }

    public void setCommentAtSwitch(int commentAtSwitch) {
        this.commentAtSwitch = commentAtSwitch;
    }

    public int getLikeSwitch() {
        return likeSwitch;
    }

    public void setLikeSwitch(int likeSwitch) {
        this.likeSwitch = likeSwitch;
    }

    public int getFollowSwitch() {
        return followSwitch;
    }

    public void setFollowSwitch(int followSwitch) {
        this.followSwitch = followSwitch;
    }

    public int getSystemSwitch() {
        return systemSwitch;
    }

    public void setSystemSwitch(int systemSwitch) {
        this.systemSwitch = systemSwitch;
    }

    public int getFollowDynamicSwitch() {
        return followDynamicSwitch;
    }

    public void setFollowDynamicSwitch(int followDynamicSwitch) {
        this.followDynamicSwitch = followDynamicSwitch;
    }

    public int getHotDynamicSwitch() {
        return hotDynamicSwitch;
    }

    public void setHotDynamicSwitch(int hotDynamicSwitch) {
        this.hotDynamicSwitch = hotDynamicSwitch;
    }

    public int getChatSwitch() {
        return chatSwitch;
    }

    public void setChatSwitch(int chatSwitch) {
        this.chatSwitch = chatSwitch;
    }

    public int getRecommendRingSwitch() {
        return recommendRingSwitch;
    }

    public void setRecommendRingSwitch(int recommendRingSwitch) {
        this.recommendRingSwitch = recommendRingSwitch;
    }
}
