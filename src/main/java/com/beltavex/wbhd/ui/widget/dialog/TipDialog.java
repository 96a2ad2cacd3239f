/*
 * Confirm/cancel prompt with a title, an optional description and two buttons, centred and 80% of
 * the screen width. Each button click dismisses the dialog and then reports to the Delegate, if
 * one is set. The text setters write straight into views found during construction, so they can be
 * called before show. Cancelability is chosen at construction and applied in onCreate, after
 * UIDialog has set its own default.
 */
package com.beltavex.wbhd.ui.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.beltavex.basictool.utils.MyScreenUtils;
import com.beltavex.wbhd.R;
import com.beltavex.wbhd.ui.widget.base.UIDialog;
import com.beltavex.wbhd.utils.ViewUtils;

public class TipDialog extends UIDialog implements View.OnClickListener {

    private Delegate listener;
    private TextView confirmView, cancelView, titleView, describeView, lineView;
    private String extra;
    /**
     * Defaults to true. The two-argument constructor can turn off cancel by back key and outside
     * touch.
     */
    private boolean cancelable = true;

    public interface Delegate {
        void onConfirm(String extra);

        void onCancel();
    }

    public TipDialog(Context context) {
        super(context, R.style.theme_common_dialog);
        setContentView(R.layout.dg_layout_notice);
        initViews(context);
    }

    public TipDialog(Context context, boolean _cancelable) {
        super(context, R.style.theme_common_dialog);
        cancelable = _cancelable;
        setContentView(R.layout.dg_layout_notice);
        initViews(context);
    }

    private void initViews(Context context) {

        WindowManager.LayoutParams layout = getWindow().getAttributes();
        layout.gravity = Gravity.CENTER;
        layout.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // For example, a 1080 px wide screen gives an 864 px dialog. The cast drops any fraction.
        layout.width = (int) (MyScreenUtils.Companion.getScreenWidth(context) * 0.80);

        getWindow().setAttributes(layout);

        // The views can only be found after setContentView, which both constructors call first.
        // Only cancel and confirm get click listeners here.
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        titleView = (TextView) findViewById(R.id.tv_title);
        ViewUtils.Companion.setBoldText(titleView);
        describeView = (TextView) findViewById(R.id.tv_describe);
        confirmView = (TextView) findViewById(R.id.tv_confirm);
        lineView= (TextView) findViewById(R.id.tv_line);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    public void setDelegate(Delegate listener) {
        this.listener = listener;
    }

    public void setCancelText(String name) {
        cancelView.setText(name);
    }

    public void setConfirmText(String name) {
        confirmView.setText(name);
    }

    public void setTitleText(String name) {
        titleView.setText(name);
    }

    public void setDescribeText(String name) {
        // The description is made visible explicitly, so it appears even if the layout starts it
        // hidden.
        describeView.setVisibility(View.VISIBLE);
        describeView.setText(name);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tv_cancel:
                // The dialog is dismissed before the delegate runs, so the callback sees a dialog
                // that is already closed.
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.tv_confirm:
                dismiss();
                if (listener != null) {
                    listener.onConfirm(extra);
                }
                break;
            case R.id.tv_title:
                dismiss();
                if (listener != null) {
                    listener.onConfirm(extra);
                }
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, which always sets cancelable to true, so this value
        // wins.
        setCancelable(cancelable);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Writes into the layout's title view instead of the window title that Dialog uses.
        titleView.setText(title);
    }
}
