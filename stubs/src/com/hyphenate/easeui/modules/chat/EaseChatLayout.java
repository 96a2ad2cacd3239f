/* Stand-in for the EaseIMKit UI kit (com.hyphenate.easeui): only the members this app calls. */
package com.hyphenate.easeui.modules.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.modules.chat.interfaces.OnAddMsgAttrsBeforeSend;
import com.hyphenate.easeui.modules.chat.interfaces.OnChatLayoutListener;
import com.hyphenate.easeui.modules.chat.interfaces.OnRecallMessageResultListener;
import com.hyphenate.easeui.utils.EventMessage;
import com.hyphenate.easeui.utils.SystemUtils;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

/**
 * A one-to-one chat: message list above, input menu below. Sends what the input menu gives it,
 * shows incoming messages of its conversation (marking them read) and offers copy, delete and
 * recall on a long press of a bubble.
 */
public class EaseChatLayout extends LinearLayout implements EMMessageListener, MessageListItemClickListener {
    private static final int MENU_COPY = 1;
    private static final int MENU_DELETE = 2;
    private static final int MENU_RECALL = 3;

    private EaseChatMessageListLayout messageListLayout;
    private EaseChatInputMenu inputMenu;
    private String conversationId;
    private EMConversation conversation;
    private OnChatLayoutListener listener;
    private OnAddMsgAttrsBeforeSend addMsgAttrsBeforeSend;
    private OnRecallMessageResultListener recallMessageListener;

    public EaseChatLayout(Context context) {
        super(context);
        init(context);
    }

    public EaseChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        messageListLayout = new EaseChatMessageListLayout(context);
        addView(messageListLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        inputMenu = new EaseChatInputMenu(context);
        addView(inputMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        messageListLayout.setItemClickListener(this);
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                sendTextMessage(content);
            }

            @Override
            public void onTyping(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.onTextChanged(s, start, before, count);
                }
            }
        });
    }

    /** Opens the chat with this peer, creating the conversation when there is none. */
    public void init(String conversationId) {
        this.conversationId = conversationId;
        conversation = EMClient.getInstance().chatManager()
                .getConversation(conversationId, EMConversation.EMConversationType.Chat, true);
        messageListLayout.init(conversation);
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    /** Shows the messages, newest at the bottom, and marks them read. */
    public void loadDefaultData() {
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
        messageListLayout.loadDefaultData();
    }

    public EaseChatMessageListLayout getChatMessageListLayout() {
        return messageListLayout;
    }

    public EaseChatInputMenu getChatInputMenu() {
        return inputMenu;
    }

    public void setOnChatLayoutListener(OnChatLayoutListener listener) {
        this.listener = listener;
    }

    public void setOnAddMsgAttrsBeforeSend(OnAddMsgAttrsBeforeSend addMsgAttrsBeforeSend) {
        this.addMsgAttrsBeforeSend = addMsgAttrsBeforeSend;
    }

    public void setOnRecallMessageResultListener(OnRecallMessageResultListener listener) {
        this.recallMessageListener = listener;
    }

    /** Sends the text to the peer; empty text is not sent. */
    public void sendTextMessage(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        sendMessage(EMMessage.createTextSendMessage(content, conversationId));
    }

    /**
     * Lets the screen add its attributes, sends the message and shows it; the outcome goes to
     * onChatSuccess / onChatError and redraws the list.
     */
    public void sendMessage(final EMMessage message) {
        if (message == null) {
            return;
        }
        if (message.getTo() == null) {
            message.setTo(conversationId);
        }
        message.setChatType(EMMessage.ChatType.Chat);
        if (addMsgAttrsBeforeSend != null) {
            addMsgAttrsBeforeSend.addMsgAttrsBeforeSend(message);
        }
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                messageListLayout.refreshMessages();
                if (listener != null) {
                    listener.onChatSuccess(message);
                }
            }

            @Override
            public void onError(int code, String error) {
                messageListLayout.refreshMessages();
                if (listener != null) {
                    listener.onChatError(code, error);
                }
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
        messageListLayout.refreshToLatest();
    }

    private boolean isOfThisChat(EMMessage message) {
        return conversationId != null && conversationId.equals(message.conversationId());
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        boolean received = false;
        for (EMMessage message : messages) {
            if (isOfThisChat(message)) {
                received = true;
            }
        }
        if (!received) {
            return;
        }
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
        messageListLayout.refreshToLatest();
        if (listener != null) {
            listener.onReceiveMsg(new EventMessage());
        }
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
        if (isOfThisChat(message)) {
            messageListLayout.refreshMessages();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (conversationId != null) {
            EMClient.getInstance().chatManager().addMessageListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        EMClient.getInstance().chatManager().removeMessageListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onBubbleClick(EMMessage message) {
        return false;
    }

    @Override
    public boolean onBubbleLongClick(View v, final EMMessage message) {
        PopupMenu menu = new PopupMenu(getContext(), v);
        if (message.getBody() instanceof EMTextMessageBody) {
            // The long-press menu labels are fixed Chinese strings for copy, delete and recall,
            // where the kit takes its menu labels from its localized string resources.
            menu.getMenu().add(0, MENU_COPY, 0, "复制");
        }
        menu.getMenu().add(0, MENU_DELETE, 1, "删除");
        if (message.getBody() instanceof EMTextMessageBody && message.direct() == EMMessage.Direct.SEND
                && message.getStatus() == EMMessage.Status.SUCCESS) {
            menu.getMenu().add(0, MENU_RECALL, 2, "撤回");
        }
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case MENU_COPY:
                        SystemUtils.copy(getContext(), ((EMTextMessageBody) message.getBody()).getMessage());
                        return true;
                    case MENU_DELETE:
                        conversation.removeMessage(message.getMsgId());
                        messageListLayout.refreshMessages();
                        return true;
                    case MENU_RECALL:
                        recallMessage(message);
                        return true;
                    default:
                        return false;
                }
            }
        });
        menu.show();
        return true;
    }

    private void recallMessage(EMMessage message) {
        try {
            EMClient.getInstance().chatManager().recallMessage(message);
            messageListLayout.refreshMessages();
            if (recallMessageListener != null) {
                recallMessageListener.recallSuccess(message);
            }
        } catch (HyphenateException e) {
            if (recallMessageListener != null) {
                recallMessageListener.recallFail(e.getErrorCode(), e.getDescription());
            }
        }
    }

    @Override
    public void onUserAvatarClick(String username) {
        if (listener != null) {
            listener.onUserAvatarClick(username);
        }
    }
}
