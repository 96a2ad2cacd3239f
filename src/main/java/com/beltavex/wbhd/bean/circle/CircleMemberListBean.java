/*
 * Holds one page of circle members: a total count and a list of member entries. Each entry carries
 * a user id, avatar and thumbnail avatar strings, nickname, signature, an int gender, an int
 * follow state and a flag for whether the entry is the viewing user. Fields are private and
 * reached through plain getters and setters without checks.
 */
package com.beltavex.wbhd.bean.circle;

import com.beltavex.basic.model.BaseModel;

import java.util.List;

public class CircleMemberListBean extends BaseModel {

    /**
     * Nothing here keeps total equal to the size of items.
     */
    private int total;
    private List<ItemsBean> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Unlike the circle list entry, this extends BaseModel instead of implementing Serializable
     * directly.
     */
    public static class ItemsBean extends BaseModel{

        private String userId;
        private String avatar;
        private String thumbAvatar;
        private String nickname;
        private String signature;
        /**
         * gender and followState are raw ints with no constants or range checks here, and both
         * default to 0.
         */
        private int gender;
        private int followState;
        private boolean isSelf;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getThumbAvatar() {
            return thumbAvatar;
        }

        public void setThumbAvatar(String thumbAvatar) {
            this.thumbAvatar = thumbAvatar;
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

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public int getFollowState() {
            return followState;
        }

        public void setFollowState(int followState) {
            this.followState = followState;
        }

        /**
         * The accessors for the isSelf field are named isIsSelf and setIsSelf.
         */
        public boolean isIsSelf() {
            return isSelf;
        }

        public void setIsSelf(boolean isSelf) {
            this.isSelf = isSelf;
        }
    }
}
