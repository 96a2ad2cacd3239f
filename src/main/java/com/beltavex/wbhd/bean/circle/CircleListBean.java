/*
 * Holds one page of circle list results: a total count plus a list of circle entries. Each entry
 * carries identity, display text, share title, description and link, a member count, a follow
 * state, two avatar lists and a list of column entries reused from the dynamic column model. All
 * fields are private values reached through getters and setters, with no validation and no
 * defaults beyond Java's zeros and nulls.
 */
package com.beltavex.wbhd.bean.circle;

import com.beltavex.basic.model.BaseModel;
import com.beltavex.wbhd.bean.dynamic.DynamicColumnBean;

import java.io.Serializable;
import java.util.List;

public class CircleListBean extends BaseModel{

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
     * Serializable, so it can be written with Java serialization, which also needs every element
     * of columnList to be serializable.
     */
    public static class ItemsBean implements Serializable {

        private String id;
        private String name;
        private String logo;
        private String describe;
        private String shareTitle;
        private String shareDesc;
        private String shareUrl;
        /**
         * userNum and followState default to 0 when never set, and neither is range-checked.
         */
        private int userNum;
        private int followState;
        /**
         * avatars and thumbAvatars are separate lists; nothing ties their lengths or order
         * together.
         */
        private List<String> avatars;
        private List<String> thumbAvatars;
        private List<DynamicColumnBean.ItemsBean> columnList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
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


        public int getUserNum() {
            return userNum;
        }

        public void setUserNum(int userNum) {
            this.userNum = userNum;
        }

        public int getFollowState() {
            return followState;
        }

        public void setFollowState(int followState) {
            this.followState = followState;
        }

        /**
         * Returns the stored list itself, so a caller that modifies it changes this bean.
         */
        public List<String> getAvatars() {
            return avatars;
        }

        public void setAvatars(List<String> avatars) {
            this.avatars = avatars;
        }

        public List<String> getThumbAvatars() {
            return thumbAvatars;
        }

        public void setThumbAvatars(List<String> thumbAvatars) {
            this.thumbAvatars = thumbAvatars;
        }

        public List<DynamicColumnBean.ItemsBean> getColumnList() {
            return columnList;
        }

        public void setColumnList(List<DynamicColumnBean.ItemsBean> columnList) {
            this.columnList = columnList;
        }

        public static class ColumnListBean {
        }
    }
}
