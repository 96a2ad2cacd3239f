/*
 * Models one page of interaction notices: total is the count across all pages, while items holds
 * only this page's ItemsBean entries. Each entry is a flat record of the notice plus the dynamic,
 * comment and reply fields it concerns. Every field is reached only through a plain getter and
 * setter with no checks, so an unset object field reads null and an unset boolean reads false. The
 * nested list and card types come from DynamicListBean and GameCarBean rather than being defined
 * here.
 */
package com.beltavex.wbhd.core.http.entity.message;

import com.beltavex.basic.model.BaseModel;
import com.beltavex.wbhd.bean.dynamic.DynamicListBean;
import com.beltavex.wbhd.core.http.entity.home.GameCarBean;
import java.util.List;

/**
 * One page of comment, reply and @ notices.
 */
public class ReMarkMsg extends BaseModel {
    /**
     * Counts notices across all pages, so it can exceed items.size(); a list is complete once the
     * items gathered from every page number total.
     */
    private int total;
    /**
     * Null until set, so a caller checking for more must tell an unset list apart from an empty
     * page.
     */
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
     * A notice. type: 1 a comment on my dynamic, 2 a reply to my comment, 3 an @ in a dynamic, 4
     * an @ in a comment, 5 an @ in a reply. tag is how the sender stands to me (0 none, 1 I follow
     * them, 2 friends, 3 author, 4 fan). The comment* fields describe the comment, the reply*
     * fields the reply, the dynamic* fields the dynamic; the Del and Private flags say whether
     * each is deleted or no longer visible, and hasLike whether I liked the item the notice is
     * about.
     */
    public static class ItemsBean extends BaseModel {
        /**
         * The notice's own id, separate from dynamicId, commentId and replyId, which point at the
         * items the notice is about.
         */
        private String id;
        /**
         * Selects which field group describes the item behind the notice: for example, type 2 (a
         * reply to my comment) points at the reply* fields, and type 3 (an @ in a dynamic) points
         * at the dynamic* fields; an unset type reads 0, which matches none of the five listed
         * values.
         */
        private int type;
        /**
         * An unset tag reads 0, which already means no relation, so a missing value and an
         * explicit none look the same.
         */
        private int tag;
        private String userId;
        private String nickname;
        private String avatar;
        private String thumbAvatar;
        /**
         * A String, not a numeric timestamp like SystemNotify's createdAt, so it cannot be sorted
         * or compared as a number without parsing.
         */
        private String time;
        private String dynamicId;
        private String dynamicContent;
        /**
         * Only a thumbnail image is kept for the dynamic, while the comment and the reply each
         * have a full image field.
         */
        private String thumbDynamicImage;
        /**
         * These three lists reuse DynamicListBean's nested item types, so any change to those
         * classes reaches this bean as well.
         */
        private List<DynamicListBean.ItemsBean.TopicsBean> dynamicTopics;
        private List<DynamicListBean.ItemsBean.AtListBean> dynamicAtList;
        private List<DynamicListBean.ItemsBean.CirclesBean> dynamicCircles;
        private String commentId;
        /**
         * content, image, atList and gameCard are declared between commentId and the comment*
         * fields and carry no prefix, unlike their reply counterparts replyContent, replyImage,
         * replyAtList and replyGameCard.
         */
        private String content;
        private String image;
        private List<DynamicListBean.ItemsBean.AtListBean> atList;
        /**
         * The card object and its id are held side by side (gameCard with commentGameCardId,
         * replyGameCard with replyGameCardId), so code that replaces one should update the other
         * to keep them agreeing.
         */
        private GameCarBean.ItemsBean gameCard;
        private String commentGameCardId;
        /**
         * commentArea and replyArea are free Strings with no set of allowed values in this class.
         */
        private String commentArea;
        /**
         * The boolean getters here mix get and is prefixes (getCommentAuthorLike but isHasLike),
         * so callers must use each name exactly as declared.
         */
        private boolean commentAuthorLike;
        /**
         * A like count kept as text rather than an int, so any local increment after a like needs
         * parsing first; replyLikeNumStr works the same way.
         */
        private String commentLikeNumStr;
        private String replyId;
        private String replyContent;
        private String replyImage;
        private List<DynamicListBean.ItemsBean.AtListBean> replyAtList;
        private GameCarBean.ItemsBean replyGameCard;
        private String replyGameCardId;
        private String replyArea;
        private boolean replyAuthorLike;
        private String replyLikeNumStr;
        /**
         * A single flag for the whole notice, with no separate comment and reply versions, unlike
         * the Del and Private flags.
         */
        private boolean hasLike;
        /**
         * All six Del and Private flags default to false, so an item whose flags were never set is
         * treated as present and visible.
         */
        private boolean commentDel;
        private boolean replyDel;
        private boolean dynamicDel;
        private boolean dynamicPrivate;
        private boolean commentPrivate;
        /**
         * Each Del and Private flag is a separate boolean, so an item can be deleted, private,
         * both or neither.
         */
        private boolean replyPrivate;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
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

        public String getThumbAvatar() {
            return thumbAvatar;
        }

        public void setThumbAvatar(String thumbAvatar) {
            this.thumbAvatar = thumbAvatar;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getDynamicId() {
            return dynamicId;
        }

        public void setDynamicId(String dynamicId) {
            this.dynamicId = dynamicId;
        }

        public String getDynamicContent() {
            return dynamicContent;
        }

        public void setDynamicContent(String dynamicContent) {
            this.dynamicContent = dynamicContent;
        }

        public String getThumbDynamicImage() {
            return thumbDynamicImage;
        }

        public void setThumbDynamicImage(String thumbDynamicImage) {
            this.thumbDynamicImage = thumbDynamicImage;
        }

        public List<DynamicListBean.ItemsBean.TopicsBean> getDynamicTopics() {
            return dynamicTopics;
        }

        public void setDynamicTopics(List<DynamicListBean.ItemsBean.TopicsBean> dynamicTopics) {
            this.dynamicTopics = dynamicTopics;
        }

        public List<DynamicListBean.ItemsBean.AtListBean> getDynamicAtList() {
            return dynamicAtList;
        }

        public void setDynamicAtList(List<DynamicListBean.ItemsBean.AtListBean> dynamicAtList) {
            this.dynamicAtList = dynamicAtList;
        }

        public List<DynamicListBean.ItemsBean.CirclesBean> getDynamicCircles() {
            return dynamicCircles;
        }

        public void setDynamicCircles(List<DynamicListBean.ItemsBean.CirclesBean> dynamicCircles) {
            this.dynamicCircles = dynamicCircles;
        }

        public String getCommentId() {
            return commentId;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public List<DynamicListBean.ItemsBean.AtListBean> getAtList() {
            return atList;
        }

        public void setAtList(List<DynamicListBean.ItemsBean.AtListBean> atList) {
            this.atList = atList;
        }

        public GameCarBean.ItemsBean getGameCard() {
            return gameCard;
        }

        public void setGameCard(GameCarBean.ItemsBean gameCard) {
            this.gameCard = gameCard;
        }

        public String getCommentGameCardId() {
            return commentGameCardId;
        }

        public void setCommentGameCardId(String commentGameCardId) {
            this.commentGameCardId = commentGameCardId;
        }

        public String getCommentArea() {
            return commentArea;
        }

        public void setCommentArea(String commentArea) {
            this.commentArea = commentArea;
        }

        public boolean getCommentAuthorLike() {
            return commentAuthorLike;
        }

        public void setCommentAuthorLike(boolean commentAuthorLike) {
            this.commentAuthorLike = commentAuthorLike;
        }

        public String getCommentLikeNumStr() {
            return commentLikeNumStr;
        }

        public void setCommentLikeNumStr(String commentLikeNumStr) {
            this.commentLikeNumStr = commentLikeNumStr;
        }

        public String getReplyId() {
            return replyId;
        }

        public void setReplyId(String replyId) {
            this.replyId = replyId;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public void setReplyContent(String replyContent) {
            this.replyContent = replyContent;
        }

        public String getReplyImage() {
            return replyImage;
        }

        public void setReplyImage(String replyImage) {
            this.replyImage = replyImage;
        }

        public List<DynamicListBean.ItemsBean.AtListBean> getReplyAtList() {
            return replyAtList;
        }

        public void setReplyAtList(List<DynamicListBean.ItemsBean.AtListBean> replyAtList) {
            this.replyAtList = replyAtList;
        }

        public GameCarBean.ItemsBean getReplyGameCard() {
            return replyGameCard;
        }

        public void setReplyGameCard(GameCarBean.ItemsBean replyGameCard) {
            this.replyGameCard = replyGameCard;
        }

        public String getReplyGameCardId() {
            return replyGameCardId;
        }

        public void setReplyGameCardId(String replyGameCardId) {
            this.replyGameCardId = replyGameCardId;
        }

        public String getReplyArea() {
            return replyArea;
        }

        public void setReplyArea(String replyArea) {
            this.replyArea = replyArea;
        }

        public boolean getReplyAuthorLike() {
            return replyAuthorLike;
        }

        public void setReplyAuthorLike(boolean replyAuthorLike) {
            this.replyAuthorLike = replyAuthorLike;
        }

        public String getReplyLikeNumStr() {
            return replyLikeNumStr;
        }

        public void setReplyLikeNumStr(String replyLikeNumStr) {
            this.replyLikeNumStr = replyLikeNumStr;
        }

        public boolean isHasLike() {
            return hasLike;
        }

        public void setHasLike(boolean hasLike) {
            this.hasLike = hasLike;
        }

        public boolean isCommentDel() {
            return commentDel;
        }

        public void setCommentDel(boolean commentDel) {
            this.commentDel = commentDel;
        }

        public boolean isReplyDel() {
            return replyDel;
        }

        public void setReplyDel(boolean replyDel) {
            this.replyDel = replyDel;
        }

        public boolean getDynamicDel() {
            return dynamicDel;
        }

        public void setDynamicDel(boolean dynamicDel) {
            this.dynamicDel = dynamicDel;
        }

        public boolean getDynamicPrivate() {
            return dynamicPrivate;
        }

        public void setDynamicPrivate(boolean dynamicPrivate) {
            this.dynamicPrivate = dynamicPrivate;
        }

        public boolean getCommentPrivate() {
            return commentPrivate;
        }

        public void setCommentPrivate(boolean commentPrivate) {
            this.commentPrivate = commentPrivate;
        }

        public boolean getReplyPrivate() {
            return replyPrivate;
        }

        public void setReplyPrivate(boolean replyPrivate) {
            this.replyPrivate = replyPrivate;
        }
    }
}
