/* Stand-in for the EaseIMKit UI kit (com.hyphenate.easeui): only the members this app calls. */
package com.hyphenate.easeui.interfaces;

import android.view.View;

import com.hyphenate.chat.EMMessage;

/** Clicks on the rows of the message list; the chat rows call it. */
public interface MessageListItemClickListener {

    /** True when the click was handled; otherwise the row's view holder handles it. */
    boolean onBubbleClick(EMMessage message);

    boolean onBubbleLongClick(View v, EMMessage message);

    void onUserAvatarClick(String username);
}
