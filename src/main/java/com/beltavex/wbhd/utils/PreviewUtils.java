/*
 * Opens DynamicPhotoPreviewActivity for an image list. PreViewImgBuilder collects the extras into
 * a Bundle: the start position, the source view's screen bounds, the image JSON string, and the
 * item serialized to JSON when one is given. startPreview then sends the bundle with the Intent
 * and turns off the transition animation when the context is an Activity.
 */
package com.beltavex.wbhd.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.beltavex.basictool.config.AppConfigHelper;
import com.beltavex.basictool.utils.MyScreenUtils;
import com.beltavex.wbhd.bean.dynamic.DynamicListBean;
import com.beltavex.wbhd.ui.activity.DynamicPhotoPreviewActivity;
import com.xuexiang.xpage.utils.GsonUtils;

public class PreviewUtils {
    public static void startPreview(Context context, int position, String imageJsonArray, DynamicListBean.ItemsBean dynamicBean, View view) {
        PreViewImgBuilder builder = PreViewImgBuilder.create();
        // setView runs fillBounds right away, so the view's screen position is captured when the
        // call is made, not when the activity starts.
        builder.setPosition(position)
                .setView(view)
                .setImageJsonArray(imageJsonArray);
        if (dynamicBean != null) {
            builder.setDynamic(dynamicBean);
        }
        Intent intent = new Intent(context, DynamicPhotoPreviewActivity.class);
        intent.putExtras(builder.bundle);
        context.startActivity(intent);
        // overridePendingTransition exists only on Activity, so other contexts start with the
        // default transition.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    public static class PreViewImgBuilder {
        private Bundle bundle;

        private PreViewImgBuilder() {
            bundle = new Bundle();
        }

        public static PreViewImgBuilder create() {
            return new PreViewImgBuilder();
        }

        public PreViewImgBuilder setView(View view) {
            fillBounds(view, bundle);
            return this;
        }

        private void fillBounds(View view, Bundle bundle) {

            // Stores the view's on-screen left and top and its size. With no view, it stores a
            // rectangle of half the screen size placed in the middle. For example, on a 1080x2400
            // screen that gives LEFT 270, TOP 600, WIDTH 540 and HEIGHT 1200.
            if (view != null) {
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                bundle.putInt("LEFT", location[0]);
                bundle.putInt("TOP", location[1]);
                bundle.putInt("WIDTH", view.getWidth());
                bundle.putInt("HEIGHT", view.getHeight());
            } else {
                // 置于屏幕中心
                Context context = AppConfigHelper.getInstance().getContext();
                bundle.putInt("LEFT", MyScreenUtils.Companion.getScreenWidth(context) / 4);
                bundle.putInt("TOP", MyScreenUtils.Companion.getScreenHeight(context) / 4);
                bundle.putInt("WIDTH", MyScreenUtils.Companion.getScreenWidth(context) / 2);
                bundle.putInt("HEIGHT", MyScreenUtils.Companion.getScreenHeight(context) / 2);
            }
        }

        public PreViewImgBuilder setPosition(int position) {
            bundle.putInt("position", position);
            return this;
        }

        public PreViewImgBuilder setImageJsonArray(String imageJsonArray) {
            bundle.putString("imageJsonArray", imageJsonArray);
            return this;
        }

        public PreViewImgBuilder setDynamic(DynamicListBean.ItemsBean dynamic) {
            bundle.putString("dynamic", GsonUtils.toJson(dynamic));
            return this;
        }
    }

}
