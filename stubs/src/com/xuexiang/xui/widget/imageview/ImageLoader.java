/* Stand-in for the XUI library (com.xuexiang.xui): only the members this app calls. */
package com.xuexiang.xui.widget.imageview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads images into ImageViews through Glide. A path may be anything Glide loads: url, file path,
 * File, Uri or drawable resource id. Loads for a view whose activity is gone are skipped.
 */
public final class ImageLoader {

    private static volatile ImageLoader sInstance;

    private ImageLoader() {
    }

    public static ImageLoader get() {
        if (sInstance == null) {
            synchronized (ImageLoader.class) {
                if (sInstance == null) {
                    sInstance = new ImageLoader();
                }
            }
        }
        return sInstance;
    }

    public void loadImage(ImageView imageView, Object path) {
        if (imageView == null || isHostGone(imageView.getContext())) {
            return;
        }
        Glide.with(imageView).load(path).into(imageView);
    }

    /**
     * loadGifImage: loads an image that may be animated (a GIF plays as an animation).
     */
    public void loadGifImage(ImageView imageView, Object path) {
        if (imageView == null || isHostGone(imageView.getContext())) {
            return;
        }
        Glide.with(imageView).load(path).into(imageView);
    }

    private static boolean isHostGone(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                return activity.isFinishing() || activity.isDestroyed();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return false;
    }
}
