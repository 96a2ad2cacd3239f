/*
 * Wraps the user-card chat row in a list view holder and reacts to taps on its bubble. The static
 * factory builds the row view, which picks its sent or received layout from isSender, and binds it
 * to the list's click listener.
 */
package com.hyphenate.easeui.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.widget.chatrow.chatRowUserCard;

public class ChatUserCardViewHolder extends EaseChatRowViewHolder{

    public ChatUserCardViewHolder(@NonNull View itemView, MessageListItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
    }

    /**
     * Factory used in place of the constructor so the caller only passes the parent and direction;
     * the parent's context is what the row view inflates with.
     */
    public static ChatUserCardViewHolder create(ViewGroup parent, boolean isSender, MessageListItemClickListener listener) {
        return new ChatUserCardViewHolder(new chatRowUserCard(parent.getContext(), isSender), listener);
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        // The base handling runs first, so any shared bubble-click behaviour happens whatever the
        // message type.
        super.onBubbleClick(message);
        // Only custom messages carry an EMCustomMessageBody, so the cast below is limited to them.
        if (message.getType() == EMMessage.Type.CUSTOM) {
            EMCustomMessageBody body = (EMCustomMessageBody) message.getBody();
            body.event();
        }
    }
}
