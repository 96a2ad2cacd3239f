/*
 * Keeps the LinearLayout given to the constructor and returns it from getRoot; it has no inflate
 * or bind method and no child fields.
 */
package com.beltavex.wbhd.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 搜索框
 *
 */
public final class LayoutItemEdittextSearchBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    public LayoutItemEdittextSearchBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
