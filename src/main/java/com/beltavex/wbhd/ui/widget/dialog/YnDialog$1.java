/*
 * Confirm-button click listener for a YnDialog: it runs the confirm action, then the delegate's
 * onConfirm, and then dismisses when dismissOnClick is set.
 */
package com.beltavex.wbhd.ui.widget.dialog;

import android.view.View;

class YnDialog$1 implements View.OnClickListener {
    /**
     * Must be assigned before the first click, because it is read without a null check.
     */
    YnDialog dialog;

    @Override
    public void onClick(View v) {
        if (dialog.confirmListener != null) {
            dialog.confirmListener.onAction();
        }
        if (dialog.delegate != null) {
            dialog.delegate.onConfirm();
        }
        if (dialog.dismissOnClick) {
            dialog.dismiss();
        }
    }
}
