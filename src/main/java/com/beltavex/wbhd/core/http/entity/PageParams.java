/*
 * Bundles query values as plain fields with no serialization annotations, so any name-based
 * mapping uses the Java field names as written.
 */
package com.beltavex.wbhd.core.http.entity;

import com.beltavex.basic.model.BaseModel;

/**
 * @ClassName PageParams
 * @Description 分页查询参数
 */
public class PageParams extends BaseModel {

    /**
     * The two String fields stay null until their setters run.
     */
    private String nickname;
    /**
     * Every int field starts at 0, so an int that was never set cannot be told apart from one set
     * to 0.
     */
    private int count;
    private int interactiveMsg;
    private int likeMsg;
    private int commentAtMsg;
    private int systemMsg;
    private String userId;
    private int fansTab;

    public int getCommentAtMsg() {
        return commentAtMsg;
    }

    public int getCount() {
        return count;
    }

    public int getFansTab() {
        return fansTab;
    }

    public int getInteractiveMsg() {
        return interactiveMsg;
    }

    public int getLikeMsg() {
        return likeMsg;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSystemMsg() {
        return systemMsg;
    }

    public String getUserId() {
        return userId;
    }

    public void setCommentAtMsg(int commentAtMsg) {
        this.commentAtMsg = commentAtMsg;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFansTab(int fansTab) {
        this.fansTab = fansTab;
    }

    public void setInteractiveMsg(int interactiveMsg) {
        this.interactiveMsg = interactiveMsg;
    }

    public void setLikeMsg(int likeMsg) {
        this.likeMsg = likeMsg;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSystemMsg(int systemMsg) {
        this.systemMsg = systemMsg;
    }

    /**
     * The parameter is spelled userID, but its value goes into the userId field that getUserId
     * returns.
     */
    public void setUserId(String userID) {
        this.userId = userID;
    }
}
