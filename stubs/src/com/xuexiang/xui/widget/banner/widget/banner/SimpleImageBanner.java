/* Stand-in for the XUI library (com.xuexiang.xui): only the members this app calls. */
package com.xuexiang.xui.widget.banner.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.xuexiang.xui.widget.imageview.ImageLoader;

/**
 * Banner of images; each page's ImageView is filled by M(imageView, item).
 */
public class SimpleImageBanner extends FrameLayout {

    public SimpleImageBanner(Context context) {
        super(context);
    }

    public SimpleImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleImageBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * loadingImageView: shows the item's image in the page's ImageView.
     */
    protected void loadingImageView(ImageView imageView, BannerItem item) {
        ImageLoader.get().loadImage(imageView, item.getImgUrl());
    }
}
