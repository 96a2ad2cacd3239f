/*
 * Wraps a ConstraintLayout root handed to the public constructor; getRoot returns it unchanged,
 * and nothing here inflates a layout or looks up child views.
 */
package com.beltavex.wbhd.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class IncludeEdittextSearchBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootView;

    public IncludeEdittextSearchBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
