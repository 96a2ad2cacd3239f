/* Stand-in for the EaseIMKit UI kit (com.hyphenate.easeui): only the members this app calls. */
package com.hyphenate.easeui.modules.chat.interfaces;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EventMessage;

/** What EaseChatLayout tells the chat screen. */
public interface OnChatLayoutListener {

    void onUserAvatarClick(String username);

    void onTextChanged(CharSequence s, int start, int before, int count);

    void onChatSuccess(EMMessage message);

    void onChatError(int code, String errorMsg);

    /** A message of this chat has arrived. */
    void onReceiveMsg(EventMessage message);
}
