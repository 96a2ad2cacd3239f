/*
 * Implements ButterKnife's Unbinder for MyPrivacyFragment with nothing bound: neither constructor
 * stores or wires anything, and unbind has nothing to release.
 */
package com.beltavex.wbhd.fragment.my.setting;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

public class MyPrivacyFragment_ViewBinding implements Unbinder {
    @UiThread
    @Deprecated
    public MyPrivacyFragment_ViewBinding(MyPrivacyFragment target, View source) {
        // Only the view's Context is passed on to the other constructor; the source view itself is
        // not kept.
        this(target, source.getContext());
    }

    @UiThread
    public MyPrivacyFragment_ViewBinding(MyPrivacyFragment target, Context context) {
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
