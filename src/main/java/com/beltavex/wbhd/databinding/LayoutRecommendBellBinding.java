/*
 * Binds the layout_recommend_bell layout: inflate builds its views, and bind resolves eight
 * children by id, reuses the root as layoutRoot and stores everything in final fields. The
 * children are three image views, a LinearLayout named layoutClose and four TextViews. Lookups
 * follow a fixed order, and the first id not found ends bind with a NullPointerException naming
 * it. A binding therefore exists only for a complete layout whose root is a ConstraintLayout.
 */
package com.beltavex.wbhd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beltavex.wbhd.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class LayoutRecommendBellBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final ImageView imgDescribe;

    @NonNull
    public final RadiusImageView imgPortrait;

    /**
     * A LinearLayout child looked up by its own id, distinct from the imgClose image view.
     */
    @NonNull
    public final LinearLayout layoutClose;

    /**
     * Not a child lookup: bind assigns the root here, so this is the same object as rootView.
     */
    @NonNull
    public final ConstraintLayout layoutRoot;

    @NonNull
    public final TextView tvChat;

    @NonNull
    public final TextView tvCloseTimeShow;

    @NonNull
    public final TextView tvDescribe;

    @NonNull
    public final TextView tvName;

    private LayoutRecommendBellBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imgClose, @NonNull ImageView imgDescribe,
            @NonNull RadiusImageView imgPortrait, @NonNull LinearLayout layoutClose,
            @NonNull ConstraintLayout layoutRoot, @NonNull TextView tvChat,
            @NonNull TextView tvCloseTimeShow, @NonNull TextView tvDescribe,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.imgDescribe = imgDescribe;
        this.imgPortrait = imgPortrait;
        this.layoutClose = layoutClose;
        this.layoutRoot = layoutRoot;
        this.tvChat = tvChat;
        this.tvCloseTimeShow = tvCloseTimeShow;
        this.tvDescribe = tvDescribe;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRecommendBellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns this layout's root for bind instead of parent.
        // addView then attaches it when requested, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.layout_recommend_bell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRecommendBellBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // The first failed lookup breaks out with id still naming it. For example, if img_portrait
        // is absent, the message names it, and layout_close and the TextViews are never searched.
        missingId: {
            id = R.id.img_close;
            ImageView imgClose = rootView.findViewById(id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.img_describe;
            ImageView imgDescribe = rootView.findViewById(id);
            if (imgDescribe == null) {
                break missingId;
            }

            id = R.id.img_portrait;
            RadiusImageView imgPortrait = rootView.findViewById(id);
            if (imgPortrait == null) {
                break missingId;
            }

            id = R.id.layout_close;
            LinearLayout layoutClose = rootView.findViewById(id);
            if (layoutClose == null) {
                break missingId;
            }

            // The cast runs between the layout_close and tv_chat lookups, so a root of another
            // type throws ClassCastException before any TextView is checked.
            ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

            id = R.id.tv_chat;
            TextView tvChat = rootView.findViewById(id);
            if (tvChat == null) {
                break missingId;
            }

            id = R.id.tv_close_time_show;
            TextView tvCloseTimeShow = rootView.findViewById(id);
            if (tvCloseTimeShow == null) {
                break missingId;
            }

            id = R.id.tv_describe;
            TextView tvDescribe = rootView.findViewById(id);
            if (tvDescribe == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            return new LayoutRecommendBellBinding((ConstraintLayout) rootView, imgClose, imgDescribe,
                    imgPortrait, layoutClose, layoutRoot, tvChat, tvCloseTimeShow, tvDescribe,
                    tvName);
        }
        // getResourceName maps the failing id to its full resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
