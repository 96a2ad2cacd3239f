/*
 * Holds one page of blacklisted users as a total count plus a list of nested ItemsBean records,
 * each field behind a plain getter and setter with no checks.
 */
package com.beltavex.wbhd.core.http.entity.mine;

import com.beltavex.basic.model.BaseModel;
import java.util.List;

/**
 * One page of the users I have blacklisted.
 */
public class BlackListBean extends BaseModel {
    /**
     * The count over all pages, so it can exceed items.size(); removing a user from items locally
     * leaves this value unchanged until it is set again.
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
     * A blacklisted user.
     */
    public static class ItemsBean extends BaseModel {
        private String userId;
        private String nickname;
        private String avatar;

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
    }
}
