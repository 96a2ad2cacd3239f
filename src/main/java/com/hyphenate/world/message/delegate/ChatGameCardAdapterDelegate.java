/*
 * Adapter delegate for custom messages whose body event is the game-card constant. It builds a
 * ChatRowGameCard view for them and wraps it in a ChatGameCardViewHolder with the list's click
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
import com.hyphenate.world.message.messageview.ChatRowGameCard;
import com.hyphenate.world.message.viewholder.ChatGameCardViewHolder;

public class ChatGameCardAdapterDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {

    @Override
    protected EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
        // The row view and the adapter's click listener go into the game-card holder for this
        // message type.
        return new ChatGameCardViewHolder(view,itemClickListener);
    }

    @Override
    protected EaseChatRow getEaseChatRow(ViewGroup parent, boolean isSender) {
        // The row uses the parent's context, and isSender picks its sent or received direction.
        return new ChatRowGameCard(parent.getContext(), isSender);
    }

    @Override
    public boolean isForViewType(EMMessage item, int position) {
        // Non-custom messages are rejected first, because only a custom message's body can be cast
        // to EMCustomMessageBody.
        if (item.getType() == EMMessage.Type.CUSTOM) {
            EMCustomMessageBody body = (EMCustomMessageBody)item.getBody();
            String event = body.event();
            // The event must equal "userCard" exactly; any other custom event is left to the other
            // delegates.
            if(event.equals(NimConstant.EVENT_GAME_CARD)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
