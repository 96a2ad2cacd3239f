/*
 * Closes the activity's popup menu and restores the window to full opacity.
 */
package com.beltavex.wbhd.activity;

import android.view.View;

class ChatDetailActivity$12 implements View.OnClickListener {
    ChatDetailActivity activity;

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        activity.setWindowAlpha(1f);
    }
}
