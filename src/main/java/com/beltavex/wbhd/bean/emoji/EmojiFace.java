/*
 * Holds an emoji package description: two address strings, an integer version and a list of items,
 * each pairing an emoticon string with an icon string. Both classes only store fields on
 * BaseModel. Getters return the stored fields as they are, so setItems and getItems share one list
 * reference, and nothing checks for null.
 */
package com.beltavex.wbhd.bean.emoji;

import com.beltavex.basic.model.BaseModel;

import java.util.List;

public class EmojiFace extends BaseModel {

    private String apkUrl;
    private String url;
    private int version;
    private List<ItemsBean> items;

    public String getApkUrl() {
        return apkUrl;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public String getUrl() {
        return url;
    }

    public int getVersion() {
        return version;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public static class ItemsBean extends BaseModel {

        private String emoticon;
        private String icon;

        public String getEmoticon() {
            return emoticon;
        }

        public String getIcon() {
            return icon;
        }

        public void setEmoticon(String emoticon) {
            this.emoticon = emoticon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
