/*
 * A chat row holder that only calls the EaseChatRowViewHolder constructor with its item view and
 * click listener, keeping all behaviour in that superclass.
 */
package com.hyphenate.world.message.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;

public class ChatGameCardViewHolder extends EaseChatRowViewHolder {

    public ChatGameCardViewHolder(@NonNull View itemView, MessageListItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
    }
}
