/*
 * Closes the popup menu, restores window opacity, then asks for confirmation before clearing the
 * chat with the partner. The confirm popup is shown first and its result listener is attached
 * afterwards. Only the result tag "clearMessage" triggers the clear. That removes every locally
 * stored message of the conversation and sends a blank message that carries chatHead's avatar and
 * nickname, so chatHead must already be bound.
 */
package com.beltavex.wbhd.activity;

import android.view.View;

import com.beltavex.wbhd.utils.dialog.ConfirmPop;
import com.hyphenate.chat.EMClient;
import com.hyphenate.world.utils.MessageSendUtils;
import com.lxj.xpopup.XPopup;

import java.util.Objects;

class ChatDetailActivity$13 implements View.OnClickListener {
    ChatDetailActivity activity;

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        activity.setWindowAlpha(1f);
        ConfirmPop confirmPop = new ConfirmPop(activity.hostContext, "是否清空聊天记录", "clearMessage");
        new XPopup.Builder(activity.hostContext)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .asCustom(confirmPop)
                .show();
        confirmPop.setResult(new ConfirmPop.onclickResultListener() {
            @Override
            public void Listener(String result) {
                if (Objects.equals(result, "clearMessage")) {
                    EMClient.getInstance().chatManager().getConversation(activity.conversationId).clearAllMessages();
                    MessageSendUtils.Companion.sendBlankMessage(activity.conversationId, activity.chatHead.getAvatar(), activity.chatHead.getNickname());
                }
            }
        });
    }
}
