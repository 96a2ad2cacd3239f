/*
 * Shows a user profile page, either the signed-in user's own or another user's, chosen by the
 * "toUserID" argument in initArgs. initViews loads the profile, builds two tabs (cards and
 * dynamics) and wires the collapsing header, pull-to-refresh and LiveDataBus reload events.
 * loadUserInfo fills the header from the server and switches controls between self and other-user
 * modes. onClick sends each header button to pages, dialogs, chat or the follow toggle. Follow
 * changes come back through MonitorUtils as onAttentionChanged, which updates the local follow
 * state and the follow button.
 */
package com.beltavex.wbhd.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import cache.UserCacheHelper;

import com.beltavex.basic.utils.HookDataHelper;
import com.beltavex.basictool.utils.MyScreenUtils;
import com.beltavex.basictool.utils.MyToastUtils;
import com.beltavex.wbhd.R;
import com.beltavex.wbhd.core.SupportFragment;
import com.beltavex.wbhd.core.http.api.ApiService;
import com.beltavex.wbhd.core.http.entity.ImageViewInfo;
import com.beltavex.wbhd.core.http.entity.home.AllGameBarBean;
import com.beltavex.wbhd.core.http.entity.login.LoginGetUserInfo;
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber;
import com.beltavex.wbhd.databinding.FragmentMyBinding;
import com.beltavex.wbhd.dialog.AddCardDialog;
import com.beltavex.wbhd.dialog.MyMoreDialog;
import com.beltavex.wbhd.fragment.chat.TipoffFragment;
import com.beltavex.wbhd.fragment.my.MyAttentionFragment;
import com.beltavex.wbhd.fragment.my.MyCardsFragment;
import com.beltavex.wbhd.fragment.my.setting.MySetUpFragment;
import com.beltavex.wbhd.fragment.my.userinfo.MyEditUserInfoFragment;
import com.beltavex.wbhd.ui.activity.PublishDynamicActivity;
import com.beltavex.wbhd.ui.fragment.DynamicFragment;
import com.beltavex.wbhd.ui.widget.adapter.TabFragmentAdapter;
import com.beltavex.wbhd.ui.widget.dialog.TipDialog;
import com.beltavex.wbhd.utils.BusinessUtils;
import com.beltavex.wbhd.utils.LiveDataBus;
import com.beltavex.wbhd.utils.MonitorUtils;
import com.beltavex.wbhd.utils.PostUtils;
import com.beltavex.wbhd.utils.UserUtils;
import com.beltavex.wbhd.utils.chat.ChatUtils;
import com.beltavex.wbhd.utils.dialog.ConfirmPop;
import com.beltavex.wbhd.utils.user.PaletteHelper;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xaop.util.ClickUtils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xui.widget.imageview.preview.PreviewBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@Page(name = "MyFragment", anim = CoreAnim.slide)
public class MyFragment extends SupportFragment<FragmentMyBinding> implements View.OnClickListener, MonitorUtils.UserAttentionChange {
    /**
     * Captured in onAttach and used for dialogs, drawables, toasts and the screen height, so it is
     * only valid while the fragment is attached.
     */
    private Context hostContext;
    /**
     * Starts as the cached signed-in user from initArgs, then is replaced by each successful
     * loadUserInfo response. Its follow state is also changed locally by onAttentionChanged and by
     * the block confirmation, without a new request.
     */
    private LoginGetUserInfo userInfo;
    private MyMoreDialog moreDialog;

    private List<AllGameBarBean.ItemsBean> gameBarItems = new ArrayList<>();
    /**
     * A single custom request builder shared by the profile load and the game-card fetch.
     */
    private CustomRequest request = XHttp.custom();
    protected SmartRefreshLayout refreshLayout;
    private Boolean loaded = false;

    private AppBarLayout appBarLayout;
    /**
     * Null until the first app-bar offset callback, so that first callback always counts as a
     * state change.
     */
    private CollapsingToolbarLayoutState collapseState;
    /**
     * Filled later by the palette listener in loadUserInfo. While it is null, the header gradient
     * uses a fixed color instead of the image's dominant color.
     */
    private Bitmap backgroundBitmap;
    private Fragment[] tabFragments = null;
    /**
     * Null when the page opens without arguments. It is the id used for follow, chat, report,
     * block and the blacklist cache.
     */
    private String targetUserId;
    private String[] tabTitles = null;
    private String[] tabClassNames = null;
    private String [] tabTypes = null;
    private String fromChatDetail;
    /**
     * Read from the server on each profile load and flipped locally when a block or unblock is
     * confirmed. It is passed into MyMoreDialog so the menu reflects the current state.
     */
    private boolean isToUserBlocked = false;
    /**
     * Set by changeFollowState and read by onAttentionChanged to decide whether the menu dialog
     * must be dismissed.
     */
    private Boolean moreDialogShown = false;
    private Boolean isSelf = true;
    /**
     * Set by pull-to-refresh and by the "reFleshAll" event. The next successful self profile load
     * then saves the raw response through UserUtils and clears the flag.
     */
    private boolean isTrackRefresh = false;


    /**
     * 切换关注状态
     * @param isNeedFollow 是否由更多弹窗触发（关注状态变化后需关闭弹窗）
     */
    private void changeFollowState(Boolean isNeedFollow) {
        // Only asks BusinessUtils to toggle from the current state. The button text and follow
        // state change later, in onAttentionChanged, and that callback uses this flag to close the
        // menu.
        this.moreDialogShown = isNeedFollow;
        BusinessUtils.Companion.toggleFollowUser(
                targetUserId, userInfo.getFollowState()
        );
    }



    @SuppressLint("CheckResult")
    private void showAllGameCards() {
        // Fetches the game list and opens AddCardDialog only when at least one item comes back.
        // Errors are shown as a toast.
        JsonObject jsonObject = PostUtils.buildPostParams();
        request.call(
                request.create(ApiService.Ihome.class).getGameCardGames(jsonObject)
        ).subscribeWith(
                new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onError(ApiException exception) {
                        MyToastUtils.showToast(exception.getMessage());
                    }

                    @Override
                    public void onSuccess(Object o) {
                        XLogger.debug("getAllGameList onSuccess "+new Gson().toJson(o));
                        // Converts the untyped result by writing it back to JSON with Gson and
                        // parsing that as AllGameBarBean.
                        AllGameBarBean  response = new Gson().fromJson(new Gson().toJson(o),AllGameBarBean.class);
                        if(response!=null){
                            if(response.getItems().size()>0) {
                                new AddCardDialog(hostContext, response, "myPage",true).show();
                            }
                        }
                    }
                }
        );
    }

    /**
     * Attaches the analytics hook data for the post entry (my_con_chat) before the view clicks are
     * hooked.
     */
    private void setupPostUpdatesHook() {
        HookDataHelper.Companion.bindHookData(binding.myConChat, HookDataHelper.Companion.createHookData("my_click_post_updates", "我的_发布动态", 1));
        hookViewClicks();
    }

    /**
     * Sets the view's height to the full screen height taken from MyScreenUtils, whatever its
     * content would measure.
     */
    private void setViewFullScreenHeight(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = MyScreenUtils.Companion.getScreenHeight(hostContext);
        view.setLayoutParams(layoutParams);
    }

    @SuppressLint("CheckResult")
    public void loadUserInfo() {
        JsonObject jsonObject = PostUtils.buildPostParams();
        // Requests for the signed-in user send no userId, so only another user's profile adds the
        // target id.
        if (!isSelf){
            jsonObject.addProperty("userId",targetUserId);
        }
        request.call(
                request.create(ApiService.Ilogin.class).getUserInfo(jsonObject)
        ).subscribeWith(
                new NoTipRequestSubscriber<Object>() {

                    @Override
                    public void onError(ApiException exception) {
                        super.onError(exception);
                    }

                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onSuccess(Object o) {
                        userInfo = new Gson().fromJson(new Gson().toJson(o), LoginGetUserInfo.class);
                        isToUserBlocked = userInfo.isBlack();

                        // The block flag is cached under targetUserId, which is null on the user's
                        // own page when it is opened without arguments.
                        UserCacheHelper.INSTANCE.setBlacklisted(targetUserId, isToUserBlocked);

                        String coverImageUrl;
                        // State 1 switches to the isShowCancel layout and returns at once. None of
                        // the fields below are filled, the self/other chat controls are not
                        // switched, and the isTrackRefresh save does not run.
                        if (userInfo.getState()==1) {
                            binding.isShowCancel.setVisibility(View.VISIBLE);
                            binding.isShowNormal.setVisibility(View.GONE);
                            return;
                        } else {
                            ImageLoader.get().loadImage(binding.userInfoAvatarUrl, userInfo.getAvatarUrl());

                            // Skips the background only for an empty string or a detached
                            // fragment. A null URL is not equal to "", so it still reaches the
                            // loader.
                            if (!Objects.equals(userInfo.getBackgroundImgUrl(), "") && getContext() != null) {
                                ImageLoader.get().loadImage(binding.userinfoBackground, userInfo.getBackgroundImgUrl());
                                PaletteHelper paletteHelper = new PaletteHelper();
                                PaletteHelper.loadBitmap(getContext(), userInfo.getBackgroundImgUrl());
                                // When the listener fires, the bitmap is stored in
                                // backgroundBitmap, and later offset changes take the header color
                                // from it.
                                paletteHelper.setBitmapListener(new PaletteHelper.onToBitmapListener() {
                                    @Override
                                    public void onBitmapReady(Bitmap bitmap) {
                                        backgroundBitmap = bitmap;
                                    }
                                });
                            }
                            binding.userInfoNickname.setText(userInfo.getNickname());
                            binding.userMyLocation.setText("IP属地：" + userInfo.getLocation());
                            binding.userinfoUserid.setText("ID: " + userInfo.getUserId());
                            // An empty signature shows the placeholder text instead.
                            binding.userInfoSignature.setText(Objects.equals(userInfo.getSignature(), "") ? "暂无个性签名" : "" + userInfo.getSignature());

                            // Appending "" turns the numeric counts into strings for setText.
                            binding.userinfoFans.setText(userInfo.getFansCount() + "");
                            binding.userinfoAttensions.setText(userInfo.getFollowingCount() + "");
                            coverImageUrl = userInfo.getAvatarUrl();

                            ImageLoader.get().loadImage(binding.showHeaderAvatar, coverImageUrl);
                            binding.showHeaderName.setText(userInfo.getNickname());
                            // The menu is shown only for other users and the settings button only
                            // for self. Back is hidden only when this is the user's own page with
                            // no target id, as when opened without arguments.
                            binding.myShowHeaderMenu.setVisibility(isSelf?View.GONE:View.VISIBLE);
                            binding.myShowHeaderSetting.setVisibility(isSelf?View.VISIBLE:View.GONE);
                            binding.myShowHeaderBack.setVisibility((isSelf && targetUserId == null)?View.GONE:View.VISIBLE);
                            // Sex value 1 shows one icon, and any other value, including 0, shows
                            // the other.
                            if (userInfo.getSex() == 1) {
                                binding.setUserSex.setImageDrawable(hostContext.getDrawable(R.mipmap.xinbienan));
                            }else{
                                binding.setUserSex.setImageDrawable(hostContext.getDrawable(R.mipmap.xinbienv));
                            }
                            if (!isSelf){
                                String followStatusText = "";
                                // For follow state 0 the inner ternary always gives "回关", and for
                                // state 3 it gives "关注". Both show the button on the logo
                                // background. States 1 and 2 hide the button with "互相关注" or "已关注".
                                // Any other value sets an empty label.
                                switch (userInfo.getFollowState()){
                                    case 0:
                                        followStatusText = userInfo.getFollowState()==0? "回关" : "关注"  ;
                                        binding.myUserinfoIsfans.setBackgroundResource(R.drawable.bg_login_logobg);
                                        break;
                                    case 1:
                                    case 2:
                                        followStatusText = userInfo.getFollowState() == 2? "已关注" : "互相关注";
                                        binding.myUserinfoIsfans.setBackgroundResource(R.drawable.bg_fan_cancal_btn);
                                        binding.myUserinfoIsfans.setVisibility(View.GONE);
                                        break;
                                    case 3:
                                        followStatusText =userInfo.getFollowState()==0? "回关" : "关注";
                                        binding.myUserinfoIsfans.setBackgroundResource(R.drawable.bg_login_logobg);
                                        break;
                                }
                                binding.myUserinfoIsfans.setText(followStatusText);
                            }
                        }
                        // Self mode hides the chat button and removes padding. Other-user mode
                        // hides the post entry and pads the pager bottom by 180 px, which leaves
                        // room for the chat button.
                        if (isSelf) {
                            findViewById(R.id.show_chat_btn).setVisibility(View.GONE);
                            binding.dynamicViewPager.setPadding(0,0,0,0);

                            if (isTrackRefresh) {
                                UserUtils.saveUserInfo(new Gson().toJson(o));
                                isTrackRefresh = false;
                            }
                        }else {
                            findViewById(R.id.my_con_chat).setVisibility(View.GONE);
                            findViewById(R.id.show_chat_btn).setVisibility(View.VISIBLE);
                            binding.dynamicViewPager.setPadding(0,0,0,180);

                        }
                        if(!loaded){
                            loaded = true;
                        }
                    }
                }
        );
    }

    /**
     * True hides the compact name and avatar (expanded header) and false shows them. The argument
     * name and its effect run opposite ways.
     */
    protected void updateHeaderVisibility(Boolean showHeader) {
        binding.showHeaderName.setVisibility(showHeader ? View.GONE : View.VISIBLE);
        binding.showHeaderAvatar.setVisibility(showHeader ? View.GONE : View.VISIBLE);
    }

    @NonNull
    @Override
    protected FragmentMyBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMyBinding.inflate(inflater, container, false);
    }

    /**
     * Ignores events for other users. On follow, state 0 becomes 1 ("互相关注") and any other state
     * becomes 2 ("已关注"), and the button is hidden. On unfollow, state 1 becomes 0 ("回关") and any
     * other becomes 3 ("关注"), and the button is shown. For example, following from 0 gives 1, and
     * unfollowing that gives 0 again.
     */
    @Override
    public void onAttentionChanged(boolean isFollow, @NonNull String targetUserId) {

        if(targetUserId.equals(this.targetUserId)) {
            if (isFollow) {
                userInfo.setFollowState((userInfo.getFollowState() == 0 ? 1 : 2));
                binding.myUserinfoIsfans.setText(userInfo.getFollowState() == 2 ? "已关注" : "互相关注");
                binding.myUserinfoIsfans.setBackgroundResource(R.drawable.bg_fan_cancal_btn);
                binding.myUserinfoIsfans.setVisibility(View.GONE);
            } else {
                userInfo.setFollowState((userInfo.getFollowState() == 1 ? 0 : 3));
                binding.myUserinfoIsfans.setText(userInfo.getFollowState() == 0 ? "回关" : "关注");
                binding.myUserinfoIsfans.setBackgroundResource(R.drawable.bg_login_logobg);
                binding.myUserinfoIsfans.setVisibility(View.VISIBLE);
            }
            // True only when the toggle came from the menu's onFollow, where moreDialog has
            // already been created.
            if (moreDialogShown) {
                moreDialog.dismiss();
            }
        }
    }

    /**
     * Keeps the host context for later callbacks, which may run after getContext() stops being
     * convenient to call.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.hostContext = context;
    }

    @Override
    public void onClick(View v) {
        // The payload is built before the double-click guard, so userInfo must be set even for
        // clicks that are then dropped. A second click on the same view within 1500 ms is ignored.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userInfo.getUserId());
        if (ClickUtils.isFastDoubleClick(v, 1500L)) {
            return;
        }
        switch (v.getId()) {
            case R.id.user_info_avatarUrl:
                // Opens a one-image preview of the avatar.
                PreviewBuilder.from(getActivity()).setImg(new ImageViewInfo(userInfo.getAvatarUrl())).setSingleFling(true).setCurrentIndex(0).start();
                break;
            case R.id.show_my_location:
                // Shows the IP location explanation popup, which can be closed with the back key
                // or by tapping outside.
                ConfirmPop mPop = new ConfirmPop(hostContext, "IP所属地说明", "为维护网络安全，保障良好生态和社区的真实性，根据网络运营商数据，展示用户IP属地信息。", "", "确定", "hasTitle");
                XPopup.Builder mBuilder = new XPopup.Builder(hostContext);
                mBuilder.dismissOnBackPressed(true).dismissOnTouchOutside(true).asCustom(mPop).show();
                // 监听结果回调
                mPop.setResult(new ConfirmPop.onclickResultListener() {
                    @Override
                    public void Listener(String resultString) {
                        Objects.equals(resultString, "hasTitle");
                    }
                });
                break;
            // Follow and fans lists open only on the user's own page. fansTab 1 is sent from the
            // attention item and 2 from the fans item, and both go to MyAttentionFragment as a
            // JSON string under "data".
            case R.id.my_userinfo_attenItem:
                if (isSelf) {
                    jsonObject.addProperty("fansTab", 1);
                    createPageWithArg(MyAttentionFragment.class, "data", new Gson().toJson(jsonObject));
                } else {
                    MyToastUtils.showToast("暂不支持查看");
                }
                break;
            case R.id.my_userinfo_fansItem:
                if (isSelf) {
                    jsonObject.addProperty("fansTab", 2);
                    createPageWithArg(MyAttentionFragment.class, "data", new Gson().toJson(jsonObject));
                } else {
                    MyToastUtils.showToast("暂不支持查看");
                }
                break;
            case R.id.my_userinfo_goEdit:
                createPage(MyEditUserInfoFragment.class);
                break;
            case R.id.go_chat:
                ChatUtils.startChat(getActivity(), targetUserId, 0);
                break;
            // Passes false because this button is not inside the menu, so no dialog is dismissed
            // afterwards.
            case R.id.my_userinfo_isfans:
                changeFollowState(false);
                break;
            case R.id.my_show_header_setting:
                createPage(MySetUpFragment.class);
                break;
            case R.id.my_cancel_header_back:
            case R.id.my_show_header_back:
                popToBack();
                break;
            case R.id.my_show_header_menu:
                // A new menu is built on every tap with the current follow and block state. The
                // field always points to the latest one, which the delegate callbacks dismiss.
                moreDialog = new MyMoreDialog(hostContext, userInfo.getFollowState(), isToUserBlocked, "");
                moreDialog.show();
                moreDialog.setDelegate(new MyMoreDialog.Delegate() {
                    @Override
                    public void onReport() {
                        createPageWithArgs(TipoffFragment.class, "userID", targetUserId);
                        moreDialog.dismiss();
                    }

                    @Override
                    public void onBlack() {

                        // Starts the block or unblock flow from the current flag. The menu is
                        // dismissed right after this call, without waiting for the user to
                        // confirm.
                        BusinessUtils.Companion.dealBlackAction(isToUserBlocked, hostContext, targetUserId, new TipDialog.Delegate() {
                            @Override
                            public void onConfirm(String content) {

                                // Flips the local flag only after confirmation. Blocking also
                                // forces follow state 3 and shows the "关注" button, while
                                // unblocking leaves the follow UI as it is.
                                isToUserBlocked = !isToUserBlocked;
                                if(isToUserBlocked){
                                    userInfo.setFollowState(3);
                                    binding.myUserinfoIsfans.setText("关注");
                                    binding.myUserinfoIsfans.setBackgroundResource(R.drawable.bg_login_logobg);
                                    binding.myUserinfoIsfans.setVisibility(View.VISIBLE);
                                }

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        moreDialog.dismiss();
                    }


                    @Override
                    public void onFollow() {
                        // Passing true makes onAttentionChanged close the menu once the follow
                        // change is reported.
                        changeFollowState(true);
                    }

                    @Override
                    public void onDeleteChat() {
                        // Opens the chat with this user and then closes the menu.
                        ChatUtils.startChat(getActivity(), targetUserId, 0);
                        moreDialog.dismiss();
                    }

                    @Override
                    public void onClearChat() {

                    }
                });
                break;
            case R.id.my_con_chat:
                // On tab 1 (dynamics) the entry publishes a post. On any other tab it offers the
                // game cards dialog.
                if(binding.tabs.getSelectedTabPosition()==1){
                    PublishDynamicActivity.Companion.start(hostContext, false);
                }else {
                    showAllGameCards();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // This unregisters the listener added in initListeners before the fragment goes away.
        MonitorUtils.INSTANCE.removeAttentionChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the user's own profile is reloaded on every resume, so edits made on other pages
        // show up. Another user's profile is loaded in initViews.
        if (isSelf) {
            loadUserInfo();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    protected void initArgs() {
        // The cached user is needed here to tell whether the requested id is the signer's own.
        userInfo = UserUtils.getUserInfo();
        // Missing arguments or an empty "toUserID" mean self. A bundle without the key gives null,
        // which takes the else branch with a null targetUserId.
        if (getArguments() == null || "".equals(getArguments().getString("toUserID"))) {
            isSelf = true;
        } else {
            targetUserId = getArguments().getString("toUserID");
            // Opening one's own id through arguments still counts as self, so the edit button is
            // shown.
            isSelf = Objects.equals(userInfo.getUserId(), targetUserId);
            fromChatDetail = getArguments().getString("isFromChatDetail");
            if (isSelf) {
                this.binding.myUserinfoGoEdit.setVisibility(View.VISIBLE);
            }else{
                this.binding.myUserinfoGoEdit.setVisibility(View.GONE);
            }
        }
        // Status bar styling uses the app theme background color.
        StatusBarUtils.initStatusBarStyle(getActivity(),
                false,
                getContext().getResources().getColor(R.color.app_theme_bg)
        );
    }

    /**
     * The three app-bar positions that the offset listener switches between, so the header is only
     * updated on a change.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

    @Override
    protected void initListeners() {
        // Registers for follow changes. onDestroy removes the listener, so the two calls must stay
        // paired.
        MonitorUtils.INSTANCE.addAttentionChangeListener(this);
        binding.myUserinfoFansItem.setOnClickListener(this);
        binding.myUserinfoAttenItem.setOnClickListener(this);
        binding.myUserinfoGoEdit.setOnClickListener(this);
        binding.goChat.setOnClickListener(this);
        binding.myUserinfoIsfans.setOnClickListener(this);
        binding.myShowHeaderBack.setOnClickListener(this);
        binding.myShowHeaderSetting.setOnClickListener(this);
        binding.userInfoAvatarUrl.setOnClickListener(this);
        binding.myShowHeaderMenu.setOnClickListener(this);
        binding.showMyLocation.setOnClickListener(this);
        binding.myConChat.setOnClickListener(this);
        binding.myCancelHeaderBack.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // Gives the tab pager a full-screen height before the adapter is attached.
        setViewFullScreenHeight(binding.dynamicViewPager);

        // The profile request goes out before the tabs are built. Its views are filled only when
        // the response arrives.
        loadUserInfo();
        Bundle tooUserBundle = new Bundle();
        // Self pages pass an empty id to the tabs and other users' pages pass the target id.
        tooUserBundle.putString("tooUserID", isSelf ? "" : targetUserId);
        Bundle mBundle = new Bundle();
        mBundle.putString("tooUserID", targetUserId);
        // 两个页签使用同一份参数
        Bundle[] arguments = new Bundle[]{tooUserBundle, tooUserBundle};
        refreshLayout = binding.refreshLayout;

        refreshLayout.setEnableLoadMore(false);

        // The class, title and type arrays are parallel and must stay the same length and order.
        // Index 0 is MyCardsFragment and index 1 is DynamicFragment, and the casts in the refresh
        // and LiveData handlers depend on that order.
        tabClassNames = new String[]{MyCardsFragment.class.getName(), DynamicFragment.class.getName()};
        tabTitles = new String[]{"扩列卡", "动态"};
        tabTypes = new String[]{"1", "3"};
        tabFragments = new Fragment[tabClassNames.length];
        TabFragmentAdapter viewAdapter =
                new TabFragmentAdapter(getChildFragmentManager(), tabFragments, tabTitles, tabClassNames,tabTypes,null, arguments);
        binding.dynamicViewPager.setAdapter(viewAdapter);
        // A limit equal to the tab count keeps both tab fragments alive while switching.
        binding.dynamicViewPager.setOffscreenPageLimit(tabClassNames.length);
        binding.tabs.setupWithViewPager(binding.dynamicViewPager);
        // Opens on the dynamics tab, so the styling loop below highlights index 1 to match.
        binding.dynamicViewPager.setCurrentItem(1);
        // Each tab gets the custom title layout, gray at 14 sp, with index 1 dark at 16 sp. On API
        // 26 and later the long-press tooltip is cleared.
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tabAt = binding.tabs.getTabAt(i);
            if (tabAt != null) {
                LinearLayout tabView = tabAt.view;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (tabView != null) {
                        tabView.setTooltipText("");
                    }
                }
            }
            tabAt.setCustomView(R.layout.layout_tab_dynamic);
            TextView tvTitle = (TextView) tabAt.getCustomView().findViewById(R.id.tv_dynamic_tab);
            tabAt.getCustomView().findViewById(R.id.layout_dynamic_tab);
            tvTitle.setText(tabTitles[i]);
            tvTitle.setTextColor(Color.parseColor("#959595"));
            tvTitle.setTextSize(14);
            if (i == 1) {
                tvTitle.setTextColor(Color.parseColor("#1F1F1F"));
                tvTitle.setTextSize(16);
            }
        }
        // Keeps the same style on later selection changes: dark 16 sp when selected, gray 14 sp
        // when unselected.
        binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tvTitle = (TextView) tab.getCustomView().findViewById(R.id.tv_dynamic_tab);
                tvTitle.setTextColor(Color.parseColor("#1F1F1F"));
                tvTitle.setTextSize(16);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tvTitle = (TextView) tab.getCustomView().findViewById(R.id.tv_dynamic_tab);
                tvTitle.setTextColor(Color.parseColor("#959595"));
                tvTitle.setTextSize(14);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        appBarLayout = (AppBarLayout) findViewById(R.id.my_app_bar_layout);

        LinearLayout showHeader = (LinearLayout) findViewById(R.id.my_show_header);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // 根据滚动距离渐变顶部栏背景色
                float alpha = Math.abs(verticalOffset) * 1.0f / 105.0f;
                int mAlpha = (int) (255 * alpha);
                // Once the background bitmap is ready, its dominant color is used. Before that,
                // the fixed color is used.
                if (backgroundBitmap != null) {
                    if (Math.abs(verticalOffset) <= 105) {
                        int mColor = PaletteHelper.extractDominantColor(backgroundBitmap);
                        int mrgb = ColorUtils.setAlphaComponent(mColor, mAlpha);
                        binding.myShowHeader.setBackgroundColor(mrgb);
                    } else {
                        int mColor = PaletteHelper.extractDominantColor(backgroundBitmap);
                        binding.myShowHeader.setBackgroundColor(mColor);
                    }
                } else {
                    if (Math.abs(verticalOffset) <= 105) {
                        String marker = "#8CE0DF";
                        int mColor = Color.parseColor(marker);
                        int mrgb = ColorUtils.setAlphaComponent(mColor, mAlpha);
                        binding.myShowHeader.setBackgroundColor(mrgb);
                    } else {
                        String marker = "#8CE0DF";
                        int mColor = Color.parseColor(marker);
                        binding.myShowHeader.setBackgroundColor(mColor);
                    }
                }
                // Offset 0 marks the header expanded and hides the compact name and avatar, but
                // only after the header is laid out (height not 0). A collapse of 75 px or more
                // shows them. In between, they are hidden only when coming back from collapsed.
                // For example, -80 shows them, -40 hides them, and 0 then just records expanded.
                if (verticalOffset == 0) {
                    if (collapseState != CollapsingToolbarLayoutState.EXPANDED && showHeader.getHeight()!=0) {
                        collapseState = CollapsingToolbarLayoutState.EXPANDED;

                        updateHeaderVisibility(true);
                    }
                } else if (Math.abs(verticalOffset) >= 75) {
                    if (collapseState != CollapsingToolbarLayoutState.COLLAPSED) {
                        updateHeaderVisibility(false);

                        collapseState = CollapsingToolbarLayoutState.COLLAPSED;
                    }
                } else {
                    if (collapseState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        if (collapseState == CollapsingToolbarLayoutState.COLLAPSED) {

                            updateHeaderVisibility(true);
                        }
                        collapseState = CollapsingToolbarLayoutState.INTERNEDIATE;

                    }
                }

            }
        });
        // Pull-to-refresh reloads the profile and the tab the user is on. The spinner is closed
        // right away instead of after the requests finish.
        refreshLayout.setOnRefreshListener(
                new OnRefreshListener() {
                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                        loadUserInfo();
                        // Set just after the request is sent, so the save in onSuccess relies on
                        // the response arriving later.
                        isTrackRefresh = true;
                        // Uses the selected tab to pick the cast and the pager's current item to
                        // pick the array slot. These agree because the tabs are set up with this
                        // pager.
                        if(binding.tabs.getSelectedTabPosition()==0){
                            ((MyCardsFragment) tabFragments[binding.dynamicViewPager.getCurrentItem()]).reload();
                        }else {
                            ((DynamicFragment) tabFragments[binding.dynamicViewPager.getCurrentItem()]).reload();
                        }
                        binding.refreshLayout.finishRefresh();
                    }
                }
        );
        // The "reFleshCards" event reloads only the cards tab at index 0.
        LiveDataBus.getInstance().getTypedLiveData("reFleshCards", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean changed) {
                ((MyCardsFragment) tabFragments[0]).reload();
            }
        });
        // The "reFleshAll" event reloads both tabs and only marks the next self profile load to be
        // saved. It does not load the profile itself.
        LiveDataBus.getInstance().getTypedLiveData("reFleshAll", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean changed) {
                ((MyCardsFragment) tabFragments[0]).reload();
                if(tabFragments[1]!=null){
                    ((DynamicFragment)tabFragments[1]).reload();
                }
                isTrackRefresh = true;
            }
        });
        // The post-entry hook is bound last, after the rest of the page has been set up.
        setupPostUpdatesHook();
    }

    @Override
    protected TitleBar initTitleBar() {
        // No title bar is returned, because this page uses its own header views in the layout.
        return null;
    }

}
