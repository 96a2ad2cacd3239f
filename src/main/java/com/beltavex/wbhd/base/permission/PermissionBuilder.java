/*
 * Wraps NimPermission with optional toasts. The caller sets permissions, a callback and messages.
 * request() then starts a NimPermission whose delegate shows deniedMessage or neverAskAgainMessage
 * when showToast is true and the text is not empty, then forwards to the caller's callback. Fields
 * are package-private so PermissionBuilder$2 can read them.
 */
package com.beltavex.wbhd.base.permission;

import android.app.Activity;
import android.text.TextUtils;

import com.beltavex.basictool.utils.MyToastUtils;

public class PermissionBuilder {
    private String[] permissions;
    private Object target;

    NimPermission.Delegate callback;
    /**
     * There is no setter in this class, so toasts stay enabled unless code in the same package
     * changes this field.
     */
    boolean showToast = true;
    String deniedMessage;
    String neverAskAgainMessage;


    private PermissionBuilder(final Object target) {
        this.target = target;
    }

    public static PermissionBuilder with(Activity context) {
        return new PermissionBuilder(context);
    }

    public PermissionBuilder setPermissions(String[] permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionBuilder permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request() {
        // The cast works because with() accepts only an Activity. The anonymous delegate reads the
        // builder's fields when a result arrives, so setters called after request() still take
        // effect.
        NimPermission.with(((Activity) target)).callback(new NimPermission.Delegate() {
            @Override
            public void onGranted(Object target, int requestCode) {
                if (callback != null) {
                    callback.onGranted(target, requestCode);
                }
            }

            @Override
            public void onNeverAskAgain(Object target, int requestCode) {
                // A null or empty message suppresses the toast even when showToast is true; the
                // callback still runs.
                if (showToast && !TextUtils.isEmpty(neverAskAgainMessage)) {
                    MyToastUtils.showToast(neverAskAgainMessage);
                }
                if (callback != null) {
                    callback.onNeverAskAgain(target, requestCode);
                }
            }

            @Override
            public void onDenied(Object target, int requestCode) {
                if (showToast && !TextUtils.isEmpty(deniedMessage)) {
                    MyToastUtils.showToast(deniedMessage);
                }
                if (callback != null) {
                    callback.onDenied(target, requestCode);
                }
            }
        }).permissions(permissions).request();
    }

    public PermissionBuilder callback(NimPermission.Delegate callback) {
        this.callback = callback;
        return this;
    }

    public PermissionBuilder deniedMessage(String deniedMessage) {
        this.deniedMessage = deniedMessage;
        return this;
    }

    public PermissionBuilder neverAskAgainMessage(String neverAskAgainMessage) {
        this.neverAskAgainMessage = neverAskAgainMessage;
        return this;
    }

}
