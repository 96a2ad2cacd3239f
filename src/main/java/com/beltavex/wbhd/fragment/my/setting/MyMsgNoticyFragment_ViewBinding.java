/*
 * Butter Knife Unbinder for MyMsgNoticyFragment that binds nothing. The View constructor only
 * passes its context to the Context constructor, which is empty, and unbind is empty.
 */
package com.beltavex.wbhd.fragment.my.setting;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

public class MyMsgNoticyFragment_ViewBinding implements Unbinder {

    @Deprecated
    @UiThread
    public MyMsgNoticyFragment_ViewBinding(MyMsgNoticyFragment target, View source) {
        this(target, source.getContext());
    }

    @UiThread
    public MyMsgNoticyFragment_ViewBinding(MyMsgNoticyFragment target, Context context) {

    }

    @Override
    @CallSuper
    public void unbind() {

    }
}
