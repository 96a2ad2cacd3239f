/*
 * A GridLayoutManager that sizes itself from its items instead of from the space it is given.
 * onMeasure saves the state and measures every item with unspecified specs through measureItem,
 * which writes into the shared itemSizes buffer. It then adds one item size per row (vertical) or
 * per column (horizontal), and takes the first item's size for the cross axis. onMeasure must
 * store the state before measureItem runs, because measureItem reads that field.
 */
package com.beltavex.wbhd.base.imagelayout.manager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FullyGridLayoutManager extends GridLayoutManager {

    /**
     * Reused buffer: [0] holds width plus left and right margins, [1] holds height plus top and
     * bottom margins. If a measurement is skipped or throws, it keeps the previous item's values.
     */
    private int[] itemSizes = new int[2];

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    private void measureItem(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec,
                             int[] itemSizes) {
        // Reads the state that onMeasure stored, so this must only be called from onMeasure.
        if (position < state.getItemCount()) {
            try {
                View view = recycler.getViewForPosition(position);
                if (view != null) {
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();

                    // Builds the child spec from the parent spec minus this manager's padding and
                    // the item's layout params.
                    int widthSpecNew = ViewGroup.getChildMeasureSpec(widthSpec,
                            getPaddingLeft() + getPaddingRight(), layoutParams.width);
                    int heightSpecNew = ViewGroup.getChildMeasureSpec(heightSpec,
                            getPaddingTop() + getPaddingBottom(), layoutParams.height);
                    view.measure(widthSpecNew, heightSpecNew);

                    itemSizes[0] = view.getMeasuredWidth() + layoutParams.leftMargin +
                            layoutParams.rightMargin;
                    itemSizes[1] = view.getMeasuredHeight() + layoutParams.bottomMargin +
                            layoutParams.topMargin;

                    // Hands the view back to the recycler, so measuring here does not keep extra
                    // views attached.
                    recycler.recycleView(view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Assigned at the start of every onMeasure call and read by measureItem.
     */
    RecyclerView.State state;

    @Override
    public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, int widthSpec, int heightSpec) {
        this.state = state;
        int measuredWidth = 0;
        int measuredHeight = 0;
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);

        int itemCount = getItemCount();
        int spanCount = getSpanCount();
        for (int i = 0; i < itemCount; i++) {
            measureItem(recycler, i, View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(heightSize, View.MeasureSpec.UNSPECIFIED), itemSizes);

            if (getOrientation() == RecyclerView.HORIZONTAL) {
                // Only the item that starts a row or column adds to the size. Example: vertical,
                // spanCount 3, 7 items: items 0, 3 and 6 add their heights, giving three rows, and
                // each row's height comes from its first item.
                if (i % spanCount == 0) {
                    measuredWidth += itemSizes[0];
                }
                if (i == 0) {
                    measuredHeight = itemSizes[1];
                }
            } else {
                if (i % spanCount == 0) {
                    measuredHeight += itemSizes[1];
                }
                if (i == 0) {
                    measuredWidth = itemSizes[0];
                }
            }
        }

        // EXACTLY replaces the summed width with the given size. AT_MOST and UNSPECIFIED keep the
        // summed value, even when it is larger than widthSize.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                measuredWidth = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                measuredHeight = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

}
