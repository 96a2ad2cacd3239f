/*
 * Binds a tab layout whose root must be a ConstraintLayout and that has one required TextView
 * child. inflate builds the views from layout_tab_dynamic, optionally adds them to a parent, and
 * passes the root to bind, which looks up the child or throws.
 */
package com.beltavex.wbhd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beltavex.wbhd.R;

public final class LayoutTabDynamicBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView tvDynamicTab;

    private LayoutTabDynamicBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull TextView tvDynamicTab) {
        this.rootView = rootView;
        this.container = container;
        this.tvDynamicTab = tvDynamicTab;
    }

    @NonNull
    public static LayoutTabDynamicBinding bind(@NonNull View view) {
        // The container field is the root view itself, not a child. Both rootView and container
        // end up referring to the same object.
        ConstraintLayout container = (ConstraintLayout)view;
        // Only one lookup happens, so missingId can only ever be tv_dynamic_tab.
        int missingId = R.id.tv_dynamic_tab;
        TextView tvDynamicTab = view.findViewById(R.id.tv_dynamic_tab);
        if (tvDynamicTab != null) {
            return new LayoutTabDynamicBinding((ConstraintLayout)view, container, tvDynamicTab);
        } else {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    @NonNull
    public static LayoutTabDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and then adds the view by hand only if asked, so
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_tab_dynamic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
