/*
 * Opens a one-to-one chat screen with another user. Each of the three entry points reads the
 * cached login info and stops quietly if no one is logged in or if the target id is the user's
 * own. Otherwise it starts ChatDetailActivity with the conversation id, the single-chat type and
 * the caller's source type. Two of the entry points add one more extra.
 */
package com.beltavex.wbhd.utils.chat;

import android.app.Activity;
import android.content.Intent;

import com.beltavex.wbhd.activity.ChatDetailActivity;
import com.beltavex.wbhd.core.http.entity.login.LoginGetUserInfo;
import com.beltavex.wbhd.utils.UserUtils;
import com.hyphenate.chat.EMMessage;

public class ChatUtils {

    public static void startChat(Activity activity, String id,int sourceType) {

        LoginGetUserInfo userInfo = UserUtils.getUserInfo();
        if (userInfo == null) {
            return;
        }
        // equals is called on getUserId(), so that value must not be null. Asking to chat with
        // yourself is silently ignored.
        if (userInfo.getUserId().equals(id)) {
            return;
        }
        Intent intent = new Intent(activity, ChatDetailActivity.class);
        intent.putExtra("conversationId", id);// 会话对象
        intent.putExtra("chatType", EMMessage.ChatType.Chat);// 聊天类型
        intent.putExtra("sourceType",sourceType);
        activity.startActivity(intent);
    }
    public static void startChatWithCard(Activity activity, String id,int sourceType,String chat_card_id) {

        LoginGetUserInfo userInfo = UserUtils.getUserInfo();
        if (userInfo == null) {
            return;
        }
        if (userInfo.getUserId().equals(id)) {
            return;
        }
        Intent intent = new Intent(activity, ChatDetailActivity.class);
        intent.putExtra("conversationId", id);// 会话对象
        intent.putExtra("chatType", EMMessage.ChatType.Chat);// 聊天类型
        intent.putExtra("sourceType",sourceType);
        // The card id is passed as its own extra; the other two methods leave it unset.
        intent.putExtra("chat_card_id",chat_card_id);
        activity.startActivity(intent);
    }
    /**
     * Unlike startChatWithCard, the extra id string comes before sourceType in this argument list.
     */
    public static void startDriftChat(Activity activity, String id, String drift_bottled_id, int sourceType) {

        LoginGetUserInfo userInfo = UserUtils.getUserInfo();
        if (userInfo == null) {
            return;
        }
        if (userInfo.getUserId().equals(id)) {
            return;
        }
        Intent intent = new Intent(activity, ChatDetailActivity.class);
        intent.putExtra("conversationId", id);// 会话对象
        intent.putExtra("chatType", EMMessage.ChatType.Chat);// 聊天类型
        intent.putExtra("sourceType",sourceType);
        intent.putExtra("drift_bottled_id",drift_bottled_id);
        activity.startActivity(intent);
    }
}
