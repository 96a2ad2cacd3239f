package com.beltavex.wbhd.adapter.entity;

import com.beltavex.basic.model.BaseModel;
import java.util.List;

/**
 * The chat peer shown in the chat header: profile, my follow state towards them, account state
 * (1 disabled), whether I have blacklisted them, and the names of the games they have cards
 * for.
 */
public class ChatHeadBean extends BaseModel {
    private String avatar;
    private String nickname;
    private String signature;
    private int followState;
    private int state;
    private boolean black;
    private List<String> games;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getFollowState() {
        return followState;
    }

    public void setFollowState(int followState) {
        this.followState = followState;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isBlack() {
        return black;
    }

    public void setBlack(boolean black) {
        this.black = black;
    }

    public List<String> getGames() {
        return games;
    }

    public void setGames(List<String> games) {
        this.games = games;
    }
}
