/*
 * Chat screen that shows two pages, a chat list and a contacts page, in a ViewPager linked to a
 * SlidingTabLayout; the selected tab title is drawn larger and bold. initArgs turns on the
 * translucent status bar and reads the "tab" argument. initViews moves the tab bar below the
 * status bar, builds the pages, adds the tab and page listeners and binds analytics data. Each
 * resume refreshes the notification red dot, and a click on the notice view hides the dot and
 * opens the message center. Tab selections send analytics events.
 */
package com.beltavex.wbhd.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.OnClick;

import com.beltavex.basic.utils.HookDataHelper;
import com.beltavex.basictool.config.AppConfigHelper;
import com.beltavex.wbhd.R;
import com.beltavex.wbhd.adapter.ChatTabAdapter;
import com.beltavex.wbhd.core.SupportFragment;
import com.beltavex.wbhd.databinding.FragmentChatBinding;
import com.beltavex.wbhd.fragment.chat.ChatListFragment;
import com.beltavex.wbhd.fragment.chat.ContactFragment;
import com.beltavex.wbhd.fragment.my.messageCenter.MsgCenterFragment;
import com.beltavex.wbhd.utils.message.MsgCenterUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：消息页面
 */
@Page(anim = CoreAnim.none)
public class ChatFragment extends SupportFragment<FragmentChatBinding> {
    /**
     * Log tag used by the verbose logs in the tab and page listeners.
     */
    private String tag = ChatFragment.class.getSimpleName();
    private CustomRequest httpRequest = XHttp.custom();

    private ChatTabAdapter tabAdapter;
    /**
     * Stays 0 when no arguments are passed, because getInt returns 0 for a missing key.
     */
    private int tabIndex = 0;
    /**
     * Pages in tab order: index 0 is the chat list and index 1 is contacts; titles at the same
     * index label them.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Read only by MyPagerAdapter.getPageTitle; the tab bar's visible labels come from the list
     * built in initViews.
     */
    private final String[] titles = {"聊天","好友"};

    @NonNull
    @Override
    protected FragmentChatBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // attachToParent is false because the fragment framework adds the returned view to the
        // container itself.
        return FragmentChatBinding.inflate(inflater, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        XLogger.debug("chatFragment onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        XLogger.debug("chatFragment onResume");
        // The red dot view is passed in so the count query can show or hide it each time the page
        // returns to the foreground.
        MsgCenterUtils.Companion.getNotifyCount(binding.iconHot);
    }

    @Override
    protected void initArgs() {
        super.initArgs();
        // The status bar becomes translucent here, so initViews pushes the tab bar down by the
        // status bar height.
        StatusBarUtils.translucent(getActivity());
        if (getArguments() != null) {
            tabIndex = getArguments().getInt("tab");
            XLogger.debug("tab" + tabIndex);
        }
    }

    @Override
    protected void initViews() {
        // 调整tab顶部边距
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.tabBar.getLayoutParams();
        // Setting the margin to the status bar height keeps the tabs from drawing under the
        // translucent status bar.
        params.topMargin = AppConfigHelper.getInstance().getStatusBarHeight();
        binding.tabBar.setLayoutParams(params);

        ViewPager vp = binding.viewPager;
        SlidingTabLayout mTabLayout = binding.slideTabLayout; // 滚动指示器
        List<String> mTitles = new ArrayList<>(); // 都有哪些Tabs
        mTitles.add("聊天");
        mTitles.add("玩伴");
        fragments.add(new ChatListFragment());
        fragments.add(new ContactFragment());
        // The titles and fragments lists are paired by index, so the tab at position i opens
        // fragments.get(i).
        tabAdapter = new ChatTabAdapter(getChildFragmentManager(), mTitles, fragments, 1);
        vp.setAdapter(tabAdapter);
        // With only two pages, a limit of 2 keeps both pages alive while switching, so neither is
        // rebuilt.
        vp.setOffscreenPageLimit(2);
        // Must come after setAdapter, because the tab layout builds its tabs from the pager's
        // adapter.
        mTabLayout.setViewPager(vp);// 指示器与ViewPager联动
        vp.setCurrentItem(0);
        // 初始加粗第一个
        for(int i=0;i<mTabLayout.getTabCount();i++){
            // The page listener is added further down, so the first tab is styled by hand here: 18
            // and bold for tab 0, 14 and normal for the rest.
            if(i == 0){
                mTabLayout.getTitleView(0).setTextSize(18);
                mTabLayout.getTitleView(0).setTypeface(Typeface.DEFAULT_BOLD);
            }else {
                mTabLayout.getTitleView(i).setTextSize(14);
                mTabLayout.getTitleView(i).setTypeface(Typeface.DEFAULT);
            }
        }
        // 埋点参数
        Map eventParams = new HashMap();
        // The listener reuses one eventParams map for every event; each branch overwrites "type"
        // and "name" before sending.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
                Log.v(tag, "onTabReselect: " + position);
            }

            @Override
            public void onTabSelect(int position) {
                Log.v(tag, "onTabSelect: " + position);
                // 处理点击
                if(position == 0){
                    // Position 0 sends type 0 under "chat_click_friend_0"; any other position
                    // sends type 1 under "chat_click_friend_1".
                    eventParams.put("type",0);
                    eventParams.put("name","聊天_玩伴Tab");
                    MobclickAgent.onEventObject(context, "chat_click_friend_0", eventParams);
                }else {
                    eventParams.put("type",1);
                    eventParams.put("name","聊天_玩伴Tab");
                    MobclickAgent.onEventObject(context, "chat_click_friend_1", eventParams);
                }
            }
        });
        //TabLayout 内容滚动回调
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int pos, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Log.v(tag, "onPageSelected: " + position);
                // Example: selecting page 1 sets tab 1 to 18 and bold and tab 0 to 14 and normal,
                // so exactly one title is emphasised.
                for(int i=0;i<mTabLayout.getTabCount();i++){
                    if(position == i){ // 处理选中加粗
                        mTabLayout.getTitleView(i).setTextSize(18);
                        mTabLayout.getTitleView(i).setTypeface(Typeface.DEFAULT_BOLD);
                    }else {
                        mTabLayout.getTitleView(i).setTextSize(14);
                        mTabLayout.getTitleView(i).setTypeface(Typeface.DEFAULT);
                    }
                }
            }
        });
        // Runs last because it binds to binding.noticeBox, which must already be inflated.
        reportHookData();


    }

    @Override
    protected TitleBar initTitleBar() {
        // Returning null means no TitleBar is created for this page.
        return null;
    }


    /**
     * Serves pages from fragments and labels from titles; getPageTitle only accepts positions 0
     * and 1 because titles has two entries.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        protected MyPagerAdapter() {
            super(null);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    /**
     * 绑定埋点数据
     */
    private void reportHookData() {
        // Attaches the event ID "chat_click_message", its label and the value 1 to noticeBox, then
        // calls the base class's hookViewClicks.
        HookDataHelper.Companion.bindHookData(binding.noticeBox, HookDataHelper.Companion.createHookData("chat_click_message", "聊天_消息中心", 1));
        hookViewClicks();
    }

    @OnClick({R.id.notice})
    @SingleClick()
    public void onViewCliked(View view) {
        if (view.getId() == R.id.notice) {
            // The red dot is hidden right away on click; the next onResume queries the count
            // again.
            binding.iconHot
                    .setVisibility(View.INVISIBLE);//隐藏红点
            // Opens the message center with its "tab" argument set to 0.
            createPageWithArg(MsgCenterFragment.class, "tab", 0);
        }
    }

}
