/*
 * Runs the app's four-tab main screen: a view pager of four fragments switched by a bottom
 * navigation bar, plus an unread-message badge placed over the third tab. onCreate keeps a fixed
 * order: read the cached user, build views and the fragment class-name list, attach or restore the
 * fragments, start the startup requests and register the chat message listener, then hook
 * navigation and create notification channels. The chat listener sends changes back to the UI
 * through LiveDataBus events and updateUnreadCount, and onDestroy removes it. onResume reads
 * one-shot preference values, set when the app is opened from a push, to route to a specific page.
 */
package com.beltavex.wbhd.activity;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import cache.UserCacheHelper;

import com.beltavex.basic.ui.FragmentAdapter;
import com.beltavex.basictool.config.AppConfigHelper;
import com.beltavex.basictool.utils.ExitApplication;
import com.beltavex.basictool.utils.MyLogUtils;
import com.beltavex.basictool.utils.MyScreenUtils;
import com.beltavex.basictool.utils.MyToastUtils;
import com.beltavex.wbhd.R;
import com.beltavex.wbhd.SccuApp;
import com.beltavex.wbhd.bean.emoji.EmojiFace;
import com.beltavex.wbhd.core.SupportActivity;
import com.beltavex.wbhd.core.SupportFragment;
import com.beltavex.wbhd.core.http.api.ApiService;
import com.beltavex.wbhd.core.http.entity.IMToeknEntity;
import com.beltavex.wbhd.core.http.entity.login.LoginGetUserInfo;
import com.beltavex.wbhd.core.http.entity.mine.AppUpdateEntity;
import com.beltavex.wbhd.core.http.entity.mine.MessageNotify;
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber;
import com.beltavex.wbhd.core.webview.XPageWebViewFragment;
import com.beltavex.wbhd.databinding.ActivityMainBinding;
import com.beltavex.wbhd.emoji.EmojiUtils;
import com.beltavex.wbhd.fragment.ChatFragment;
import com.beltavex.wbhd.fragment.HomeFragment;
import com.beltavex.wbhd.fragment.MyFragment;
import com.beltavex.wbhd.fragment.my.MyAttentionFragment;
import com.beltavex.wbhd.fragment.my.MyCardDetailFragment;
import com.beltavex.wbhd.fragment.my.messageCenter.MsgCenterFragment;
import com.beltavex.wbhd.ui.activity.DynamicDetailActivity;
import com.beltavex.wbhd.ui.fragment.DynamicHomeFragment;
import com.beltavex.wbhd.utils.BusinessUtils;
import com.beltavex.wbhd.utils.LiveDataBus;
import com.beltavex.wbhd.utils.MsharedPreferencesDate;
import com.beltavex.wbhd.utils.PostUtils;
import com.beltavex.wbhd.utils.RecommendUtils;
import com.beltavex.wbhd.utils.TokenUtils;
import com.beltavex.wbhd.utils.UserUtils;
import com.beltavex.wbhd.utils.getui.NotificationHelper;
import com.beltavex.wbhd.utils.onekeylogin.StartOneKeyLogin;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.umeng.analytics.MobclickAgent;
import com.xuexiang.rxutil2.lifecycle.RxLifecycle;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xupdate.utils.UpdateUtils;
import com.xuexiang.xutil.XUtil;
import com.xuexiang.xutil.common.ClickUtils;
import com.xuexiang.xutil.common.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import listener.OnInitUiListener;
import listener.UpdateDownloadListener;

import model.UiConfig;
import model.UpdateConfig;

import update.UpdateAppUtils;

/**
 * @description: 程序主页
 */
@Page(anim = CoreAnim.slide)
public class MainActivity extends SupportActivity<ActivityMainBinding> implements View.OnClickListener, BottomNavigationView.OnNavigationItemSelectedListener, ClickUtils.OnClick2ExitListener {

    private String logTag = "mainActivity";
    /**
     * Tab titles from the home_titles array. onNavigationItemSelected turns a menu item into a
     * page index by finding its title here, so this order must match the menu and the fragments
     * list. setupFragments also uses the array's length for the pager's offscreen limit.
     */
    private String[] homeTitles;
    /**
     * Pages in tab order: home, dynamic, chat, mine. initViews replaces this list with a presized
     * one, setupFragments fills it, and onSaveInstanceState saves each entry under the class name
     * at the same index.
     */
    private List<SupportFragment> fragments = new ArrayList<>();
    private FragmentAdapter<SupportFragment> fragmentAdapter;

    /**
     * Bundle keys for saving and restoring each fragment. Entry i must describe the fragment at
     * index i in fragments, or a restored page would land on the wrong tab.
     */
    private String[] fragmentClassNames;

    /**
     * One shared request object, used for the IM token, update check and notify-settings calls.
     * loadEmojis builds its own so that it can set a base URL.
     */
    private CustomRequest request = XHttp.custom();

    /**
     * Bottom-navigation item ids in tab order, filled by disableNavLongClick during
     * setupFragments. The chat route in onResume reads index 2 from this array.
     */
    private int[] navItemIds;
    /**
     * initViews must run before setupFragments, because setupFragments reads fragmentClassNames
     * and homeTitles and adds to the list that initViews creates. The API 26 requirement comes
     * from createNotificationChannels.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfo = UserUtils.getUserInfo();
        RxLifecycle.watch(this);
        initViews();
        setupFragments(savedInstanceState);
        initData();
        setNavListener();
        
        // Runs last. The message listener can also create the chat channel itself whenever it
        // posts a chat notification.
        createNotificationChannels();
    }

    //我的信息
    private LoginGetUserInfo userInfo;

    /**
     * Posts the installed versionCode, with systemType 1, to the update endpoint. Only a response
     * whose hasNewVersion equals 1 opens the dialog. A null parse or any other value returns
     * silently, and errors are logged and shown in a toast.
     */
    @SuppressLint("CheckResult")
    private void checkAppUpdate(){
        JsonObject jsonObject = PostUtils.buildPostParams();
        int versionCode = UpdateUtils.getVersionCode(AppConfigHelper.getInstance().getContext());
        jsonObject.addProperty("versionCode",versionCode);
        jsonObject.addProperty("systemType",1);
        request.call(request.create(ApiService.Imine.class).checkUpdates(jsonObject))
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        XLogger.debug("checkAppUpdate onError "+ e.getMessage());
                        MyToastUtils.show(e.getMessage());
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        XLogger.debug("checkAppUpdate onSuccess "+new Gson().toJson(data));
                        // The response comes back untyped, so it is serialised to JSON and parsed
                        // again into AppUpdateEntity. The token and notify-settings handlers use
                        // the same round trip.
                        AppUpdateEntity entity = new Gson().fromJson(new Gson().toJson(data),AppUpdateEntity.class);
                        if(entity == null || entity.getHasNewVersion() != 1){ return;}
                        showUpdateDialog(entity);
                    }
                });
    }

    /**
     * Sets up the update library with the APK URL, a custom dialog layout and the push_small
     * notification icon, then starts it. The download listener only writes progress and errors to
     * the log.
     */
    private void showUpdateDialog(AppUpdateEntity updateData){
        XLogger.debug("checkUpdate " + updateData.getIsForceUpgrade());
        XLogger.debug("checkUpdate " + updateData.getApkUrl());
        UpdateConfig updateConfig = new UpdateConfig();
        updateConfig.p(false);
        updateConfig.r(true);
        updateConfig.o(true);
        // isForceUpgrade equal to 1 makes the update mandatory. Any other value, such as 0 or 2,
        // leaves it optional.
        updateConfig.setForce(updateData.getIsForceUpgrade() == 1);
        updateConfig.setNotifyImgRes(R.mipmap.push_small);
        UiConfig uiConfig = new UiConfig();
        uiConfig.setUiType("CUSTOM");
        uiConfig.setCustomLayoutId(R.layout.view_update_dialog_custom);
        UpdateAppUtils
                .getInstance()
                .apkUrl(updateData.getApkUrl())
                .uiConfig(uiConfig)
                .updateConfig(updateConfig)
                .setOnInitUiListener(new OnInitUiListener() {
                    @Override
                    public void onInitUpdateUi(@Nullable View rootView, @Nullable UpdateConfig config, @Nullable UiConfig uiConfig) {
                        // The custom layout set above has to contain an update_content view,
                        // because the server's upgrade description is written into it.
                        TextView textView = rootView.findViewById(R.id.update_content);
                        textView.setText(updateData.getUpgradeDesc());
                    }
                })
                .setUpdateDownloadListener(new UpdateDownloadListener() {
                    @Override
                    public void onStart() {
                        Log.v("UpdateAppUtils", "onStart");
                    }

                    @Override
                    public void onDownload(int percent) {
                        Log.v("UpdateAppUtils", "progress: " + percent);
                    }

                    @Override
                    public void onFinish() {
                        Log.v("UpdateAppUtils", "onFinish");
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        Log.v("UpdateAppUtils", "Throwable: " + t.getMessage());
                    }
                })
                .update();
    }

    /**
     * 禁用导航栏长按功能
     */
    private void disableNavLongClick() {
        // Ids are listed in tab order so they line up with fragments. onResume later indexes this
        // array by tab position.
        navItemIds = new int[] { R.id.nav_news, R.id.nav_circle, R.id.nav_mall,R.id.nav_profile};
        //获得底部所有导航控件
        ViewGroup navContainer = (ViewGroup) binding.includeMain.bottomNavigation.getChildAt(0);
        //设置长按事件监听器，直接返回true
        for (int i = 0; i < navItemIds.length; i++) {
            // Returning true consumes the long press, so the navigation view's own long-press
            // handling never runs for these four items.
            navContainer.findViewById(navItemIds[i]).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return true;
                }
            });
        }
    }

    //设置默认的通知状态
    @SuppressLint("CheckResult")
    private void fetchNotifySettings(){
        // Reads the server's notification settings and stores the chat switch under
        // is_notify_chat. The message listener reads that key, with a default of 1, before it
        // posts chat notifications. On error this handler only shows a toast and does not call the
        // parent handler.
        JsonObject jsonObject = PostUtils.buildPostParams();
        request.call(request.create(ApiService.ISys.class).getNotifySettings(jsonObject))
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        MyToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object data) {
                        String json = new Gson().toJson(data);
                        MessageNotify notify = new Gson().fromJson(json,MessageNotify.class);
                        MsharedPreferencesDate.getInstance().put("is_notify_chat",notify.getChatSwitch()).commit();
                    }
                });

    }

    /**
     * Each startup request is subscribed and left to finish on its own: IM token, update check,
     * recommendation, emojis and notify settings. None of them waits for another. The chat
     * listener is then built and registered, and onDestroy removes this same instance.
     */
    private void initData() {
        loadImToken();
        checkAppUpdate();
        initRecommend();
        loadEmojis();
        fetchNotifySettings();
        //定义消息回调
        emMessageListener = new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                XLogger.debug("监听收到消息"+messages);
                // A batch is handled one message at a time. An empty batch skips straight to the
                // event post and badge refresh below.
                if(messages.size() > 0){
                    for (EMMessage message : messages) {
                        //当收到一个消息的时候要做两件事，漂流id 的判断然后将这个信息的内容通知出来

                        Log.v("1收到消息类型",message.getType()+""+(EMMessage.Type.TXT == message.getType()));
                        if(EMMessage.Type.TXT == message.getType()){
                            // A text message can carry a drift_bottle_value attribute. When it is
                            // non-empty, that text is stored as an outgoing message from the local
                            // user, so the conversation shows the bottle text first and the
                            // received reply after it.
                            String drift_bottle_value  = message.getStringAttribute("drift_bottle_value","");
                            Log.v("2收到消息类型", drift_bottle_value);
                            if(!Objects.equals(drift_bottle_value, "")){
                                EMConversation stranger_conversation = EMClient.getInstance().chatManager().getConversation(message.getFrom());
                                EMMessage movement_message = EMMessage.createTextSendMessage(drift_bottle_value, message.getFrom());
                                // Backdated by 3000 ms so it sorts before the reply. For example,
                                // a reply stamped 1,000,000 ms gets a copy stamped 997,000 ms.
                                movement_message.setMsgTime(message.getMsgTime()-3000);
                                // From and to are swapped from the received message, which makes
                                // the copy read as sent by this user to the sender. It also
                                // carries over the sender's avatar attribute.
                                movement_message.setFrom(message.getTo());
                                movement_message.setTo(message.getFrom());
                                movement_message.setAttribute("chat_to_user_avatar",message.getStringAttribute("chat_to_user_avatar",""));
                                movement_message.setStatus(EMMessage.Status.SUCCESS);
                                movement_message.setDirection(EMMessage.Direct.SEND);
                                // The copy is saved through the chat manager and also inserted
                                // into the sender's conversation fetched above.
                                EMClient.getInstance().chatManager().saveMessage(movement_message);
                                stranger_conversation.insertMessage(movement_message);
                            }

                        }

                        //接收到消息之后 判断是否需求进行消息通知角标

                        boolean isNotification = NotificationHelper.isChannelEnabled(context,"chat");
                        // Defaults to 1, meaning enabled, when fetchNotifySettings has not stored
                        // a value yet.
                        int mNotifyMessageEnabled =  MsharedPreferencesDate.getInstance().getInt("is_notify_chat",1);

                        // A system notification appears only when all three hold: the chat channel
                        // is enabled, the app is in the background, and the server switch equals
                        // 1. In the foreground, only the event and the badge update.
                        if(isNotification && SccuApp.isAppForeground()==false && mNotifyMessageEnabled == 1){
                            String title = message.getStringAttribute("chat_to_user_nickname","");  //聊天用户名称
                            String content = EaseCommonUtils.getMessageDigest(message, context); //消息内容
                            NotificationHelper notificationHelper = new NotificationHelper();
                            // The chat channel is created before posting in case it is missing,
                            // for example if it was never created on this device.
                            notificationHelper.createChannel(context,"chat", "聊天通知", "聊天通知时使用通知类别");
                            // Type 106 is the same code onResume handles by switching to the chat
                            // tab. The sender id is passed along with the title and message
                            // digest.
                            notificationHelper.showNotification(context, 100, title, content,  "106", message.getFrom(),"");

                        }

                    }
                }
                //发送消息改变广播
                EaseEvent event = EaseEvent.create("message_change", EaseEvent.TYPE.MESSAGE);
                // The message_change event is posted once per batch, even when the batch was empty
                // or held no text messages.
                liveDataBus = LiveDataBus.getInstance();
                liveDataBus.getLiveData("message_change").postValue(event);
                // The badge is a view, so it is refreshed through runOnUiThread rather than
                // directly from this SDK callback.
                runOnUiThread(() -> updateUnreadCount());//刷新聊天列表徽标
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {
                XLogger.debug("EMMessageListener 收到透传消息");
            }

            @Override
            public void onMessageRead(List<EMMessage> messages) {
                XLogger.debug("EMMessageListener 收到已读回执");
            }

            @Override
            public void onMessageDelivered(List<EMMessage> messages) {
                XLogger.debug("EMMessageListener 收到已送达回执");
            }
            @Override
            public void onMessageChanged(EMMessage messages, Object change) {
                XLogger.debug("EMMessageListener 消息状态变动");
            }
            // Each recalled message is rewritten in place. It keeps its id and time, is marked
            // read, is flagged with message_recall and message_recaller, and gets a fixed recall
            // text. It is then inserted into the sender's conversation.
            @Override
            public void onMessageRecalled(List<EMMessage> messages) {
                XLogger.debug("EMMessageListener 消息被撤回");
                for (EMMessage msg : messages) {
                    XLogger.debug("撤回消息发送方"+ msg.getFrom());
                    XLogger.debug("撤回消息接收方"+ msg.getTo());
                    XLogger.debug("撤回消息内容"+ msg.getBody().toString());
                    EMConversation conversation = EMClient.getInstance()
                            .chatManager()
                            .getConversation(msg.getFrom());


                    //非文本消息（卡片、分享等）没有文本体，换成一条同id同时间的接收文本消息来显示撤回提示
                    if (msg.getType() != EMMessage.Type.TXT) {
                        // The notice has an empty text body, and its from, to and direction are
                        // set to mirror an incoming message. After this swap every message in the
                        // loop has a text body, so the cast below holds for all types.
                        EMMessage notice = EMMessage.createTextSendMessage("", msg.getTo());
                        notice.setFrom(msg.getFrom());
                        notice.setMsgId(msg.getMsgId());
                        notice.setMsgTime(msg.getMsgTime());
                        notice.setDirection(EMMessage.Direct.RECEIVE);
                        msg = notice;
                    }
                    EMTextMessageBody body = ((EMTextMessageBody) msg.getBody());
                    msg.setAttribute("message_recall", true);
                    // Set after any swap, so it is always the original sender's id.
                    msg.setAttribute("message_recaller",msg.getFrom());
                    msg.setUnread(false);
                    body.setMessage("对方撤回了一条消息");
                    //保存插入到本地消息
                    conversation.insertMessage(msg);
                }
                // One message_recall event and one badge refresh follow the whole batch, not each
                // message.
                EaseEvent recallEvent = EaseEvent.create("message_recall", EaseEvent.TYPE.MESSAGE);
                //发送消息改变广播
                liveDataBus = LiveDataBus.getInstance();
                liveDataBus.getLiveData("message_recall").postValue(recallEvent);
                runOnUiThread(() -> updateUnreadCount());//刷新聊天列表徽标

            }
        };
        //注册消息监听
        EMChatManager chatManager = EMClient.getInstance().chatManager();
        // A null chat manager skips registration. onDestroy makes the same check before removing
        // the listener.
        if (chatManager != null) {
            chatManager.addMessageListener(emMessageListener);
        }
    }
    
    /**
     * Called only from the IM login callbacks in loadImToken: on success, or on error code 200. It
     * starts an async fetch of server conversations, whose callback collects their ids and logs
     * the count. It then fetches the blacklist and passes it to UserCacheHelper. A
     * HyphenateException is logged and leaves the cache untouched.
     */
    private void loadConversationsAndBlacklist() {
        MyLogUtils.log("开始拉取数据");
    
        // 从环信服务器拉取当前所有会话
        EMClient.getInstance().chatManager().asyncFetchConversationsFromServer(new EMValueCallBack<Map<String, EMConversation>>() {
            @Override
            public void onSuccess(Map<String, EMConversation> value) {
                List<EMConversation> conversationList = new ArrayList<>(value.values());
    
                XLogger.debug("getConversationsFromServer onSuccess "+conversationList.size());
    
                ArrayList<String> conversationIds = new ArrayList<>();
    
                if(conversationList.size() > 0){
                    for (EMConversation conversation : conversationList) {
                        conversationIds.add(conversation.conversationId());
                    }
                }
            }
    
            @Override
            public void onError(final int error, final String errorMsg) {
            }
        });
    
    
        // 从环信服务器拉取当前用户黑名单列表
        try {
            List<String> list = EMClient.getInstance().contactManager().getBlackListFromServer();
            //把黑名单存到本地
            UserCacheHelper.INSTANCE.addToBlacklist(list);
    
        } catch (HyphenateException e) {
            MyLogUtils.log("获取黑名单失败:" + e.getMessage());
        }
    }


    /**
     * 创建通知渠道
     * 运营通知、互动通知、动态通知、聊天通知
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannels() {
        // Creates the four app channels, operation, interaction, dynamic and chat. Each is created
        // only when the system has no channel with that id, so calling this on every launch does
        // not recreate existing ones.
        NotificationHelper notificationHelper = new NotificationHelper();

        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //运营通知
            if(mNotificationManager.getNotificationChannel("operation") == null){
                notificationHelper.createChannel(getApplicationContext(), "operation", "运营通知", "收到运营通知时使用通知类别");
            }
            //互动通知
            if(mNotificationManager.getNotificationChannel("interaction") == null){
                notificationHelper.createChannel(getApplicationContext(), "interaction", "互动通知", "收到互动通知时使用通知类别");
            }
            //动态通知
            if(mNotificationManager.getNotificationChannel("dynamic") == null){
                notificationHelper.createChannel(getApplicationContext(), "dynamic", "动态通知", "收到动态推送时使用通知类别");
            }
            //聊天通知
            if(mNotificationManager.getNotificationChannel("chat") == null){
                notificationHelper.createChannel(getApplicationContext(), "chat", "聊天通知", "聊天通知时使用通知类别");
            }


        }

    }



    @Override
    protected void onPreCreate() {
        // The status bar is styled with the app_theme_bg colour before the rest of the screen is
        // set up.
        StatusBarUtils.initStatusBarStyle(this, false, getResources().getColor(R.color.app_theme_bg));
    }

    /**
    *@description 初始化视图，所有控件在这里声明，并且获取实例对相应控件进行赋值
    */
    private void initViews() {
        Log.d(logTag, "initViews");

        WidgetUtils.clearActivityBackground(this);

        // Must be loaded before setupFragments, which uses its length, and before any tab
        // selection, which looks titles up here.
        homeTitles = ResUtils.getStringArray(R.array.home_titles);

        //通过计算排列msg_num位置
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.showMainMsgNum.getLayoutParams();
        // The navigation bar has four equal items. The badge sits at the centre of the third
        // (chat) item, shifted right by 5 dp. For a 1080 px wide screen, itemWidth is 270, so
        // leftMargin is 540 + 135 = 675 px plus 5 dp in pixels.
        int itemWidth = MyScreenUtils.Companion.getScreenWidth(context) / 4;
        layoutParams.leftMargin = itemWidth * 2 + itemWidth / 2 + MyScreenUtils.Companion.dp2px(context, 5.0F);
        binding.showMainMsgNum.setLayoutParams(layoutParams);

        // A null tint list keeps each icon's own colours instead of the navigation view's default
        // tint.
        binding.includeMain.bottomNavigation.setItemIconTintList(null);

        // Same order as the fragments that setupFragments creates. The list is then recreated with
        // capacity 4 before setupFragments adds to it.
        fragmentClassNames = new String[]{HomeFragment.class.getName(), DynamicHomeFragment.class.getName(), ChatFragment.class.getName(), MyFragment.class.getName()};
        fragments = new ArrayList<>(fragmentClassNames.length);
    }

    /**
     * Requests an IM user id and token, then logs the chat SDK in with them. A null parse stops
     * before the login. The login outcome decides the banned flag and whether conversations and
     * the blacklist load.
     */
    @SuppressLint("CheckResult")
    public void loadImToken() {

        final JsonObject jsonObject = PostUtils.buildPostParams();
                request.call(request.create(ApiService.IM.class).getImUserToken(jsonObject))
                        .subscribeWith(new NoTipRequestSubscriber<Object>() {
                            @Override
                            public void onError(ApiException e) {
                                XLogger.debug("GetIMToken onError");
                                super.onError(e);
                            }

                            @Override
                            public void onSuccess(Object data) {

                                XLogger.debug("GetIMToken Success");
                                IMToeknEntity entity = new Gson().fromJson(new Gson().toJson(data),IMToeknEntity.class);

                                if (entity == null){
                                    return;
                                }
                                EMClient.getInstance().loginWithToken(entity.getUserId(), entity.getImToken(), new EMCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        XLogger.debug("im Success");
                                        loadConversationsAndBlacklist();
                                        UserUtils.setAccountBanned(false);
                                    }

                                    @Override
                                    public void onError(int i, String s) {
                                        XLogger.debug("im onError" + i + s);
                                        // The three checks are independent. Code 200 loads data
                                        // and clears the banned flag. Code 305 only sets the
                                        // banned flag and keeps the session. Any other code, such
                                        // as 1, logs out, exits through ExitApplication, shows a
                                        // toast, restarts the login flow and clears the flag.
                                        if(i == 200){
                                            loadConversationsAndBlacklist();
                                            UserUtils.setAccountBanned(false);
                                        }
                                        if(i!= 200 && i!= 305){
                                            TokenUtils.logout();
                                            ExitApplication.getInstance().exit();
                                            MyToastUtils.show("登录失败，请重新登录");
                                            StartOneKeyLogin.restartLogin(MainActivity.this);
                                        }
                                        if(i==305){
                                            UserUtils.setAccountBanned(true);
                                        }else{
                                            UserUtils.setAccountBanned(false);
                                        }
                                    }

                                    @Override
                                    public void onProgress(int i, String s) {
                                        XLogger.debug("im onProgress"+i+s);
                                    }
                                });



                                XLogger.debug("GetIMToken onSuccess");
                            }
                        });
    }


    @Override
    public void onExit() {
        // Reached on the second back press within the exitBy2Click window.
        XUtil.exitApp();
    }

    @Override
    public void onRetry() {
        // Reached on the first back press, asking the user to press again.
        MyToastUtils.show("再按一次退出程序");
    }


    /**
     * @description 加载自定义表情
     */
    public void loadEmojis(){
        // Uses its own request object so the base URL can be set to the configured one without
        // changing the shared request. A null payload leaves the emoji set as it was.
        final JsonObject jsonObject = PostUtils.buildPostParams();
                CustomRequest emojiRequest = XHttp.custom();
                emojiRequest.setBaseUrl(AppConfigHelper.getInstance().getBaseUrl());

                emojiRequest.call(emojiRequest.create(ApiService.IM.class).getCustomEmojis(jsonObject))
                        .subscribeWith(new NoTipRequestSubscriber<EmojiFace>() {
                            @Override
                            public void onError(ApiException e) {
                                super.onError(e);
                            }
                            @Override
                            public void onSuccess(EmojiFace data) {
                                if(data != null){
                                    EmojiUtils.INSTANCE.initEmoji(data);
                                }

                            }
                        });



    }

    @SingleClick
    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * After recreation, each fragment is fetched from the FragmentManager using the class-name
     * keys that onSaveInstanceState wrote. That only works if the keys and their order are
     * unchanged. On first creation, new instances are added in tab order instead.
     */
    public void setupFragments(Bundle savedInstanceState) {
        // 如果非首次创建 说明有保存的fragment 重新绑定相应fragment即可
        if (savedInstanceState != null) {
            // 恢复
            FragmentManager fm = getSupportFragmentManager();
            for (int i = 0, n = fragmentClassNames.length; i < n; i++) {
                fragments.add((SupportFragment) fm.getFragment(savedInstanceState, fragmentClassNames[i]));
            }
            BusinessUtils.Companion.onRestoreState(this);
        } else {// 首次创建 需要初始化fragment 并把当前fragment存入恢复类名列表中 注意顺序
            fragments.add(new HomeFragment());
            fragments.add(new DynamicHomeFragment());
            fragments.add(new ChatFragment());
            fragments.add(new MyFragment());
        }


        fragmentAdapter = new FragmentAdapter<SupportFragment>(getSupportFragmentManager(), fragments);
        binding.includeMain.viewPager.setAdapter(fragmentAdapter);
        // With four titles the limit is 3, so every tab stays attached while another tab is shown.
        binding.includeMain.viewPager.setOffscreenPageLimit(homeTitles.length - 1);
        binding.includeMain.viewPager.setNoScroll(false);

        //禁用触摸导航栏的长按事件
        disableNavLongClick();
    }


    protected void setNavListener() {
        // This activity is the listener, so every tab tap goes through onNavigationItemSelected.
        binding.includeMain.bottomNavigation.setOnNavigationItemSelectedListener(this);
    }

    @SuppressLint("SetTextI18n")
    private void updateUnreadCount() {
        // Shows the chat manager's unread count in the badge and hides the badge when the count is
        // 0. It runs on each resume and after every received or recalled batch.
        int count = EMClient.getInstance().chatManager().getUnreadMessageCount();
        Log.v("xiaoxi", "消息未读数 " + count);
        TextView msgNumView = (TextView) findViewById(R.id.show_main_msg_num);
        msgNumView.setText(String.valueOf(count));
        msgNumView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
    /**
     * @description 底部导航栏切换事件
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The tab index comes from matching the item's title against homeTitles, so menu titles
        // must equal the array entries. No match gives -1, which returns false and leaves the
        // selection unchanged.
        int position = CollectionUtils.arrayIndexOf(homeTitles,item.getTitle()); //获取点击序号
        XLogger.debug("onNavigationItemSelected "+item+position+(position==1));
        Map<String,Object> sourceMap= new HashMap<>();
        // Indexes 0 to 3 each log an analytics click event with type 1 and their channel name.
        sourceMap.put("type",1);
        switch (position){
            case 0:
                sourceMap.put("name","扩列频道");
                MobclickAgent.onEventObject(context,"mate_click",sourceMap);
                break;
            case 1:
                sourceMap.put("name","广场频道");
                MobclickAgent.onEventObject(context,"square_click",sourceMap);
                break;
            case 2:
                sourceMap.put("name","聊天频道");
                MobclickAgent.onEventObject(context,"chat_click",sourceMap);
                break;
            case 3:
                sourceMap.put("name","我的频道");
                MobclickAgent.onEventObject(context,"my_click",sourceMap);
                break;
        }
        if (position != -1) {
            // The menu check and the page switch are both done here, and the page changes without
            // animation.
            binding.includeMain.bottomNavigation.getMenu().getItem(position).setChecked(true);
            binding.includeMain.viewPager.setCurrentItem(position, false);
            return true;
        }
        return false;
    }

    @Override
    protected ActivityMainBinding createBinding(LayoutInflater inflater) {
        return ActivityMainBinding.inflate(inflater);
    }
                                               

    @Override
    protected boolean isSlideBackEnabled() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never closes the screen directly. The first press calls onRetry, and a second press
        // within 2000 ms calls onExit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ClickUtils.exitBy2Click(2000L, this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Created in initData and registered with the chat manager. onDestroy removes this same
     * instance.
     */
    private EMMessageListener emMessageListener;

    @Override
    protected void onDestroy() {
        EMChatManager chatManager = EMClient.getInstance().chatManager();
        if (chatManager != null) {
            // Removed before the base class tears down, so the SDK stops calling back into this
            // destroyed activity.
            chatManager.removeMessageListener(emMessageListener);
        }
        super.onDestroy();
    }

    /**
     * 如果程序是通过推送点过来的且有参数，做相对应的处理动作
     * 通过设置进入具体页面所需要的传递参数，传入进入方法再进行解析
    */
    @Override
    protected void onResume() {
        // The count may have changed while the activity was paused, so the badge is refreshed on
        // every resume.
        updateUnreadCount();
        super.onResume();

        // A one-shot value. It is cleared before routing, so a later resume does not repeat the
        // navigation.
        String notification_type = MsharedPreferencesDate.getInstance().getString("notification_Type","");
        if(!Objects.equals(notification_type, "")){
            MsharedPreferencesDate.getInstance().put("notification_Type","").commit();

            switch (notification_type) {
                case "98":
                case "101":
                case "102":
                    //进入消息中心列表页面，运营通知 互动通知+动态通知
                    int tab;
                    // Message-centre tab: 98 opens tab 3, 101 opens tab 0, 102 opens tab 1. The
                    // default branch cannot be reached, because only these three codes get here.
                    switch (notification_type){
                        case "98":
                            tab = 3;
                            break;
                        case "101":
                            tab = 0;
                            break;
                        case "102":
                            tab = 1;
                            break;
                        default:
                            tab = 0;
                            break;
                    }
                    newPage(MsgCenterFragment.class,"tab",""+tab);
                    break;
                case "1":
                    //打开一个浏览器页面
                    XPageWebViewFragment.openUrl(MainActivity.this,MsharedPreferencesDate.getInstance().getString("notification_url",""));
                    MsharedPreferencesDate.getInstance().put("notification_url","").commit();
                    break;
                case "103":
                    //粉丝消息 就是我的粉丝列表
                    JsonObject jsonObject = new JsonObject();
                    // The fans list opens with fansTab 2, passed as JSON under the data argument.
                    jsonObject.addProperty("fansTab",2);
                    newPage(MyAttentionFragment.class,"data",new Gson().toJson(jsonObject));
                    break;
                case "104":
                    //动态 评论消息=》进入动态详情页
                    String notification_clickId = MsharedPreferencesDate.getInstance().getString("notification_clickId","");
                    // An empty click id opens nothing, but the notification type has already been
                    // cleared.
                    if(!notification_clickId.isEmpty()){
                        DynamicDetailActivity.Companion.startWithId(context,notification_clickId);
                    }
                    break;
                case "106":
                    //聊天消息   通知跳转到聊天页面
                    int id = 2;
                    binding.includeMain.viewPager.setCurrentItem(id);
                    binding.includeMain.bottomNavigation.setSelectedItemId(navItemIds[id]);
                    break;

            }
        }
        // Checked on every resume, separately from notification_Type, and cleared before the card
        // page opens.
        String open_card_id = MsharedPreferencesDate.getInstance().getString("open_card_id", "");
        if(!Objects.equals(open_card_id, "")){
                MsharedPreferencesDate.getInstance().put("open_card_id","").commit();
                newPage(MyCardDetailFragment.class, "cardID", open_card_id);
        }
    }
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        FragmentManager fm = getSupportFragmentManager();
        int size = fragments.size();
        // Each fragment is saved under the class name at its index. setupFragments reads them back
        // with the same keys.
        if (!fragments.isEmpty()) {
            for (int i = 0; i < size; i++) {
                fm.putFragment(savedInstanceState, fragmentClassNames[i], fragments.get(i));
            }
        }
    }

    //初始化推荐
    public void initRecommend(){
        // Called once from initData during startup.
        RecommendUtils.INSTANCE.onAppStart();
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an intent with to_dynamic set to true switches to tab 1, the dynamic page. Other
        // intents change nothing.
        if (intent.getBooleanExtra("to_dynamic", false)) {
            selectTab(1);
        }
    }

    /**
     * Index must be a valid tab position, 0 to 3. Both the menu check and the pager move are set,
     * without animation.
     */
    public void selectTab(int index) {
        binding.includeMain.bottomNavigation
                .getMenu()
                .getItem(index)
                .setChecked(true);
        binding.includeMain.viewPager.setCurrentItem(index, false);
    }
    /**
     * Assigned in the listener callbacks right before each event post.
     */
    private LiveDataBus liveDataBus;

}
