/*
 * Shows a home feed of game cards under a header holding a horizontal game bar plus city and
 * gender filters, with a fixed copy of those controls that appears once the feed scrolls past a
 * threshold. loadGameBar fills gameBarList for both game adapters; taps on a game, city or gender
 * option update the shared filter fields selectedGameId, sameCity and genderFilter and then call
 * loadCards, which posts them to getRecommendedGameCards. Each response is shuffled into cardList
 * and handed out 20 at a time: the first slice at once, the rest on load-more without another
 * request. The "更多" entry and the publish buttons open AddCardDialog through loadAllGames, and a
 * CardAddOrEditEvent resets the filters and reloads with the new card placed first.
 */
package com.beltavex.wbhd.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.beltavex.basic.utils.HookDataHelper;
import com.beltavex.basictool.config.AppConfigHelper;
import com.beltavex.basictool.utils.MyLogUtils;
import com.beltavex.basictool.utils.MyScreenUtils;
import com.beltavex.basictool.utils.MyToastUtils;
import com.beltavex.basictool.utils.StringUtils;
import com.beltavex.wbhd.R;
import com.beltavex.wbhd.adapter.base.delegate.SimpleDelegateAdapter;
import com.beltavex.wbhd.base.recycleview.BaseRecycleFragment;
import com.beltavex.wbhd.base.recycleview.BaseRecyclerView;
import com.beltavex.wbhd.base.recycleview.BaseRecyclerViewHolder;
import com.beltavex.wbhd.core.http.api.ApiService;
import com.beltavex.wbhd.core.http.entity.home.AllGameBarBean;
import com.beltavex.wbhd.core.http.entity.home.GameBarBean;
import com.beltavex.wbhd.core.http.entity.home.GameCarBean;
import com.beltavex.wbhd.core.http.entity.login.LoginGetUserInfo;
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber;
import com.beltavex.wbhd.databinding.FragmentHomeBinding;
import com.beltavex.wbhd.dialog.AddCardDialog;
import com.beltavex.wbhd.event.CardAddOrEditEvent;
import com.beltavex.wbhd.fragment.home.DriftBottleFragment;
import com.beltavex.wbhd.fragment.my.MyCardDetailFragment;
import com.beltavex.wbhd.fragment.my.adapter.MyCardsAdapter;
import com.beltavex.wbhd.utils.PostUtils;
import com.beltavex.wbhd.utils.UserUtils;
import com.beltavex.wbhd.utils.ViewUtils;
import com.beltavex.wbhd.utils.chat.ChatUtils;
import com.beltavex.wbhd.viewholder.HomeFragmentHeadViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xaop.util.ClickUtils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.adapter.recyclerview.DividerItemDecoration;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.adapter.recyclerview.XLinearLayoutManager;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered as a page with no transition animation; recyclerView, refreshLayout, adapter, items
 * and onDataLoaded come from BaseRecycleFragment.
 */
@Page(anim = CoreAnim.none)
public class HomeFragment extends BaseRecycleFragment<FragmentHomeBinding> {

    private String tag = HomeFragment.class.getSimpleName();

    /**
     * Total reported by the last card response; onLoadMore passes it to onDataLoaded with each
     * slice it serves locally.
     */
    private int totalCount;

    //添加头部view
    private View headerView;
    /**
     * Recreated on each showSexPopup call; both gender click handlers check it so that a tap while
     * it is open closes it instead of stacking a second popup.
     */
    private PopupWindow sexPopupWindow;
    /**
     * The header's two city buttons; updateCityButtons styles them in step with the fixed bar's
     * city buttons.
     */
    private TextView noCityText;
    private TextView cityText;
    /**
     * Rebound from a freshly inflated popup layout on every showSexPopup call.
     */
    private TextView popAllText;
    private TextView popMaleText;
    private TextView popFemaleText;
    /**
     * Header label showing the current gender choice; it is also the popup anchor for header taps.
     */
    private TextView genderText;
    /**
     * One request builder shared by every network call in this fragment.
     */
    private CustomRequest request = XHttp.custom();
    private SimpleDelegateAdapter<GameBarBean.ItemsBean> gameAdapter;
    /**
     * Assigned only in loadGameBar on success and null until then; loadAllGames edits it in place
     * and pushes it to both adapters again.
     */
    private List<GameBarBean.ItemsBean> gameBarList;
    /**
     * Game bar inside the header; while the fixed bar is hidden its scrolling is copied to
     * fixedGameRecycler.
     */
    private RecyclerView headerGameRecycler;
    /**
     * Shows the same games in the fixed bar; once that bar is visible it drives the header bar's
     * scrolling instead.
     */
    private RecyclerView fixedGameRecycler; // 新固定游戏列表
    private SimpleDelegateAdapter<GameBarBean.ItemsBean> fixedGameAdapter; // 新固定游戏适配器
    private List<AllGameBarBean.ItemsBean> allGameList = new ArrayList<>();
    /**
     * An empty id selects the "推荐" entry: bindData highlights position 0 when this is empty.
     */
    private String selectedGameId = "";
    private int genderFilter = 0; // 0=全部, 1=男, 2=女
    /**
     * Sent as the sameCity request parameter; both the header and fixed city buttons set it, and
     * updateCityButtons redraws both sets from it.
     */
    private Boolean sameCity = false; //是否同城
    private MyCardsAdapter cardsAdapter;
    /**
     * Shuffled cards not yet shown: each load keeps up to the first 20 for display and leaves the
     * rest here for onLoadMore to serve.
     */
    private List<GameCarBean.ItemsBean> cardList = new ArrayList<>();
    /**
     * Captured in onAttach; used for inflation, dialogs, layout managers and analytics events.
     */
    private Context hostContext;
    /**
     * Chooses the AddCardDialog mode: true from the publish buttons, false from the "更多" entry;
     * only in false mode does a selection change the filter and the game bar.
     */
    private Boolean publishFlag = false;

    /**
     * Fetches every game and shows AddCardDialog with them, titled according to publishFlag. In
     * browse mode the selected game becomes the filter, cards reload, and the game is inserted or
     * moved to position 1, just after the "推荐" entry, in both bars.
     */
    @SuppressLint("CheckResult")
    private void loadAllGames() {
        allGameList.clear();
        JsonObject params = PostUtils.buildPostParams();
        request.call(request.create(ApiService.Ihome.class).getGameCardGames(params)).subscribeWith(new NoTipRequestSubscriber<Object>() {
            @Override
            public void onError(ApiException e) {
                // Unlike loadGameBar, failures here are shown to the user as a toast.
                MyToastUtils.showToast(e.getMessage());
            }
            @Override
            public void onSuccess(Object o) {
                XLogger.debug("getAllGameList onSuccess " + new Gson().toJson(o));
                // Round-trips the untyped response through JSON to map it onto AllGameBarBean.
                AllGameBarBean bean = new Gson().fromJson(new Gson().toJson(o), AllGameBarBean.class);
                // 显示游戏选择对话框
                if (bean!=null&&bean.getItems().size()>0){
                    AddCardDialog addCardDialog = new AddCardDialog(hostContext,bean,"home",publishFlag);
                    if (publishFlag){
                        addCardDialog.setTitleText(StringUtils.Companion.getString(R.string.title_select_card_publish));
                    }else {
                        addCardDialog.setTitleText(StringUtils.Companion.getString(R.string.title_select_card_more));
                    }
                    addCardDialog.show();
                    // The delegate is attached after show(); its handler acts only when
                    // publishFlag is false.
                    addCardDialog.setDelegate(new AddCardDialog.Delegate() {
                        @Override
                        public void onSelected(@Nullable Object item) {
                            if (!publishFlag){
                                AllGameBarBean.ItemsBean itemsBean = null;
                                if (item instanceof AllGameBarBean.ItemsBean) {
                                    itemsBean = (AllGameBarBean.ItemsBean) item;
                                }
                                // Set before loadCards because loadCards reads selectedGameId when
                                // building its request parameters.
                                selectedGameId = itemsBean.getId();
                                loadCards(false,false);
                                Boolean ishave = false;
                                int position = 0;
                                // Finds the last bar index whose game id matches; the loop does
                                // not stop early, so a later duplicate wins.
                                for (int i = 0; i < gameBarList.size(); i++) {
                                    //更新数据 gameBarList game_id itemsBean.getId 相等 更新头部数据
                                    if (Objects.equals(gameBarList.get(i).getGameId(), itemsBean.getId())) {
                                        ishave = true;
                                        position = i;
                                    }
                                }
                                // A fresh bar entry is built from the dialog item's id, logo and
                                // name rather than reusing the existing bar entry.
                                GameBarBean.ItemsBean finalItemsBean = new GameBarBean.ItemsBean();
                                finalItemsBean.setGameId(itemsBean.getId());
                                finalItemsBean.setGameLogo(itemsBean.getLogo());
                                finalItemsBean.setGameName(itemsBean.getName());
                                if (!ishave) {
                                    // The bar holds "推荐", the server games and possibly "更多". At
                                    // size 9 or less the new game is inserted at 1 and the list
                                    // grows; at 10 or more the entry at 1 is dropped first, so the
                                    // size stays fixed. Example: size 10, remove index 1 gives 9,
                                    // add gives 10 again.
                                    if (gameBarList.size() <= 9) {
                                        gameBarList.add(1, finalItemsBean);
                                    } else {
                                        gameBarList.remove(1);
                                        gameBarList.add(1, finalItemsBean);
                                    }
                                } else {
                                    //已存在的游戏移到第二位
                                    gameBarList.remove(position);
                                    // Removing first and then inserting at 1 moves the found game
                                    // to just after "推荐"; if it already sat at 1 only the object
                                    // is replaced.
                                    gameBarList.add(1, finalItemsBean);
                                }
                                //更新gameadapter
                                gameAdapter.setData(gameBarList);
                                // Both bars receive the reordered list so they keep showing the
                                // same order.
                                fixedGameAdapter.setData(gameBarList);
                                // 滚动到第一个
                                ((LinearLayoutManager)headerGameRecycler.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                                ((LinearLayoutManager)binding.headFixGame.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                            }
                        }
                    });
                }

            }
        });
    }
    /**
     * Loads the games for the bar and builds gameBarList as "推荐" with an empty id at index 0, then
     * the server games, then "更多" when the server returned at least 7. Example: 7 games give 9
     * entries with "更多" at 8; 6 games give 7 entries and no "更多". On error only a log line is
     * written; on an empty response gameBarList becomes empty and neither adapter is updated.
     */
    @SuppressLint("CheckResult")
    private void loadGameBar() {
        JsonObject params = PostUtils.buildPostParams();
        request.call(request.create(ApiService.Ihome.class).getGameBar(params)).subscribeWith(new NoTipRequestSubscriber<Object>() {
            @Override
            public void onError(ApiException e) {
                XLogger.debug("getGameBar onError " + e.getMessage());

            }

            @Override
            public void onSuccess(Object o) {

                XLogger.debug("getGameBar onSuccess " + new Gson().toJson(o));
                GameBarBean bean = new Gson().fromJson(new Gson().toJson(o), GameBarBean.class);
                gameBarList = new ArrayList<>();
                if (bean != null && bean.getItems().size() > 0) {
                    gameBarList.addAll(bean.getItems());
                    GameBarBean.ItemsBean template = new GameBarBean.ItemsBean();
                    // The empty id matches the default selectedGameId, so this entry shows as
                    // selected until a game is picked.
                    template.setGameId("");
                    template.setGameLogo("");
                    template.setGameName("推荐");
                    gameBarList.add(0, template);
                    // 添加 "更多" 项
                    if (bean.getItems().size() >= 7) {
                        GameBarBean.ItemsBean moreGame = new GameBarBean.ItemsBean();
                        // Both bars recognise this entry by its id equal to "更多" and open the game
                        // dialog instead of filtering.
                        moreGame.setGameId("更多");
                        moreGame.setGameLogo("");
                        moreGame.setGameName("更多");
                        gameBarList.add(moreGame);
                    }
                    gameAdapter.setData(gameBarList);
                    fixedGameAdapter.setData(gameBarList);

                }
            }
        });
    }
    /**
     * The feed adapter shows headerView through this holder, so the header scrolls along with the
     * cards.
     */
    private BaseRecyclerViewHolder createHeaderViewHolder() {
        return new HomeFragmentHeadViewHolder(headerView);
    }

    /**
     * Handles the fixed bar's controls, the floater and the post button; a click that ClickUtils
     * reports as a fast double click within 1500 ms is dropped.
     */
    @OnClick
    @SingleClick
    public void onViewCliked(View view) {
        if (ClickUtils.isFastDoubleClick(view, 1500L)){
            return;
        }
        switch (view.getId()){
            case R.id.head_fix_all_city:
            case R.id.head_fix_select_city:
                // Each fixed-bar city button sets the flag to its own option.
                sameCity = view.getId() == R.id.head_fix_select_city;
                // Redraws both sets of city buttons, then reloads with isCenter true so the feed
                // is scrolled to just past the header, where the fixed bar stays visible.
                updateCityButtons();
                loadCards(false,true);
                break;
            case R.id.home_floater:
                createPage(DriftBottleFragment.class);
                break;
            case R.id.head_fix_sex:
                // A tap while the popup is open closes it rather than opening another.
                if (sexPopupWindow != null && sexPopupWindow.isShowing()) {
                    if (sexPopupWindow != null) {
                        sexPopupWindow.dismiss();
                    }
                }else {
                    // Passes true so the gender reload re-centres the feed like the other
                    // fixed-bar actions.
                    showSexPopup(view,true);
                }
                break;
            case R.id.con_chat:
                // Publish mode: the dialog gets the publish title and its selection leaves the bar
                // and filter untouched.
                publishFlag = true;
                loadAllGames();
                break;
        }
    }
    /**
     * Sets up the fixed bar's horizontal game list. Its item layout differs from the header's, but
     * selection follows the same rule, and game taps reload with isCenter true so the feed stays
     * scrolled under the fixed bar.
     */
    private void initFixedGameList() {
        // 初始化新的固定游戏列表
        fixedGameRecycler = (RecyclerView) findViewById(R.id.head_fix_game);
        fixedGameRecycler.setLayoutManager(new XLinearLayoutManager(hostContext));
        fixedGameRecycler.addItemDecoration(new DividerItemDecoration(hostContext,
                1, 0));
        fixedGameRecycler.setItemAnimator(new DefaultItemAnimator());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(hostContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL); // 设置为横向布局
        fixedGameRecycler.setLayoutManager(linearLayoutManager);

        fixedGameAdapter = new SimpleDelegateAdapter<GameBarBean.ItemsBean>(R.layout.layout_home_game_fix_item, new LinearLayoutHelper()) {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void bindData(@NonNull RecyclerViewHolder holder, int position, GameBarBean.ItemsBean itemsBean) {
                if (itemsBean != null) {
                    holder.text(R.id.fixed_name, itemsBean.getGameName());
                    // An item is highlighted when its id equals selectedGameId, or, with the empty
                    // default id, when it sits at position 0, which is "推荐".
                    if (itemsBean.getGameId().equals(selectedGameId) || ("".equals(selectedGameId) && position == 0)) {
                        holder.backgroundResId(R.id.fixed_name_box, R.drawable.bg_home_city_select);
                        holder.textColorId(R.id.fixed_name,R.color.app_theme);
                    } else {
                        holder.backgroundResId(R.id.fixed_name_box, R.drawable.bg_home_city_unselect);
                        holder.textColorId(R.id.fixed_name,R.color.black_1F1F1F);
                    }
                    holder.click(R.id.fixed_name, v -> {
                        onItemClick(itemsBean, v);
                    });

                }
            }

            @SuppressLint("NotifyDataSetChanged")
            private void onItemClick(GameBarBean.ItemsBean itemsBean, View v) {
                // Both adapters are told to rebind before selectedGameId changes below; rebinding
                // happens on a later layout pass, so bindData then sees the new id.
                fixedGameAdapter.notifyDataSetChanged();
                gameAdapter.notifyDataSetChanged();
                // Objects.equals matches the marker id without a separate null check.
                if (Objects.equals(itemsBean.getGameId(), "更多")) {
                    // 处理"更多"按钮点击事件
                    publishFlag = false;
                    loadAllGames();
                } else {
                    // 处理具体游戏点击事件
                    selectedGameId = itemsBean.getGameId();
                    // isCenter true: after the reload the feed is scrolled to just past the
                    // header, keeping the fixed bar shown.
                    loadCards(false,true);
                }
            }
        };
        fixedGameRecycler.setAdapter(fixedGameAdapter);

    }
    /**
     * Sets up the header's horizontal game bar and then starts loadGameBar. Its onSuccess calls
     * setData on both gameAdapter and fixedGameAdapter, and initViews builds the fixed adapter
     * right after this method returns.
     */
    private void initGameList() {
        headerGameRecycler.setLayoutManager(new XLinearLayoutManager(hostContext));
        headerGameRecycler.addItemDecoration(new DividerItemDecoration(hostContext,
                1, 0));
        headerGameRecycler.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(hostContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL); // 设置为横向布局
        headerGameRecycler.setLayoutManager(linearLayoutManager);
        gameAdapter = new SimpleDelegateAdapter<GameBarBean.ItemsBean>(R.layout.adapter_home_game_item, new LinearLayoutHelper()) {

            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void bindData(@NonNull RecyclerViewHolder holder, int position, GameBarBean.ItemsBean itemsBean) {
                if (itemsBean != null) {
                    holder.text(R.id.home_game_name, itemsBean.getGameName());
                    // Position 0 always shows the all-games icon, the "更多" entry a bundled icon,
                    // and every other item its logo.
                    if (position == 0) {
                        holder.imageResource(R.id.home_game_img, R.mipmap.home_icon_all_game);
                    } else if (Objects.equals(itemsBean.getGameId(), "更多")) {
                        holder.imageResource(R.id.home_game_img, R.mipmap.ic_home_more);
                    } else {
                        holder.image(R.id.home_game_img, itemsBean.getGameLogo());
                    }
                    // Same highlight rule as the fixed bar, drawn with two background layers
                    // instead of a text colour.
                    if (itemsBean.getGameId().equals(selectedGameId) || ("".equals(selectedGameId) && position == 0)) {
                        holder.backgroundResId(R.id.home_game_im_bg, R.drawable.bg_home_card_img);
                        holder.backgroundResId(R.id.home_game_im_bg2, R.drawable.bg_home_card_img2);
                    } else {
                        holder.backgroundResId(R.id.home_game_im_bg, R.color.white);
                        holder.backgroundResId(R.id.home_game_im_bg2, R.color.white);
                    }
                    //点击事件
                    holder.click(R.id.home_game_item, v -> {
                        onItemClick(itemsBean, v);
                    });
                }
            }

            @SuppressLint("NotifyDataSetChanged")
            private void onItemClick(GameBarBean.ItemsBean itemsBean, View v) {
                //一秒内重复点击不执行
                if (ClickUtils.isFastDoubleClick(v, 1000L)) {
                    return;
                }
                //设置当前点击条目的背景色
                gameAdapter.notifyDataSetChanged();
                fixedGameAdapter.notifyDataSetChanged();
                if (Objects.equals(itemsBean.getGameId(), "更多")) {
                    // 处理"更多"按钮点击事件
                    publishFlag = false;
                    // Browse mode: a selection in the dialog becomes the filter and is moved into
                    // the bar.
                    loadAllGames();

                } else {
                    // 处理具体游戏点击事件
                    selectedGameId = itemsBean.getGameId();
                    // isCenter false: the feed is not re-centred; the scrollToPosition(0) below
                    // returns it to the top instead.
                    loadCards(false,false);
                }
                // Runs for "更多" taps as well as game taps, so the feed always returns to the top
                // after a header bar tap.
                recyclerView.scrollToPosition(0);

            }
        };
        headerGameRecycler.setAdapter(gameAdapter);

        loadGameBar();
    }

    /**
     * Inflates the feed header without attaching it, since the card adapter places it through the
     * header holder, and wires the header's city and gender controls. Header actions reload with
     * isCenter false, so they leave the feed's scroll position to the reload.
     */
    private void initHeaderView() {
        //添加头部view
        headerView = LayoutInflater.from(hostContext).inflate(R.layout.layout_head_home_fragment, binding.getRoot(), false);
        headerGameRecycler = headerView.findViewById(R.id.ry_game);
        noCityText = headerView.findViewById(R.id.home_select_no_city);
        cityText = headerView.findViewById(R.id.home_select_city);
        genderText = headerView.findViewById(R.id.user_list_all);
        ConstraintLayout constraintLayout = headerView.findViewById(R.id.user_sex_box);
        View.OnClickListener cityButtonClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves both buttons; the tapped view's id decides the flag, so
                // tapping the already selected button just reloads.
                sameCity = v.getId() == R.id.home_select_city;
                updateCityButtons();
                loadCards(false,false);

            }
        };
        noCityText.setOnClickListener(cityButtonClickListener);
        cityText.setOnClickListener(cityButtonClickListener);
        constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sexPopupWindow != null && sexPopupWindow.isShowing()) {
                    if (sexPopupWindow != null) {
                        sexPopupWindow.dismiss();
                    }
                }else {
                    // Anchors the popup on the gender label and passes false so the reload does
                    // not re-centre the feed.
                    showSexPopup(genderText,false);
                }
            }
        });
    }
    /**
     * Builds a new gender popup on every call, shown below anchorView and shifted 40 px left. Each
     * option sets both the header and fixed-bar gender labels, closes the popup, sets genderFilter
     * to 0, 1 or 2 and reloads, passing showAtLocation on as loadCards' isCenter. The three
     * options share one analytics map, whose type and name are overwritten before each event.
     */
    private void showSexPopup(View anchorView, boolean showAtLocation) {
        // 加载布局文件
        View popupView = getLayoutInflater().inflate(R.layout.popup_window_view, null);

        popAllText = popupView.findViewById(R.id.pop_all);
        popMaleText = popupView.findViewById(R.id.pop_male);
        popFemaleText = popupView.findViewById(R.id.pop_famale);
        Map<String, Object> arg = new HashMap<>();

        // 创建 PopupWindow 对象
        sexPopupWindow = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        sexPopupWindow.showAsDropDown(anchorView,-40,0);
        // 设置 PopupWindow 的背景（可选）
        sexPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        sexPopupWindow.setOutsideTouchable(true);

        // 设置点击事件
        popAllText.setOnClickListener(v -> {
            genderText.setText("性别");
            binding.headFixSexValue.setText("性别");
            sexPopupWindow.dismiss();
            genderFilter = 0;
            loadCards(false,showAtLocation);

            arg.put("type",0);
            arg.put("name","扩列_性别筛选");

            MobclickAgent.onEventObject(hostContext,"mate_click_sex_0",arg);


        });

        popMaleText.setOnClickListener(v -> {
            genderText.setText("男");
            binding.headFixSexValue.setText("男");
            sexPopupWindow.dismiss();
            genderFilter = 1;
            loadCards(false,showAtLocation);
            arg.put("type",1);
            arg.put("name","扩列_性别筛选");
            MobclickAgent.onEventObject(hostContext,"mate_click_sex_1",arg);
        });

        popFemaleText.setOnClickListener(v -> {
            genderText.setText("女");
            binding.headFixSexValue.setText("女");
            sexPopupWindow.dismiss();
            genderFilter = 2;
            loadCards(false,showAtLocation);
            arg.put("type",2);
            arg.put("name","扩列_性别筛选");

            MobclickAgent.onEventObject(hostContext,"mate_click_sex_2",arg);
        });
    }
    /**
     * Redraws the city toggles in the header and fixed bar from sameCity: the chosen option gets
     * #3FCECB text and, in the header, the select background; the other gets #959595 and the
     * unselect background. The fixed-bar buttons change text colour only. Callers set sameCity
     * first, then call this.
     */
    private void updateCityButtons() {
        cityText.setBackgroundResource(sameCity ? R.drawable.bg_home_city_select : R.drawable.bg_home_city_unselect);
        noCityText.setBackgroundResource(sameCity ? R.drawable.bg_home_city_unselect : R.drawable.bg_home_city_select);
        binding.headFixAllCity.setTextColor(Color.parseColor(sameCity ? "#959595":"#3FCECB"));
        binding.headFixSelectCity.setTextColor(Color.parseColor(sameCity ? "#3FCECB":"#959595"));
        cityText.setTextColor(Color.parseColor(sameCity ? "#3FCECB":"#959595"));
        noCityText.setTextColor(Color.parseColor(sameCity ? "#959595":"#3FCECB"));
    }
    /**
     * Sends the same request as loadCards but puts the given card first in the slice shown.
     * Example: 35 cards return; after shuffling 20 go to temp, 15 stay in cardList for load-more,
     * and the item is inserted at index 0, so 21 are shown. With no cards returned, cardList holds
     * just the item and onDataLoaded gets the server's list, so the item is left for onLoadMore to
     * serve.
     */
    private void loadCardsWithItem(boolean isLoadMore,GameCarBean.ItemsBean item) {
        JsonObject params = PostUtils.buildPostParams();
        params.addProperty("gameId", selectedGameId);
        params.addProperty("gender", genderFilter);
        params.addProperty("sameCity", sameCity);

        request.call(request.create(ApiService.Ihome.class).getRecommendedGameCards(params)).subscribeWith(new NoTipRequestSubscriber<Object>() {
            @Override
            public void onError(ApiException e) {
                onRequestError(e);
            }

            @Override
            public void onSuccess(Object o) {
                XLogger.debug("getGameCard onSuccess " + new Gson().toJson(o));
                GameCarBean bean = new Gson().fromJson(new Gson().toJson(o), GameCarBean.class);
                // Stored so onLoadMore can report the same total for slices it serves without a
                // request.
                totalCount = bean.getTotal();
                if (bean.getItems() != null && bean.getItems().size() > 0) {
                    cardList.clear();
                    cardList.addAll(bean.getItems());
                    //将数据随机排序
                    Collections.shuffle(cardList);
                    List<GameCarBean.ItemsBean> temp = new ArrayList<>();
                    if(cardList.size() >= 20){
                        temp.addAll(cardList.subList(0, 20));
                        // removeAll drops the shown cards from cardList by equals; the remainder
                        // waits for load-more.
                        cardList.removeAll(temp);
                    }else{
                        temp.addAll(cardList);
                        cardList.clear();
                    }
                    temp.add(0,item);
                    onDataLoaded(!isLoadMore,temp,bean.getTotal());
                } else {
                    cardList.clear();
                    cardList.add(item);
                    onDataLoaded(!isLoadMore, bean.getItems(),bean.getTotal());
                }
            }
        });
    }
    /**
     * Posts the current filters (selectedGameId, genderFilter, sameCity) and replaces the feed.
     * The shuffled response gives up to 20 cards at once and keeps the rest in cardList for
     * onLoadMore. Every caller passes isLoadMore false, so onDataLoaded always receives true as
     * its first argument here.
     */
    @SuppressLint("CheckResult")
    private void loadCards(boolean isLoadMore,boolean isCenter) {
        JsonObject params = PostUtils.buildPostParams();
        params.addProperty("gameId", selectedGameId);
        params.addProperty("gender", genderFilter);
        params.addProperty("sameCity", sameCity);

        request.call(request.create(ApiService.Ihome.class).getRecommendedGameCards(params)).subscribeWith(new NoTipRequestSubscriber<Object>() {
            @Override
            public void onError(ApiException e) {
                onRequestError(e);
            }

            @Override
            public void onSuccess(Object o) {
                XLogger.debug("getGamesCard onSuccess " + new Gson().toJson(o));
                GameCarBean bean = new Gson().fromJson(new Gson().toJson(o), GameCarBean.class);
                totalCount = bean.getTotal();
                if (bean.getItems() != null && bean.getItems().size() > 0) {

                    cardList.clear();
                    cardList.addAll(bean.getItems());
                    //将数据随机排序
                    Collections.shuffle(cardList);
                    List<GameCarBean.ItemsBean> temp = new ArrayList<>();
                    // Example: 45 cards give 20 shown and 25 held; 12 cards give all 12 shown and
                    // an empty cardList.
                    if(cardList.size() >= 20){
                        temp.addAll(cardList.subList(0, 20));
                        cardList.removeAll(temp);
                    }else{
                        temp.addAll(cardList);
                        cardList.clear();
                    }

                    onDataLoaded(!isLoadMore,temp,bean.getTotal());
                    if (isCenter){
                        recyclerView.scrollToPosition(0);
                        // Scrolling down by scrollThreshold makes computeVerticalScrollOffset
                        // reach the threshold, so the listener in initViews shows the fixed bar.
                        recyclerView.scrollBy(0,scrollThreshold);
                    }
                } else {
                    // An empty or missing item list clears the held cards, so load-more has
                    // nothing left to serve.
                    cardList.clear();
                    onDataLoaded(!isLoadMore, bean.getItems(),bean.getTotal());
                }
            }
        });
    }

    /**
     * Builds the card adapter on the first call, with the header holder and click delegates; later
     * calls only push the current items. The user info is read once here and reused by every later
     * like click.
     */
    @Override
    protected void updateAdapter() {
        if (cardsAdapter == null) {
            LoginGetUserInfo userInfo=UserUtils.getUserInfo();
            cardsAdapter = new MyCardsAdapter(items, "home", false);
            cardsAdapter.setHeadHolder(createHeaderViewHolder());
            adapter = cardsAdapter;
            recyclerView.setAdapter(adapter);
            // One analytics map shared by the card and chat click handlers; each overwrites type
            // and name before sending.
            Map<String, Object> arg = new HashMap<>();
            //配置点击事件
            cardsAdapter.setDelegate(new MyCardsAdapter.Delegate() {
                @Override
                public void onCardClick(@Nullable Object object, int position) {
                    //卡片点击
                    GameCarBean.ItemsBean itemsBean = null;
                    if (object instanceof GameCarBean.ItemsBean) {
                        itemsBean = (GameCarBean.ItemsBean) object;
                    }
                    // Opens the card's detail page with its id under the key cardID, then sends
                    // the click event.
                    createPageWithArgs(MyCardDetailFragment.class,"cardID",itemsBean.getId());
                    arg.put("type",1);
                    arg.put("name","扩列_扩列卡点击");

                    MobclickAgent.onEventObject(hostContext,"mate_click_detail",arg);


                }



                @Override
                public void onLikeClick(@Nullable Object object, int position) {
                    GameCarBean.ItemsBean itemsBean = null;
                    if (object instanceof GameCarBean.ItemsBean) {
                        itemsBean = (GameCarBean.ItemsBean) object;
                    }
                    // Opens the card owner's page only when the owner is not the logged-in user.
                    if (!Objects.equals(userInfo.getUserId(), itemsBean.getUserId())) {
                        createPageWithArg(MyFragment.class, "toUserID", itemsBean.getUserId());
                    }
                }

                @Override
                public void onSecondaryClick(@Nullable Object object, int position) {
                    GameCarBean.ItemsBean itemsBean = null;
                    if (object instanceof GameCarBean.ItemsBean) {
                        itemsBean = (GameCarBean.ItemsBean) object;
                    }
                     // A card whose state is 1 gets a toast instead of a chat; the analytics event
                     // is sent either way.
                     if (itemsBean.getState() == 1) {
                         MyToastUtils.showToast("该账号已停用");
                    } else {
                         ChatUtils.startChatWithCard(getActivity(), itemsBean.getUserId(), 1, itemsBean.getId());
                    }
                    arg.put("type",1);
                    arg.put("name","扩列点击嗒伴");

                    MobclickAgent.onEventObject(hostContext,"mate_click_dialogue",arg);

                }
            });
        } else {
            cardsAdapter.setData(items);
        }
    }

    /**
     * True while the fixed bar is hidden. It limits the feed scroll listener to acting only when
     * the offset crosses the threshold, and decides which game bar drives the other: header to
     * fixed while true, fixed to header while false.
     */
    private boolean syncScrollEnabled = true;
    private boolean isLoading = false;
    private boolean isRefreshing = false;
    /**
     * Feed scroll offset in px, 50 dp, at which the fixed bar appears; loadCards also scrolls by
     * this much when centring.
     */
    private int scrollThreshold;
    /**
     * Builds the title bar, feed, header and both game bars, then attaches tracking data. Order
     * matters: scrollThreshold is computed first for the listeners and loadCards, and
     * initHeaderView must run before initGameList and bindTrackingEvents, which use views it
     * inflates.
     */
    @Override
    protected void initViews() {
        scrollThreshold = MyScreenUtils.Companion.dpToPx(hostContext, 50);
        MyLogUtils.log("offset",String.valueOf(scrollThreshold));
        //layout_title_bar
        ViewUtils.Companion.setBoldText(binding.topName);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)binding.layoutTitleBar.getLayoutParams();
        // Moves the title bar below the status bar by the status bar's height.
        params.topMargin = AppConfigHelper.getInstance().getStatusBarHeight();
        binding.layoutTitleBar.setLayoutParams(params);
        List<String> list = Arrays.asList("扩列", "发布");
        binding.myTextSwitcher.setDataList(list);
        binding.myTextSwitcher.startScroll(3000, 3);
        binding.myTextSwitcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeat taps within 2000 ms are ignored; otherwise the dialog opens in publish
                // mode.
                if (ClickUtils.isFastDoubleClick(v, 2000L)){
                    return;
                }
                publishFlag = true;
                loadAllGames();

            }
        });
        recyclerView = binding.userRecyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setOnLoadingListener(new BaseRecyclerView.OnLoadingListener() {
            @Override
            public void onLoadMore() {
                // Serves the next slice from cardList without a network request. Example: 25 held
                // cards give 20 now and 5 on the next call; with none left, onDataLoaded gets null
                // and the stored total.
                List<GameCarBean.ItemsBean> temp = new ArrayList<>();

                XLogger.debug("得到数据"+temp.size()+"总数"+cardList.size());

                if(cardList.size() == 0){
                    onDataLoaded(false,null,totalCount);
                }else{
                    if(cardList.size() >= 20){
                        temp.addAll(cardList.subList(0, 20));
                        cardList.removeAll(temp);
                    }else{
                        temp.addAll(cardList);
                        cardList.clear();
                    }
                    onDataLoaded(false,temp,totalCount);
                }

            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // 滚动距离超过阈值时显示固定栏，回到阈值内时隐藏
                int offset = recyclerView.computeVerticalScrollOffset();
                // Each branch fires once per crossing of the threshold rather than on every scroll
                // event, and flipping the flag also hands game-bar syncing to whichever bar is
                // visible.
                if (offset >= scrollThreshold && syncScrollEnabled) {

                    binding.showFixBox.setVisibility(View.VISIBLE);
                    syncScrollEnabled = false;

                } else if (offset < scrollThreshold && !syncScrollEnabled) {
                    binding.showFixBox.setVisibility(View.GONE);
                    syncScrollEnabled = true;
                }
            }
        });
        refreshLayout = binding.refreshLayout;
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads with the current filters and no re-centring.
                loadCards(false,false);
            }
        });
        initHeaderView();
        initGameList();
        initFixedGameList();
        // While the fixed bar is hidden, header bar scrolling is copied to the fixed bar so both
        // show the same games when it appears.
        headerGameRecycler.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(syncScrollEnabled){
                    fixedGameRecycler.scrollBy(dx,dy);
                }


            }
        });
        // Once the fixed bar is shown, its scrolling is copied back to the header bar; the two
        // conditions are opposite, so only one direction runs at a time and the copied scroll does
        // not feed back.
        fixedGameRecycler.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(!syncScrollEnabled){
                    headerGameRecycler.scrollBy(dx, dy);
                }
            }
        });
        bindTrackingEvents();
    }
    /**
     * Attaches analytics data (event id, name, type) to the floater, the four city buttons and the
     * post button, then calls hookViewClicks. noCityText and cityText come from the header, so
     * initHeaderView must already have run.
     */
    private void bindTrackingEvents() {
        HookDataHelper.Companion companion = HookDataHelper.Companion;

        companion.bindHookData(binding.homeFloater,
                companion.createHookData("mate_click_bottle", "扩列_漂流瓶", 1));

        companion.bindHookData(binding.headFixAllCity,
                companion.createHookData("mate_click_city_0", "扩列_同城", 0));

        companion.bindHookData(binding.headFixSelectCity,
                companion.createHookData("mate_click_city_1", "扩列_同城", 1));

        companion.bindHookData(noCityText,
                companion.createHookData("mate_click_city_0", "扩列_同城", 0));

        companion.bindHookData(cityText,
                companion.createHookData("mate_click_city_1", "扩列_同城", 1));

        companion.bindHookData(binding.conChat,
                companion.createHookData("mate_click_post_extend", "首页_发布扩列", 1));

        hookViewClicks();
    }


    @Override
    protected @NonNull
    FragmentHomeBinding inflateBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentHomeBinding.inflate(inflater, parent, false);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // hostContext is taken here so it is set before onCreate and the view setup use it.
        hostContext = getContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays registered from onCreate until onDestroy, not only while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this); // 注销事件监听
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Handles a card added or edited with type "home": when the card and the card adapter exist,
     * it clears the game filter and the same-city flag, redraws both bars and the city buttons,
     * then reloads with that card first through loadCardsWithItem. genderFilter is left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CardAddOrEditEvent event) {
        //更新卡片
        if ("home".equals(event.getType())){
            GameCarBean.ItemsBean itemsBean1 = event.getItem();
            if (itemsBean1 == null || cardsAdapter == null) {
                return;
            }
            if (items == null) {
                items = new ArrayList<>();
            }
            //设置同城为否逻辑
            selectedGameId = "";
            sameCity = false;
            updateCityButtons();
            //更新一下首页recyclerView 选中的item
            gameAdapter.notifyDataSetChanged();
            fixedGameAdapter.notifyDataSetChanged();

            loadCardsWithItem(false,itemsBean1);
        }
    }

    @Override
    protected TitleBar initTitleBar() {
        // Returns null, so no TitleBar is set up here; initViews positions the layout's own title
        // area.
        return null;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onLazyLoad() {
        loadCards(false, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
