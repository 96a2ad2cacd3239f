/* Stand-in for the XUI library (com.xuexiang.xui): only the members this app calls. */
package com.xuexiang.xui.widget.imageview.preview;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xui.widget.imageview.preview.enitity.IPreviewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen image preview over the activity.
 */
public final class PreviewBuilder {

    private final Activity mActivity;
    private final List<IPreviewInfo> mImages = new ArrayList<>();
    private int mCurrentIndex;
    private boolean mSingleFling;

    private PreviewBuilder(Activity activity) {
        mActivity = activity;
    }

    /**
     * from.
     */
    public static PreviewBuilder from(Activity activity) {
        return new PreviewBuilder(activity);
    }

    /**
     * setImg: the one image to preview.
     */
    public <T extends IPreviewInfo> PreviewBuilder setImg(T image) {
        mImages.clear();
        mImages.add(image);
        return this;
    }

    /**
     * setSingleFling: a tap on the image closes the preview.
     */
    public PreviewBuilder setSingleFling(boolean singleFling) {
        mSingleFling = singleFling;
        return this;
    }

    /**
     * setCurrentIndex: the image shown first.
     */
    public PreviewBuilder setCurrentIndex(int currentIndex) {
        mCurrentIndex = currentIndex;
        return this;
    }

    /**
     * start: shows the preview (back closes it).
     */
    public void start() {
        if (mImages.isEmpty() || mActivity == null || mActivity.isFinishing()) {
            return;
        }
        int index = Math.max(0, Math.min(mCurrentIndex, mImages.size() - 1));
        // This stub shows the image in a plain full-screen Dialog with no zoom or paging, whereas
        // XUI's builder opens its own preview activity.
        Dialog dialog = new Dialog(mActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageView imageView = new ImageView(mActivity);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (mSingleFling) {
            imageView.setOnClickListener(v -> dialog.dismiss());
        }
        dialog.setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ImageLoader.get().loadImage(imageView, mImages.get(index).getUrl());
        dialog.show();
    }
}
