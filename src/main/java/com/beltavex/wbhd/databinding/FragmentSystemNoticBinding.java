/*
 * Holds a LinearLayout root passed to the public constructor and returns it from getRoot; nothing
 * here inflates or searches views, so the caller builds the view.
 */
package com.beltavex.wbhd.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentSystemNoticBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    public FragmentSystemNoticBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
