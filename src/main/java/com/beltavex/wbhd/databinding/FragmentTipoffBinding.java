/*
 * Binds fragment_tipoff, a LinearLayout root with eleven named child views: three
 * ConstraintLayouts, five TextViews, one EditText and two RecyclerViews. inflate builds the tree
 * and calls bind. bind resolves each child by ID in a fixed order and constructs the binding only
 * after all eleven are non-null. If any lookup fails, bind throws a NullPointerException naming
 * that ID, so a layout edit that drops or renames one of these views shows up at bind time rather
 * than at first use.
 */
package com.beltavex.wbhd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.beltavex.wbhd.R;

public final class FragmentTipoffBinding implements ViewBinding {
    /**
     * Private, so callers reach the root only through getRoot; it is typed LinearLayout to match
     * the cast in bind.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView cardUploadImg;
    @NonNull
    public final ConstraintLayout conEdit;
    @NonNull
    public final ConstraintLayout conTipoff;
    @NonNull
    public final ConstraintLayout conUploadImg;
    @NonNull
    public final TextView editTitle;
    @NonNull
    public final RecyclerView imgsRecyclerView;
    @NonNull
    public final TextView tipoffConfirm;
    @NonNull
    public final EditText tipoffEdit;
    @NonNull
    public final RecyclerView tipoffRecyclerView;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView uploadImgTitle;

    /**
     * Private: instances come only from bind, which passes in views it has already checked are
     * non-null and found under the same root.
     */
    private FragmentTipoffBinding(@NonNull LinearLayout rootView, @NonNull TextView cardUploadImg, @NonNull ConstraintLayout conEdit, @NonNull ConstraintLayout conTipoff, @NonNull ConstraintLayout conUploadImg, @NonNull TextView editTitle, @NonNull RecyclerView imgsRecyclerView, @NonNull TextView tipoffConfirm, @NonNull EditText tipoffEdit, @NonNull RecyclerView tipoffRecyclerView, @NonNull TextView title, @NonNull TextView uploadImgTitle) {
        this.rootView = rootView;
        this.cardUploadImg = cardUploadImg;
        this.conEdit = conEdit;
        this.conTipoff = conTipoff;
        this.conUploadImg = conUploadImg;
        this.editTitle = editTitle;
        this.imgsRecyclerView = imgsRecyclerView;
        this.tipoffConfirm = tipoffConfirm;
        this.tipoffEdit = tipoffEdit;
        this.tipoffRecyclerView = tipoffRecyclerView;
        this.title = title;
        this.uploadImgTitle = uploadImgTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentTipoffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and adds the view to parent afterwards only when asked.
        // This way bind always receives the inflated layout's own root; with true, the inflater
        // would return parent instead.
        View root = inflater.inflate(R.layout.fragment_tipoff, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static FragmentTipoffBinding bind(@NonNull View rootView) {
        // Each step stores the next ID in id before the lookup, and a null result falls out of the
        // nesting with id still naming that view. For example, an absent con_upload_img leaves id
        // equal to R.id.con_upload_img, and the seven views after it are never searched.
        int id = R.id.card_upload_img;
        TextView cardUploadImg = rootView.findViewById(id);
        if (cardUploadImg != null) {
            id = R.id.con_edit;
            ConstraintLayout conEdit = rootView.findViewById(id);
            if (conEdit != null) {
                id = R.id.con_tipoff;
                ConstraintLayout conTipoff = rootView.findViewById(id);
                if (conTipoff != null) {
                    id = R.id.con_upload_img;
                    ConstraintLayout conUploadImg = rootView.findViewById(id);
                    if (conUploadImg != null) {
                        id = R.id.edit_title;
                        TextView editTitle = rootView.findViewById(id);
                        if (editTitle != null) {
                            id = R.id.imgs_recyclerView;
                            RecyclerView imgsRecyclerView = rootView.findViewById(id);
                            if (imgsRecyclerView != null) {
                                id = R.id.tipoff_confirm;
                                TextView tipoffConfirm = rootView.findViewById(id);
                                if (tipoffConfirm != null) {
                                    id = R.id.tipoff_edit;
                                    // findViewById is generic, so the result is cast to EditText
                                    // on assignment; a view of another type with this ID raises
                                    // ClassCastException instead of taking the null path.
                                    EditText tipoffEdit = rootView.findViewById(id);
                                    if (tipoffEdit != null) {
                                        id = R.id.tipoff_recyclerView;
                                        RecyclerView tipoffRecyclerView = rootView.findViewById(id);
                                        if (tipoffRecyclerView != null) {
                                            // findViewById returns the first view with this ID it
                                            // meets in the tree, so another view with the same ID
                                            // earlier in the layout would be bound here instead.
                                            id = R.id.title;
                                            TextView title = rootView.findViewById(id);
                                            if (title != null) {
                                                id = R.id.upload_img_title;
                                                TextView uploadImgTitle = rootView.findViewById(id);
                                                if (uploadImgTitle != null) {
                                                    return new FragmentTipoffBinding((LinearLayout)rootView, cardUploadImg, conEdit, conTipoff, conUploadImg, editTitle, imgsRecyclerView, tipoffConfirm, tipoffEdit, tipoffRecyclerView, title, uploadImgTitle);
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
        }

        // getResourceName gives the package:type/entry form of the ID, which is appended after the
        // fixed prefix of the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
