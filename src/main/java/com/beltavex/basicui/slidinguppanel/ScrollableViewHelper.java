/*
 * Estimates how far a ScrollView, ListView or RecyclerView has scrolled from its top, or how much
 * distance remains to its bottom, depending on the top flag. Null input, empty or adapterless
 * lists, and any other view type give 0. The list estimates assume every row is as tall as the
 * first or last visible child.
 */
package com.beltavex.basicui.slidinguppanel;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollableViewHelper {

    public int getScrollOffset(View scrollableView, boolean top) {
        if (scrollableView == null) {
            return 0;
        }

        int offset = 0;
        if (scrollableView instanceof ScrollView) {
            if (top) {
                ScrollView v = (ScrollView) scrollableView;
                return v.getScrollY();
            } else {
                ScrollView v = (ScrollView) scrollableView;
                View child = v.getChildAt(0);
                // Distance left below the viewport is the child's bottom minus the visible
                // window's bottom edge, for example 2000 - (800 + 900) = 300.
                return (child.getBottom() - (v.getHeight() + v.getScrollY()));
            }

        } else if (scrollableView instanceof ListView) {
            ListView listView = (ListView) scrollableView;
            if (listView.getChildCount() > 0) {
                if (listView.getAdapter() == null) {
                    return 0;
                }
                if (top) {
                    View firstChild = listView.getChildAt(0);
                    int firstVisiblePosition = listView.getFirstVisiblePosition();
                    // With first visible position 5, rows 100px tall and a child top of -30, the
                    // result is 5 * 100 - (-30) = 530.
                    return firstVisiblePosition * firstChild.getHeight() - firstChild.getTop();
                } else {
                    View lastChild = listView.getChildAt(listView.getChildCount() - 1);
                    // Rows after the last visible one, times its height, plus the part of the last
                    // child that extends past the list's bottom.
                    int a = listView.getAdapter().getCount() - listView.getLastVisiblePosition() - 1;
                    return a * lastChild.getHeight() + (lastChild.getBottom() - listView.getBottom());
                }

            }
        }

        // 支持RecyclerView
        if (scrollableView instanceof RecyclerView) {
            RecyclerView v = (RecyclerView) scrollableView;
            if (v.getChildCount() > 0) {
                RecyclerView.LayoutManager layoutManager = v.getLayoutManager();
                if (v.getAdapter() == null) {
                    return 0;
                }
                if (top) {
                    View firstChild = v.getChildAt(0);
                    int firstVisiblePosition = v.getChildLayoutPosition(firstChild);
                    // Same estimate as the ListView branch, but decorated sizes are used so item
                    // decorations count toward row height.
                    return (firstVisiblePosition * layoutManager.getDecoratedMeasuredHeight(firstChild)
                            - layoutManager.getDecoratedTop(firstChild));
                } else {
                    View lastChild = v.getChildAt(v.getChildCount() - 1);
                    int a = v.getAdapter().getItemCount() - v.getChildLayoutPosition(lastChild) - 1;
                    return a * layoutManager.getDecoratedMeasuredHeight(lastChild)
                            + layoutManager.getDecoratedBottom(lastChild) - v.getBottom();
                }

            }
        }
        return offset;
    }
}
