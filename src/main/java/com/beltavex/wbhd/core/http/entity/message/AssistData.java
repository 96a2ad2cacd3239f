/*
 * Models one page of message items: a list of ItemsBean records plus an int total, each item a
 * flat record of ids, text, image fields and flags. Items reuse the at-list, circle and topic
 * element types nested in DynamicListBean, and each item may carry one nested GameCardBean. All
 * classes here only store and return values through getters and setters; nothing checks that the
 * fields agree with one another, and the scattered field declaration order inside ItemsBean has no
 * effect on behaviour.
 */
package com.beltavex.wbhd.core.http.entity.message;

import com.beltavex.basic.model.BaseModel;
import com.beltavex.wbhd.bean.dynamic.DynamicListBean;

import java.util.List;

public class AssistData extends BaseModel {
    /**
     * getItems returns this same list object and setItems stores the given reference, so changes
     * made through either side are shared; it is null until set.
     */
    private List<ItemsBean> items;
    /**
     * Kept apart from items; nothing here keeps total equal to items.size(), so the two can
     * differ.
     */
    private int total;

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

    /**
     * One entry of the list; type and tag are plain ints that default to 0 and are stored without
     * range checks, so their meaning rests with the readers.
     */
    public static class ItemsBean extends BaseModel {
        private int type;
        private String id;
        private int tag;
        private String userId;
        private String nickname;
        private String content;
        private String image;
        private String thumbImage;
        private String thumbAvatar;
        private String avatar;
        /**
         * time and createdAt are both kept as raw Strings; no parsing or formatting happens here.
         */
        private String time;
        private String commentId;
        private String replyId;
        private String dynamicId;
        private String dynamicContent;
        private String dynamicImage;
        private String thumbDynamicImage;
        private String createdAt;
        /**
         * These five flags are boxed Booleans, so each can be null, true or false, with null
         * meaning the value was never set; commentDel below is a primitive boolean that can only
         * be true or false, defaulting to false.
         */
        private Boolean dynamicPrivate;
        private Boolean commentPrivate;
        private Boolean replyPrivate;
        private Boolean dynamicDel;
        private Boolean replyDel;
        private boolean commentDel;

        /**
         * atList and dynamicAtList share one element type but are separate fields, so setting one
         * leaves the other untouched.
         */
        public List<DynamicListBean.ItemsBean.AtListBean> getAtList() {
            return atList;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCommentId() {
            return commentId;
        }

        public Boolean getCommentPrivate() {
            return commentPrivate;
        }

        public String getContent() {
            return content;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public List<DynamicListBean.ItemsBean.AtListBean> getDynamicAtList() {
            return dynamicAtList;
        }

        public List<DynamicListBean.ItemsBean.CirclesBean> getDynamicCircles() {
            return dynamicCircles;
        }

        public String getDynamicContent() {
            return dynamicContent;
        }

        /**
         * Returns the boxed value, possibly null; test it with Boolean.TRUE.equals rather than
         * unboxing it.
         */
        public Boolean getDynamicDel() {
            return dynamicDel;
        }

        public String getDynamicId() {
            return dynamicId;
        }

        public String getDynamicImage() {
            return dynamicImage;
        }

        public Boolean getDynamicPrivate() {
            return dynamicPrivate;
        }

        public List<DynamicListBean.ItemsBean.TopicsBean> getDynamicTopics() {
            return dynamicTopics;
        }

        public GameCardBean getGameCard() {
            return gameCard;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getNickname() {
            return nickname;
        }

        public Boolean getReplyDel() {
            return replyDel;
        }

        public String getReplyId() {
            return replyId;
        }

        public Boolean getReplyPrivate() {
            return replyPrivate;
        }

        public int getTag() {
            return tag;
        }

        public String getThumbAvatar() {
            return thumbAvatar;
        }

        public String getThumbDynamicImage() {
            return thumbDynamicImage;
        }

        public String getThumbImage() {
            return thumbImage;
        }

        public String getTime() {
            return time;
        }

        public int getType() {
            return type;
        }

        public String getUserId() {
            return userId;
        }

        /**
         * Declared between methods, which Java allows; it is null until setGameCard is called.
         */
        private GameCardBean gameCard;
        public boolean isCommentDel() {
            return commentDel;
        }

        /**
         * Unboxes the Boolean replyDel, so it throws NullPointerException while replyDel is null;
         * getReplyDel returns the raw value without that risk.
         */
        public boolean isReplyDel() {
            return replyDel;
        }

        /**
         * The four list fields start null, so readers must handle null as well as an empty list.
         */
        private List<DynamicListBean.ItemsBean.AtListBean> atList;
        private List<DynamicListBean.ItemsBean.AtListBean> dynamicAtList;
        private List<DynamicListBean.ItemsBean.CirclesBean> dynamicCircles;
        private List<DynamicListBean.ItemsBean.TopicsBean> dynamicTopics;

        public void setAtList(List<DynamicListBean.ItemsBean.AtListBean> atList) {
            this.atList = atList;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        /**
         * Primitive setter: commentDel cannot be put back into an unset state, unlike the Boolean
         * flags.
         */
        public void setCommentDel(boolean commentDel) {
            this.commentDel = commentDel;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public void setCommentPrivate(Boolean commentPrivate) {
            this.commentPrivate = commentPrivate;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setDynamicAtList(List<DynamicListBean.ItemsBean.AtListBean> dynamicAtList) {
            this.dynamicAtList = dynamicAtList;
        }

        public void setDynamicCircles(List<DynamicListBean.ItemsBean.CirclesBean> dynamicCircles) {
            this.dynamicCircles = dynamicCircles;
        }

        public void setDynamicContent(String dynamicContent) {
            this.dynamicContent = dynamicContent;
        }

        public void setDynamicDel(Boolean dynamicDel) {
            this.dynamicDel = dynamicDel;
        }

        public void setDynamicId(String dynamicId) {
            this.dynamicId = dynamicId;
        }

        public void setDynamicImage(String dynamicImage) {
            this.dynamicImage = dynamicImage;
        }

        public void setDynamicPrivate(Boolean dynamicPrivate) {
            this.dynamicPrivate = dynamicPrivate;
        }

        public void setDynamicTopics(List<DynamicListBean.ItemsBean.TopicsBean> dynamicTopics) {
            this.dynamicTopics = dynamicTopics;
        }

        public void setGameCard(GameCardBean gameCard) {
            this.gameCard = gameCard;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        /**
         * Accepts null, which later makes isReplyDel throw on unboxing.
         */
        public void setReplyDel(Boolean replyDel) {
            this.replyDel = replyDel;
        }

        public void setReplyId(String replyId) {
            this.replyId = replyId;
        }

        public void setReplyPrivate(Boolean replyPrivate) {
            this.replyPrivate = replyPrivate;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public void setThumbAvatar(String thumbAvatar) {
            this.thumbAvatar = thumbAvatar;
        }

        public void setThumbDynamicImage(String thumbDynamicImage) {
            this.thumbDynamicImage = thumbDynamicImage;
        }

        public void setThumbImage(String thumbImage) {
            this.thumbImage = thumbImage;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Holds a game name and an id, both Strings that stay null until set; an item without a
         * game card returns null from getGameCard.
         */
        public static class GameCardBean extends BaseModel {
            private String gameName;
            private String id;

            public String getGameName() {
                return gameName;
            }

            public String getId() {
                return id;
            }

            public void setGameName(String gameName) {
                this.gameName = gameName;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
