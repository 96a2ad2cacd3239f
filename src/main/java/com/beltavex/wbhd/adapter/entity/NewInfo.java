package com.beltavex.wbhd.adapter.entity;

/**
 * A news item of the demo list: tag, title, summary, detail page URL and image URL. The setters
 * return the item so they can be chained.
 */
public class NewInfo {

    private String tag;
    private String title;
    private String summary;
    private String detailUrl;
    private String imageUrl;

    public NewInfo() {
    }

    public NewInfo(String tag, String title) {
        this.tag = tag;
        this.title = title;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public NewInfo setSummary(String summary) {
        this.summary = summary;
        return this;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public NewInfo setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
        return this;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public NewInfo setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }
}
