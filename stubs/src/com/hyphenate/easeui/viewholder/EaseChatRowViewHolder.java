/* Stand-in for the EaseIMKit UI kit (com.hyphenate.easeui): only the members this app calls. */
package com.hyphenate.easeui.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

/** Holds one EaseChatRow of the message list and binds messages to it. */
public class EaseChatRowViewHolder extends RecyclerView.ViewHolder implements EaseChatRow.EaseChatRowActionCallback {
    private final MessageListItemClickListener itemClickListener;

    public EaseChatRowViewHolder(@NonNull View itemView, MessageListItemClickListener itemClickListener) {
        super(itemView);
        this.itemClickListener = itemClickListener;
    }

    /** Shows the message; previous is the message above it (null for the first one). */
    public void setData(EMMessage message, int position, EMMessage previous) {
        if (itemView instanceof EaseChatRow) {
            ((EaseChatRow) itemView).setUpView(message, position, previous, itemClickListener, this);
        }
    }

    /** A click on the bubble that the list's listener left unhandled. */
    @Override
    public void onBubbleClick(EMMessage message) {
    }
}
