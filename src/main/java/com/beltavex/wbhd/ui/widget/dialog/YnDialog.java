/*
 * Yes/no dialog whose confirm and cancel handlers call an optional Onclick action, then the
 * optional Delegate, and then dismiss only when dismissOnClick is true.
 */
package com.beltavex.wbhd.ui.widget.dialog;

import android.view.View;
import android.widget.TextView;

import com.beltavex.wbhd.ui.widget.base.UIDialog;

/**
 * confirmClick and cancelClick are the click handlers for the confirm and cancel buttons; this
 * class has no layout, so the code that shows the buttons must set them.
 */
public class YnDialog extends UIDialog {
    /**
     * These fields are package-private so that listener classes in this package, such as
     * YnDialog$1 and YnDialog$2, can read them.
     */
    Onclick confirmListener, cancelListener;
    Delegate delegate;
    /**
     * Defaults to false, so the dialog stays open after a click unless a caller sets this flag.
     */
    boolean dismissOnClick;
    private TextView titleView;

    /**
     * An Onclick and a Delegate may both be set; both then run for the same click, the Onclick
     * first.
     */
    final View.OnClickListener confirmClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (confirmListener != null) {
                confirmListener.onAction();
            }
            if (delegate != null) {
                delegate.onConfirm();
            }
            if (dismissOnClick) {
                dismiss();
            }
        }
    };

    final View.OnClickListener cancelClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (cancelListener != null) {
                cancelListener.onAction();
            }
            if (delegate != null) {
                delegate.onCancel();
            }
            if (dismissOnClick) {
                dismiss();
            }
        }
    };

    protected YnDialog() {
        super(null, 0);
    }


    @Override
    public void setTitle(CharSequence title) {
        // Falls back to Dialog's window title while no title view is held.
        if (titleView != null) {
            titleView.setText(title);
        } else {
            super.setTitle(title);
        }
    }

    public interface Onclick {
        void onAction();
    }

    public interface Delegate {
        void onCancel();

        void onConfirm();
    }

}
