/*
 * Wires six card buttons to MyCardDetailFragment.onViewCliked through ButterKnife's
 * DebouncingOnClickListener and detaches them again on unbind. The constructor looks up each view
 * in source and stores it, so unbind can clear its listener and drop the reference. unbind also
 * clears the target and works only once.
 */
package com.beltavex.wbhd.fragment.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltavex.wbhd.R;

public class MyCardDetailFragment_ViewBinding implements Unbinder {
    private MyCardDetailFragment target;
    private View goBackView;
    private View moreMenuView;
    private View shareView;
    private View editView;
    private View goChatView;
    private View goHomeView;

    @UiThread
    public MyCardDetailFragment_ViewBinding(final MyCardDetailFragment target, View source) {
        // Kept so unbind can tell a second call from the first.
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id, so every one of the six buttons
        // must be present in the card layout.
        view = Utils.findRequiredView(source, R.id.card_go_back, "method 'onViewCliked'");
        goBackView = view;
        // The debouncing listener drops further clicks until its reset is posted to the main
        // thread, and the aspect behind onViewCliked filters repeats again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewCliked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_more_menu, "method 'onViewCliked'");
        moreMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewCliked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_share, "method 'onViewCliked'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewCliked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_edit, "method 'onViewCliked'");
        editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewCliked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_go_chat, "method 'onViewCliked'");
        goChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewCliked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_go_home, "method 'onViewCliked'");
        goHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewCliked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws instead of clearing listeners twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each listener lets the views stop holding the listener objects that point at
        // the fragment.
        goBackView.setOnClickListener(null);
        goBackView = null;
        moreMenuView.setOnClickListener(null);
        moreMenuView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        editView.setOnClickListener(null);
        editView = null;
        goChatView.setOnClickListener(null);
        goChatView = null;
        goHomeView.setOnClickListener(null);
        goHomeView = null;
    }
}
