/*
 * Sets and paints grid gaps. getItemOffsets and onDraw both get a child's insets from its adapter
 * position and span count through computeOffsets, so the painted rectangles cover exactly the
 * reserved space. Layout managers other than GridLayoutManager count as one column, which leaves
 * only the gaps between rows.
 */
package com.beltavex.wbhd.ui.widget.itemDivider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a grid: horizontalSpacing between columns and verticalSpacing between rows, none at
 * the outer edges, split so that every cell keeps the same width. The gaps are filled with color.
 */
public class GridItemDivider extends RecyclerView.ItemDecoration {

    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final Paint paint = new Paint();
    /**
     * Reused by onDraw for each child's insets, so drawing allocates no Rect.
     */
    private final Rect offsets = new Rect();

    public GridItemDivider(int horizontalSpacing, int verticalSpacing, @ColorInt int color) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    private void computeOffsets(Rect outRect, int position, int spanCount) {
        // Column comes from position alone, so each item is taken to fill one span.
        int column = position % spanCount;
        // Splits each column gap between its two neighbours: with span 3 and spacing 30, the
        // columns get left/right 0/20, 10/10 and 20/0, so each gap is 30 and each cell gives up
        // 20.
        outRect.left = column * horizontalSpacing / spanCount;
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
        // Only rows after the first get a top gap; no row gets a bottom gap.
        outRect.top = position >= spanCount ? verticalSpacing : 0;
        outRect.bottom = 0;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views without an adapter position reserve no space.
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        computeOffsets(outRect, position, spanCount(parent));
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int spanCount = spanCount(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            computeOffsets(offsets, position, spanCount);
            int left = child.getLeft();
            int top = child.getTop();
            int right = child.getRight();
            int bottom = child.getBottom();
            if (offsets.left > 0) {
                // Side strips start offsets.top above the child, so they also fill the corner
                // where a row gap meets a column gap.
                canvas.drawRect(left - offsets.left, top - offsets.top, left, bottom, paint);
            }
            if (offsets.right > 0) {
                canvas.drawRect(right, top - offsets.top, right + offsets.right, bottom, paint);
            }
            if (offsets.top > 0) {
                canvas.drawRect(left, top - offsets.top, right, top, paint);
            }
        }
    }
}
