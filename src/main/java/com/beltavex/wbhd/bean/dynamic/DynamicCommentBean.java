/*
 * Models one page of comments on a dynamic as a total plus a list of ItemsBean entries, with field
 * names matching the keys in the JSON sample on ItemsBean. Each ItemsBean holds author, text, like
 * and audit flags, an optional game card and a reply list typed as ItemsBean again, so replies
 * nest with the same shape as top-level comments. Mentions reuse
 * DynamicListBean.ItemsBean.AtListBean and the card reuses GameCarBean.ItemsBean, so edits to
 * those classes change what this bean holds. Every field is a plain mutable value behind getters
 * and setters with no checks, and unset lists stay null.
 */
package com.beltavex.wbhd.bean.dynamic;

import com.beltavex.basic.model.BaseModel;
import com.beltavex.wbhd.core.http.entity.home.GameCarBean;

import java.util.List;

public class DynamicCommentBean extends BaseModel {

    /**
     * Kept separately from items: setTotal never changes the list and setItems never changes this
     * count, so the two can disagree.
     */
    private int total;
    /**
     * Null until setItems runs; the getter hands back this same list object, so adding or removing
     * through it changes the bean.
     */
    private List<ItemsBean> items;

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
     * One comment or reply. Only isDelete has no key in the sample below; every other field has a
     * key of the same name there, so keep names in step with that shape.
     */
    public static class ItemsBean extends BaseModel {
        /**
         * area : string
         * atList : [{"id":"string","isExist":true,"name":"string"}]
         * auditState : 0
         * authorLike : false
         * avatar : string
         * commentId : string
         * commentNickname : string
         * commentNumStr : string
         * commentUserId : string
         * content : string
         * dynamicId : string
         * gameCard : {"briefIntro":"string","carInfo":{"burnModel":"string","burnOilVol":"string","burnType":"string","carImage":"string","carModelName":"string","carType":"string","carValue":"string","driverName":"string","driverNo":"string","engineChamberNum":0,"gearboxType":"string","intakeType":"string","itemNo":"string","logoEngine":"string","logoModel":"string","maxPs":0,"maxTorque":0,"valveNum":0},"cardPrice":0,"districtDesc":"string","itemDateDesc":"string","itemHour":0,"itemMinute":0,"itemNo":"string","itemSecond":0,"matchDateDesc":"string","matchDesc":"string","matchDimension":"string","matchLevel":"string","matchNo":"string","matchTime":"string","matchTitle":"string","nickname":"string","payTypeDesc":"string","picUrl":"string"}
         * gameCardId : string
         * hasLike : true
         * id : string
         * image : string
         * likeNumStr : string
         * localImage : string
         * nickname : string
         * privateState : 0
         * releaseTime : string
         * reply : [{"area":"string","atList":[{"id":"string","isExist":true,"name":"string"}],"auditState":0,"authorLike":false,"avatar":"string","commentId":"string","commentNickname":"string","commentNumStr":"string","commentUserId":"string","content":"string","dynamicId":"string","gameCard":{"briefIntro":"string","carInfo":{"burnModel":"string","burnOilVol":"string","burnType":"string","carImage":"string","carModelName":"string","carType":"string","carValue":"string","driverName":"string","driverNo":"string","engineChamberNum":0,"gearboxType":"string","intakeType":"string","itemNo":"string","logoEngine":"string","logoModel":"string","maxPs":0,"maxTorque":0,"valveNum":0},"cardPrice":0,"districtDesc":"string","itemDateDesc":"string","itemHour":0,"itemMinute":0,"itemNo":"string","itemSecond":0,"matchDateDesc":"string","matchDesc":"string","matchDimension":"string","matchLevel":"string","matchNo":"string","matchTime":"string","matchTitle":"string","nickname":"string","payTypeDesc":"string","picUrl":"string"},"gameCardId":"string","hasLike":true,"id":"string","image":"string","likeNumStr":"string","localImage":"string","nickname":"string","privateState":0,"releaseTime":"string","reply":[],"tag":0,"topCommentId":"string","topCommentNickname":"string","topCommentUserId":"string","userId":"string"}]
         * tag : 0
         * topCommentId : string
         * topCommentNickname : string
         * topCommentUserId : string
         * userId : string
         */

        private String area;
        /**
         * Int with no range check; 0 is both the default and the sample value, so an entry that
         * never set it looks the same as one set to 0.
         */
        private int auditState;
        /**
         * Separate from hasLike below; both default to false and neither setter touches the other.
         */
        private boolean authorLike;
        private String avatar;
        /**
         * commentId, commentNickname and commentUserId form a group of three, set one by one with
         * nothing tying them together; the topComment fields further down follow the same pattern.
         */
        private String commentId;
        private String commentNickname;
        /**
         * Counts are strings, not numbers, so changing one needs parsing and re-formatting by the
         * caller; for likeNumStr, nothing here updates it when hasLike changes.
         */
        private String commentNumStr;
        private String commentUserId;
        private String content;
        private String dynamicId;
        /**
         * Shares GameCarBean.ItemsBean with DynamicListBean, and gameCardId next to it is stored
         * independently, so the id and the card's own data can differ.
         */
        private GameCarBean.ItemsBean gameCard;
        private String gameCardId;
        private boolean hasLike;
        private String id;
        private String image;
        private String likeNumStr;
        /**
         * Held apart from image; neither is filled from the other here.
         */
        private String localImage;
        private String nickname;
        /**
         * Same default-0 rule as auditState; the sample also shows 0.
         */
        private int privateState;
        private String releaseTime;
        /**
         * Another unchecked int that defaults to 0.
         */
        private int tag;
        private String topCommentId;
        private String topCommentNickname;
        private String topCommentUserId;
        private String userId;
        /**
         * Typed with DynamicListBean's nested mention class, so that class's fields (id, isExist,
         * name) define each entry here too.
         */
        private List<DynamicListBean.ItemsBean.AtListBean> atList;
        /**
         * Recursive: each reply is another ItemsBean with its own reply list, so code that walks
         * replies must stop on a null or empty list; in the sample, the nested reply arrays are
         * empty.
         */
        private List<ItemsBean> reply;

        //私有参数
        private boolean isDelete;

        public String getArea() {
            return area;
        }

        public int getAuditState() {
            return auditState;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCommentId() {
            return commentId;
        }

        public String getCommentNickname() {
            return commentNickname;
        }

        public String getCommentNumStr() {
            return commentNumStr;
        }

        public String getCommentUserId() {
            return commentUserId;
        }

        public String getContent() {
            return content;
        }

        public String getDynamicId() {
            return dynamicId;
        }

        public GameCarBean.ItemsBean getGameCard() {
            return gameCard;
        }

        public String getGameCardId() {
            return gameCardId;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getLikeNumStr() {
            return likeNumStr;
        }

        public String getLocalImage() {
            return localImage;
        }

        public String getNickname() {
            return nickname;
        }

        public int getPrivateState() {
            return privateState;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public int getTag() {
            return tag;
        }

        public String getTopCommentId() {
            return topCommentId;
        }

        public String getTopCommentNickname() {
            return topCommentNickname;
        }

        public String getTopCommentUserId() {
            return topCommentUserId;
        }

        public String getUserId() {
            return userId;
        }

        /**
         * Returns the stored list itself, or null if none was set.
         */
        public List<DynamicListBean.ItemsBean.AtListBean> getAtList() {
            return atList;
        }

        /**
         * Returns null, not an empty list, when no replies were set.
         */
        public List<ItemsBean> getReply() {
            return reply;
        }

        /**
         * Boolean getters use the is prefix, giving isAuthorLike and isHasLike.
         */
        public boolean isAuthorLike() {
            return authorLike;
        }

        public boolean isHasLike() {
            return hasLike;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setAuditState(int auditState) {
            this.auditState = auditState;
        }

        public void setAuthorLike(boolean authorLike) {
            this.authorLike = authorLike;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public void setCommentNickname(String commentNickname) {
            this.commentNickname = commentNickname;
        }

        public void setCommentNumStr(String commentNumStr) {
            this.commentNumStr = commentNumStr;
        }

        public void setCommentUserId(String commentUserId) {
            this.commentUserId = commentUserId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDynamicId(String dynamicId) {
            this.dynamicId = dynamicId;
        }

        public void setGameCard(GameCarBean.ItemsBean gameCard) {
            this.gameCard = gameCard;
        }

        public void setGameCardId(String gameCardId) {
            this.gameCardId = gameCardId;
        }

        public void setHasLike(boolean hasLike) {
            this.hasLike = hasLike;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setLikeNumStr(String likeNumStr) {
            this.likeNumStr = likeNumStr;
        }

        public void setLocalImage(String localImage) {
            this.localImage = localImage;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPrivateState(int privateState) {
            this.privateState = privateState;
        }

        public void setReleaseTime(String releaseTime) {
            this.releaseTime = releaseTime;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public void setTopCommentId(String topCommentId) {
            this.topCommentId = topCommentId;
        }

        public void setTopCommentNickname(String topCommentNickname) {
            this.topCommentNickname = topCommentNickname;
        }

        public void setTopCommentUserId(String topCommentUserId) {
            this.topCommentUserId = topCommentUserId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setAtList(List<DynamicListBean.ItemsBean.AtListBean> atList) {
            this.atList = atList;
        }

        public void setReply(List<ItemsBean> reply) {
            this.reply = reply;
        }

        /**
         * The field isDelete gets isDelete() and setDelete() rather than an isIsDelete form; it
         * starts false and within this class only setDelete assigns it.
         */
        public boolean isDelete() {
            return isDelete;
        }

        /**
         * The parameter name differs from the field, so no this. is needed.
         */
        public void setDelete(boolean delete) {
            isDelete = delete;
        }
    }
}
