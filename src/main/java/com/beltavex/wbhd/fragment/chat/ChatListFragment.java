/*
 * Builds a newest-first list of one-to-one conversations from the IM client's local store, and
 * binds each row from that conversation's last message. loadConversations is the one refresh path:
 * onResume, pull-to-refresh, the two LiveDataBus keys, the ImAddConversationEvent subscriber and a
 * confirmed delete all call it. Each call rebuilds the list, rewrites the recent chat cache and
 * hands the list to the adapter. The conversations field is filled by the load and read by
 * position through the adapter. EventBus registration made in initViews is undone in
 * onDestroyView, and handlers check binding before touching views.
 */
package com.beltavex.wbhd.fragment.chat;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.beltavex.basictool.utils.MyLogUtils;
import com.beltavex.wbhd.R;
import com.beltavex.wbhd.adapter.base.delegate.SimpleDelegateAdapter;
import com.beltavex.wbhd.core.SupportFragment;
import com.beltavex.wbhd.databinding.FragmentMessageListBinding;
import com.beltavex.wbhd.event.ImAddConversationEvent;
import com.beltavex.wbhd.utils.LiveDataBus;
import com.beltavex.wbhd.utils.TimeFormatUtils;
import com.beltavex.wbhd.utils.chat.ChatUtils;
import com.beltavex.wbhd.utils.dialog.ConfirmPop;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.world.cache.NimRecentChatCacheHelper;
import com.lxj.xpopup.XPopup;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 聊天列表: the "聊天" tab of ChatFragment. Lists the one-to-one conversations the IM client holds,
 * newest first, with the partner's avatar and nickname (taken from the last message's
 * attributes), the last message and its time, and the unread count. Tapping a row opens the
 * chat; a long press offers to delete the conversation. The list is reloaded when the page shows
 * and whenever a message arrives, is recalled or a conversation is added. Each reload also
 * refreshes the recent chat partners cache (NimRecentChatCacheHelper) that the share and
 * recommendation features read. A banner asks to turn notifications on while they are off.
 */
@Page(anim = CoreAnim.none)
public class ChatListFragment extends SupportFragment<FragmentMessageListBinding> {

    /**
     * Shared with the adapter through refresh; loadConversations clears and refills it in place,
     * so it is never replaced by another list.
     */
    private final List<EMConversation> conversations = new ArrayList<>();
    private SimpleDelegateAdapter<EMConversation> adapter;
    /**
     * Set when the banner is closed; it stays hidden while this page lives.
     */
    private boolean noticeClosed;

    @NonNull
    @Override
    protected FragmentMessageListBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMessageListBinding.inflate(inflater, container, false);
    }

    @Override
    protected TitleBar initTitleBar() {
        return null;
    }

    @Override
    protected void initViews() {
        binding.messageList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Rows whose item is null are left unbound; otherwise bindConversation fills the row and
        // wires its clicks.
        adapter = new SimpleDelegateAdapter<EMConversation>(R.layout.adapter_message_list_item, new LinearLayoutHelper()) {
            @Override
            protected void bindData(@NonNull RecyclerViewHolder holder, int position, EMConversation item) {
                if (item != null) {
                    bindConversation(holder, item);
                }
            }
        };
        binding.messageList.setAdapter(adapter);
        // Only pull-down refresh is used: the whole conversation list comes from the local store
        // in one call, so there is no next page to load.
        binding.msgRefresh.setEnableLoadMore(false);
        binding.msgRefresh.setOnRefreshListener(refreshLayout -> {
            // loadConversations reads the local store synchronously, so the refresh can be
            // finished right after it returns.
            loadConversations();
            refreshLayout.finishRefresh();
        });
        binding.messageNoticeOpen.setOnClickListener(v -> openNotificationSettings());
        // Closing only sets the flag and hides the banner; updateNoticeBanner keeps it hidden on
        // later resumes even while notifications stay off.
        binding.messageNoticeClose.setOnClickListener(v -> {
            noticeClosed = true;
            binding.conMessageNotice.setVisibility(View.GONE);
        });
        // Observed with the view's lifecycle owner, so these observers go away with the view and
        // need no manual removal.
        LiveDataBus.getInstance().getLiveData("message_change").observe(getViewLifecycleOwner(), event -> loadConversations());
        LiveDataBus.getInstance().getLiveData("message_recall").observe(getViewLifecycleOwner(), event -> loadConversations());
        // initViews can run again when the view is recreated; the check avoids registering twice,
        // which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume can come before the binding exists, and both calls below write to views.
        if (binding == null) {
            return;
        }
        // Rechecked on every resume, so coming back from the settings screen with notifications
        // now on hides the banner.
        updateNoticeBanner();
        loadConversations();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConversationAdded(ImAddConversationEvent event) {
        if (binding != null) {
            loadConversations();
        }
    }

    private void updateNoticeBanner() {
        // Shown only when notifications are off and the user has not closed it; either condition
        // hides it.
        boolean enabled = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled();
        binding.conMessageNotice.setVisibility(enabled || noticeClosed ? View.GONE : View.VISIBLE);
    }

    /**
     * Reads the conversations from the IM client: one-to-one chats that hold at least one message,
     * newest last message first.
     */
    private void loadConversations() {
        List<EMConversation> list = new ArrayList<>();
        Map<String, EMConversation> all = EMClient.getInstance().chatManager().getAllConversations();
        if (all != null) {
            for (EMConversation conversation : all.values()) {
                // Group and other conversation types are skipped, as are conversations with no
                // messages, so the comparator and loops below can call getLastMessage() without a
                // null check.
                if (conversation.getType() == EMConversation.EMConversationType.Chat
                        && conversation.getAllMsgCount() > 0 && conversation.getLastMessage() != null) {
                    list.add(conversation);
                }
            }
        }
        // b before a gives descending time: messages at 200 and 100 sort as 200 then 100.
        Collections.sort(list, (a, b) -> Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime()));
        // The cache gets the same filtered, sorted list, each entry stamped with its last message
        // time.
        List<EaseConversationInfo> infos = new ArrayList<>();
        for (EMConversation conversation : list) {
            EaseConversationInfo info = new EaseConversationInfo();
            info.setInfo(conversation);
            info.setTimestamp(conversation.getLastMessage().getMsgTime());
            infos.add(info);
        }
        NimRecentChatCacheHelper.getInstance().saveRecentUser(infos);
        conversations.clear();
        conversations.addAll(list);
        if (adapter != null) {
            adapter.refresh(conversations);
        }
    }

    /**
     * A message carries its sender's avatar and nickname as chat_to_user_*, and the receiver's as
     * chat_from_user_*; the partner's are read from the side that is not me, as
     * NimRecentChatCacheHelper does. A missing nickname shows the conversation id.
     */
    private void bindConversation(RecyclerViewHolder holder, EMConversation conversation) {
        EMMessage last = conversation.getLastMessage();
        // True when the last message's sender equals getUserName(); that choice decides which
        // attribute prefix gives the partner's details.
        boolean fromPartner = Objects.equals(last.getFrom(), last.getUserName());
        String avatar = last.getStringAttribute(fromPartner ? "chat_to_user_avatar" : "chat_from_user_avatar", "");
        // The conversation id is the default when the attribute is absent; the check below also
        // covers an attribute present but empty.
        String nickname = last.getStringAttribute(fromPartner ? "chat_to_user_nickname" : "chat_from_user_nickname",
                conversation.conversationId());
        if (TextUtils.isEmpty(nickname)) {
            nickname = conversation.conversationId();
        }
        holder.image(R.id.iv_avatar, avatar);
        holder.text(R.id.tv_name, nickname);
        holder.text(R.id.tv_content, EaseCommonUtils.getMessageDigest(last, getContext()));
        holder.text(R.id.tv_time, TimeFormatUtils.formatSessionTime(last.getMsgTime()));
        int unread = conversation.getUnreadMsgCount();
        // A count of 150 shows "99+", 42 shows "42", and 0 hides the badge.
        holder.text(R.id.tv_unread, unread > 99 ? "99+" : String.valueOf(unread));
        holder.visibility(R.id.tv_unread, unread > 0 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (getActivity() != null) {
                // The third argument is passed as 0 to ChatUtils.startChat for every row.
                ChatUtils.startChat(getActivity(), conversation.conversationId(), 0);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            confirmDelete(conversation);
            // Returning true consumes the long press so the row's click does not fire as well.
            return true;
        });
    }

    private void confirmDelete(EMConversation conversation) {
        // Builds the confirm popup with its message and button labels; the callback set below runs
        // with the popup's result.
        ConfirmPop confirmPop = new ConfirmPop(requireContext(), "删除后将清空该聊天的消息记录", "取消", "删除", "delete");
        new XPopup.Builder(requireContext()).asCustom(confirmPop).show();
        confirmPop.setResult(result -> {
            String id = conversation.conversationId();
            // The second argument also removes the conversation's stored messages, matching the
            // warning shown in the popup.
            EMClient.getInstance().chatManager().deleteConversation(id, true);
            // The recent chat cache is updated directly as well, so it drops the entry even though
            // loadConversations only runs while the view exists.
            NimRecentChatCacheHelper.getInstance().deleteConversation(id);
            if (binding != null) {
                loadConversations();
            }
        });
    }

    private void openNotificationSettings() {
        Intent intent = new Intent();
        try {
            String packageName = requireContext().getPackageName();
            // Android 8.0 (API 26) and later open the app's own notification settings; older
            // versions open the app details page through a package: URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
            } else {
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", packageName, null));
            }
            startActivity(intent);
        } catch (Exception e) {
            MyLogUtils.logException(e);
        }
    }
}
