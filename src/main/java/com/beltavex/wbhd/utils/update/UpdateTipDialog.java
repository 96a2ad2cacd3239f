package com.beltavex.wbhd.utils.update;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.beltavex.basictool.config.AppConfigHelper;
import com.beltavex.basictool.utils.ExitApplication;

/**
 * Tells the user, over the activity in front, that the update could not be downloaded. No other
 * download source is configured, so the dialog only informs.
 */
public class UpdateTipDialog {

    private UpdateTipDialog() {
    }

    /**
     * Shows message in a dialog on the main thread; nothing is shown when no activity is open.
     */
    public static void show(final String message) {
        AppConfigHelper.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                Activity activity = ExitApplication.getInstance().getCurrentActivity();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                new AlertDialog.Builder(activity)
                        .setTitle("版本更新")
                        .setMessage(message)
                        .setPositiveButton("知道了", (dialog, which) -> dialog.dismiss())
                        .show();
            }
        });
    }
}
