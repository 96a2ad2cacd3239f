/*
 * Binds fragment_system_msg_list, whose LinearLayout root holds a BaseRecyclerView (ry_system_msg)
 * and a SmartRefreshLayout (swipe_refresh_system_msg). inflate builds the tree and passes it to
 * bind, which finds both views and returns them together, or throws naming the one it could not
 * find.
 */
package com.beltavex.wbhd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.base.recycleview.BaseRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentSystemMsgListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final BaseRecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private FragmentSystemMsgListBinding(@NonNull LinearLayout rootView, @NonNull BaseRecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentSystemMsgListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_system_msg_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static FragmentSystemMsgListBinding bind(@NonNull View rootView) {
        // Lookups run in a fixed order, recycler first; if both views are absent, only
        // ry_system_msg is reported, because checking stops at the first null.
        int id = R.id.ry_system_msg;
        BaseRecyclerView recyclerView = rootView.findViewById(id);
        if (recyclerView != null) {
            id = R.id.swipe_refresh_system_msg;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout != null) {
                // The cast assumes the layout's root is a LinearLayout; any other root type fails
                // here with a ClassCastException rather than the NullPointerException below.
                return new FragmentSystemMsgListBinding((LinearLayout)rootView, recyclerView, refreshLayout);
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
