/* Stand-in for the XUI library (com.xuexiang.xui): only the members this app calls. */
package com.xuexiang.xui.widget.banner.widget.banner;

/**
 * One banner page: an image and its title.
 */
public class BannerItem {
    public String imgUrl;
    public String title;

    /**
     * getImgUrl.
     */
    public String getImgUrl() {
        return imgUrl;
    }
}
