/*
 * Wraps a LinearLayout root for the ViewBinding interface. The public constructor stores the root
 * directly, no child views are looked up, and getRoot returns that same view.
 */
package com.beltavex.wbhd.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SettingLinearItemBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    public SettingLinearItemBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
