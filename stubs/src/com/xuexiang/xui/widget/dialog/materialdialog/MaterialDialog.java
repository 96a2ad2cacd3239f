/* Stand-in for the XUI library (com.xuexiang.xui): only the members this app calls. */
package com.xuexiang.xui.widget.dialog.materialdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

/**
 * Dialog with a title, a text content and up to two buttons (negative, positive). A button calls
 * its callback and then, unless autoDismiss is off, dismisses the dialog.
 */
public class MaterialDialog extends Dialog {

    private final Builder mBuilder;
    private final TextView mTitleView;
    private final TextView mContentView;

    protected MaterialDialog(Builder builder) {
        super(builder.mContext);
        mBuilder = builder;
        Context context = builder.mContext;
        int padding = dp(context, 24);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, dp(context, 8));

        mTitleView = new TextView(context);
        mTitleView.setTextColor(Color.BLACK);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleView.setText(builder.mTitle);
        mTitleView.setVisibility(builder.mTitle == null ? View.GONE : View.VISIBLE);
        root.addView(mTitleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        ScrollView scrollView = new ScrollView(context);
        mContentView = new TextView(context);
        mContentView.setTextColor(Color.DKGRAY);
        mContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mContentView.setPadding(0, dp(context, 16), 0, dp(context, 16));
        scrollView.addView(mContentView);
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        addButton(buttons, builder.mNegativeText, DialogAction.NEGATIVE, builder.mOnNegative);
        addButton(buttons, builder.mPositiveText, DialogAction.POSITIVE, builder.mOnPositive);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        setCancelable(builder.mCancelable);
        setCanceledOnTouchOutside(builder.mCancelable);
    }

    private void addButton(LinearLayout buttons, CharSequence text, DialogAction action, SingleButtonCallback callback) {
        if (text == null) {
            return;
        }
        Context context = buttons.getContext();
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // The button colours are fixed in this stub, while the XUI dialog takes them from the
        // theme or from the builder's colour settings.
        button.setTextColor(action == DialogAction.POSITIVE ? Color.rgb(0x29, 0x9E, 0xE3) : Color.GRAY);
        int padding = dp(context, 12);
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(v -> {
            if (callback != null) {
                callback.onClick(this, action);
            }
            if (mBuilder.mAutoDismiss) {
                dismiss();
            }
        });
        buttons.addView(button);
    }

    private static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    /**
     * getContentView: the content text view.
     */
    public TextView getContentView() {
        return mContentView;
    }

    /**
     * setContent.
     */
    public void setContent(CharSequence content) {
        mContentView.setText(content);
    }

    public interface SingleButtonCallback {
        /**
         * onClick of the button which.
         */
        void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which);
    }

    public static class Builder {
        private final Context mContext;
        private CharSequence mTitle;
        private CharSequence mPositiveText;
        private CharSequence mNegativeText;
        private SingleButtonCallback mOnPositive;
        private SingleButtonCallback mOnNegative;
        private boolean mAutoDismiss = true;
        private boolean mCancelable = true;

        public Builder(@NonNull Context context) {
            mContext = context;
        }

        /** title */
        public Builder title(@StringRes int titleRes) {
            mTitle = mContext.getText(titleRes);
            return this;
        }

        /** autoDismiss: whether a button press also dismisses the dialog. */
        public Builder autoDismiss(boolean autoDismiss) {
            mAutoDismiss = autoDismiss;
            return this;
        }

        /** cancelable: whether back or a touch outside dismisses the dialog. */
        public Builder cancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        /** positiveText */
        public Builder positiveText(@StringRes int positiveRes) {
            mPositiveText = mContext.getText(positiveRes);
            return this;
        }

        /** onPositive */
        public Builder onPositive(@NonNull SingleButtonCallback callback) {
            mOnPositive = callback;
            return this;
        }

        /** negativeText */
        public Builder negativeText(@StringRes int negativeRes) {
            mNegativeText = mContext.getText(negativeRes);
            return this;
        }

        /** onNegative */
        public Builder onNegative(@NonNull SingleButtonCallback callback) {
            mOnNegative = callback;
            return this;
        }

        /** build */
        public MaterialDialog build() {
            return new MaterialDialog(this);
        }
    }
}
