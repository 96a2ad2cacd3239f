/* Stand-in for the EaseIMKit UI kit (com.hyphenate.easeui): only the members this app calls. */
package com.hyphenate.easeui.modules.chat.interfaces;

public interface IChatEmojiconMenu {

    void setEmojiconMenuListener(EaseEmojiconMenuListener listener);
}
