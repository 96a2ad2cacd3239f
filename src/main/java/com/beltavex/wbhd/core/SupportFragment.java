/*
 * Base fragment for XPage pages that use a view binding. inflateView gets the binding from the
 * subclass's inflateBinding, binds ButterKnife to its root and returns that root. initPage then
 * adds a styled title bar and calls initViews and initListeners. Helpers open other pages through
 * PageOption, passing arguments by type, as string pairs or as a JSON string. onDestroyView
 * releases the ButterKnife binding and clears binding.
 */
package com.beltavex.wbhd.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.beltavex.basic.utils.HookUtil;
import com.beltavex.basic.utils.HookViewClickUtil;
import com.beltavex.basictool.utils.MyLogUtils;
import com.beltavex.wbhd.R;
import com.beltavex.wbhd.utils.DensityHelper;
import com.xuexiang.xhttp2.subsciber.impl.IProgressLoader;
import com.xuexiang.xpage.base.XPageFragment;
import com.xuexiang.xpage.core.PageOption;
import com.xuexiang.xpage.utils.Utils;
import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;

import java.io.Serializable;
import java.util.List;

public abstract class SupportFragment<Binding extends ViewBinding> extends XPageFragment {
    protected boolean isDataLoaded = false;
    protected boolean isViewCreated = false;
    /**
     * Set in onAttach to the host context.
     */
    public Context context;
    /**
     * Set from inflateView until onDestroyView clears it; code must not read it outside that span.
     */
    public Binding binding;
    protected Unbinder unbinder;
    /**
     * Built in onCreate from the class name, an underscore and getId(), and logged as the page
     * name.
     */
    protected String logTag;
    private IProgressLoader progressLoader;

    public void hookViewClicks() {
        // binding must be set both when this is called and when the posted task runs, since both
        // read binding.getRoot(). Posting lets the pass run after the current work on the main
        // thread.
        binding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                // Only views under this fragment's root are scanned, unlike the activity version,
                // which walks every view of the activity.
                List<View> allViews = HookUtil.getAllChildViews(binding.getRoot());
                if (allViews != null && !allViews.isEmpty()) {
                    for (View view : allViews) {
                        if (view.isClickable()) {
                            if (view.getTag(R.id.hook_id) != null) {
                                HookViewClickUtil.hookView(view);//替换原始点击事件
                            }
                        }
                    }
                }
            }
        });
    }
    @Override
    protected void hideCurrentPageSoftInput() {
        Activity activity = getActivity();
        // With no host activity, nothing is hidden.
        if (activity != null) {
            Utils.hideSoftInput(activity.getCurrentFocus());
        }
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        binding = inflateBinding(inflater, container);
        // ButterKnife binds against the same root as the binding. Its Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, binding.getRoot());
        return binding.getRoot();
    }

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
        TitleBar titleBar = TitleUtils.addTitleBarDynamic((ViewGroup) getRootView(), getPageTitle(), this::onTitleBarBackClick);
        // The new bar gets a black back icon, the app title colour, a 17sp title converted to
        // pixels for this activity, and a white background.
        titleBar.setLeftImageDrawable(getResources().getDrawable(R.mipmap.icon_back_black));
        titleBar.setTitleColor(getResources().getColor(R.color.app_title));
        titleBar.setTitleSize(DensityHelper.spToPx(getActivity(), 17.0F));
        titleBar.setBackgroundColor(getResources().getColor(R.color.white));
        return titleBar;
    }

    private void onTitleBarBackClick(View view) {
        popToBack();
    }

    /**
     * 初始化创建页面，无参数
     *
     * @param pageClass 页面类
     * @param <T>       页面类泛型
     */
    public <T extends XPageFragment> Fragment createPage(Class<T> pageClass) {
        return new PageOption(pageClass)
                .setNewActivity(true)
                .open(this);
    }

    /**
     * 初始化创建页面，含有一个XPageArg参数
     *
     * @param pageClass 页面类
     * @param argKey    参数key
     * @param argValue  参数值
     * @param <T>       页面类泛型
     */
    public <T extends XPageFragment> Fragment createPageWithArg(Class<T> pageClass, String argKey, Object argValue) {
        // Only the new-activity flag is set here; putOptionArg adds the argument and opens the
        // page.
        PageOption option = new PageOption(pageClass)
                .setNewActivity(true);
        return putOptionArg(option, argKey, argValue); //设置参数;
    }

    /**
     * 初始化创建页面，含有多个XPageArg参数
     *
     * @param pageClass 页面类
     * @param optionArg 参数值
     * @param <T>       页面类泛型
     */
    public <T extends XPageFragment> Fragment createPageWithArgs(Class<T> pageClass, String... optionArg) {
        // Same key/value pairing as createPageWithArgList, but this one also calls setNewActivity(true). An odd
        // count throws at the last key.
        PageOption pageOption = new PageOption(pageClass);
        for (int i = 0; i < optionArg.length; i += 2) {
            pageOption.putString(optionArg[i], optionArg[i + 1]);
        }
        return pageOption.setNewActivity(true)
                .open(this);
    }

    public Fragment putOptionArg(PageOption option, String argKey, Object argValue) {
        // The checks run in this order, so a value that is both Parcelable and Serializable is
        // passed as Parcelable. Anything else, null included, becomes a JSON string from
        // serializeArg. An Integer 3 goes through putInt, while a bean that is neither Parcelable
        // nor Serializable is stored as a string under the same key.
        if (argValue instanceof Integer) {
            option.putInt(argKey, (Integer) argValue);
        } else if (argValue instanceof Float) {
            option.putFloat(argKey, (Float) argValue);
        } else if (argValue instanceof String) {
            option.putString(argKey, (String) argValue);
        } else if (argValue instanceof Boolean) {
            option.putBoolean(argKey, (Boolean) argValue);
        } else if (argValue instanceof Long) {
            option.putLong(argKey, (Long) argValue);
        } else if (argValue instanceof Double) {
            option.putDouble(argKey, (Double) argValue);
        } else if (argValue instanceof Parcelable) {
            option.putParcelable(argKey, (Parcelable) argValue);
        } else if (argValue instanceof Serializable) {
            option.putSerializable(argKey, (Serializable) argValue);
        } else {
            option.putString(argKey, serializeArg(argValue));
        }
        // Opens with whatever flags the caller set on option; this method sets no placement
        // itself.
        return option.open(this);
    }

    /**
     * 初始化创建页面，含有一个String参数
     *
     * @param pageClass   页面类
     * @param stringKey   参数key
     * @param stringValue 参数值
     * @param <T>         页面类泛型
     */
    public <T extends XPageFragment> Fragment createPageWithStringArg(Class<T> pageClass, String stringKey, String stringValue) {
        // No new-activity flag is set, so PageOption's default placement applies.
        return new PageOption(pageClass).putString(stringKey, stringValue).open(this);
    }

    /**
     * 初始化创建页面，含有一个mset参数
     *
     * @param pageClass   页面类
     * @param stringKey   参数key
     * @param stringValue 参数值
     * @param <T>         页面类泛型
     */
    public <T extends XPageFragment> Fragment createPageWithFlagArg(Class<T> pageClass, boolean mset, String stringKey, String stringValue) {
        // mset decides whether the opened page is added to the back stack.
        return new PageOption(pageClass).setAddToBackStack(mset).putString(stringKey, stringValue).open(this);
    }

    /**
     * 初始化创建页面，含有多个XPageArg参数
     *
     * @param pageClass 页面类
     * @param optionArg 参数值
     * @param <T>       页面类泛型
     */
    public <T extends XPageFragment> Fragment createPageWithArgList(Class<T> pageClass, String... optionArg) {
        PageOption pageOption = new PageOption(pageClass);
        // Same pairing as createPageWithArgs ("id", "5" puts id=5), but the page opens without
        // requesting a new activity. An odd count throws at the last key.
        for (int i = 0; i < optionArg.length; i += 2) {
            pageOption.putString(optionArg[i], optionArg[i + 1]);
        }
        return pageOption.open(this);
    }


    /**
     * XPage Arg 序列化
     *
     * @param argValue 原始对象
     * @return 序列化的字符串
     */
    public String serializeArg(Object argValue) {
        // Looks up the SerializationService from XRouter on every call and returns its JSON form
        // of argValue.
        return XRouter.getInstance().getService(SerializationService.class).toJson(argValue);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**************************************界面旋转*****************************************************/

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //解决屏幕旋转标题栏错乱的问题
        ViewGroup title_container = (ViewGroup) getRootView();
        if (title_container.getChildAt(0) instanceof TitleBar) {
            title_container.removeViewAt(0);
            initTitleBar();
        }
    }
    /**************************************界面旋转*****************************************************/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logTag = getClass().getSimpleName() + "_" + getId();
        MyLogUtils.logPage(logTag);
    }

    @Override
    public void onDestroyView() {
        if (progressLoader != null) {
            progressLoader.dismissLoading();
        }
        // unbinder is null if inflateView never ran, so nothing is unbound in that case.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
        // Cleared after super, so the fragment keeps no reference to the destroyed views; a later
        // read of binding sees null.
        binding = null;
    }

    @Override
    protected void initArgs() {
        super.initArgs();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @NonNull
    protected abstract Binding inflateBinding(LayoutInflater inflater,
                                              ViewGroup container);


    @Override
    protected void initListeners() {

    }

}
