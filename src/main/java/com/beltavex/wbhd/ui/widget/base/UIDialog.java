/*
 * Base dialog that, when created, applies the shared window animation and a transparent window
 * background, allows cancel by back key or outside touch, and logs its class name with its
 * identity string.
 */
package com.beltavex.wbhd.ui.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.beltavex.basictool.utils.MyLogUtils;
import com.beltavex.wbhd.R;

public class UIDialog extends Dialog {

    protected String instanceTag;
    protected String className = this.getClass().getName();


    public UIDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is assigned only here, so instanceTag is null until the dialog is first created.
        instanceTag = this.toString();
        getWindow().getAttributes().windowAnimations = R.style.my_dialog_window_animation;
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(true);
        // A subclass that needs other cancel behaviour must call setCancelable after
        // super.onCreate, as TipDialog does.
        setCancelable(true);

        MyLogUtils.log(className + "," + instanceTag);
    }

}
