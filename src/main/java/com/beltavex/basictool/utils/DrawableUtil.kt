/*
 * Rescales a bitmap drawable to a square whose side is its original width, stretching or squashing
 * the height.
 */
package com.beltavex.basictool.utils

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

class DrawableUtil {
    companion object {
        fun toSquareDrawable(image: Drawable): Drawable? {
            // Any drawable that is not a BitmapDrawable throws ClassCastException here.
            val bitmap = (image as BitmapDrawable).bitmap
            val zoom = 1
            // With zoom 1, a 200x300 bitmap becomes 200x200.
            val newBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.width / zoom, bitmap.width / zoom, false)
            return BitmapDrawable(null, newBitmap)
        }
    }
}
