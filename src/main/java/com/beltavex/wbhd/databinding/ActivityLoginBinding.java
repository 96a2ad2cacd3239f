/*
 * Holds an externally created ConstraintLayout as a ViewBinding. It has no inflate or bind, and
 * getRoot returns exactly the view that was passed to the constructor.
 */
package com.beltavex.wbhd.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootView;

    public ActivityLoginBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
