/*
 * Base for XPageSimpleListFragment pages that adds a title bar whose back button pops the page,
 * and rebuilds that bar after a configuration change. initPage adds the bar first, then calls
 * initViews and initListeners, so the bar exists before subclass views are set up.
 */
package com.beltavex.wbhd.core;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.xuexiang.xpage.base.XPageSimpleListFragment;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;

public abstract class BaseSimpleListFragment extends XPageSimpleListFragment {
    @Override
    protected void initPage() {
        //初始化标题
        initTitleBar();

        initViews();
        initListeners();
    }


    /**
     * 初始化TitleBar
     */
    protected TitleBar initTitleBar() {
        return TitleUtils.addTitleBarDynamic((ViewGroup) getRootView(), getPageTitle(), this::onTitleBarBackClick);
    }

    private void onTitleBarBackClick(View view) {
        popToBack();
    }

    /**************************************界面旋转*****************************************************/

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //解决屏幕旋转标题栏错乱的问题
        ViewGroup title_container = (ViewGroup) getRootView();
        // If the first child is not a TitleBar, nothing is removed or added, so a page without the
        // bar keeps its layout.
        if (title_container.getChildAt(0) instanceof TitleBar) {
            title_container.removeViewAt(0);
            initTitleBar();
        }
    }
    /**************************************界面旋转*****************************************************/

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
