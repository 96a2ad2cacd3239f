/* Stand-in for the Hyphenate IM SDK (com.hyphenate.chat): only the members this app calls. */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One chat message: sender, receiver, time, direction, status, a body and string/int/boolean
 * attributes. EMChatManager stores it in the conversation of conversationId().
 */
public class EMMessage {

    public enum Type { TXT, CUSTOM }

    public enum Direct { SEND, RECEIVE }

    public enum Status { SUCCESS, FAIL, INPROGRESS, CREATE }

    public enum ChatType { Chat }

    private static final AtomicLong ID_SEQUENCE = new AtomicLong(System.currentTimeMillis() * 1000L);

    private String msgId;
    private final Type type;
    private EMMessageBody body;
    private String from;
    private String to;
    private long msgTime;
    private Direct direct;
    private Status status = Status.CREATE;
    private ChatType chatType = ChatType.Chat;
    /** Null until set: an unset flag counts a received message as unread and a sent one as read. */
    private Boolean unread;
    private final Map<String, Object> attributes = new LinkedHashMap<>();
    private volatile EMCallBack messageStatusCallback;

    private EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
        this.msgId = String.valueOf(ID_SEQUENCE.incrementAndGet());
        this.msgTime = System.currentTimeMillis();
    }

    /** A message to send, from the current user; the receiver is set with setTo. */
    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage(type, Direct.SEND);
        message.from = EMClient.getInstance().getCurrentUser();
        return message;
    }

    /** A text message from the current user to username. */
    public static EMMessage createTextSendMessage(String content, String username) {
        EMMessage message = createSendMessage(Type.TXT);
        message.body = new EMTextMessageBody(content);
        message.to = username;
        return message;
    }

    /** A message the IM service delivered (see toJson) to the signed-in user. */
    static EMMessage received(JSONObject json) {
        EMMessage message = new EMMessage(Type.valueOf(json.optString("type", "TXT")), Direct.RECEIVE);
        message.msgId = json.optString("id", message.msgId);
        message.from = json.optString("from", null);
        message.to = json.optString("to", null);
        message.msgTime = json.optLong("time", message.msgTime);
        message.status = Status.SUCCESS;
        JSONObject body = json.optJSONObject("body");
        if (message.type == Type.CUSTOM && body != null) {
            EMCustomMessageBody custom = new EMCustomMessageBody(body.optString("event"));
            JSONObject params = body.has("params") ? body.optJSONObject("params") : new JSONObject();
            for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                String key = keys.next();
                custom.getParams().put(key, params.optString(key));
            }
            message.body = custom;
        } else {
            message.body = new EMTextMessageBody(json.optString("body"));
        }
        JSONObject attributes = json.has("attributes") ? json.optJSONObject("attributes") : new JSONObject();
        for (Iterator<String> keys = attributes.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!attributes.isNull(key)) {
                message.attributes.put(key, attributes.opt(key));
            }
        }
        return message;
    }

    /** The message as the IM service carries it: id, from, to, type, body, attributes and time. */
    JSONObject toJson() {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", msgId);
        json.put("from", from);
        json.put("to", to);
        json.put("type", type.name());
        json.put("time", msgTime);
        if (body instanceof EMCustomMessageBody) {
            Map<String, Object> custom = new LinkedHashMap<>();
            custom.put("event", ((EMCustomMessageBody) body).event());
            custom.put("params", new JSONObject(((EMCustomMessageBody) body).getParams()));
            json.put("body", new JSONObject(custom));
        } else if (body instanceof EMTextMessageBody) {
            json.put("body", ((EMTextMessageBody) body).getMessage());
        }
        synchronized (attributes) {
            json.put("attributes", new JSONObject(attributes));
        }
        return new JSONObject(json);
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public Type getType() {
        return type;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void setBody(EMMessageBody body) {
        this.body = body;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public Direct direct() {
        return direct;
    }

    public void setDirection(Direct direct) {
        this.direct = direct;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public boolean isUnread() {
        return unread != null ? unread : direct == Direct.RECEIVE;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    /** The peer of a one-to-one chat: the sender of a received message, the receiver of a sent one. */
    public String conversationId() {
        return direct == Direct.RECEIVE ? from : to;
    }

    /** Same as conversationId(): the other party of the chat. */
    public String getUserName() {
        return conversationId();
    }

    public void setAttribute(String key, String value) {
        synchronized (attributes) {
            attributes.put(key, value);
        }
    }

    public void setAttribute(String key, int value) {
        synchronized (attributes) {
            attributes.put(key, value);
        }
    }

    public void setAttribute(String key, boolean value) {
        synchronized (attributes) {
            attributes.put(key, value);
        }
    }

    /** The attribute as a string; defaultValue when it is absent or null. */
    public String getStringAttribute(String key, String defaultValue) {
        Object value;
        synchronized (attributes) {
            value = attributes.get(key);
        }
        return value != null ? String.valueOf(value) : defaultValue;
    }

    /** The attribute as an int; defaultValue when it is absent or not a number. */
    public int getIntAttribute(String key, int defaultValue) {
        Object value;
        synchronized (attributes) {
            value = attributes.get(key);
        }
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt((String) value);
            } catch (NumberFormatException ignored) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    /** Told once when a send started by EMChatManager.sendMessage succeeds or fails. */
    public void setMessageStatusCallback(EMCallBack callback) {
        this.messageStatusCallback = callback;
    }

    EMCallBack getMessageStatusCallback() {
        return messageStatusCallback;
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + ", id:" + msgId + ", type:" + type + ", direct:" + direct
                + ", status:" + status + ", body:" + body + "}";
    }
}
