/*
 * Cancel-button click listener for a YnDialog: it runs the cancel action, then the delegate's
 * onCancel, and then dismisses when dismissOnClick is set.
 */
package com.beltavex.wbhd.ui.widget.dialog;

import android.view.View;

class YnDialog$2 implements View.OnClickListener {
    YnDialog dialog;

    @Override
    public void onClick(View v) {
        if (dialog.cancelListener != null) {
            dialog.cancelListener.onAction();
        }
        if (dialog.delegate != null) {
            dialog.delegate.onCancel();
        }
        if (dialog.dismissOnClick) {
            dialog.dismiss();
        }
    }
}
