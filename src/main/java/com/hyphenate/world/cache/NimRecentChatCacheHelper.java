/*
 * Keeps an in-memory list of recent one-to-one chat partners, built from conversation info and
 * handed out as fan-list items. saveRecentUser rebuilds the list. It clears the old entries, sorts
 * the conversations newest first and reads each partner's avatar and nickname from the last
 * message's attributes. deleteConversation then prunes entries, and getRecentUser copies the
 * current list into new beans. All callers share one list through the getInstance singleton.
 */
package com.hyphenate.world.cache;

import android.text.TextUtils;
import android.util.Log;

import com.beltavex.wbhd.core.http.entity.mine.FansList;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class NimRecentChatCacheHelper {

    /**
     * Created lazily by getInstance under a class lock.
     */
    private static NimRecentChatCacheHelper instance = null;
    /**
     * Holds entries in the order saveRecentUser added them, newest conversation first.
     */
    private List<EaseUser> recentContactUser;

    public NimRecentChatCacheHelper() {
        recentContactUser = new ArrayList<>();
    }

    /**
     * Double-checked creation: the lock is taken only while no instance exists, and the inner
     * check stops a second thread that waited on the lock from creating another.
     */
    public static NimRecentChatCacheHelper getInstance() {
        if (instance == null) {
            synchronized (NimRecentChatCacheHelper.class) {
                if (instance == null) {
                    instance = new NimRecentChatCacheHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Sorts the caller's list in place, newest timestamp first: timestamps 5 and 9 end up as 9
     * then 5. Equal timestamps compare as 0, and a null or empty list is left alone.
     */
    private void sortByTimestamp(List<EaseConversationInfo> list) {
        if (list != null && !list.isEmpty()) {
            Collections.sort(list, new Comparator<EaseConversationInfo>() {
                @Override
                public int compare(EaseConversationInfo o1, EaseConversationInfo o2) {
                    if (o2.getTimestamp() > o1.getTimestamp()) {
                        return 1;
                    } else if (o2.getTimestamp() == o1.getTimestamp()) {
                        return 0;
                    } else {
                        return -1;
                    }
                }
            });
        }
    }

    public void clearRecentUser() {
        recentContactUser.clear();
    }

    /**
     * Removes every entry whose username equals the id, duplicates included. The iterator's remove
     * is used so the list can shrink while it is walked. An empty id or an empty cache does
     * nothing.
     */
    public void deleteConversation(String conversationId) {
        if (TextUtils.isEmpty(conversationId) || recentContactUser.isEmpty()) {
            return;
        }
        for (Iterator<EaseUser> iterator = recentContactUser.iterator(); iterator.hasNext(); ) {
            EaseUser conversation = iterator.next();
            if (conversationId.equals(conversation.getUsername())) {
                iterator.remove();
            }
        }
    }

    /**
     * Builds a new list on each call, keeping cache order and copying id, avatar and nickname.
     * Changes to the result do not touch the cache.
     */
    public List<FansList.ItemsBean> getRecentUser() {
        List<FansList.ItemsBean> list = new ArrayList<>();
        for (EaseUser item : recentContactUser) {
            FansList.ItemsBean itemsBean = new FansList.ItemsBean();
            itemsBean.setUserId(item.getUsername());
            itemsBean.setAvatar(item.getAvatar());
            itemsBean.setNickname(item.getNickname());
            list.add(itemsBean);
        }
        return list;
    }

    /**
     * infos must not be null, since its size is logged first. It is also reordered in place by the
     * sort. Each call replaces the whole cache, so it reflects only the latest conversation list.
     */
    public void saveRecentUser(List<EaseConversationInfo> infos) {
        Log.d("recentChatCacheHelper", "获取最近回话列表:" + "infos:" + infos.size());
        clearRecentUser();
        sortByTimestamp(infos);
        for (EaseConversationInfo item : infos) {
            EMConversation info = (EMConversation) item.getInfo();
            // Only single chats are cached. Group and other conversation types are passed over.
            if (info.getType() == EMConversation.EMConversationType.Chat) {
                // A conversation with no messages is skipped before its last message is read for
                // attributes.
                if (info.getAllMsgCount() == 0) {
                    continue;
                }
                int fromType;
                String avatar;
                String nick;
                EMMessage emMessage = info.getLastMessage();
                // The source type comes from the last message and defaults to 0 when the attribute
                // is absent.
                fromType = emMessage.getIntAttribute("sourceType", 0);
                EaseUser easeUser = new EaseUser();
                easeUser.setFromType(fromType);
                easeUser.setUsername(info.conversationId());
                // If the message's sender equals its getUserName() value, the chat_to_user
                // attributes are read, otherwise the chat_from_user ones. The avatar falls back to
                // an empty string.
                avatar = emMessage.getStringAttribute(Objects.equals(emMessage.getFrom(), emMessage.getUserName()) ? "chat_to_user_avatar" : "chat_from_user_avatar", "");
                // The nickname uses the same choice of key and falls back to the conversation id,
                // so an entry always has a name to show.
                nick = emMessage.getStringAttribute(Objects.equals(emMessage.getFrom(), emMessage.getUserName()) ? "chat_to_user_nickname" : "chat_from_user_nickname", info.conversationId());
                easeUser.setAvatar(avatar);
                easeUser.setNickname(nick);
                recentContactUser.add(easeUser);
            }
        }
    }
}
