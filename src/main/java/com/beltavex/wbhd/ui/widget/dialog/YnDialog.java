package com.beltavex.wbhd.ui.widget.dialog;

import android.widget.TextView;

import com.beltavex.wbhd.ui.widget.base.UIDialog;

/**
 * Listener fields are package-private so the click handlers YnDialog$1 and YnDialog$2 can read
 * them.
 */
public class YnDialog extends UIDialog {
    Onclick confirmListener, cancelListener;
    Delegate delegate;
    boolean dismissOnClick;
    private TextView titleView;

    protected YnDialog() {
        super(null, 0);
    }


    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public interface Onclick {
        void onAction();
    }

    public interface Delegate {
        void onCancel();

        void onConfirm();
    }

}
