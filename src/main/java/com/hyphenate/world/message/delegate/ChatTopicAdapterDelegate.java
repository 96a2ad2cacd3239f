/*
 * Adapter delegate for custom messages whose body event is the topic constant. It builds a
 * ChatRowTopic view for them and wraps it in a ChatTopicViewHolder with the list's click listener.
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
import com.hyphenate.world.message.messageview.ChatRowTopic;
import com.hyphenate.world.message.viewholder.ChatTopicViewHolder;

public class ChatTopicAdapterDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {

    @Override
    protected EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
        // The row view and the adapter's click listener go into the topic holder for this message
        // type.
        return new ChatTopicViewHolder(view,itemClickListener);
    }

    @Override
    protected EaseChatRow getEaseChatRow(ViewGroup parent, boolean isSender) {
        // The row takes the parent's context, and isSender sets its sent or received direction.
        return new ChatRowTopic(parent.getContext(), isSender);
    }

    @Override
    public boolean isForViewType(EMMessage item, int position) {
        // Only custom messages are considered, since the cast below holds just for
        // EMCustomMessageBody.
        if (item.getType() == EMMessage.Type.CUSTOM) {
            EMCustomMessageBody body = (EMCustomMessageBody)item.getBody();
            String event = body.event();
            // The event must equal "dynamic_topic" exactly, which keeps it apart from the other
            // dynamic events.
            if(event.equals(NimConstant.EVENT_TOPIC)) {
                return true;
            }else {
                return false;
            }
        } else {
            return false;
        }
    }
}
