/*
 * Image span for custom emoji that draws aligned to the bottom of the line and gets its picture
 * from EmojiResource before falling back to the resource id.
 */
package com.beltavex.wbhd.ui.widget.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.DrawableRes;

import com.beltavex.basictool.utils.DrawableUtil;
import com.beltavex.wbhd.emoji.EmojiResource;

/**
 * 自定义表情 ImageSpan
 */

public class FaceImageSpan extends ImageSpan {

    private int resId;

    public FaceImageSpan(Context context, @DrawableRes int resourceId) {
        super(context, resourceId, ALIGN_BOTTOM);
        this.resId = resourceId;
    }

    @Override
    public Drawable getDrawable() {
        // The lookup runs again on every call. A null result falls back to ImageSpan loading resId
        // from its context, and either drawable is then passed through toSquareDrawable and sized
        // to its intrinsic bounds.
        Drawable drawable = EmojiResource.getInstance().getDrawable(resId);
        if (drawable == null) {
            drawable = super.getDrawable();
        }
        drawable = DrawableUtil.Companion.toSquareDrawable(drawable);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
