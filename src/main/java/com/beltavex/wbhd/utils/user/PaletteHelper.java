/*
 * Derives colours from images: loadBitmap fetches a url through Glide as a circle-cropped bitmap
 * and passes it to the static bitmapListener, and extractDominantColor builds a palette from a
 * bitmap, darkens its dominant colour by 10 percent and keeps it in the static dominantColor. Both
 * statics are shared by every caller.
 */
package com.beltavex.wbhd.utils.user;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class PaletteHelper {
    /**
     * Written by extractDominantColor; stays 0 until a dominant swatch has been found.
     */
    public static int dominantColor;
    /**
     * Set through setBitmapListener; it must be in place before a load finishes, since
     * onResourceReady calls it directly.
     */
    public static onToBitmapListener bitmapListener;

    // 将URL转换为Bitmap
    public static void loadBitmap(Context context, String url) {
        // A CustomTarget built without a size loads the image at its original size.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .circleCrop()
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        bitmapListener.onBitmapReady(resource);

                    }

                    // Failed or cleared loads do nothing, so the listener is only called with a
                    // ready bitmap.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {

                    }
                });
    }

    /**
     * Vibrant：这是最饱和的颜色。
     * DarkVibrant：这是最饱和且较暗的颜色。
     * LightVibrant：这是最饱和且较亮的颜色。
     * Muted：这是饱和度较低且亮度适中的颜色。
     * DarkMuted：这是饱和度较低且较暗的颜色。
     * LightMuted：这是饱和度较低且较亮的颜色。
     *
     * 主色在调用时由本次的 bitmap 同步计算后写入 dominantColor 并返回。
     */
    public static int extractDominantColor(Bitmap bitmap) {
        // generate() runs on the calling thread, with at most 16 colours in the palette.
        Palette palette = Palette.from(bitmap).maximumColorCount(16).generate();
        Palette.Swatch dominantSwatch = palette.getDominantSwatch();
        Palette.Swatch vibrantSwatch = palette.getVibrantSwatch();
        Palette.Swatch darkVibrantSwatch = palette.getDarkVibrantSwatch();
        Palette.Swatch lightVibrantSwatch = palette.getLightVibrantSwatch();
        Palette.Swatch mutedSwatch = palette.getMutedSwatch();
        Palette.Swatch darkMutedSwatch = palette.getDarkMutedSwatch();
        Palette.Swatch lightMutedSwatch = palette.getLightMutedSwatch();

        if (dominantSwatch != null) {
            dominantColor = darkenColor(dominantSwatch.getRgb(), 0.1f);

        }
        // With no dominant swatch the field is left as it was, so the colour from an earlier
        // bitmap is returned again.
        return dominantColor;
    }

    /**
     * 将颜色加深
     *
     * @param color    原颜色
     * @param fraction 加深比例
     * @return 加深后的颜色
     */
    static int darkenColor(int color, float fraction) {
        // Each channel is scaled by 1 - fraction and rounded down, so (200, 100, 51) at 0.1 gives
        // (180, 90, 45); Color.rgb makes the result fully opaque, dropping the original alpha.
        int red = (int) Math.floor(Color.red(color) * (1 - fraction));
        int green = (int) Math.floor(Color.green(color) * (1 - fraction));
        int blue = (int) Math.floor(Color.blue(color) * (1 - fraction));
        return Color.rgb(red, green, blue);
    }

    public void setBitmapListener(onToBitmapListener listener) {
        // Writes the static field, so the newest listener serves every load.
        this.bitmapListener = listener;
    }

    /**
     * URL转换为Bitmap后的回调接口
     */
    public interface onToBitmapListener {
        void onBitmapReady(Bitmap bitmap);
    }

}
