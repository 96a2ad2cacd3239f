/*
 * Stores the caller's ConstraintLayout root and hands it back from getRoot; the class has no
 * inflate or bind and exposes no children.
 */
package com.beltavex.wbhd.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutPreItemBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootView;

    public LayoutPreItemBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
