/*
 * Fluent runtime-permission request: with(activity).callback(delegate).permissions(...).request().
 * request() asks only for permissions not yet granted, on API 23 or later. Otherwise, or when
 * nothing is missing, it reports granted at once. The activity must pass its system result to the
 * static onRequestPermissionsResult, which sorts the outcome into granted, never-ask-again or
 * denied. The delegate lives in a static field and is cleared after its first notification, so
 * callback() must be called before request(), and only one pending request can be served at a
 * time.
 */
package com.beltavex.wbhd.base.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class NimPermission {

    /**
     * Static, so it is shared by all instances: a second callback() call before results arrive
     * replaces the first delegate.
     */
    private static Delegate delegate;

    private String[] permissions;
    private int requestCode;
    private Object target;

    private NimPermission(final Object target) {
        this.target = target;
    }

    /**
     * Each notifier calls the delegate once and then clears it, so a later result with no new
     * callback() is dropped.
     */
    private static void notifyDenied(final Object target, final int requestCode) {
        if (delegate != null) {
            delegate.onDenied(target, requestCode);
            delegate = null;
        }
    }

    private static void notifyNeverAskAgain(final Object target, final int requestCode) {
        if (delegate != null) {
            delegate.onNeverAskAgain(target, requestCode);
            delegate = null;
        }
    }

    private static void notifyGranted(final Object target, final int requestCode) {
        if (delegate != null) {
            delegate.onGranted(target, requestCode);
            delegate = null;
        }
    }

    /**
     * 检查permission是否获得了
     */
    public static boolean hasPermission(Context context, String permission) {
        // Uses the check for the calling process or this app. Unlike findDeniedPermissions, it
        // does not need API 23.
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 接收系统回调结果
     */
    public static void onRequestPermissionsResult(final Activity activity, final int requestCode, final String[] permissions,
                                                  final int[] grantResults) {
        // The activity is passed as the target, so NimPermissionUtil.getActivity returns it
        // directly.
        handleResult(activity, requestCode, permissions, grantResults);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static void requestPermissions2(final Object target, final int requestCode,
                                            final String[] permissions) {
        // Below API 23 permissions are granted at install time, so success is reported without
        // asking.
        if (!NimPermissionUtil.isMarshmallowOrLater()) {
            notifyGranted(target, requestCode);
            return;
        }
        // Only permissions still missing are requested. If none are missing, granted is reported
        // without a system dialog.
        List<String> applyList = NimPermissionUtil.findDeniedPermissions(NimPermissionUtil.getActivity(target), permissions);
        if (!applyList.isEmpty()) {
            if (target instanceof Activity) {
                ((Activity) target).requestPermissions(applyList.toArray(new String[applyList.size()]),
                        requestCode);
            } else if (target instanceof Fragment) {
                ((Fragment) target).requestPermissions(
                        applyList.toArray(new String[applyList.size()]), requestCode);
            } else {
                // Any target other than an Activity or an androidx Fragment is rejected.
                String clsName = target.getClass().getName();
                throw new IllegalArgumentException(clsName + " is not supported");
            }
        } else {
            notifyGranted(target, requestCode);
        }
    }

    /**
     * 处理回调结果
     */
    private static void handleResult(final Object target, final int requestCode,
                                     final String[] permissions, final int[] grantResults) {
        // An empty result array, which the system returns when the request is cancelled, is
        // treated as a denial.
        if (grantResults.length == 0) {
            notifyDenied(target, requestCode);
            return;
        }
        List<String> deniedList = new ArrayList<>();
        // grantResults and permissions are parallel arrays, matched by index.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                deniedList.add(permissions[i]);
            }
        }
        if (deniedList.size() > 0) {
            // Example: CAMERA granted, LOCATION denied but a rationale would still be shown, so
            // onDenied is called. If any denied permission can no longer show a rationale,
            // onNeverAskAgain is called instead.
            boolean hasPermanentlyDenied = NimPermissionUtil.hasPermanentlyDenied(NimPermissionUtil
                    .getActivity(target), deniedList);
            if (hasPermanentlyDenied) {
                notifyNeverAskAgain(target, requestCode);
            } else {
                notifyDenied(target, requestCode);
            }
        } else {
            notifyGranted(target, requestCode);
        }
    }

    public static NimPermission with(Activity context) {
        return new NimPermission(context);
    }

    public NimPermission permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void request() {
        // requestCode has no setter here, so it stays 0 for requests built through this class.
        requestPermissions2(target, requestCode, permissions);
    }

    public NimPermission callback(Delegate cb) {
        // Writes the static field shared by all instances.
        NimPermission.delegate = cb;

        return this;
    }


    public interface Delegate {
        void onGranted(Object target, int requestCode);

        void onNeverAskAgain(Object target, int requestCode);

        void onDenied(Object target, int requestCode);
    }


}
