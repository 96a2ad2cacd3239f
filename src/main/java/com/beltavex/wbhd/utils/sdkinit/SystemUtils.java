/*
 * Static helpers that read device and app facts for AppInfoManagerUtils and others, plus clipboard
 * and soft-keyboard helpers. Several readers catch their own failures and return a fallback
 * instead of throwing: an empty string, -1 or a fixed message.
 */
package com.beltavex.wbhd.utils.sdkinit;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Method;
import java.util.List;

public class SystemUtils {

    /**
     * 复制内容到剪切板
     */
    public static boolean copyToClipboard(Context context, String copyStr){
        // Any failure, such as getSystemService returning null, is reported as false rather than
        // thrown.
        try{
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label",copyStr);
            clipboardManager.setPrimaryClip(clipData);
            return true;
        }catch (Exception e){
            return false;
        }
    }

    public static String getSystemAndroidId(Context mContext)
    {
        // Starts empty so a thrown lookup returns ""; a lookup that finds no value still returns
        // null.
        String mAndroidId  = "";
        try{
            mAndroidId = android.provider.Settings.System
                    .getString(mContext.getContentResolver(), "android_id");
        }catch (Exception ignored){

        }
        return mAndroidId;
    }

    /**
     * Matches this process's pid against the running app processes; returns an empty string when
     * the list is null or empty or no entry matches.
     */
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = mActivityManager.getRunningAppProcesses();
        if (appProcesses != null && appProcesses.size() > 0) {
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        }
        return "";
    }


    @SuppressLint("MissingPermission")
    public static String getImei(Context mContext) {
        String imei = "";
        // Without READ_PHONE_STATE the method returns the empty string before touching
        // TelephonyManager.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
        {
            return imei;
        }

        TelephonyManager mTm = ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE));

        try {
            // getImei(int) is looked up reflectively and asked for slots 0 and 1; if the lookup or
            // either call throws, imei stays empty because it is assigned only after both calls
            // succeed.
            Method method = mTm.getClass().getMethod("getImei", int.class);
            String imei0 = (String) method.invoke(mTm, 0);
            String imei1 = (String) method.invoke(mTm, 1);
            // Slot 1 empty gives slot 0, which may itself be null. Slot 0 empty with slot 1 set
            // gives slot 1. When both are set, the lexicographically smaller one wins, so swapping SIM
            // slots does not change the result.
            if (TextUtils.isEmpty(imei1)) {
                imei = imei0;
            }else if(TextUtils.isEmpty(imei0)){
                imei = imei1;
            }else if (imei0.compareTo(imei1) > 0) {
                imei = imei1;
            }else{
                imei = imei0;
            }

        } catch (Exception e){
            e.printStackTrace();
        }
        return imei;
    }


    public static String getModel(){
        return android.os.Build.MODEL;
    }

    /**
     * 获取应用的版本名称
     *
     * @param context 上下文
     * @return 版本名称
     */
    public static String getVersionName(Context context) {
        // On failure a fixed message string is returned instead of null, so a caller that stores
        // the result keeps that text; versionName itself can still be null.
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "无法获取到版本号";
        }
    }

    /**
     * Returns -1 on failure, which AppInfoManagerUtils treats as an unset value.
     */
    public static int getVersionCode(Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static void hideKeyboard(Activity activity,Context context){
        InputMethodManager inputMethodManager=(InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null while the window has no decor view yet, and then nothing is
        // hidden.
        View v = activity.getWindow().peekDecorView();
        if(v != null){
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),0);
        }
    }

}
