/* Stand-in for the EaseIMKit UI kit (com.hyphenate.easeui): only the members this app calls. */
package com.hyphenate.easeui.modules.chat.interfaces;

import com.hyphenate.chat.EMMessage;

/** Lets the screen add attributes to each message EaseChatLayout sends, just before sending. */
public interface OnAddMsgAttrsBeforeSend {

    void addMsgAttrsBeforeSend(EMMessage message);
}
