/*
 * Reacts to update failures by showing the error's detail message as a toast unless built with
 * false, and for code 4000 also opening a dialog that offers another download route.
 */
package com.beltavex.wbhd.utils.update;

import com.beltavex.basictool.utils.MyToastUtils;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;

public class CustomUpdateFailureListener  implements OnUpdateFailureListener {
    private boolean showToast;

    /**
     * The no-argument form shows toasts.
     */
    public CustomUpdateFailureListener() {
        this(true);
    }

    public CustomUpdateFailureListener(boolean showAltogether) {
        this.showToast = showAltogether;
    }

    @Override
    public void onFailure(UpdateError error) {
        if (showToast) {
            MyToastUtils.showToast(error.getDetailMsg());
        }
        // 4000：下载失败
        if (error.getCode() == 4000){
            UpdateTipDialog.show("应用下载失败，是否考虑切换蒲公英下载？");
        }

    }
}
