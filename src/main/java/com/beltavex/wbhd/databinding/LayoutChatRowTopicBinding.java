/*
 * Binds the layout_chat_row_topic row: inflate creates the views from the layout, and bind
 * collects img_sign, tv_desc and tv_title by id plus the root as layoutRoot. A binding is returned
 * only when every lookup succeeds. The first missing id ends bind with a NullPointerException that
 * names it.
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
 * 聊天的行 话题
 *
 */
public final class LayoutChatRowTopicBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgSign;

    /**
     * The same object as rootView, since bind assigns the root to both.
     */
    @NonNull
    public final ConstraintLayout layoutRoot;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvTitle;

    private LayoutChatRowTopicBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imgSign, @NonNull ConstraintLayout layoutRoot,
            @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgSign = imgSign;
        this.layoutRoot = layoutRoot;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutChatRowTopicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the topic row itself for bind. Attachment, if asked
        // for, follows through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_chat_row_topic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutChatRowTopicBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Lookups run in this order and stop at the first null. For example, a layout without
        // tv_desc breaks out with id at R.id.tv_desc, and tv_title is never checked.
        missingId: {
            id = R.id.img_sign;
            ImageView imgSign = rootView.findViewById(id);
            if (imgSign == null) {
                break missingId;
            }

            // Requires a ConstraintLayout root; any other view type fails this cast with
            // ClassCastException.
            ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

            id = R.id.tv_desc;
            TextView tvDesc = rootView.findViewById(id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new LayoutChatRowTopicBinding((ConstraintLayout) rootView, imgSign, layoutRoot,
                    tvDesc, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
