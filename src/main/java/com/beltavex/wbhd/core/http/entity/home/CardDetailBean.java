/*
 * Carries the detail of one game card as plain state: each private field is read and written only
 * through its own getter and setter pair, and none of them checks or transforms the value. Lists
 * are stored and returned as the same reference, so a caller that edits a list taken from a getter
 * changes this bean. Any object field that was never set reads null, and the nested row id reads
 * 0.
 */
package com.beltavex.wbhd.core.http.entity.home;

import com.beltavex.basic.model.BaseModel;
import java.util.List;

/**
 * A game card in detail: the game (gameId, name, logo), the owner (userId, nickname,
 * signature, thumbAvatar), the owner's game nickname (userGameId), wanted partners, manifesto,
 * images (URLs, with the stored ids in imagesId at the same index), the per-game info rows and
 * the share texts.
 */
public class CardDetailBean extends BaseModel {
    /**
     * A separate key from userId and gameId; all three are Strings, so comparing them needs
     * equals, not ==.
     */
    private String id;
    private String userId;
    private String gameId;
    private String name;
    private String logo;
    private String userGameId;
    private String manifesto;
    private String nickname;
    private String signature;
    private String thumbAvatar;
    /**
     * Reads null when never set, and the setter accepts null too, so code that iterates it must
     * check first.
     */
    private List<String> wantFind;
    /**
     * Because images and imagesId are paired by index, an edit that removes or reorders entries in
     * one list must do the same to the other, or an image gets matched with another image's id;
     * for example, dropping index 1 from images alone leaves the image that was at index 2 paired
     * with the id still at index 1.
     */
    private List<String> images;
    private List<String> imagesId;
    private List<GameInfoBean> gameInfo;
    /**
     * The three share fields are independent Strings with no link to the card fields above;
     * nothing here fills them from name or manifesto.
     */
    private String shareTitle;
    private String shareDesc;
    private String shareUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getUserGameId() {
        return userGameId;
    }

    public void setUserGameId(String userGameId) {
        this.userGameId = userGameId;
    }

    public String getManifesto() {
        return manifesto;
    }

    public void setManifesto(String manifesto) {
        this.manifesto = manifesto;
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

    public String getThumbAvatar() {
        return thumbAvatar;
    }

    public void setThumbAvatar(String thumbAvatar) {
        this.thumbAvatar = thumbAvatar;
    }

    public List<String> getWantFind() {
        return wantFind;
    }

    public void setWantFind(List<String> wantFind) {
        this.wantFind = wantFind;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<String> getImagesId() {
        return imagesId;
    }

    public void setImagesId(List<String> imagesId) {
        this.imagesId = imagesId;
    }

    public List<GameInfoBean> getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(List<GameInfoBean> gameInfo) {
        this.gameInfo = gameInfo;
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

    /**
     * A game info row: field id, field name and the owner's value.
     */
    public static class GameInfoBean extends BaseModel {
        /**
         * An int, unlike the card's String ids, so an unset row id reads 0 rather than null.
         */
        private int id;
        private String name;
        private String value;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
