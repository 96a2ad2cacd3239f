/*
 * Runs a one-to-one chat screen: it copies the launch intent's extras into a ChatDetailFragment's
 * arguments, adds that fragment, and surrounds it with a title bar, a follow button, a
 * more-actions dialog and a game business-card panel. Public methods such as bindChatHead and
 * onInputCardClick let other code push partner data in and start the card flow. bindChatHead seeds
 * chatHead, followState and blacklisted, which the click handlers here and the package-level
 * listener classes read and change. The card flow runs loadCardList and then initCardRecycler,
 * whose snapped scroll position sets selectedCard. Adding a card goes through loadGameList and
 * showCardPopup.
 */
package com.beltavex.wbhd.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cache.UserCacheHelper;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.beltavex.basictool.utils.MyToastUtils;
import com.beltavex.wbhd.R;
import com.beltavex.wbhd.adapter.base.delegate.SimpleDelegateAdapter;
import com.beltavex.wbhd.adapter.entity.ChatHeadBean;
import com.beltavex.wbhd.core.SupportActivity;
import com.beltavex.wbhd.core.http.api.ApiService;
import com.beltavex.wbhd.core.http.entity.home.AllGameBarBean;
import com.beltavex.wbhd.core.http.entity.home.GameCarBean;
import com.beltavex.wbhd.core.http.entity.login.LoginGetUserInfo;
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber;
import com.beltavex.wbhd.dialog.MyMoreDialog;
import com.beltavex.wbhd.dialog.PrivacyDialog;
import com.beltavex.wbhd.fragment.MyFragment;
import com.beltavex.wbhd.fragment.chat.ChatDetailFragment;
import com.beltavex.wbhd.fragment.chat.TipoffFragment;
import com.beltavex.wbhd.fragment.home.AddCardFragment;
import com.beltavex.wbhd.ui.widget.dialog.TipDialog;
import com.beltavex.wbhd.utils.BusinessUtils;
import com.beltavex.wbhd.utils.PostUtils;
import com.beltavex.wbhd.utils.LiveDataBus;
import com.beltavex.wbhd.utils.PrivacyUtils;
import com.beltavex.wbhd.utils.UserUtils;
import com.beltavex.wbhd.utils.dialog.ConfirmPop;
import com.beltavex.wbhd.utils.sdkinit.SystemUtils;
import com.beltavex.wbhd.utils.user.MyAttentionUser;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.easeui.modules.chat.EaseChatLayout;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.world.utils.MessageSendUtils;
import com.lxj.xpopup.XPopup;
import com.xuexiang.rxutil2.lifecycle.RxLifecycle;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xaop.util.ClickUtils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.utils.WidgetUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Acts as the click listener for every view registered in initView; onClick tells them apart by
 * view id.
 */
public class ChatDetailActivity extends SupportActivity implements ChatDetailFragment.OnFragmentInteractionListener, View.OnClickListener {
    /**
     * Read from the intent. It also serves as the partner's user id for follow, report, blacklist
     * and cache calls, and as the recipient of sent cards.
     */
    String conversationId;//会话 Id

    private TextView userNameText;//聊天标题

    /**
     * Assigned only in bindChatHead. Clearing the chat reads its avatar and nickname, so that call
     * must come first.
     */
    ChatHeadBean chatHead; // 聊天用户信息

    private ChatDetailFragment chatFragment;

    /**
     * Falls back to 0 when the intent has no "sourceType" extra.
     */
    private int sourceType; // 来源页面

    private String driftBottledId;

    /**
     * One request builder shared by loadCardList and loadGameList.
     */
    private CustomRequest request = XHttp.custom();

    /**
     * Supplied by onInputCardClick and used only by the card send button.
     */
    private EaseChatLayout chatLayout;

    // 名片
    private ConstraintLayout cardLayout; // 名片布局
    private ConstraintLayout noCardLayout; // 没有名片布局
    private ConstraintLayout goCardPageLayout; // 进入名片页面
    private TextView cardSendText; // 名片发送
    private TextView cardEditText; // 名片编辑

    /**
     * Replaced on every showCardPopup call; the close button and the game pick dismiss whichever
     * instance is current.
     */
    private PopupWindow cardPopupWindow; // 游戏选择弹窗
    private SimpleDelegateAdapter<AllGameBarBean.ItemsBean> gameAdapter; // 游戏选择适配器
    private RecyclerView cardRecyclerView; // 游戏卡片内置
    private ConstraintLayout pageBgLayout; // 遮罩布局
    private ImageView noCardAddImage; // 没有名片添加图标
    private TextView addCardButton; // 没有名片 添加
    private ImageView moreButton;
    long[] vibratePattern = new long[]{10, 60};
    /**
     * Also read by ChatDetailActivity$3 for its log line.
     */
    String logTag = ChatDetailActivity.class.getSimpleName();
    /**
     * Set to this in onCreate. It is the context for dialogs, popups and drawable lookups here and
     * in the listener classes.
     */
    Context hostContext;
    /**
     * Adapter position of the card snapped into place. It starts at 0, so the first card is
     * highlighted before any scroll.
     */
    private int selectedPosition = 0; // 卡片滑动选中的下标
    /**
     * Written only by the scroll listener in initCardRecycler. The send, edit and
     * getSelectedGameName paths each check it for null.
     */
    private GameCarBean.ItemsBean selectedCard;
    /**
     * Backs the card panel. Each successful load replaces its contents wholesale, and
     * selectedPosition indexes into it.
     */
    private List<GameCarBean.ItemsBean> cardList = new ArrayList<>(); // 卡片数据List
    /**
     * Cleared at the start of loadGameList and filled on success; the game picker is built from
     * it.
     */
    private List<AllGameBarBean.ItemsBean> gameList = new ArrayList<>(); // 游戏数据List
    private MyMoreDialog moreDialog;
    /**
     * Shared with the listener classes: 1 and 2 are treated as followed, 0 and 3 as not followed.
     * Follow moves 0→1 or 3→2, unfollow moves 1→0 or 2→3, the follow button always sets 2, and
     * blacklisting sets 3.
     */
    int followState = 0; // 关注状态
    /**
     * Seeded by bindChatHead, flipped in the blacklist confirm handler, and passed to MyMoreDialog
     * and BusinessUtils.
     */
    private boolean blacklisted = false; // 是否拉入黑名单
    /**
     * Read by the listener classes, which dismiss it.
     */
    PopupWindow popupWindow;
    TextView attentionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_detail);
        StatusBarUtils.initStatusBarStyle(this, false);
        chatFragment = new ChatDetailFragment();
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            sourceType = getIntent().getIntExtra("sourceType", 0);
            // Written back so the fragment arguments always carry sourceType, with 0 when the
            // intent lacks it; drift_bottled_id is copied the same way even when it is null.
            bundle.putInt("sourceType", sourceType);
            driftBottledId = getIntent().getStringExtra("drift_bottled_id");
            bundle.putString("drift_bottled_id", driftBottledId);
            String card_id = getIntent().getStringExtra("chat_card_id");
            if (card_id != null) {
                // The card id is copied only when present, so the fragment sees no key rather than
                // a null value.
                bundle.putString("chat_card_id", card_id);
            }
            chatFragment.setArguments(bundle);
            conversationId = getIntent().getStringExtra("conversationId");
        }
        hostContext = this;

        // initView must run before the fragment is added, because bindChatHead and
        // onInputCardClick write to the views it looks up.
        initView();
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.chat_details, chatFragment)
                .commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These are static fields that outlive the activity, so they are reset when it is
        // destroyed.
        EaseChatRow.mUserInfo = null;
        EaseChatRow.toUserData = null;
    }

    private void initView() {

        findViewById(R.id.chat_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard before finishing so it does not stay open over the
                // previous screen.
                SystemUtils.hideKeyboard(ChatDetailActivity.this, getApplicationContext());
                finish();
            }
        });
        userNameText = findViewById(R.id.to_user_name);
        cardRecyclerView = findViewById(R.id.card_recyclerView);
        pageBgLayout = findViewById(R.id.page_bg);
        cardLayout = findViewById(R.id.con_card);
        goCardPageLayout = findViewById(R.id.go_card_page);
        cardSendText = findViewById(R.id.card_send);
        cardEditText = findViewById(R.id.card_edit);
        noCardLayout = findViewById(R.id.con_not_card);
        noCardAddImage = findViewById(R.id.no_card_add);
        addCardButton = findViewById(R.id.btn_add_card);
        moreButton = findViewById(R.id.chat_more);
        attentionText = findViewById(R.id.tv_attention);

        // The raw conversation id stays as the title until bindChatHead replaces it with the
        // nickname.
        userNameText.setText(conversationId);

        // Each of these views routes to this class's onClick, so a view registered here needs a
        // matching case in that switch.
        cardLayout.setOnClickListener(this);
        goCardPageLayout.setOnClickListener(this);
        cardSendText.setOnClickListener(this);
        cardEditText.setOnClickListener(this);
        noCardLayout.setOnClickListener(this);
        noCardAddImage.setOnClickListener(this);
        addCardButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        attentionText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.con_card:
                // 点击内容空白区域 关闭名片
                showCardLayout(false);
                break;
            case R.id.con_not_card:
                showNoCardLayout(false);
                break;
            case R.id.go_card_page:
            case R.id.btn_add_card:
            // Three entry points share one path: load the game list, whose success opens the game
            // picker, and hide the card panel at once.
            case R.id.no_card_add:
                // 点击添加名片
                if (ClickUtils.isFastDoubleClick(v, 1500L)) return;
                loadGameList(v);
                showCardLayout(false);
                break;
            case R.id.card_send:
                // 名片发送
                EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CUSTOM);
                EMCustomMessageBody customBody = new EMCustomMessageBody("userCard");
                Map<String, String> params = new HashMap<>();
                if (selectedCard != null) {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("chat_game_name", selectedCard.getGameName());
                    jsonObject.addProperty("chat_game_img", selectedCard.getGameLogo());
                    jsonObject.addProperty("chat_card_id", selectedCard.getId());
                    jsonObject.addProperty("chat_game_id", selectedCard.getGameId());
                    jsonObject.addProperty("chat_game_nick_name", selectedCard.getUserGameId());
                    jsonObject.addProperty("chat_game_user_avatar", selectedCard.getAvatar());
                    jsonObject.addProperty("chat_game_user_name", selectedCard.getNickname());
                    jsonObject.addProperty("chat_game_user_id", selectedCard.getUserId());
                    // Joins the wanted tags with slashes: ["a", "b", "c"] becomes "a/b/c", and an
                    // empty list becomes "".
                    String wantFind = "";
                    for (String s : selectedCard.getWantFind()) {
                        if (wantFind.equals("")) {
                            wantFind = wantFind + s;
                        } else {
                            wantFind = wantFind + "/" + s;
                        }
                    }
                    jsonObject.addProperty("chat_user_want_find", wantFind);
                    params.put("data", jsonObject.toString());
                }
                customBody.setParams(params);
                message.addBody(customBody);
                message.setTo(conversationId);
                // chatLayout is assigned in onInputCardClick just before loadCardList runs, and
                // only loadCardList shows the card panel.
                chatLayout.sendMessage(message);
                showCardLayout(false);
                break;
            case R.id.card_edit:
                // 编辑名片
                if (selectedCard != null) {
                    // Passes the card id, game id and game name so the editor opens on this card;
                    // the panel closes even when no card is selected.
                    newPage(AddCardFragment.class, "cardID", selectedCard.getId(), "gameID", selectedCard.getGameId(), "gameName", selectedCard.getGameName());
                }
                showCardLayout(false);
                break;
            case R.id.chat_more:
                // 更多按钮
                moreDialog = new MyMoreDialog(hostContext, followState, blacklisted, "chat");
                moreDialog.show();
                moreDialog.setDelegate(new MyMoreDialog.Delegate() {
                    @Override
                    public void onFollow() {
                        /*关注/取关*/
                        moreDialog.dismiss();
                        MyAttentionUser user = new MyAttentionUser();
                        // Uses the same rule as ChatDetailActivity$11: a value other than 1 or 2
                        // means not followed, so follow and move 0→1 or 3→2; otherwise unfollow
                        // and move 1→0 or 2→3. Only attentionText is updated here.
                        if (followState != 1 && followState != 2) {
                            MyAttentionUser.addAttention(conversationId, "chat_bom_follow");
                            user.setListener(new MyAttentionUser.onAttentionListener() {
                                @Override
                                public void Listener(String result) {
                                    if (Objects.equals(result, "chat_bom_follow")) {
                                        attentionText.setBackgroundResource(R.drawable.bg_chat_unfans);
                                        attentionText.setText("已关注");
                                        attentionText.setTextColor(Color.parseColor("#959595"));
                                        followState = followState == 0 ? 1 : 2;
                                    }
                                }
                            });
                        } else {
                            MyAttentionUser.cancelAttention(conversationId, "chat_bom_unfollow");
                            user.setListener(new MyAttentionUser.onAttentionListener() {
                                @Override
                                public void Listener(String result) {
                                    if (Objects.equals(result, "chat_bom_unfollow")) {
                                        attentionText.setText("关注");
                                        attentionText.setTextColor(Color.parseColor("#FFFFFF"));
                                        attentionText.setBackgroundResource(R.drawable.bg_attention_btn);
                                        followState = followState == 1 ? 0 : 3;
                                    }

                                }
                            });
                        }

                    }

                    @Override
                    public void onClearChat() {
                        /*清空当前聊天记录*/
                        moreDialog.dismiss();
                        ConfirmPop confirmPop = new ConfirmPop(hostContext, "是否清空聊天记录", "clearMessage");
                        new XPopup.Builder(hostContext)
                                .dismissOnBackPressed(true)
                                .dismissOnTouchOutside(true)
                                .asCustom(confirmPop)
                                .show();

                        // Only the confirm tag "clearMessage" clears. After deleting local
                        // messages and sending the blank message, it posts "message_remove_msg" on
                        // LiveDataBus so observers of that key learn that the messages were
                        // removed.
                        confirmPop.setResult(new ConfirmPop.onclickResultListener() {
                            @Override
                            public void Listener(String result) {
                                if (Objects.equals(result, "clearMessage")) {

                                    if (Objects.equals(result, "clearMessage")) {
                                        EMClient.getInstance().chatManager().getConversation(conversationId).clearAllMessages();
                                        MessageSendUtils.Companion.sendBlankMessage(conversationId, chatHead.getAvatar(), chatHead.getNickname());
                                        LiveDataBus.getInstance().getLiveData("message_remove_msg").postValue(EaseEvent.create("message_remove_msg", EaseEvent.TYPE.MESSAGE));
                                    }
                                }
                            }
                        });

                    }

                    @Override
                    public void onReport() {
                        /*举报*/
                        newPage(TipoffFragment.class, "userID", conversationId);
                        moreDialog.dismiss();
                    }

                    @Override
                    public void onBlack() {
                        /*加入黑名单 or 移出黑名单*/
                        BusinessUtils.Companion.dealBlackAction(blacklisted, hostContext, conversationId, new TipDialog.Delegate() {
                            @Override
                            public void onConfirm(String confirmTip) {
                                blacklisted = !blacklisted;
                                if (blacklisted) {
                                    attentionText.setText("关注");
                                    // Re-registers the listener and re-enables the button, because
                                    // a successful tap on tv_attention disables it.
                                    attentionText.setOnClickListener(ChatDetailActivity.this);
                                    attentionText.setTextColor(Color.parseColor("#FFFFFF"));
                                    attentionText.setBackgroundResource(R.drawable.bg_attention_btn);
                                    attentionText.setEnabled(true);
                                    followState = 3;
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                        moreDialog.dismiss();
                    }

                    @Override
                    public void onDeleteChat() {
                    }
                });
                break;

            case R.id.tv_attention:
                // This button only ever follows: bindChatHead hides it when followState is 1 or 2.
                // On a matching "chatDetail" result it shows the followed look, sets followState
                // to 2 whatever it was, and disables itself against further taps.
                MyAttentionUser user = new MyAttentionUser();
                MyAttentionUser.addAttention(conversationId, "chatDetail");
                user.setListener(new MyAttentionUser.onAttentionListener() {
                    @Override
                    public void Listener(String result) {
                        if (Objects.equals(result, "chatDetail")) {
                            attentionText.setText("已关注");
                            attentionText.setTextColor(Color.parseColor("#959595"));
                            attentionText.setBackgroundResource(R.drawable.bg_chat_unfans);
                            followState = 2;
                            attentionText.setEnabled(false);
                        }
                    }
                });
            default:
                break;
        }
    }

    /**
     * Showing dims the page with half-transparent black (alpha 0x80); hiding restores white.
     */
    private void showCardLayout(boolean isShow) {
        // 是否显示名片
        if (isShow) {
            cardLayout.setVisibility(View.VISIBLE);
            pageBgLayout.setBackgroundColor(Color.parseColor("#80000000"));
        } else {
            cardLayout.setVisibility(View.GONE);
            pageBgLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * Works like showCardLayout but for the empty-state panel. Both write to pageBgLayout, so
     * whichever runs last decides the background.
     */
    private void showNoCardLayout(boolean isShow) {
        // 是否显示没有名片
        if (isShow) {
            noCardLayout.setVisibility(View.VISIBLE);
            pageBgLayout.setBackgroundColor(Color.parseColor("#80000000"));
        } else {
            noCardLayout.setVisibility(View.GONE);
            pageBgLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * Fetches the current user's game cards and sends "" as userId when no user info is stored. An
     * error or an empty item list shows the no-card panel; otherwise the panel opens and the list
     * is rebuilt from the new items.
     */
    @SuppressLint("CheckResult")
    private void loadCardList() {
        // 查询名片列表
        LoginGetUserInfo user = UserUtils.getUserInfo();
        JsonObject jsonObject = PostUtils.buildPostParams();
        jsonObject.addProperty("userId", user != null ? user.getUserId() : "");

        request.call(request.create(ApiService.Imine.class)
                .getGameCardList(jsonObject))
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showNoCardLayout(true);
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(Object model) {
                        XLogger.debug("getCardList onSuccess " + new Gson().toJson(model));
                        // The subscriber receives an untyped Object, so it is serialised to JSON
                        // and parsed again into GameCarBean.
                        GameCarBean gameCarBean = new Gson().fromJson(new Gson().toJson(model), GameCarBean.class);
                        if (gameCarBean != null && gameCarBean.getItems().size() > 0) {
                            showCardLayout(true);
                            cardList.clear();
                            cardList.addAll(gameCarBean.getItems());
                            initCardRecycler();
                        } else {
                            showNoCardLayout(true);
                        }
                    }
                });
    }

    /**
     * Clears gameList first so that repeated loads do not stack duplicate games. Success with
     * items opens the picker anchored at v, an empty result does nothing, and an error shows its
     * message as a toast.
     */
    @SuppressLint("CheckResult")
    private void loadGameList(View v) {
        // 查询游戏列表
        gameList.clear();
        JsonObject jsonObject = PostUtils.buildPostParams();

        request.call(request.create(ApiService.Ihome.class)
                .getGameCardGames(jsonObject))
                .compose(RxLifecycle.managerOf(this).untilDestroy())
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        MyToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object model) {
                        AllGameBarBean allGameBarBean = new Gson().fromJson(new Gson().toJson(model), AllGameBarBean.class);
                        if (allGameBarBean != null && allGameBarBean.getItems().size() > 0) {
                            gameList.addAll(allGameBarBean.getItems());
                            showCardPopup(v);
                        }
                    }
                });
    }

    /**
     * Builds a fresh popup on every call with a 4-column grid of games. The window is dimmed to
     * half opacity before the popup appears at the bottom, and both the close button and a game
     * pick restore it to 1.
     */
    private void showCardPopup(View v) {
        // 显示选择游戏卡片弹窗
        View contentView = getLayoutInflater().inflate(R.layout.popup_card_view, null);
        // This local list belongs to the popup and is separate from the cardRecyclerView field
        // used by the card panel.
        RecyclerView cardRecyclerView = contentView.findViewById(R.id.card_recyclerView);
        ConstraintLayout cardClose = contentView.findViewById(R.id.card_pop_close);
        // 设置关闭按钮事件
        cardClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardPopupWindow.dismiss();
                setWindowAlpha(1f);
            }
        });
        WidgetUtils.initRecyclerView(cardRecyclerView, 0);
        cardRecyclerView.setLayoutManager(new GridLayoutManager(hostContext, 4));

        gameAdapter = new SimpleDelegateAdapter<AllGameBarBean.ItemsBean>(R.layout.adapter_home_card_pop_item, new LinearLayoutHelper()) {
            @Override
            protected void bindData(@NonNull RecyclerViewHolder holder, int position, AllGameBarBean.ItemsBean model) {
                if (model != null) {
                    holder.text(R.id.all_game_name, model.getName());
                    holder.image(R.id.all_game_img, model.getLogo());

                    holder.click(R.id.home_card_pop_item, v -> onGameSelected(model, v));
                }
            }

            // Opens the add-card page with only the game id and name; unlike the edit path, no
            // card id is passed.
            private void onGameSelected(AllGameBarBean.ItemsBean bean, View v) {
                cardPopupWindow.dismiss();
                setWindowAlpha(1f);
                // 跳转到添加名片页面
                newPage(AddCardFragment.class, "gameID", bean.getId() , "gameName", bean.getName());
            }
        };
        cardRecyclerView.setAdapter(gameAdapter);
        gameAdapter.refresh(gameList);

        setWindowAlpha(0.5f);
        cardPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Drawable drawable = hostContext.getDrawable(R.drawable.bg_add_card_edit);
        cardPopupWindow.setBackgroundDrawable(drawable);
        // Animation style 0 shows and hides the popup without animation.
        cardPopupWindow.setAnimationStyle(0);
        cardPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Sets up the card panel's horizontal list. LinearSnapHelper settles one card in the centre,
     * and the scroll listener turns that card into selectedPosition and selectedCard, then rebinds
     * so the highlight moves.
     */
    private void initCardRecycler() {
        // 卡片内置
        WidgetUtils.initRecyclerView(cardRecyclerView, 0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        cardRecyclerView.setLayoutManager(linearLayoutManager);
        // 自定义适配器显示卡片
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        // attachToRecyclerView throws IllegalStateException if a fling listener is already set,
        // which would happen when a second card load runs this method again, so the old listener
        // is cleared first.
        cardRecyclerView.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(cardRecyclerView);
        // 游戏卡片适配器
        SimpleDelegateAdapter<GameCarBean.ItemsBean> delegateAdapter = new SimpleDelegateAdapter<GameCarBean.ItemsBean>(R.layout.adapter_chat_card_item, new LinearLayoutHelper()) {
            @Override
            protected void bindData(@NonNull RecyclerViewHolder holder, int position, GameCarBean.ItemsBean model) {
                if (model != null) {
                    // The leading spacer shows only at position 0 and the trailing one only at the
                    // last position; with 3 cards they appear on positions 0 and 2.
                    holder.visibility(R.id.tv_pd, position == 0 ? View.VISIBLE : View.GONE); //开头
                    holder.visibility(R.id.tv_pd_right, position == (cardList.size() - 1) ? View.VISIBLE : View.GONE); //结尾
                    // The card at selectedPosition gets bg_chat_card2 and every other card gets
                    // bg_chat_card3; rebinding after a snap change moves the highlight.
                    holder.backgroundResId(R.id.con_item, position == selectedPosition ? R.drawable.bg_chat_card2 : R.drawable.bg_chat_card3);
                    holder.image(R.id.card_avatar, model.getGameLogo());
                    holder.text(R.id.card_name, model.getGameName());
                    // The nickname row is hidden when the card has no in-game id, although its
                    // text is still set below.
                    if (TextUtils.isEmpty(model.getUserGameId())) {
                        holder.visibility(R.id.layout_name, View.GONE);
                    } else {
                        holder.visibility(R.id.layout_name, View.VISIBLE);
                    }
                    holder.text(R.id.card_id, "游戏昵称: " + model.getUserGameId());
                    String wantFind = "";
                    for (String s : model.getWantFind()) {
                        if (wantFind.equals("")) {
                            wantFind = wantFind + s;
                        } else {
                            wantFind = wantFind + "/" + s;
                        }
                    }
                    holder.text(R.id.card_tag, "想找：" + wantFind);
                    holder.click(R.id.card_id_copy, v -> onCopyId(model, v));
                }
            }

            private void onCopyId(GameCarBean.ItemsBean bean, View v) {
                // Copies the card's in-game id, not the card id, and confirms with a toast.
                SystemUtils.copyToClipboard(getApplicationContext(), bean.getUserGameId());
                MyToastUtils.show(ChatDetailActivity.this.context.getString(R.string.global_successful_replication));
            }
        };
        cardRecyclerView.setAdapter(delegateAdapter);
        delegateAdapter.refresh(cardList);
        cardRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The snap view is the card nearest the centre. Its adapter position becomes the
                // selection, and the whole adapter is rebound so the old highlight clears.
                View view = snapHelper.findSnapView(linearLayoutManager);
                if (view != null) {
                    selectedPosition = linearLayoutManager.getPosition(view);
                    delegateAdapter.notifyDataSetChanged();
                    // 记录当前选中的 卡片
                    if (cardList.size() > selectedPosition) {
                        selectedCard = cardList.get(selectedPosition);
                    }
                }
            }
        });
    }

    /**
     * Package-visible so the listener classes can call it. The changed attributes must be written
     * back with setAttributes for the window to pick up the new alpha: 0.5 while the card picker
     * is open, 1 otherwise.
     */
    final void setWindowAlpha(float a) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = a;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onInputCardClick(EaseChatLayout chatLayout) {
        // The layout is stored before the cards load, because the send button later sends through
        // this reference.
        this.chatLayout = chatLayout;
        // 查询名片列表
        loadCardList();
    }

    /**
     * Returns "" when no card is selected.
     */
    public String getSelectedGameName() {
        if (selectedCard != null) {
            return selectedCard.getGameName();
        }
        return "";
    }

    public void openUserPage(String uid){
        // isFromChatDetail is passed as the string "true", not as a boolean.
        newPage(MyFragment.class, "toUserID", uid, "isFromChatDetail", "true");
    }

    public void showPrivacyDialog(){
        PrivacyUtils.showPrivacyDialog(hostContext, null);
    }

    /**
     * Replaces the title with the nickname, seeds followState and blacklisted, and mirrors the
     * blacklist flag into UserCacheHelper under conversationId. It hides the follow button when
     * followState is 1 or 2 and otherwise restyles it with the unfollowed look. It needs initView
     * to have run, since it writes to userNameText and attentionText.
     */
    public void bindChatHead(ChatHeadBean bean){
        chatHead = bean;
        userNameText.setText(chatHead.getNickname());
        followState = chatHead.getFollowState();
        blacklisted = chatHead.isBlack();
        UserCacheHelper.INSTANCE.setBlacklisted(conversationId, blacklisted);
        if (chatHead.getFollowState() == 1 || chatHead.getFollowState() == 2) {
            attentionText.setVisibility(View.GONE);
        } else {
            attentionText.setText("关注");
            attentionText.setTextColor(Color.parseColor("#FFFFFF"));
            attentionText.setBackgroundResource(R.drawable.bg_attention_btn);
        }
    }
}
