/*
 * Runs a one-to-one chat screen on top of the EaseUI chat fragment, adding a peer header, a
 * game-card preview, drift-bottle source tracking and draft persistence. initView reads the
 * arguments, restores cached peer data stored under the key "<ownUserId>_<conversationId>", wires
 * the input-menu buttons and counts the conversation's messages, then starts loadPeerInfo and,
 * when a card id was passed, loadCardDetail. loadPeerInfo builds the header, settles the source
 * type and writes peer data back to the cache and to static fields of EaseChatRow. Each outgoing
 * message then passes through addMsgAttrsBeforeSend, which stamps it with user details and the
 * source type; onChatSuccess answers the drift bottle on the first reply. onTextChanged tracks the
 * draft, and onStop saves it and may add the chat to the recent list.
 */
package com.beltavex.wbhd.fragment.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.beltavex.basictool.utils.MyLogUtils;
import com.beltavex.basictool.utils.MyToastUtils;
import com.beltavex.basictool.utils.StringUtils;
import com.beltavex.wbhd.R;
import com.beltavex.wbhd.activity.ChatDetailActivity;
import com.beltavex.wbhd.adapter.ChatHeadAdapter;
import com.beltavex.wbhd.adapter.entity.ChatHeadBean;
import com.beltavex.wbhd.core.http.api.ApiService;
import com.beltavex.wbhd.core.http.entity.home.CardDetailBean;
import com.beltavex.wbhd.core.http.entity.login.LoginGetUserInfo;
import com.beltavex.wbhd.core.http.entity.mine.FansList;
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber;
import com.beltavex.wbhd.db.model.UserData;
import com.beltavex.wbhd.utils.MsharedPreferencesDate;
import com.beltavex.wbhd.utils.PostUtils;
import com.beltavex.wbhd.utils.UserUtils;
import com.beltavex.wbhd.utils.chat.MessageViewModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.manager.EasePreferenceManager;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.easeui.modules.chat.EaseChatFragment;
import com.hyphenate.easeui.modules.chat.EaseChatInputMenu;
import com.hyphenate.easeui.modules.chat.EaseChatLayout;
import com.hyphenate.easeui.modules.chat.EaseChatMessageListLayout;
import com.hyphenate.easeui.modules.chat.interfaces.OnRecallMessageResultListener;
import com.hyphenate.easeui.utils.EventMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.world.cache.NimRecentChatCacheHelper;
import com.hyphenate.world.utils.MessageSendUtils;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ChatDetailFragment extends EaseChatFragment {
    private static final String TAG = ChatDetailFragment.class.getSimpleName();
    private Context context;
    public EaseChatMessageListLayout messageListLayout;
    private ChatHeadAdapter headAdapter;
    private LoginGetUserInfo userInfo;
    private UserData userData; // 对方用户信息
    private String conversationId;
    private String driftBottleId;
    private String cardId;
    private int sourceType;
    private TextView noticeView;
    private ChatHeadBean peerHeadBean;
    private CardDetailBean cardDetail;
    private OnFragmentInteractionListener interactionListener;
    private EaseChatInputMenu inputMenu;
    /**
     * A single custom request builder shared by the card, peer-info and drift-bottle calls.
     */
    private CustomRequest request = XHttp.custom();
    /**
     * Starts as the number of messages the SDK holds in memory when the chat opens and is passed
     * to the header adapter. addMsgAttrsBeforeSend raises it from 0 to 1 on the first send so the
     * header changes layout.
     */
    private int unreadCount = 0;
    /**
     * JSON of the peer's UserData read in initView; the empty string means nothing was cached,
     * which loadPeerInfo uses to choose how the source type is resolved.
     */
    private String cachedUserData; //缓存的对方用户数据
    private String unsentMessage = ""; //未发送的输入内容
    /**
     * Taken from getAllMsgCount when the chat opens and raised after each successful send. A value
     * of 0 or 1 means the user has not yet replied, which gates the drift-bottle handling in
     * addMsgAttrsBeforeSend and onChatSuccess.
     */
    private int messageCount = 0; //查询到的会话消息条数
    /**
     * Stays null when the SDK has no conversation for this id; both counters then remain 0.
     */
    private EMConversation conversation;


    @SuppressLint("CheckResult")
    private void loadCardDetail() {
        JsonObject postParams = PostUtils.buildPostParams();
        postParams.addProperty("id", cardId);
        request.call(request.create(ApiService.Imine.class)
                .getGameCardDetail(postParams))
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        MyToastUtils.showToast(e.getMessage());
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(Object map) {
                        if (map != null) {
                            // Serializing the untyped response and parsing it again converts it
                            // into a CardDetailBean.
                            cardDetail = new Gson().fromJson(new Gson().toJson(map), CardDetailBean.class);
                            // The card box only becomes visible here, after cardDetail has been
                            // set, which the send_card handler relies on.
                            inputMenu.getPrimaryMenu().getPrimaryMenuView().findViewById(R.id.card_box).setVisibility(View.VISIBLE);
                            RadiusImageView cardImage = inputMenu.getPrimaryMenu().getPrimaryMenuView().findViewById(R.id.card_image);
                            ImageLoader.get().loadImage(cardImage, cardDetail.getLogo());
                            TextView cardWind = inputMenu.getPrimaryMenu().getPrimaryMenuView().findViewById(R.id.card_wind);
                            String s1 = "";
                            //拼接想找
                            if (cardDetail.getWantFind().size() == 1) {
                                s1 = cardDetail.getWantFind().get(0);
                            }
                            if (cardDetail.getWantFind().size() > 1) {
                                for (String s : cardDetail.getWantFind()) {
                                    if (Objects.equals(s1, "")) {
                                        s1 = s1 + s;
                                    } else {
                                        s1 = s1 + "/" + s;
                                    }
                                }
                            }
                            cardWind.setText("想找：" + s1);
                        }
                    }
                });
    }

    // 请求对方信息
    @SuppressLint("CheckResult")
    private void loadPeerInfo() {
        JsonObject postParams = PostUtils.buildPostParams();
        // The conversation id doubles as the peer's user id in this request.
        postParams.addProperty("userId", conversationId);
        request.call(request.create(ApiService.IM.class)
                .getUserGames(postParams))
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        XLogger.debug("getIMUSerInfo onError");
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(Object map) {
                        XLogger.debug("getIMUSerInfo onSuccess " + new Gson().toJson(map));
                        peerHeadBean = new Gson().fromJson(new Gson().toJson(map), ChatHeadBean.class);
                        XLogger.debug("getIMUSerInfo onSuccess " + peerHeadBean);
                        if (peerHeadBean != null) {
                            //初始化对方用户信息
                            ((ChatDetailActivity) getActivity()).bindChatHead(peerHeadBean);

                            // A state of 1 shows the user_cancel panel with the peer-disabled
                            // notice; any other value shows the normal input panel.
                            int state = peerHeadBean.getState();
                            if (state == 1) {
                                inputMenu.getPrimaryMenu().getPrimaryMenuView().findViewById(R.id.user_cancel).setVisibility(View.VISIBLE);
                                inputMenu.getPrimaryMenu().getPrimaryMenuView().findViewById(R.id.user_normal).setVisibility(View.GONE);
                                noticeView.setText(StringUtils.Companion.getString(R.string.notice_peer_account_disabled));
                            } else {
                                inputMenu.getPrimaryMenu().getPrimaryMenuView().findViewById(R.id.user_cancel).setVisibility(View.GONE);
                                inputMenu.getPrimaryMenu().getPrimaryMenuView().findViewById(R.id.user_normal).setVisibility(View.VISIBLE);
                            }
                            // The adapter is built from the response, using unreadCount as it
                            // stands at that moment, and is added as a header above the message
                            // list.
                            headAdapter = new ChatHeadAdapter(context, unreadCount);
                            headAdapter.setHeadClickListener(new ChatHeadAdapter.HeadClickListener() {
                                @Override
                                public void onHeadClick() {
                                    ((ChatDetailActivity) getActivity()).openUserPage(conversationId);
                                }
                            });
                            headAdapter.setPointClickListener(new ChatHeadAdapter.PointClickListener() {
                                @Override
                                public void onPointClick() {
                                    ((ChatDetailActivity) getActivity()).showPrivacyDialog();
                                }
                            });
                            List<ChatHeadBean> dataList = new ArrayList<>();
                            dataList.add(peerHeadBean);
                            headAdapter.updateList(dataList);
                            messageListLayout.addHeaderAdapter(headAdapter);
                            // With fewer than three messages, the list scrolls to position 0 so
                            // that the new header stays visible.
                            if (messageCount < 3) {
                                messageListLayout.moveToPosition(0);
                            }

                            //初始化此用户信息
                            userData = new UserData();
                            userData.setAvatarUrl(peerHeadBean.getAvatar());
                            userData.setNickname(peerHeadBean.getNickname());
                            if (sourceType == 2) {
                                userData.setDriftBottleId(driftBottleId);
                            }

                            // Without a cache, the source type comes from the arguments. With a
                            // cache, a followState of 1 forces 0; otherwise an argument of 2 wins
                            // and anything else keeps the cached value. Example: cached 1,
                            // argument 0, followState 0 gives 1.
                            if (Objects.equals(cachedUserData, "")) {
                                userData.setSourceType(sourceType);
                            } else {
                                UserData cacheUserData = new Gson().fromJson(cachedUserData, UserData.class);
                                //有缓存，同步对方关注，更新对方来源
                                int oldSourceType = cacheUserData.getSourceType();
                                userData.setSourceType(peerHeadBean.getFollowState() == 1 ? 0 : (sourceType == 2 ? 2 : oldSourceType));
                                // With only the picked-up bottle in the chat and a resolved source
                                // of 2, the field is raised to 2 so the first send attaches the
                                // drift bottle text in addMsgAttrsBeforeSend.
                                if (messageCount <= 1 && userData.getSourceType() == 2) {
                                    sourceType = 2;
                                }
                            }
                            // Chat rows read the peer data from this static field. The data is
                            // saved synchronously with commit under the same key that initView
                            // reads, and refreshUserInfo then redraws the rows with it.
                            EaseChatRow.toUserData = userData;
                            MsharedPreferencesDate.getInstance().put(userInfo.getUserId() + "_" + conversationId, new Gson().toJson(userData)).commit();
                            messageListLayout.refreshUserInfo();
                        }
                        // Called even when the peer data is null, and after the peer state branch,
                        // so when UserUtils.isAccountBanned() is true its panel and notice replace
                        // those set above.
                        refreshAccountState();
                    }
                });
    }

    /**
     * The event payload is not used; the list is simply reloaded from the SDK.
     */
    private void clearMessages(EaseEvent event) {
        XLogger.debug("收到清空消息");
        messageListLayout.refreshMessages();
    }

    @Override
    public void initData() {
        // The draft that onStop stored for this conversation is inserted into the input box after
        // the base class has set up its data.
        super.initData();
        //恢复暂存的未发送输入内容
        inputMenu.getPrimaryMenu().onTextInsert(EasePreferenceManager.getInstance().getUnSendMsgInfo(conversationId));
    }

    @Override
    public void initView() {
        // chatLayout, which is used below, is read only after the base initView has run.
        super.initView();
        context = getContext();
        userInfo = UserUtils.getUserInfo();
        EaseChatRow.mUserInfo = userInfo;
        // Without arguments, conversationId stays null, and the cache key then ends in "_null".
        if (getArguments() != null) {
            conversationId = getArguments().getString("conversationId");
            sourceType = getArguments().getInt("sourceType", 0);
            cardId = getArguments().getString("chat_card_id");
            driftBottleId = getArguments().getString("drift_bottled_id");
        }

        String key = userInfo.getUserId() + "_" + conversationId;
        cachedUserData = MsharedPreferencesDate.getInstance().getString(key, "");
        // Cached peer data is installed right away so rows can show the peer before loadPeerInfo
        // returns.
        if (!Objects.equals(cachedUserData, "")) {
            userData = new Gson().fromJson(cachedUserData, UserData.class);
            EaseChatRow.toUserData = userData;
        }

        // The view model is scoped to this fragment, and the observer is bound to the view
        // lifecycle, so clear events stop arriving once the view is destroyed.
        MessageViewModel messageViewModel = new ViewModelProvider(this).get(MessageViewModel.class);
        messageViewModel.getLiveDataBus().getTypedLiveData("message_remove_msg", EaseEvent.class).observe(getViewLifecycleOwner(), event -> {
            //清空聊天列表
            clearMessages(event);
        });

        messageListLayout = chatLayout.getChatMessageListLayout();
        messageListLayout.setBackgroundColor(context.getResources().getColor(R.color.chat_bg));
        inputMenu = chatLayout.getChatInputMenu();
        // This text view serves as the notice area for disabled-account messages set in
        // loadPeerInfo and refreshAccountState.
        TextView card_cancel = inputMenu.getPrimaryMenu().getPrimaryMenuView().findViewById(R.id.tv_bottom_notice);
        noticeView = card_cancel;
        // The voice and emoji buttons are hidden in this chat.
        inputMenu.getPrimaryMenu().getPrimaryMenuView().findViewById(R.id.btn_set_mode_voice).setVisibility(View.GONE);
        inputMenu.getPrimaryMenu().getPrimaryMenuView().findViewById(R.id.rl_face).setVisibility(View.GONE);
        inputMenu.getPrimaryMenu().getPrimaryMenuView().findViewById(R.id.input_card).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (interactionListener != null) {
                    interactionListener.onInputCardClick(chatLayout);
                }
            }
        });
        inputMenu.getPrimaryMenu().getPrimaryMenuView().findViewById(R.id.send_card).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Sends the card loaded by loadCardDetail, with the argument card id, and falls
                // back to null avatar and nickname while peer info has not arrived. It then hides
                // the preview box.
                cardDetail.setId(cardId);
                MessageSendUtils.Companion.sendGameCardMessage(cardDetail, conversationId, peerHeadBean != null ? peerHeadBean.getAvatar() : null,
                        peerHeadBean != null ? peerHeadBean.getNickname() : null, false);
                messageListLayout.refreshToLatest();
                inputMenu.getPrimaryMenu().getPrimaryMenuView().findViewById(R.id.card_box).setVisibility(View.GONE);
            }
        });
        inputMenu.getPrimaryMenu().getPrimaryMenuView().findViewById(R.id.close_card).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                inputMenu.getPrimaryMenu().getPrimaryMenuView().findViewById(R.id.card_box).setVisibility(View.GONE);
            }
        });

        // getAllMessages counts only the messages loaded into memory, while getAllMsgCount counts
        // everything stored locally, so the two counters can differ.
        conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
        if (conversation != null) {
            unreadCount = conversation.getAllMessages().size();
            messageCount = conversation.getAllMsgCount();
        }

        // Peer info is requested every time the view is set up; card detail is requested only when
        // a chat_card_id argument was passed.
        loadPeerInfo();

        if (cardId != null) {
            loadCardDetail();
        }

        chatLayout.setOnRecallMessageResultListener(new OnRecallMessageResultListener() {
            @Override
            public void recallSuccess(EMMessage emMessage) {
                XLogger.debug("消息撤回成功");
            }

            @Override
            public void recallFail(int code, String errorMsg) {
                MyToastUtils.showToast("消息撤回失败");
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement the listener makes attachment fail with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            interactionListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onChatError(int code, String errorMsg) {
        //当sdk发送消息发生错误时会收到该回调
        if (code == 210) MyToastUtils.showToast(StringUtils.Companion.getString(R.string.toast_send_message_of_other));
        MyLogUtils.logError("IM聊天发送失败: code" + code + "errorMsg:" + errorMsg);
    }

    //用于选择已有的图片拍照和位置
    @Override
    public void onChatExtendMenuItemClick(View view, int itemId) {
        XLogger.debug("itemId " + itemId);
        super.onChatExtendMenuItemClick(view, itemId);
    }

    /**
     * 消息发送成功的回调
     */
    @Override
    public void onChatSuccess(EMMessage message) {
        super.onChatSuccess(message);
        // Example: a chat opened with only the picked-up bottle has messageCount 1, so the first
        // successful send answers the bottle and raises the count to 2, and later sends skip this.
        // A failed send does not raise the count, so the next attempt still qualifies.
        if (messageCount <= 1 && sourceType == 2) {
            markDriftBottleRead();
        }
        messageCount++;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        interactionListener = null;
    }

    /**
     * 接收到消息的回调
     */
    @Override
    public void onReceiveMsg(EventMessage message) {
        XLogger.debug("接收到消息");
        super.onReceiveMsg(message);
    }

    @Override
    public void onStop() {
        //未发送消息缓存,保存对当前聊天的未发送消息
        EasePreferenceManager.getInstance().saveUnSendMsgInfo(conversationId, unsentMessage);
        //已输入未发送会话加入会话列表
        if (!TextUtils.isEmpty(unsentMessage)) {
            // When a typed draft is left behind and the peer is not among the cached recent users,
            // a blank message is sent so the chat shows up in the conversation list.
            List<FansList.ItemsBean> dataList = NimRecentChatCacheHelper.getInstance().getRecentUser();
            Boolean isRecent = false;
            for (FansList.ItemsBean itemsBean : dataList) {
                if (itemsBean.getUserId().equals(conversationId)) {
                    isRecent = true;
                }
            }
            if (!isRecent) {
                MessageSendUtils.Companion.sendBlankMessage(conversationId, peerHeadBean != null ? peerHeadBean.getAvatar() : null,
                        peerHeadBean != null ? peerHeadBean.getNickname() : null);
            }
            MyLogUtils.logDebug("是否在已经在会话列表:" + isRecent);
        }
        super.onStop();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        // Each edit replaces the tracked draft with the full current text.
        unsentMessage = s.toString();
        MyLogUtils.logDebug("设置unSendMsg:" + unsentMessage);
    }

    @Override
    public void onUserAvatarClick(String username) {
        super.onUserAvatarClick(username);
        XLogger.debug("onUserAvatarClick username " + username);
        ((ChatDetailActivity) getActivity()).openUserPage(username);
    }

    //回应漂流瓶
    @SuppressLint("CheckResult")
    private void markDriftBottleRead() {
        JsonObject params = PostUtils.buildPostParams();
        params.addProperty("sendUserId", conversationId);
        // The bottle id from the arguments is preferred; otherwise the id held in userData, either
        // cached or set by loadPeerInfo, is used.
        params.addProperty("driftBottleId", driftBottleId == null ? userData.getDriftBottleId() : driftBottleId);
        request.call(request.create(ApiService.Ihome.class)
                .respondDriftBottle(params))
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        XLogger.debug("getIMUSerInfo onError");
                        super.onError(e);
                    }

                    // A successful reply needs no handling here.
                    @Override
                    public void onSuccess(Object map) {

                    }
                });

    }

    /**
     * Called after the peer-state branch in loadPeerInfo. When the own account is banned, its
     * panel and notice replace the ones chosen for the peer.
     */
    private void refreshAccountState() {
        //如果停用了账号显示相关界面
        if (UserUtils.isAccountBanned()) {
            inputMenu.getPrimaryMenu().getPrimaryMenuView().findViewById(R.id.user_cancel).setVisibility(View.VISIBLE);
            inputMenu.getPrimaryMenu().getPrimaryMenuView().findViewById(R.id.user_normal).setVisibility(View.GONE);
            noticeView.setText(StringUtils.Companion.getString(R.string.notice_account_disabled));
        }
    }

    @Override
    public void addMsgAttrsBeforeSend(EMMessage message) {
        // User info is read again on every send, so profile changes since the chat opened are
        // picked up.
        userInfo = UserUtils.getUserInfo();
        message.setAttribute("chat_game_name", ((ChatDetailActivity) getActivity()).getSelectedGameName());
        if (userInfo != null) {
            //查出本人基本信息，发送拓展，添加头像和name字段
            message.setAttribute("chat_to_user_avatar", userInfo.getAvatarUrl());
            message.setAttribute("chat_to_user_nickname", userInfo.getNickname());
        }
        if (peerHeadBean != null) {
            message.setAttribute("chat_from_user_avatar", peerHeadBean.getAvatar());
            message.setAttribute("chat_from_user_nickname", peerHeadBean.getNickname());
            // userData is null only when there was no cache and loadPeerInfo has not yet built it.
            // In that case the data is built and cached here, and sourceType takes the resolved
            // value so the attribute below matches what was stored.
            if (userData == null) {
                userData = new UserData();
                userData.setSourceType(peerHeadBean.getFollowState() == 1 ? 0 : sourceType);
                userData.setAvatarUrl(peerHeadBean.getAvatar());
                userData.setNickname(peerHeadBean.getNickname());
                MsharedPreferencesDate.getInstance().put(userInfo.getUserId() + "_" + conversationId, new Gson().toJson(userData)).commit();
                sourceType = userData.getSourceType();
            }
        }

        // Only for the first answer in a source-2 chat (the picked-up bottle is its one message):
        // the text of the conversation's last message is sent along as drift_bottle_value, which
        // assumes that message has a text body.
        if (messageCount <= 1 && sourceType == 2) {
            //如果是第一次给对方发来源是漂流瓶的信息，携带来源漂流瓶的内容
            EMTextMessageBody msgBody = (EMTextMessageBody) conversation.getLastMessage().getBody();
            message.setAttribute("drift_bottle_value", msgBody.getMessage());
            Log.v("漂流瓶", msgBody.getMessage());
        }
        XLogger.debug("2mSourceType" + sourceType);
        // Every outgoing message carries the current source type, including 0.
        message.setAttribute("sourceType", sourceType);
        super.addMsgAttrsBeforeSend(message);
        // Only the first send in a chat that opened with no messages in memory changes the header:
        // unreadCount goes from 0 to 1 and the adapter switches layout. Later sends leave it
        // alone.
        if (unreadCount == 0) {
            unreadCount++;
            if (headAdapter != null) {
                headAdapter.setLayoutMode(unreadCount);
            }
        }
        XLogger.debug("发消息之前的回调");
    }

    /**
     * Implemented by the host activity, which receives the chat layout when the input_card button
     * is tapped.
     */
    public interface OnFragmentInteractionListener {
        void onInputCardClick(EaseChatLayout chatLayout);
    }

}
