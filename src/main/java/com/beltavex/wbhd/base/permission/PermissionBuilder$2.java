/*
 * Delegate that passes NimPermission outcomes on to builder.callback. On denial or never-ask-again
 * it first shows the builder's matching toast when showToast is set, even if the message is empty.
 * builder must be assigned before any callback runs, because each method reads it without a null
 * check.
 */
package com.beltavex.wbhd.base.permission;

import com.beltavex.basictool.utils.MyToastUtils;

class PermissionBuilder$2 implements NimPermission.Delegate {
    PermissionBuilder builder;

    @Override
    public void onGranted(Object target, int requestCode) {
        if (builder.callback != null) {
            builder.callback.onGranted(target, requestCode);
        }
    }

    @Override
    public void onNeverAskAgain(Object target, int requestCode) {
        if (builder.showToast) {
            MyToastUtils.showToast(builder.neverAskAgainMessage);

        }
        if (builder.callback != null) {
            builder.callback.onNeverAskAgain(target, requestCode);
        }
    }

    @Override
    public void onDenied(Object target, int requestCode) {
        if (builder.showToast) {
            MyToastUtils.showToast(builder.deniedMessage);

        }
        if (builder.callback != null) {
            builder.callback.onDenied(target, requestCode);
        }
    }
}
