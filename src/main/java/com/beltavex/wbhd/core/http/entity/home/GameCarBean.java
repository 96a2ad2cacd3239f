/*
 * Holds an int total and a list of ItemsBean entries. Each entry describes one user's entry for a
 * game, with ids, profile text, images, tags, and int gender and state values. Unlike GameBarBean,
 * total here is an int in both getter and setter. No field has a serialization annotation and no
 * list is initialized, so every list reads null until set.
 */
package com.beltavex.wbhd.core.http.entity.home;

import com.beltavex.basic.model.BaseModel;

import java.util.List;

public class GameCarBean  extends BaseModel {

    /**
     * Returns the stored list itself, which is null until setItems runs or a mapper fills it.
     */
    public List<ItemsBean> getItems() {
        return items;
    }

    public int getTotal() {
        return total;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public void setTotal(int total) {
        this.total = total;
    }
    private List<ItemsBean> items;
    private int total;

    /**
     * Every id-like field (id, userId, gameId, userGameId) is an independent String with no check
     * linking them, so long numeric ids keep all their digits.
     */
    public static class ItemsBean extends BaseModel {

        public String getAvatar() {
            return avatar;
        }

        public String getGameId() {
            return gameId;
        }

        public String getGameLogo() {
            return gameLogo;
        }

        public String getGameName() {
            return gameName;
        }

        /**
         * gender and state are primitive ints, so both read 0 when never set; this class gives no
         * meaning to any value.
         */
        public int getGender() {
            return gender;
        }

        public String getId() {
            return id;
        }

        /**
         * images and thumbImages are two separate lists; nothing in this class keeps them the same
         * length or in matching order.
         */
        public List<String> getImages() {
            return images;
        }

        public String getManifesto() {
            return manifesto;
        }

        public String getNickname() {
            return nickname;
        }

        public int getState() {
            return state;
        }

        /**
         * Returns the stored list, not a copy, so edits made by a caller change this bean.
         */
        public List<String> getTags() {
            return tags;
        }

        public List<String> getThumbImages() {
            return thumbImages;
        }

        public String getUserGameId() {
            return userGameId;
        }

        public String getUserId() {
            return userId;
        }

        /**
         * A list of strings held apart from CardConfigBean's wantFind, which starts empty, whereas
         * this one starts null.
         */
        public List<String> getWantFind() {
            return wantFind;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setGameId(String gameId) {
            this.gameId = gameId;
        }

        public void setGameLogo(String gameLogo) {
            this.gameLogo = gameLogo;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public void setManifesto(String manifesto) {
            this.manifesto = manifesto;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public void setThumbImages(List<String> thumbImages) {
            this.thumbImages = thumbImages;
        }

        public void setUserGameId(String userGameId) {
            this.userGameId = userGameId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setWantFind(List<String> wantFind) {
            this.wantFind = wantFind;
        }


        private String id;
        private String userId;
        private String gameId;
        private String userGameId;
        private String manifesto;
        private String nickname;
        private String avatar;
        private String gameName;
        private String gameLogo;
        private List<String> wantFind;
        private List<String> tags;
        private List<String> images;
        private List<String> thumbImages;
        private int gender;
        private int state;
    }
}
