/*
 * Holds one page of system notices as a total count plus a list of nested ItemsBean records, each
 * reached through plain getters and setters.
 */
package com.beltavex.wbhd.core.http.entity.mine;

import com.beltavex.basic.model.BaseModel;
import java.util.List;

/**
 * One page of system notices.
 */
public class SystemNotify extends BaseModel {
    /**
     * Counts notices across all pages; if pages held 20, a total of 45 would take three requests,
     * the last bringing 5.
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
     * A notice; clickType 0 opens nothing, 1 opens clickUrl in the in-app browser. createdAt is
     * the time in seconds.
     */
    public static class ItemsBean extends BaseModel {
        private String title;
        private String content;
        private String iconUrl;
        /**
         * A long in seconds, so building a java.util.Date needs it multiplied by 1000; for
         * example, 60 becomes 60000 milliseconds.
         */
        private long createdAt;
        /**
         * An unset clickType reads 0, the opens-nothing case, so clickUrl matters only when this
         * is 1.
         */
        private int clickType;
        private String clickUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(long createdAt) {
            this.createdAt = createdAt;
        }

        public int getClickType() {
            return clickType;
        }

        public void setClickType(int clickType) {
            this.clickType = clickType;
        }

        public String getClickUrl() {
            return clickUrl;
        }

        public void setClickUrl(String clickUrl) {
            this.clickUrl = clickUrl;
        }
    }
}
