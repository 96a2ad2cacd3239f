/*
 * Wraps a ConstraintLayout supplied by the caller and returns it from getRoot, with no inflate or
 * bind method of its own.
 */
package com.beltavex.wbhd.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutCardListItemBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootView;

    public LayoutCardListItemBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
