/*
 * Reserves and paints gaps in a horizontal list. The constructor fixes the gap size from the
 * drawable once. getItemOffsets adds that gap to the right of each item except the last, and
 * onDraw draws the drawable into the same gaps for the children on screen.
 */
package com.beltavex.wbhd.ui.widget.itemDivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider for a horizontal list: a gap after every item but the last, as wide as the drawable
 * (its width, or its height when it has no width), with the drawable drawn in it.
 */
public class HorizontalItemDivider extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int size;

    public HorizontalItemDivider(Context context, @DrawableRes int drawableRes) {
        divider = ContextCompat.getDrawable(context, drawableRes);
        int width = divider != null ? divider.getIntrinsicWidth() : 0;
        int height = divider != null ? divider.getIntrinsicHeight() : 0;
        // Intrinsic sizes are -1 for drawables without one, so a drawable with neither width nor
        // height gives size 0 and no gap.
        size = Math.max(0, width > 0 ? width : height);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // The last item, at position count - 1, gets no gap; with 5 items only positions 0 to 3
        // do.
        if (position == RecyclerView.NO_POSITION || position >= count - 1) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null || size == 0) {
            return;
        }
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= count - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts after the right margin, where the decoration inset lies, and adds the
            // translation so the divider moves with an animating item.
            int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
            divider.setBounds(left, child.getTop(), left + size, child.getBottom());
            divider.draw(canvas);
        }
    }
}
