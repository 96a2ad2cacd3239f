/*
 * Static helpers for NimPermission: filter out permissions already granted, resolve an Activity
 * from an Activity or a platform Fragment, detect permanent denial, and test for API 23 or later.
 */
package com.beltavex.wbhd.base.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public final class NimPermissionUtil {

    /**
     * 循环传进来的 permission 和该 Activity 的单个 permission 进行比较
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static List<String> findDeniedPermissions(final Activity activity, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String value : permissions) {
            // checkSelfPermission needs API 23. NimPermission checks isMarshmallowOrLater before
            // calling this.
            if (activity.checkSelfPermission(value) != PackageManager.PERMISSION_GRANTED) {
                denied.add(value);
            }
        }
        return denied;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static Activity getActivity(Object object) {
        Activity activity = null;
        // Matches only android.app.Fragment, not androidx Fragment. Any other object gives null.
        if (object instanceof Fragment) {
            activity = ((Fragment) object).getActivity();
        } else if (object instanceof Activity) {
            activity = (Activity) object;
        }
        return activity;
    }

    /**
     * 判断是否DontAskAgain，判断依据为存在被拒绝的权限不满足下面2个条件中任意一个：
     * <p/>
     * 1.权限已被批准
     * <p/>
     * 2.权限虽然被拒绝了但仍然需要弹出权限申请对话框（包括第一次申请，即系统默认的选项）
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean hasPermanentlyDenied(Activity activity, List<String> deniedPermissions) {
        boolean result = false;
        // Returns true at the first permission that is still not granted and for which the system
        // would not show a rationale. An empty list returns false.
        for (String item : deniedPermissions) {//检验该 Activity 的每个 permission
            if (activity.checkSelfPermission(item) != PackageManager.PERMISSION_GRANTED //查看有没有拒绝过
                    && !activity.shouldShowRequestPermissionRationale(item))
            {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * 检查当前系统版本是否支持运行时权限管理
     */
    public static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

}
