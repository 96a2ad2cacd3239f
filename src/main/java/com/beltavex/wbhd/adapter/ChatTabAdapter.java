/*
 * FragmentStatePagerAdapter that pairs a copied list of tab titles with a caller-supplied fragment
 * list. The page count comes from the titles, so position n returns fragment n and title n.
 * behaviorGroup goes straight to the superclass behavior flag.
 */
package com.beltavex.wbhd.adapter;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChatTabAdapter extends FragmentStatePagerAdapter {

    private String TAG = "HomeTabAdapter";

    private List<Fragment> fragments;
    private List<String> titles = new ArrayList<String>();



    /**
     * FragmentStatePagerAdapter构造器
     */
    public ChatTabAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments, int behaviorGroup) {
        super(fm, behaviorGroup);
        // Titles are copied, while the fragments list is kept as given, so later changes to the
        // caller's fragment list are seen by getItem.
        this.titles.addAll(titles);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // Count comes from the titles, so the fragment list must hold at least as many entries as
        // there are titles.
        return titles.size();
    }

    @Override
    public Fragment getItem(int postion) {
        Log.d(TAG, "getItem");
        Fragment fragment = fragments.get(postion);
        Log.v("HomeTabAdapter", fragment.toString());
        return fragment;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return super.getItemPosition(object);
    }

    /**
     * 此方法用来显示tab上的名字
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
