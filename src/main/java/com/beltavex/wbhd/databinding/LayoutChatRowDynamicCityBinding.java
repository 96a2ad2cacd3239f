/*
 * Binds the layout_chat_row_dynamic_city row: inflate builds the view tree, and bind looks up its
 * three child views by id, reusing the root as contentLayout. The first child not found stops bind
 * with a NullPointerException naming that id; otherwise all references are stored once in final
 * fields.
 */
package com.beltavex.wbhd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beltavex.wbhd.R;

/**
 * 聊天的行 城市动态
 *
 */
public final class LayoutChatRowDynamicCityBinding implements ViewBinding {
    /**
     * The same object as contentLayout; both are the view handed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgLogo;

    @NonNull
    public final ImageView imgSing;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView tvCity;

    /**
     * The fourth parameter is stored as contentLayout, and bind passes the root for it.
     */
    private LayoutChatRowDynamicCityBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imgLogo, @NonNull ImageView imgSing,
            @NonNull ConstraintLayout layoutRoot, @NonNull TextView tvCity) {
        this.rootView = rootView;
        this.imgLogo = imgLogo;
        this.imgSing = imgSing;
        this.contentLayout = layoutRoot;
        this.tvCity = tvCity;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutChatRowDynamicCityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation, so the row root, not parent, is returned and passed to
        // bind. When attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.layout_chat_row_dynamic_city, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutChatRowDynamicCityBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Leaving this block early means a lookup failed, with id naming it. For example, a
        // missing tv_city gives a message with that resource name after both image views were
        // found.
        missingId: {
            id = R.id.img_logo;
            ImageView imgLogo = rootView.findViewById(id);
            if (imgLogo == null) {
                break missingId;
            }

            id = R.id.img_sing;
            ImageView imgSing = rootView.findViewById(id);
            if (imgSing == null) {
                break missingId;
            }

            // This cast throws ClassCastException unless the root is a ConstraintLayout, and it
            // runs before tv_city is even looked up.
            ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

            id = R.id.tv_city;
            TextView tvCity = rootView.findViewById(id);
            if (tvCity == null) {
                break missingId;
            }

            return new LayoutChatRowDynamicCityBinding((ConstraintLayout) rootView, imgLogo,
                    imgSing, layoutRoot, tvCity);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
