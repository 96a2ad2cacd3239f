/*
 * Binds fragment_system_msg. inflate builds the view tree from that layout and passes its root to
 * bind. bind looks up the msg_top_tab LinearLayout, the msg_viewPage ViewPager2 and the tab_msg
 * TabLayout beneath that root, and builds the object only when all three are found. Callers then
 * read the public final fields and getRoot.
 */
package com.beltavex.wbhd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.beltavex.wbhd.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentSystemMsgBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout topTab;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final TabLayout tabLayout;

    private FragmentSystemMsgBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout topTab, @NonNull ViewPager2 viewPager, @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.topTab = topTab;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentSystemMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so the inflater only takes layout parameters from parent and
        // returns the layout's own root, which is what bind casts; any attaching is left to the
        // explicit step below.
        View root = inflater.inflate(R.layout.fragment_system_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static FragmentSystemMsgBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so at the throw it holds the ID that came back
        // null. For example, if msg_viewPage is absent, tab_msg is never checked and the message
        // names msg_viewPage.
        int id = R.id.msg_top_tab;
        LinearLayout topTab = rootView.findViewById(id);
        if (topTab != null) {
            id = R.id.msg_viewPage;
            ViewPager2 viewPager = rootView.findViewById(id);
            if (viewPager != null) {
                id = R.id.tab_msg;
                TabLayout tabLayout = rootView.findViewById(id);
                if (tabLayout != null) {
                    return new FragmentSystemMsgBinding((LinearLayout)rootView, topTab, viewPager, tabLayout);
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
