/*
 * Connects MyCheckUpdataFragment's btn_update to its onViewCliked method for Butter Knife. The
 * constructor finds the button in the given view and sends its clicks through a
 * DebouncingOnClickListener. unbind removes the listener and drops both references, and calling it
 * a second time throws.
 */
package com.beltavex.wbhd.fragment.my.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltavex.wbhd.R;

public class MyCheckUpdataFragment_ViewBinding implements Unbinder {
    private MyCheckUpdataFragment target;

    private View view;

    @UiThread
    public MyCheckUpdataFragment_ViewBinding(final MyCheckUpdataFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the view has no btn_update, so binding fails at once rather
        // than leaving the button without a handler.
        view = Utils.findRequiredView(source, R.id.btn_update, "method 'onViewCliked'");
        this.view = view;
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
        // Clearing target marks the binding as released, so a second unbind throws instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view.setOnClickListener(null);
        view = null;
    }
}
