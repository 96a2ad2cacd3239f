/*
 * Implements the picker's ImageEngine on top of Glide and hands out one shared instance through
 * getInstance. The instance lives in a nested holder class, and the private constructor keeps
 * other code from building more. Every load, pause and resume method first passes the context to
 * ActivityCompatHelper.assertValidRequest and returns without doing anything if it fails. Full
 * images load as drawables with a listener that only logs. Sized loads are capped to the caller's
 * bounds, and album covers and grid cells load as center-cropped bitmaps of fixed size over the
 * library's placeholder drawable.
 */
package com.luck.picture.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.beltavex.basictool.utils.MyLogUtils;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

/**
 * 描述：Glide加载引擎
 */
public class GlideEngine implements ImageEngine {

    /**
     * The JVM initialises this nested class, and so builds INSTANCE, only when getInstance first
     * reads it; class initialisation runs once, so concurrent first calls still get the same
     * object without explicit locking.
     */
    private static final class InstanceHolder {
        static final GlideEngine INSTANCE = new GlideEngine();
    }

    public static GlideEngine getInstance() {
        return GlideEngine.InstanceHolder.INSTANCE;
    }

    @Override
    public void loadImage(Context context, String url, final ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                        MyLogUtils.log("onResourceReady: resource:" + resource.toString() + "model:" + model.toString() + "target:" + target.toString() + "isFirstResource:" + isFirstResource);
                        // Returning false lets Glide go on with its default handling, so the
                        // drawable is still set on imageView; this listener only adds logging.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean b) {
                        for (Throwable t : e.getRootCauses()) {
                            MyLogUtils.log("图片加载失败Caused By:" + t);
                        }
                        // Each root cause is logged on its own line, and returning false leaves
                        // failure handling to Glide's defaults.
                        return false;
                    }
                }).into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Pausing applies to every request in the request manager for this context, not just one
        // view; later loads stay queued until resumeRequests is called.
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).resumeRequests();
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // The 180x180 override is scaled by sizeMultiplier 0.5, so the bitmap is decoded at about
        // 90x90. It is then center-cropped and its corners rounded with an 8 pixel radius;
        // rounding comes after the crop, so it applies to the cropped square.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .sizeMultiplier(0.5f)
                .transform(new CenterCrop(), new RoundedCorners(8))
                .placeholder(com.luck.picture.lib.R.drawable.ps_image_placeholder)
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // override makes Glide decode at maxWidth by maxHeight rather than at the view's measured
        // size.
        Glide.with(context)
                .load(url)
                .override(maxWidth, maxHeight)
                .into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Uses a fixed 200x200 size and has no corner rounding, unlike loadAlbumCover.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(200, 200)
                .centerCrop()
                .placeholder(com.luck.picture.lib.R.drawable.ps_image_placeholder)
                .into(imageView);
    }

    private GlideEngine() {
    }
}
