/* Stand-in for the EaseIMKit UI kit (com.hyphenate.easeui): only the members this app calls. */
package com.hyphenate.easeui.delegate;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

/**
 * One kind of row of the message list. The list keeps one instance for sent and one for received
 * messages; a message goes to the first kind whose isForViewType accepts it.
 */
public abstract class EaseMessageAdapterDelegate<T, VH extends RecyclerView.ViewHolder> {
    private boolean sender;

    public abstract boolean isForViewType(T item, int position);

    protected abstract VH createViewHolder(View view, MessageListItemClickListener itemClickListener);

    protected abstract EaseChatRow getEaseChatRow(ViewGroup parent, boolean isSender);

    /** Builds the row for this instance's direction and wraps it in a view holder. */
    public VH onCreateViewHolder(ViewGroup parent, MessageListItemClickListener itemClickListener) {
        EaseChatRow row = getEaseChatRow(parent, sender);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return createViewHolder(row, itemClickListener);
    }

    /** Whether this instance shows sent messages. */
    public boolean isSender() {
        return sender;
    }

    public void setSender(boolean sender) {
        this.sender = sender;
    }
}
