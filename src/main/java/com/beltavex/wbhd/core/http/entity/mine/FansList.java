package com.beltavex.wbhd.core.http.entity.mine;

import com.beltavex.basic.model.BaseModel;
import java.util.List;

/**
 * One page of users from the follow, fans, interactive-message and circle lists, with the
 * total count.
 */
public class FansList extends BaseModel {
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
     * A user (or, in the circle list, a circle: id, name, icon, describe). followState is how I
     * stand to them: 0 not following, 1 following, 2 mutual, 3 they follow me; state 1 means the
     * account or circle is active in the list it comes from.
     */
    public static class ItemsBean extends BaseModel {
        private String id;
        private String userId;
        private String nickname;
        private String avatar;
        private String signature;
        private String describe;
        private String icon;
        private String name;
        private int followState;
        private int state;
        private String time;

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

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
