/* Stand-in for the EaseIMKit UI kit (com.hyphenate.easeui): only the members this app calls. */
package com.hyphenate.easeui.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.adapter.EaseMessageAdapter;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;

import java.util.ArrayList;
import java.util.List;

/** The message list of a chat: a RecyclerView over the conversation, with optional header adapters. */
public class EaseChatMessageListLayout extends FrameLayout {
    private RecyclerView listView;
    private LinearLayoutManager layoutManager;
    private EaseMessageAdapter messageAdapter;
    private ConcatAdapter baseAdapter;
    private EMConversation conversation;

    public EaseChatMessageListLayout(Context context) {
        super(context);
        init(context);
    }

    public EaseChatMessageListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        listView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context);
        listView.setLayoutManager(layoutManager);
        messageAdapter = new EaseMessageAdapter();
        baseAdapter = new ConcatAdapter(messageAdapter);
        listView.setAdapter(baseAdapter);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    void init(EMConversation conversation) {
        this.conversation = conversation;
    }

    void setItemClickListener(MessageListItemClickListener listener) {
        messageAdapter.setItemClickListener(listener);
    }

    /** Shows the conversation and scrolls to its newest message. */
    public void loadDefaultData() {
        refreshToLatest();
    }

    /** Reloads the messages of the conversation, keeping the scroll position. */
    public void refreshMessages() {
        List<EMMessage> messages = conversation == null ? new ArrayList<EMMessage>() : conversation.getAllMessages();
        messageAdapter.setData(messages);
    }

    /** Reloads the messages and scrolls to the newest. */
    public void refreshToLatest() {
        refreshMessages();
        int count = baseAdapter.getItemCount();
        if (count > 0) {
            listView.scrollToPosition(count - 1);
        }
    }

    /** Redraws the rows, e.g. after the user data they show changed. */
    public void refreshUserInfo() {
        messageAdapter.notifyDataSetChanged();
    }

    /** Scrolls so that the item at position (headers included) is at the top. */
    public void moveToPosition(int position) {
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    /** Puts the adapter's items above the messages. */
    public void addHeaderAdapter(RecyclerView.Adapter<?> adapter) {
        baseAdapter.addAdapter(0, adapter);
    }
}
