/*
 * A dialog delegate whose cancel action opens the app settings page for the activity set
 * beforehand.
 */
package com.beltavex.wbhd.utils

import android.app.Activity
import com.beltavex.wbhd.ui.widget.dialog.YnDialog

/**
 * 打开应用设置页的对话框回调
 */
class ShowSettingDialogDelegate : YnDialog.Delegate {
    internal var activity: Activity? = null

    override fun onCancel() {
        BusinessUtils.openAppSettings(activity!!)
    }

    override fun onConfirm() {
    }
}
