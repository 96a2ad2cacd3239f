/*
 * Binds the layout_chat_row_dynamic row: inflate builds the tree, and bind resolves seven views by
 * id plus the root, storing them in final fields. One child, layout_game_card, is itself handed to
 * LayoutSelectExpandCardBinding.bind, so the row exposes a nested binding rather than a plain
 * view. Lookups run in a fixed order, and the first id not found aborts with a
 * NullPointerException naming it. The root must be a ConstraintLayout, because it is cast and
 * stored twice, as rootView and as layoutRoot.
 */
package com.beltavex.wbhd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.ui.widget.base.FaceView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

/**
 * 聊天的行 动态定制
 *
 */
public final class LayoutChatRowDynamicBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RadiusImageView imgUser;

    /**
     * Wraps the included card's view, built from the layout_game_card child found in bind.
     */
    @NonNull
    public final LayoutSelectExpandCardBinding layoutGameCard;

    @NonNull
    public final ConstraintLayout layoutOther;

    /**
     * The root itself, the same object as rootView.
     */
    @NonNull
    public final ConstraintLayout layoutRoot;

    @NonNull
    public final RecyclerView ryPhotos;

    /**
     * 行内容
     */
    @NonNull
    public final FaceView tvContent;

    @NonNull
    public final TextView tvPhotoCount;

    @NonNull
    public final TextView tvUser;

    private LayoutChatRowDynamicBinding(@NonNull ConstraintLayout rootView,
            @NonNull RadiusImageView imgUser,
            @NonNull LayoutSelectExpandCardBinding layoutGameCard,
            @NonNull ConstraintLayout layoutOther, @NonNull ConstraintLayout layoutRoot,
            @NonNull RecyclerView ryPhotos, @NonNull FaceView tvContent,
            @NonNull TextView tvPhotoCount, @NonNull TextView tvUser) {
        this.rootView = rootView;
        this.imgUser = imgUser;
        this.layoutGameCard = layoutGameCard;
        this.layoutOther = layoutOther;
        this.layoutRoot = layoutRoot;
        this.ryPhotos = ryPhotos;
        this.tvContent = tvContent;
        this.tvPhotoCount = tvPhotoCount;
        this.tvUser = tvUser;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutChatRowDynamicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the row's own root, which bind
        // expects. Attaching to parent is done afterwards and needs parent to be non-null.
        View root = inflater.inflate(R.layout.layout_chat_row_dynamic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutChatRowDynamicBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Any lookup that returns null leaves id at that view and jumps past the return to the
        // exception code. For example, a row lacking ry_photos fails with that resource name after
        // img_user, layout_game_card and layout_other were already found.
        missingId: {
            id = R.id.img_user;
            RadiusImageView imgUser = rootView.findViewById(id);
            if (imgUser == null) {
                break missingId;
            }

            id = R.id.layout_game_card;
            View layoutGameCard = rootView.findViewById(id);
            if (layoutGameCard == null) {
                break missingId;
            }
            // Runs the nested binding before the remaining lookups, so any failure it raises
            // surfaces before ry_photos, tv_content, tv_photo_count and tv_user are checked.
            LayoutSelectExpandCardBinding bindingLayoutGameCard = LayoutSelectExpandCardBinding.bind(layoutGameCard);

            id = R.id.layout_other;
            ConstraintLayout layoutOther = rootView.findViewById(id);
            if (layoutOther == null) {
                break missingId;
            }

            // Taken from the root by cast, not by id, so it can never be missing, but it throws
            // ClassCastException for a root that is not a ConstraintLayout.
            ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

            id = R.id.ry_photos;
            RecyclerView ryPhotos = rootView.findViewById(id);
            if (ryPhotos == null) {
                break missingId;
            }

            id = R.id.tv_content;
            FaceView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_photo_count;
            TextView tvPhotoCount = rootView.findViewById(id);
            if (tvPhotoCount == null) {
                break missingId;
            }

            id = R.id.tv_user;
            TextView tvUser = rootView.findViewById(id);
            if (tvUser == null) {
                break missingId;
            }

            return new LayoutChatRowDynamicBinding((ConstraintLayout) rootView, imgUser,
                    bindingLayoutGameCard, layoutOther, layoutRoot, ryPhotos, tvContent,
                    tvPhotoCount, tvUser);
        }
        // getResourceName turns the failing id into its package:type/entry name, such as
        // package:id/tv_user, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
