/* Stand-in for the EaseIMKit UI kit (com.hyphenate.easeui): only the members this app calls. */
package com.hyphenate.easeui.constants;

public interface EaseConstant {
    /** Argument of EaseChatFragment naming the peer of the chat. */
    String EXTRA_CONVERSATION_ID = "conversationId";
}
