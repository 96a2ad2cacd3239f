/*
 * Carries account-binding details as three pairs, each a String text field next to an int state
 * field; the class only stores and returns values, so any meaning of a state number is decided by
 * the code that reads it.
 */
package com.beltavex.wbhd.core.http.entity.login;

import com.beltavex.basic.model.BaseModel;

public class BindInfo extends BaseModel {
    /**
     * The String fields start as null and the int state fields as 0, so an unset binding reads as
     * null text with state 0.
     */
    private String appleEmail;
    private int appleIdState;
    private String qqNickname;
    private int qqState;
    private String weChatNickname;
    private int weChatState;

    public String getAppleEmail() {
        return appleEmail;
    }

    public int getAppleIdState() {
        return appleIdState;
    }

    public String getQqNickname() {
        return qqNickname;
    }

    public int getQqState() {
        return qqState;
    }

    public String getWeChatNickname() {
        return weChatNickname;
    }

    public int getWeChatState() {
        return weChatState;
    }

    public void setAppleEmail(String appleEmail) {
        this.appleEmail = appleEmail;
    }

    public void setAppleIdState(int appleIdState) {
        this.appleIdState = appleIdState;
    }

    public void setQqNickname(String qqNickname) {
        this.qqNickname = qqNickname;
    }

    public void setQqState(int qqState) {
        this.qqState = qqState;
    }

    public void setWeChatNickname(String weChatNickname) {
        this.weChatNickname = weChatNickname;
    }

    public void setWeChatState(int weChatState) {
        this.weChatState = weChatState;
    }
}
