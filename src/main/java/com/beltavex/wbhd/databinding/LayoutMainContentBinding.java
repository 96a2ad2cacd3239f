/*
 * Binds a main content layout whose ConstraintLayout root holds a BottomNavigationView and a
 * NoScrollViewPager. Only bind is offered, so the caller supplies an already inflated root. bind
 * finds both children by id and fails with a NullPointerException naming the first one absent.
 */
package com.beltavex.wbhd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.activity.custom.NoScrollViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class LayoutMainContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    @NonNull
    public final NoScrollViewPager viewPager;

    private LayoutMainContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull BottomNavigationView bottomNavigation,
            @NonNull NoScrollViewPager viewPager) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMainContentBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // bottom_navigation is checked first, so if both views are missing the message names
        // bottom_navigation; view_pager is reported only when the first lookup succeeded.
        missingId: {
            id = R.id.bottom_navigation;
            BottomNavigationView bottomNavigation = rootView.findViewById(id);
            if (bottomNavigation == null) {
                break missingId;
            }

            id = R.id.view_pager;
            NoScrollViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast here rather than stored as a child field, so a root that is not a
            // ConstraintLayout throws ClassCastException after both lookups pass.
            return new LayoutMainContentBinding((ConstraintLayout) rootView, bottomNavigation,
                    viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
