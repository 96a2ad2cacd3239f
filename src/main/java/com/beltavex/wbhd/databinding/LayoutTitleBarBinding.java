/*
 * Binds a title bar layout whose root must be a ConstraintLayout, holding two images, a title
 * TextView and the root again under the name mine. bind is the only way to get an instance; it
 * checks the children in a fixed order and throws on the first one that is missing. There is no
 * inflate helper, so the caller must supply an inflated view.
 */
package com.beltavex.wbhd.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beltavex.wbhd.R;

public final class LayoutTitleBarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final ImageView imgShare;
    @NonNull
    public final ConstraintLayout mine;
    @NonNull
    public final TextView tvTitle;

    private LayoutTitleBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBack, @NonNull ImageView imgShare, @NonNull ConstraintLayout mine, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.imgShare = imgShare;
        this.mine = mine;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static LayoutTitleBarBinding bind(@NonNull View view) {
        // Each id is stored in missingId before its lookup, so the exception names the first view
        // that is absent.
        int missingId = R.id.img_back;
        ImageView imgBack = view.findViewById(R.id.img_back);
        if (imgBack != null) {
            missingId = R.id.img_share;
            ImageView imgShare = view.findViewById(R.id.img_share);
            if (imgShare != null) {
                // mine is the root cast to ConstraintLayout, not a looked-up child. The cast runs
                // only after both images are found, and the result is the same object as rootView.
                ConstraintLayout mine = (ConstraintLayout)view;
                missingId = R.id.tv_title;
                TextView tvTitle = view.findViewById(R.id.tv_title);
                if (tvTitle != null) {
                    return new LayoutTitleBarBinding((ConstraintLayout)view, imgBack, imgShare, mine, tvTitle);
                }
            }
        }

        // This is the single failure exit for all three checks. It converts the recorded id to its
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
