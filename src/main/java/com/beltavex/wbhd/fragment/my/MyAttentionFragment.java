/*
 * Hosts a three-tab pager of follow lists for the user's profile. initArgs reads the starting tab
 * from the "data" argument, and initViews builds one MyFollowListFragment per tab. A
 * TabLayoutMediator links the tab strip to the pager so each tab shows its page title. The back
 * button pops the page.
 */
package com.beltavex.wbhd.fragment.my;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.adapter.base.viewpager.FragmentViewPager2Adapter;
import com.beltavex.wbhd.core.SupportFragment;
import com.beltavex.wbhd.core.http.entity.PageParams;
import com.beltavex.wbhd.databinding.FragmentMyAttentionBinding;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户个人-关注的列表
 */
@Page(anim = CoreAnim.slide)
public class MyAttentionFragment extends SupportFragment<FragmentMyAttentionBinding> implements View.OnClickListener {

    /**
     * Set in initArgs from the "data" argument; initViews reads the starting tab from it, so the
     * page expects that argument.
     */
    private PageParams params;
    /**
     * Taken in onCreate, before the superclass call, so it is already set when later setup steps
     * run.
     */
    private Context hostContext;
    private TabLayout tabLayout;
    private ViewPager2 viewPager;

    @NonNull
    @Override
    protected FragmentMyAttentionBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMyAttentionBinding.inflate(inflater,container,false);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so any other id is ignored.
        if(v.getId()==R.id.go_back){
            popToBack();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        hostContext = getContext();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initArgs() {
        // The argument is a JSON string parsed into PageParams; with no arguments params stays
        // null.
        if (getArguments() != null)
            params = new Gson().fromJson(getArguments().getString("data"), PageParams.class);
    }

    @Override
    protected void initListeners() {
        binding.goBack.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        tabLayout = (TabLayout) findViewById(R.id.tab_fans);
        viewPager = (ViewPager2) findViewById(R.id.fans_viewPage);
        // Titles and the type keys below are parallel by index, so tab i shows mTitles[i] and
        // lists type[i]; both arrays must keep the same length and order.
        List<String> mTitles = new ArrayList<>();
        mTitles.add("圈子");
        mTitles.add("关注");
        mTitles.add("粉丝");

        String [] type = new String[]{"ring","follow","fans"};


        FragmentViewPager2Adapter adapter = new FragmentViewPager2Adapter(this);
        for (int i = 0; i < mTitles.size(); i++) {
            String s = type[i];
            // Each page gets its list kind through the constructor, for example "follow" for the
            // second tab.
            MyFollowListFragment circles = new MyFollowListFragment(s);
            adapter.addFragment(circles, mTitles.get(i));
        }

        // Keeps one page on each side of the current one alive, so moving between adjacent tabs
        // does not rebuild their lists.
        binding.fansViewPage.setOffscreenPageLimit(1);
        binding.fansViewPage.setAdapter(adapter);
        // A tab index from the page arguments: 0 circles, 1 follows, 2 fans.
        binding.fansViewPage.setCurrentItem(params.getFansTab());

        // Tab labels come from the adapter's titles, so they stay in step with the pages added
        // above.
        new TabLayoutMediator(binding.tabFans, binding.fansViewPage, (tab, position) -> tab.setText(adapter.getPageTitle(position).toString())).attach();

    }

    @Override
    protected TitleBar initTitleBar() {
        return null;
    }
}
