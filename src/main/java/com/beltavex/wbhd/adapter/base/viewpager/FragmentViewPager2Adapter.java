/*
 * Keeps fragments and titles in two lists indexed by page position. addFragment appends to both
 * lists together, so title i always belongs to fragment i. createFragment and getItemCount read
 * only the fragment list.
 */
package com.beltavex.wbhd.adapter.base.viewpager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager2 adapter over fragments added one by one with their tab titles, in adding order.
 */
public class FragmentViewPager2Adapter extends FragmentStateAdapter {

    private final List<Fragment> mFragmentList = new ArrayList<>();

    private final List<String> mTitleList = new ArrayList<>();

    public FragmentViewPager2Adapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public FragmentViewPager2Adapter addFragment(Fragment fragment, String title) {
        // A null fragment is skipped along with its title, which keeps both lists the same length.
        if (fragment != null) {
            mFragmentList.add(fragment);
            mTitleList.add(title);
        }
        return this;
    }

    public CharSequence getPageTitle(int position) {
        // A position outside the list gives an empty title instead of throwing.
        return position >= 0 && position < mTitleList.size() ? mTitleList.get(position) : "";
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the instance that was added, not a new fragment, so each position has exactly
        // one fragment object.
        return mFragmentList.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragmentList.size();
    }
}
