/*
 * Wraps a RelativeLayout root for the ViewBinding interface. The public constructor takes the root
 * directly, no child views are looked up, and getRoot returns that same view.
 */
package com.beltavex.wbhd.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SubmailActivityAgreementBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootView;

    public SubmailActivityAgreementBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
