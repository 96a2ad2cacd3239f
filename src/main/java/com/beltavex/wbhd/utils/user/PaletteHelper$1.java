/*
 * Paints view's background from a generated palette: the dominant swatch darkened by 10 percent
 * through PaletteHelper.darkenColor, or a fixed fallback colour when the palette has no dominant
 * swatch.
 */
package com.beltavex.wbhd.utils.user;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.palette.graphics.Palette;

class PaletteHelper$1 implements Palette.PaletteAsyncListener {
    /**
     * The view to colour; it must be set before onGenerated runs.
     */
    View view;

    @Override
    public void onGenerated(@NonNull Palette palette) {
        Palette.Swatch dominantSwatch = palette.getDominantSwatch();
        Palette.Swatch vibrantSwatch = palette.getVibrantSwatch();
        Palette.Swatch darkVibrantSwatch = palette.getDarkVibrantSwatch();
        Palette.Swatch lightVibrantSwatch = palette.getLightVibrantSwatch();
        Palette.Swatch mutedSwatch = palette.getMutedSwatch();
        Palette.Swatch darkMutedSwatch = palette.getDarkMutedSwatch();
        Palette.Swatch lightMutedSwatch = palette.getLightMutedSwatch();

        if (dominantSwatch != null) {
            // With fraction 0.1 each channel keeps 90 percent, so red 200 becomes 180.
            int darkenColor = PaletteHelper.darkenColor(dominantSwatch.getRgb(), 0.1f);
            view.setBackgroundColor(darkenColor);
            view.invalidate();
        }else{
            view.setBackgroundColor(Color.parseColor("#9B9FB1"));

        }
    }
}
