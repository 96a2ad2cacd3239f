/*
 * Adapter delegate for custom messages whose body event is the plain dynamic constant. It builds a
 * ChatRowDynamic for them and wraps it in a ChatDynamicViewHolder with the list's click listener.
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
import com.hyphenate.world.message.messageview.ChatRowDynamic;
import com.hyphenate.world.message.viewholder.ChatDynamicViewHolder;

public class ChatDynamicAdapterDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {

    @Override
    protected EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
        // The row view and the adapter's click listener go into the dynamic holder used for this
        // message type.
        return new ChatDynamicViewHolder(view,itemClickListener);
    }

    @Override
    protected EaseChatRow getEaseChatRow(ViewGroup parent, boolean isSender) {
        // The row takes the parent's context, and isSender sets its sent or received direction.
        return new ChatRowDynamic(parent.getContext(), isSender);
    }

    @Override
    public boolean isForViewType(EMMessage item, int position) {
        // Messages that are not custom return false without touching the body, as the cast is
        // valid only for custom bodies.
        if (item.getType() == EMMessage.Type.CUSTOM) {
            EMCustomMessageBody body = (EMCustomMessageBody)item.getBody();
            String event = body.event();
            // Full equality is required, so "dynamic_city", "dynamic_topic" and "dynamic_circle"
            // are not matched here despite sharing the prefix.
            if(event.equals(NimConstant.EVENT_DYNAMIC)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
