/*
 * Wraps a ConstraintLayout root for the ViewBinding interface. The public constructor takes the
 * root directly, no child views are looked up, and getRoot returns that same view.
 */
package com.beltavex.wbhd.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PopupCardViewBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootView;

    public PopupCardViewBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
