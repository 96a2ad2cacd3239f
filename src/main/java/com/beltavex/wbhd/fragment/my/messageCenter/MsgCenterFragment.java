package com.beltavex.wbhd.fragment.my.messageCenter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.adapter.base.viewpager.FragmentViewPager2Adapter;
import com.beltavex.wbhd.core.SupportFragment;
import com.beltavex.wbhd.core.http.api.ApiService;
import com.beltavex.wbhd.core.http.entity.PageParams;
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber;
import com.beltavex.wbhd.databinding.FragmentSystemMsgBinding;
import com.beltavex.wbhd.fragment.my.MyFollowListFragment;
import com.beltavex.wbhd.utils.PostUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * //@描述：消息中心
 */
@Page(anim = CoreAnim.slide)
public class MsgCenterFragment extends SupportFragment<FragmentSystemMsgBinding> implements View.OnClickListener {
    private int tabIndex = 0;
    private ViewPager2 viewPager;
    private String[] tabTitles = {"评论和@", "点赞", "粉丝", "系统通知"};
    private TabLayout tabLayout;
    private CustomRequest request = XHttp.custom();
    /**
     * 用于存放Fragment的数组
     */
    private Fragment[] fragments = null;

    private String[] tabSubtitles = null;

    private String[] tabHints = null;

    private String[] tabIcons = null;

    /**
     * @return SpannableString
     * 功能 设置文字加粗
     */
    private SpannableString makeBold(String title) {
        SpannableString spannableString = new SpannableString(title);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @SuppressLint("CheckResult")
    private void loadMsgDots() {
        JsonObject params = PostUtils.buildPostParams();
        request.call(request.create(ApiService.ISys.class).getMessageCount(params))
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(@NonNull Object o) {
                        String result = new Gson().toJson(o);
                        PageParams pageParams = new Gson().fromJson(result, PageParams.class);

                        TextView text1 = tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tab_dot_value);
                        TextView text2 = tabLayout.getTabAt(2).getCustomView().findViewById(R.id.tab_dot_value);
                        TextView text3 = tabLayout.getTabAt(3).getCustomView().findViewById(R.id.tab_dot_value);

                        //点赞
                        if (pageParams.getLikeMsg() == 0) {
                            text1.setBackgroundResource(R.drawable.bg_msg_undot);
                        }
                        //系统通知
                        if (pageParams.getSystemMsg() == 0) {
                            text3.setBackgroundResource(R.drawable.bg_msg_undot);
                        }
                        //粉丝
                        if (pageParams.getInteractiveMsg() == 0) {
                            text2.setBackgroundResource(R.drawable.bg_msg_undot);
                        }

                    }
                });
    }

    /**
     * 自定义tab
     *
     * @param tabPagerader
     * @param tab
     * @param position
     */
    private void configureTab(FragmentViewPager2Adapter tabPagerader, TabLayout.Tab tab, int position) {
        String title = tabPagerader.getPageTitle(position).toString();
        tab.setText(makeBold(title));
        tab.setCustomView(R.layout.tab_text_icon);
        if (tabIndex == position) {
            TextView pageValue = (TextView) tab.getCustomView().findViewById(R.id.tab_value);
            pageValue.setTextColor(Color.parseColor("#1C1C1C"));
        }
    }

    @Override
    protected TitleBar initTitleBar() {
        TitleBar titleBar = super.initTitleBar();
        titleBar.setTitle("消息中心");
        return titleBar;
    }

    @NonNull
    @Override
    protected FragmentSystemMsgBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentSystemMsgBinding.inflate(inflater, container, false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    @Override
    protected void initArgs() {
        StatusBarUtils.initStatusBarStyle(getActivity(), false, Color.WHITE);
        if (getArguments() != null) {
            tabIndex = getArguments().getInt("tab");
            //tab 也可能以字符串形式传入
            String resultTabIndex = getArguments().getString("tab", "");
            if (!Objects.equals(resultTabIndex, "")) {
                tabIndex = Integer.parseInt(resultTabIndex);
            }
        }
    }

    @Override
    protected void initViews() {
        tabLayout = (TabLayout) findViewById(R.id.tab_msg);
        viewPager = (ViewPager2) findViewById(R.id.msg_viewPage);


        List<String> titleList = new ArrayList<>();
        //构建标题
        titleList.add("评论和@");
        titleList.add("点赞");
        titleList.add("粉丝");
        titleList.add("系统通知");

        FragmentViewPager2Adapter myPagerAdapter = new FragmentViewPager2Adapter(this);
        ReplyMsgFragment replyMsgFragment = new ReplyMsgFragment();
        //评论和@
        myPagerAdapter.addFragment(replyMsgFragment, titleList.get(0));
        AssistMsgFragment assistMsgFragment=new AssistMsgFragment();
        //点赞
        myPagerAdapter.addFragment(assistMsgFragment, titleList.get(1));
        //粉丝
        MyFollowListFragment followListFragment = new MyFollowListFragment("Interactive");
        myPagerAdapter.addFragment(followListFragment, titleList.get(2));
        //系统通知
        SystemMsgFragment systemMsgFragment=new SystemMsgFragment();
        myPagerAdapter.addFragment(systemMsgFragment, titleList.get(3));

        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setAdapter(myPagerAdapter);
        binding.tabLayout.setTabMode(TabLayout.MODE_AUTO);
        binding.viewPager.setCurrentItem(tabIndex);


        TabLayoutMediator mediator = new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) -> {
            configureTab(myPagerAdapter, tab, position);
        });
        mediator.attach();

        for (int i = 0; i < titleList.size(); i++) {
            TextView pageValue = (TextView) tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tab_value);
            TextView pageDotValue = (TextView) tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tab_dot_value);
            pageValue.setText(tabTitles[i]);

            if (i == tabIndex) {
                pageDotValue.setBackgroundResource(R.drawable.bg_msg_undot);
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                TextView msgDot = (TextView) tab.getCustomView().findViewById(R.id.tab_dot_value);
                TextView msgValue = (TextView) tab.getCustomView().findViewById(R.id.tab_value);

                msgDot.setBackgroundResource(R.drawable.bg_msg_undot);
                msgValue.setTextColor(Color.parseColor("#1C1C1C"));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView msgValue = (TextView) tab.getCustomView().findViewById(R.id.tab_value);
                msgValue.setTextColor(Color.parseColor("#959595"));

                XLogger.debug("onTabUnselected" + tab.getContentDescription());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                XLogger.debug("onTabReselected" + tab);
            }
        });

        loadMsgDots();
    }

    @Override
    protected void initListeners() {

    }
}
