/*
 * Binds an already inflated card layout whose root must be a ConstraintLayout, finding ten child
 * views by resource id and exposing them as public final fields. The constructor is private, so
 * bind is the only way to get an instance. bind looks the children up one at a time in a fixed
 * order and stops at the first one it cannot find. getRoot returns the same view object that was
 * passed to bind.
 */
package com.beltavex.wbhd.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beltavex.wbhd.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class LayoutSelectExpandCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RadiusImageView imgCard;
    @NonNull
    public final ImageView imgCardDelete;
    @NonNull
    public final ImageView imgCopy;
    @NonNull
    public final ImageView imgNotExist;
    @NonNull
    public final ConstraintLayout layoutCard;
    @NonNull
    public final LinearLayoutCompat layoutCardId;
    @NonNull
    public final ConstraintLayout layoutGameCardTop;
    @NonNull
    public final TextView tvCardDesc;
    @NonNull
    public final TextView tvCardGameName;
    @NonNull
    public final TextView tvCardId;

    /**
     * Only stores the references and checks nothing, because bind calls it only after every lookup
     * has returned a non-null view.
     */
    private LayoutSelectExpandCardBinding(@NonNull ConstraintLayout rootView, @NonNull RadiusImageView imgCard, @NonNull ImageView imgCardDelete, @NonNull ImageView imgCopy, @NonNull ImageView imgNotExist, @NonNull ConstraintLayout layoutCard, @NonNull LinearLayoutCompat layoutCardId, @NonNull ConstraintLayout layoutGameCardTop, @NonNull TextView tvCardDesc, @NonNull TextView tvCardGameName, @NonNull TextView tvCardId) {
        this.rootView = rootView;
        this.imgCard = imgCard;
        this.imgCardDelete = imgCardDelete;
        this.imgCopy = imgCopy;
        this.imgNotExist = imgNotExist;
        this.layoutCard = layoutCard;
        this.layoutCardId = layoutCardId;
        this.layoutGameCardTop = layoutGameCardTop;
        this.tvCardDesc = tvCardDesc;
        this.tvCardGameName = tvCardGameName;
        this.tvCardId = tvCardId;
    }

    @NonNull
    public static LayoutSelectExpandCardBinding bind(@NonNull View view) {
        // Before each lookup, missingId is set to the id about to be searched, so on failure it
        // names the first view that was not found. Example: if img_card and img_card_delete are
        // found but img_copy is not, control leaves the nested ifs with missingId equal to
        // R.id.img_copy.
        int missingId = R.id.img_card;
        RadiusImageView imgCard = view.findViewById(R.id.img_card);
        if (imgCard != null) {
            missingId = R.id.img_card_delete;
            ImageView imgCardDelete = view.findViewById(R.id.img_card_delete);
            if (imgCardDelete != null) {
                missingId = R.id.img_copy;
                ImageView imgCopy = view.findViewById(R.id.img_copy);
                if (imgCopy != null) {
                    missingId = R.id.img_not_exist;
                    ImageView imgNotExist = view.findViewById(R.id.img_not_exist);
                    if (imgNotExist != null) {
                        missingId = R.id.layout_card;
                        ConstraintLayout layoutCard = view.findViewById(R.id.layout_card);
                        if (layoutCard != null) {
                            missingId = R.id.layout_card_id;
                            LinearLayoutCompat layoutCardId = view.findViewById(R.id.layout_card_id);
                            if (layoutCardId != null) {
                                missingId = R.id.layout_game_card_top;
                                ConstraintLayout layoutGameCardTop = view.findViewById(R.id.layout_game_card_top);
                                if (layoutGameCardTop != null) {
                                    missingId = R.id.tv_card_desc;
                                    TextView tvCardDesc = view.findViewById(R.id.tv_card_desc);
                                    if (tvCardDesc != null) {
                                        missingId = R.id.tv_card_game_name;
                                        TextView tvCardGameName = view.findViewById(R.id.tv_card_game_name);
                                        if (tvCardGameName != null) {
                                            missingId = R.id.tv_card_id;
                                            TextView tvCardId = view.findViewById(R.id.tv_card_id);
                                            if (tvCardId != null) {
                                                // The cast to ConstraintLayout runs only after all
                                                // ten lookups succeed, so a root of another type
                                                // fails here rather than earlier.
                                                return new LayoutSelectExpandCardBinding((ConstraintLayout)view, imgCard, imgCardDelete, imgCopy, imgNotExist, layoutCard, layoutCardId, layoutGameCardTop, tvCardDesc, tvCardGameName, tvCardId);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null. getResourceName turns the numeric id into
        // its "package:type/entry" name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        // Throwing here means a caller never receives a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
