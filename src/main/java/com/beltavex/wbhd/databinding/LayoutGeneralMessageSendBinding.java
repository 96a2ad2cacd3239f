/*
 * Holds only a caller-provided LinearLayout root, returned by getRoot; nothing here inflates a
 * layout or looks up child views.
 */
package com.beltavex.wbhd.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutGeneralMessageSendBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    public LayoutGeneralMessageSendBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
