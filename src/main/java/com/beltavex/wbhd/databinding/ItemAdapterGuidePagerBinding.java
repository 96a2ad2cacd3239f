/*
 * Binds item_adapter_guide_pager, a layout with a ConstraintLayout root and nine named children: a
 * LinearLayout, the guide_dot_one and guide_dot_two Views, five TextViews and an
 * AppCompatImageView. The one-argument inflate delegates to the three-argument form with no
 * parent, which inflates the layout and passes its root to bind. bind resolves every child by ID
 * in order and builds the binding only when all nine exist; otherwise it throws with the name of
 * the first ID not found.
 */
package com.beltavex.wbhd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beltavex.wbhd.R;

public final class ItemAdapterGuidePagerBinding implements ViewBinding {
    /**
     * Private, so the root is reached only through getRoot, which returns it as a ConstraintLayout
     * to match the cast in bind.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout guideDotBox;
    /**
     * Declared as a plain View, so a view of any type with guide_dot_one satisfies the lookup; no
     * narrower cast is applied.
     */
    @NonNull
    public final View guideDotOne;
    @NonNull
    public final View guideDotTwo;
    @NonNull
    public final TextView guideSkipBtn;
    @NonNull
    public final TextView guideStartBtn;
    @NonNull
    public final TextView guideTitle;
    @NonNull
    public final TextView guideTitleSec;
    @NonNull
    public final TextView guideTitleThird;
    @NonNull
    public final AppCompatImageView imgGuide;

    private ItemAdapterGuidePagerBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout guideDotBox, @NonNull View guideDotOne, @NonNull View guideDotTwo, @NonNull TextView guideSkipBtn, @NonNull TextView guideStartBtn, @NonNull TextView guideTitle, @NonNull TextView guideTitleSec, @NonNull TextView guideTitleThird, @NonNull AppCompatImageView imgGuide) {
        this.rootView = rootView;
        this.guideDotBox = guideDotBox;
        this.guideDotOne = guideDotOne;
        this.guideDotTwo = guideDotTwo;
        this.guideSkipBtn = guideSkipBtn;
        this.guideStartBtn = guideStartBtn;
        this.guideTitle = guideTitle;
        this.guideTitleSec = guideTitleSec;
        this.guideTitleThird = guideTitleThird;
        this.imgGuide = imgGuide;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemAdapterGuidePagerBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attach set to false, the inflater has no parent to build layout
        // parameters from, so the root element's layout attributes do not become LayoutParams
        // here.
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static ItemAdapterGuidePagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false in the inflater call, so the returned view is this layout's root;
        // a true flag adds it to parent afterwards.
        View root = inflater.inflate(R.layout.item_adapter_guide_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ItemAdapterGuidePagerBinding bind(@NonNull View rootView) {
        // id tracks the current lookup. If guide_title_sec is absent, the six views before it have
        // been found, id equals R.id.guide_title_sec, and guide_title_third and img_guide are
        // never searched.
        int id = R.id.guide_dot_box;
        LinearLayout guideDotBox = rootView.findViewById(id);
        if (guideDotBox != null) {
            id = R.id.guide_dot_one;
            View guideDotOne = rootView.findViewById(id);
            if (guideDotOne != null) {
                id = R.id.guide_dot_two;
                View guideDotTwo = rootView.findViewById(id);
                if (guideDotTwo != null) {
                    id = R.id.guide_skip_btn;
                    TextView guideSkipBtn = rootView.findViewById(id);
                    if (guideSkipBtn != null) {
                        id = R.id.guide_start_btn;
                        TextView guideStartBtn = rootView.findViewById(id);
                        if (guideStartBtn != null) {
                            id = R.id.guide_title;
                            TextView guideTitle = rootView.findViewById(id);
                            if (guideTitle != null) {
                                id = R.id.guide_title_sec;
                                TextView guideTitleSec = rootView.findViewById(id);
                                if (guideTitleSec != null) {
                                    id = R.id.guide_title_third;
                                    TextView guideTitleThird = rootView.findViewById(id);
                                    if (guideTitleThird != null) {
                                        id = R.id.img_guide;
                                        AppCompatImageView imgGuide = rootView.findViewById(id);
                                        if (imgGuide != null) {
                                            return new ItemAdapterGuidePagerBinding((ConstraintLayout)rootView, guideDotBox, guideDotOne, guideDotTwo, guideSkipBtn, guideStartBtn, guideTitle, guideTitleSec, guideTitleThird, imgGuide);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Turns the failing ID back into its resource name, so the exception says which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
