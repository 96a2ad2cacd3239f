/*
 * Image banner that keeps SimpleImageBanner's behaviour and changes only how each slide's picture
 * is loaded.
 */
package com.beltavex.wbhd.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner;
import com.xuexiang.xui.widget.imageview.ImageLoader;

public class ImageBanner extends SimpleImageBanner {
    public ImageBanner(Context context) {
        super(context);
    }

    public ImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs for each banner item and loads the picture at the item's image URL into the given view
     * through the global XUI ImageLoader.
     */
    @Override
    protected void loadingImageView(ImageView imageView, BannerItem bannerItem) {
        ImageLoader.get().loadImage(imageView, bannerItem.getImgUrl());
    }
}
