/* Stand-in for the Hyphenate IM SDK (com.hyphenate.chat): only the members this app calls. */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Conversations of each user, kept in the process. Sending stores the message in its conversation,
 * hands it to the IM service and reports through the message's status callback; the messages the
 * service delivers, and a received message saved here, go to the registered EMMessageListeners.
 * Callbacks and listeners run on the main thread.
 */
public class EMChatManager {
    /** Recall is allowed for this long after sending, as with the IM service. */
    private static final long RECALL_TIME_LIMIT_MS = 2 * 60 * 1000L;

    private final Map<String, Map<String, EMConversation>> conversationsByUser = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    /** Conversations of the signed-in user ("" before anyone signs in). */
    private Map<String, EMConversation> conversations() {
        return conversations(EMClient.getInstance().getCurrentUser());
    }

    private Map<String, EMConversation> conversations(String user) {
        String key = user == null ? "" : user;
        Map<String, EMConversation> map = conversationsByUser.get(key);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversationsByUser.put(key, map);
        }
        return map;
    }

    /** The conversation with this peer, or null when there is none yet. */
    public EMConversation getConversation(String id) {
        return getConversation(id, EMConversation.EMConversationType.Chat, false);
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        if (id == null) {
            return null;
        }
        Map<String, EMConversation> map = conversations();
        EMConversation conversation = map.get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(id, type);
            map.put(id, conversation);
        }
        return conversation;
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations());
    }

    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        EMConversation removed = conversations().remove(id);
        if (removed != null && deleteMessages) {
            removed.clearAllMessages();
        }
        return removed != null;
    }

    public synchronized int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : conversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /** Hands the signed-in user's conversations to the callback. */
    public void asyncFetchConversationsFromServer(final EMValueCallBack<Map<String, EMConversation>> callback) {
        EMClient.getInstance().runOnMain(new Runnable() {
            @Override
            public void run() {
                if (EMClient.getInstance().getCurrentUser() == null) {
                    callback.onError(EMError.USER_NOT_LOGIN, "User is not logged in");
                } else {
                    callback.onSuccess(getAllConversations());
                }
            }
        });
    }

    /**
     * Stores the message (status INPROGRESS) in the conversation with its receiver, then reports
     * SUCCESS, or FAIL when nobody is signed in, there is no receiver or the IM service refuses it
     * (e.g. 210 when the receiver blocks the sender), through the status callback the message holds
     * at that time, and to the listeners' onMessageChanged.
     */
    public void sendMessage(final EMMessage message) {
        final String user = EMClient.getInstance().getCurrentUser();
        message.setDirection(EMMessage.Direct.SEND);
        if (message.getFrom() == null) {
            message.setFrom(user);
        }
        message.setStatus(EMMessage.Status.INPROGRESS);
        if (message.getTo() != null) {
            getConversation(message.getTo(), EMConversation.EMConversationType.Chat, true).insertMessage(message);
        }
        EMClient.getInstance().log("send " + message);
        EMClient.getInstance().runOnMain(new Runnable() {
            @Override
            public void run() {
                int code = EMError.EM_NO_ERROR;
                String error = null;
                if (user == null) {
                    code = EMError.USER_NOT_LOGIN;
                    error = "User is not logged in";
                } else if (message.getTo() == null || message.getTo().isEmpty()) {
                    code = EMError.MESSAGE_INVALID;
                    error = "The message has no receiver";
                } else {
                    JSONObject reply = EMClient.getInstance().askServer("send", message.toJson());
                    code = reply.optInt("code", EMError.GENERAL_ERROR);
                    error = code == EMError.EM_NO_ERROR ? null : reply.optString("msg", null);
                }
                message.setStatus(code == EMError.EM_NO_ERROR ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL);
                EMCallBack callback = message.getMessageStatusCallback();
                if (callback != null) {
                    if (code == EMError.EM_NO_ERROR) {
                        callback.onSuccess();
                    } else {
                        callback.onError(code, error);
                    }
                }
                for (EMMessageListener listener : listeners) {
                    listener.onMessageChanged(message, message.getStatus());
                }
            }
        });
    }

    /**
     * Stores the message in the conversation of its peer. A received message is also handed to
     * the listeners' onMessageReceived.
     */
    public void saveMessage(final EMMessage message) {
        getConversation(message.conversationId(), EMConversation.EMConversationType.Chat, true).insertMessage(message);
        EMClient.getInstance().log("save " + message);
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            EMClient.getInstance().runOnMain(new Runnable() {
                @Override
                public void run() {
                    List<EMMessage> messages = Collections.singletonList(message);
                    for (EMMessageListener listener : listeners) {
                        listener.onMessageReceived(messages);
                    }
                }
            });
        }
    }

    /**
     * Messages the IM service delivered to the user: stored, unread, in their conversations and,
     * while the user is signed in, handed to the listeners' onMessageReceived; a recalled one in a
     * conversation the user still holds is taken out of it and handed to onMessageRecalled. Runs on
     * the main thread.
     */
    void receive(String user, JSONArray delivered) {
        List<EMMessage> messages = new ArrayList<>();
        List<EMMessage> recalled = new ArrayList<>();
        synchronized (this) {
            Map<String, EMConversation> map = conversations(user);
            for (int i = 0; i < delivered.length(); i++) {
                JSONObject json = delivered.optJSONObject(i);
                EMMessage message = EMMessage.received(json);
                EMConversation conversation = map.get(message.conversationId());
                if (json.optBoolean("recall")) {
                    if (conversation != null) {
                        conversation.removeMessage(message.getMsgId());
                        recalled.add(message);
                    }
                    continue;
                }
                if (conversation == null) {
                    conversation = new EMConversation(message.conversationId(), EMConversation.EMConversationType.Chat);
                    map.put(message.conversationId(), conversation);
                }
                conversation.insertMessage(message);
                messages.add(message);
            }
        }
        EMClient.getInstance().log("received " + messages + ", recalled " + recalled);
        if (user.equals(EMClient.getInstance().getCurrentUser())) {
            for (EMMessageListener listener : listeners) {
                if (!messages.isEmpty()) {
                    listener.onMessageReceived(messages);
                }
                if (!recalled.isEmpty()) {
                    listener.onMessageRecalled(recalled);
                }
            }
        }
    }

    /** Takes back a message the signed-in user sent less than two minutes ago, here and at the IM service. */
    public void recallMessage(EMMessage message) throws HyphenateException {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "User is not logged in");
        }
        EMConversation conversation = getConversation(message.conversationId());
        if (message.direct() != EMMessage.Direct.SEND || !user.equals(message.getFrom())
                || message.getStatus() != EMMessage.Status.SUCCESS
                || conversation == null || conversation.getMessage(message.getMsgId()) == null) {
            throw new HyphenateException(EMError.MESSAGE_INVALID, "Only a sent message can be recalled");
        }
        if (System.currentTimeMillis() - message.getMsgTime() > RECALL_TIME_LIMIT_MS) {
            throw new HyphenateException(EMError.MESSAGE_RECALL_TIME_LIMIT, "The recall time limit has passed");
        }
        JSONObject reply = EMClient.getInstance().askServer("recall", message.toJson());
        if (reply.optInt("code", EMError.GENERAL_ERROR) != EMError.EM_NO_ERROR) {
            throw new HyphenateException(reply.optInt("code", EMError.GENERAL_ERROR), reply.optString("msg"));
        }
        conversation.removeMessage(message.getMsgId());
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }
}
