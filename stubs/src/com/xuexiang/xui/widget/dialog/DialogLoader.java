/* Stand-in for the XUI library (com.xuexiang.xui): only the members this app calls. */
package com.xuexiang.xui.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Shows the common confirm dialogs.
 */
public final class DialogLoader {

    private static volatile DialogLoader sInstance;

    private DialogLoader() {
    }

    /**
     * getInstance.
     */
    public static DialogLoader getInstance() {
        if (sInstance == null) {
            synchronized (DialogLoader.class) {
                if (sInstance == null) {
                    sInstance = new DialogLoader();
                }
            }
        }
        return sInstance;
    }

    /**
     * showConfirmDialog with a title: shows and returns it. It can only be left by its buttons.
     */
    public Dialog showConfirmDialog(Context context, String title, String content,
                    String submitText, DialogInterface.OnClickListener submitListener,
                    String cancelText, DialogInterface.OnClickListener cancelListener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(submitText, submitListener)
                .setNegativeButton(cancelText, cancelListener)
                .setCancelable(false)
                .show();
    }

    /**
     * showConfirmDialog without a title.
     */
    public Dialog showConfirmDialog(Context context, String content,
                    String submitText, DialogInterface.OnClickListener submitListener,
                    String cancelText, DialogInterface.OnClickListener cancelListener) {
        return showConfirmDialog(context, null, content, submitText, submitListener, cancelText, cancelListener);
    }
}
