/*
 * Wraps a LinearLayoutCompat root for the ViewBinding interface. The public constructor takes the
 * root directly, no child views are looked up, and getRoot returns that same view object.
 */
package com.beltavex.wbhd.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class PwLayoutShareChooseBinding implements ViewBinding {
    @NonNull
    private LinearLayoutCompat rootView;

    public PwLayoutShareChooseBinding(@NonNull LinearLayoutCompat rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }
}
