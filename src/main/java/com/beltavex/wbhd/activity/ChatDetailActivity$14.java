/*
 * Closes the popup menu, restores window opacity and opens the report page, passing conversationId
 * as "userID".
 */
package com.beltavex.wbhd.activity;

import android.view.View;

import com.beltavex.wbhd.fragment.chat.TipoffFragment;

class ChatDetailActivity$14 implements View.OnClickListener {
    ChatDetailActivity activity;

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        activity.setWindowAlpha(1f);
        activity.newPage(TipoffFragment.class, "userID", activity.conversationId);
    }
}
