/* Stand-in for the EaseIMKit UI kit (com.hyphenate.easeui): only the members this app calls. */
package com.hyphenate.easeui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.delegate.EaseMessageAdapterDelegate;
import com.hyphenate.easeui.delegate.EaseTextAdapterDelegate;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.manager.EaseMessageTypeSetManager;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of the list, each shown by the first registered row kind of its direction that
 * accepts it; messages no kind accepts get the text row.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class EaseMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<EaseMessageAdapterDelegate> delegates = EaseMessageTypeSetManager.getInstance().createDelegates();
    private List<EMMessage> data = new ArrayList<>();
    private MessageListItemClickListener itemClickListener;

    public void setData(List<EMMessage> messages) {
        data = new ArrayList<>(messages);
        notifyDataSetChanged();
    }

    public void setItemClickListener(MessageListItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        EMMessage message = data.get(position);
        boolean sent = message.direct() == EMMessage.Direct.SEND;
        int fallback = -1;
        for (int i = 0; i < delegates.size(); i++) {
            EaseMessageAdapterDelegate delegate = delegates.get(i);
            if (delegate.isSender() != sent) {
                continue;
            }
            if (delegate.isForViewType(message, position)) {
                return i;
            }
            if (delegate instanceof EaseTextAdapterDelegate) {
                fallback = i;
            }
        }
        return fallback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return delegates.get(viewType).onCreateViewHolder(parent, itemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EaseChatRowViewHolder) {
            EMMessage previous = position > 0 ? data.get(position - 1) : null;
            ((EaseChatRowViewHolder) holder).setData(data.get(position), position, previous);
        }
    }
}
