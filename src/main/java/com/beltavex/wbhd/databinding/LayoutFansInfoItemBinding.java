/*
 * Binds the layout_fans_info_item list row, whose root is a LinearLayout rather than a
 * ConstraintLayout. inflate creates the row, and bind finds six child views by id: a bottom border
 * view, two RadiusImageView children and three TextViews. It then reuses the root as layoutItem.
 * All references live in final fields, and the first id that cannot be found aborts bind with a
 * NullPointerException naming it.
 */
package com.beltavex.wbhd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beltavex.wbhd.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class LayoutFansInfoItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Held as a plain View, so any view type with this id satisfies bind.
     */
    @NonNull
    public final View fanBottomBorder;

    /**
     * One of two RadiusImageView children, found by an id distinct from the one used for
     * fansItemAvar.
     */
    @NonNull
    public final RadiusImageView fansCycleAvar;

    @NonNull
    public final RadiusImageView fansItemAvar;

    @NonNull
    public final TextView fansItemBtn;

    @NonNull
    public final TextView fansItemName;

    @NonNull
    public final TextView fansItemSignature;

    /**
     * The root itself, the same object as rootView.
     */
    @NonNull
    public final LinearLayout layoutItem;

    private LayoutFansInfoItemBinding(@NonNull LinearLayout rootView,
            @NonNull View fanBottomBorder, @NonNull RadiusImageView fansCycleAvar,
            @NonNull RadiusImageView fansItemAvar, @NonNull TextView fansItemBtn,
            @NonNull TextView fansItemName, @NonNull TextView fansItemSignature,
            @NonNull LinearLayout layoutItem) {
        this.rootView = rootView;
        this.fanBottomBorder = fanBottomBorder;
        this.fansCycleAvar = fansCycleAvar;
        this.fansItemAvar = fansItemAvar;
        this.fansItemBtn = fansItemBtn;
        this.fansItemName = fansItemName;
        this.fansItemSignature = fansItemSignature;
        this.layoutItem = layoutItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFansInfoItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflated row separate from parent, so bind receives the row root. If
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.layout_fans_info_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFansInfoItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Each null lookup breaks out with id set to the missing view. For example, a row lacking
        // fans_item_btn fails after the border and both image views were found, and the message
        // names fans_item_btn.
        missingId: {
            id = R.id.fan_bottom_border;
            View fanBottomBorder = rootView.findViewById(id);
            if (fanBottomBorder == null) {
                break missingId;
            }

            id = R.id.fans_cycle_avar;
            RadiusImageView fansCycleAvar = rootView.findViewById(id);
            if (fansCycleAvar == null) {
                break missingId;
            }

            id = R.id.fans_item_avar;
            RadiusImageView fansItemAvar = rootView.findViewById(id);
            if (fansItemAvar == null) {
                break missingId;
            }

            id = R.id.fans_item_btn;
            TextView fansItemBtn = rootView.findViewById(id);
            if (fansItemBtn == null) {
                break missingId;
            }

            id = R.id.fans_item_name;
            TextView fansItemName = rootView.findViewById(id);
            if (fansItemName == null) {
                break missingId;
            }

            id = R.id.fans_item_signature;
            TextView fansItemSignature = rootView.findViewById(id);
            if (fansItemSignature == null) {
                break missingId;
            }

            // The cast comes after all six lookups, so a root that is not a LinearLayout is only
            // reported, as ClassCastException, once every child has been found.
            LinearLayout layoutItem = (LinearLayout) rootView;

            return new LayoutFansInfoItemBinding((LinearLayout) rootView, fanBottomBorder,
                    fansCycleAvar, fansItemAvar, fansItemBtn, fansItemName, fansItemSignature,
                    layoutItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
