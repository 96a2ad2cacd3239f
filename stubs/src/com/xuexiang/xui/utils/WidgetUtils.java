/* Stand-in for the XUI library (com.xuexiang.xui): only the members this app calls. */
package com.xuexiang.xui.utils;

import android.app.Activity;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.adapter.recyclerview.DividerItemDecoration;
import com.xuexiang.xui.adapter.recyclerview.XLinearLayoutManager;

public final class WidgetUtils {

    private WidgetUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * clearActivityBackground: drops the window background (the content paints everything).
     */
    public static void clearActivityBackground(Activity activity) {
        activity.getWindow().setBackgroundDrawable(null);
    }

    /**
     * initRecyclerView: vertical list with a transparent divider of dividerHeight px (none for 0).
     */
    public static void initRecyclerView(RecyclerView recyclerView, int dividerHeight) {
        initRecyclerView(recyclerView, dividerHeight, Color.TRANSPARENT);
    }

    /**
     * initRecyclerView: vertical list with a divider of dividerHeight px in dividerColor (none for
     * a height of 0).
     */
    public static void initRecyclerView(RecyclerView recyclerView, int dividerHeight, @ColorInt int dividerColor) {
        recyclerView.setLayoutManager(new XLinearLayoutManager(recyclerView.getContext()));
        recyclerView.setHasFixedSize(true);
        if (dividerHeight > 0) {
            recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(),
                    DividerItemDecoration.VERTICAL, dividerHeight, dividerColor));
        }
    }
}
