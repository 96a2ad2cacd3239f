/*
 * Holds typed references to the views of the layout_chat_row_cicle row so callers can reach them
 * without repeated lookups. inflate builds the view tree from the layout and hands its root to
 * bind. bind finds each child by id, casts the root to ConstraintLayout and stores every view in
 * final fields. A binding exists only once all four children are found.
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
import com.xuexiang.xui.widget.imageview.RadiusImageView;

/**
 * 聊天的行 圈子定制
 *
 */
public final class LayoutChatRowCicleBinding implements ViewBinding {
    /**
     * The view that bind received, returned by getRoot; it is the same object as layoutCircle.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgCircleSign;

    @NonNull
    public final RadiusImageView imgLogo;

    @NonNull
    public final ConstraintLayout layoutCircle;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvName;

    private LayoutChatRowCicleBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imgCircleSign,
            @NonNull RadiusImageView imgLogo, @NonNull ConstraintLayout layoutCircle,
            @NonNull TextView tvDesc, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.imgCircleSign = imgCircleSign;
        this.imgLogo = imgLogo;
        this.layoutCircle = layoutCircle;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutChatRowCicleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the inflated row itself rather than parent,
        // while parent still supplies layout params. When attachToParent is true, parent must be
        // non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.layout_chat_row_cicle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutChatRowCicleBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Each lookup that finds nothing breaks out of this block with id still set to that view,
        // so the code after the block builds the error. For example, a missing tv_desc leaves id
        // at R.id.tv_desc, and the message names that entry.
        missingId: {
            id = R.id.img_circle_sign;
            ImageView imgCircleSign = rootView.findViewById(id);
            if (imgCircleSign == null) {
                break missingId;
            }

            id = R.id.img_logo;
            RadiusImageView imgLogo = rootView.findViewById(id);
            if (imgLogo == null) {
                break missingId;
            }

            // There is no lookup here, because the root itself is this view; the cast throws
            // ClassCastException if bind gets a view that is not a ConstraintLayout.
            ConstraintLayout layoutCircle = (ConstraintLayout) rootView;

            id = R.id.tv_desc;
            TextView tvDesc = rootView.findViewById(id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            return new LayoutChatRowCicleBinding((ConstraintLayout) rootView, imgCircleSign,
                    imgLogo, layoutCircle, tvDesc, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
