/*
 * Adapter delegate that claims custom messages whose body event is the blank-chat constant. For
 * them it builds a ChatRowBlank view and wraps it in a view holder bound to the list's click
 * listener.
 */
package com.hyphenate.world.message.delegate;

import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.delegate.EaseMessageAdapterDelegate;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.world.message.constant.NimConstant;
import com.hyphenate.world.message.messageview.ChatRowBlank;
import com.hyphenate.world.message.viewholder.ChatGameCardViewHolder;

public class ChatBlankAdapterDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {
    /**
     * The holder receives the row view together with the click listener passed in by the adapter.
     */
    @Override
    protected EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
        return new ChatGameCardViewHolder(view,itemClickListener);
    }

    @Override
    protected EaseChatRow getEaseChatRow(ViewGroup parent, boolean isSender) {
        // The row takes the parent's context, and isSender sets its direction.
        return new ChatRowBlank(parent.getContext(), isSender);
    }

    @Override
    public boolean isForViewType(EMMessage item, int position) {
        // Non-custom messages are rejected before the cast, which is valid only for
        // EMCustomMessageBody.
        if (item.getType() == EMMessage.Type.CUSTOM) {
            EMCustomMessageBody body = (EMCustomMessageBody)item.getBody();
            String event = body.event();
            // The match is exact and case-sensitive against "blankChat"; any other event leaves
            // the message to another delegate.
            if(event.equals(NimConstant.EVENT_CHAT_BLANK)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
