/* Stand-in for the EaseIMKit UI kit (com.hyphenate.easeui): only the members this app calls. */
package com.hyphenate.easeui.modules.chat.interfaces;

import com.hyphenate.chat.EMMessage;

/** Outcome of recalling a message from the message list's long-press menu. */
public interface OnRecallMessageResultListener {

    void recallSuccess(EMMessage message);

    void recallFail(int code, String errorMsg);
}
