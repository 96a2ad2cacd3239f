/*
 * Base activity for XPage hosts, typed by an optional view binding. onCreate runs onPreCreate
 * before the framework setup. It then records a tag made of the class name and the task id,
 * registers the activity with ExitApplication under that tag, attaches slide-back and logs the
 * page. onDestroy removes the same tag, and onRelease detaches slide-back. Subclasses can also
 * open pages with string arguments and hook tagged clickable views.
 */
package com.beltavex.wbhd.core;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.beltavex.basic.utils.HookUtil;
import com.beltavex.basic.utils.HookViewClickUtil;
import com.beltavex.basictool.utils.ExitApplication;
import com.beltavex.basictool.utils.MyLogUtils;
import com.beltavex.wbhd.R;
import com.beltavex.wbhd.base.permission.NimPermission;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.base.XPageFragment;
import com.xuexiang.xpage.core.CoreSwitchBean;
import com.xuexiang.xpage.core.PageOption;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.slideback.SlideBack;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

public class SupportActivity<Binding extends ViewBinding> extends XPageActivity {
    protected Binding binding;
    protected Context context;
    /**
     * Stays empty until onCreate sets it, for example "MainActivity_12" for task 12. It is the key
     * for adding and removing this activity in ExitApplication and the prefix of its log lines.
     */
    protected String activityTag = "";


    /**
     * Subclasses return their binding here. The default null makes getCustomRootView() return null.
     */
    @Nullable
    protected Binding createBinding(LayoutInflater inflater){
        return null;
    }

    protected void onPreCreate(){}

    /**
     * Replaces clicks on every clickable view in the activity that carries a hook_id tag. Runs
     * later on the main thread, so the views exist by then.
     */
    public void hookViewClicks() {
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                List<View> views = HookUtil.getAllActivityViews(SupportActivity.this);
                if (views != null && !views.isEmpty()) {
                    for (View view : views) {
                        if (view.isClickable() && view.getTag(R.id.hook_id) != null) {
                            HookViewClickUtil.hookView(view);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onRelease() {
        detachSlideBack();
        super.onRelease();
    }



    /**
     * 是否支持滑动返回
     * @return {@code true} : 支持滑动返回<br>{@code false} : 不支持
     */
    protected boolean isSlideBackEnabled() {
        CoreSwitchBean switchBean = getIntent().getParcelableExtra("SwitchBean");
        // With no switch bean or no bundle, slide-back stays on; otherwise the bundle's
        // key_support_slide_back decides, and it defaults to true.
        return switchBean == null || switchBean.getBundle() == null || switchBean.getBundle().getBoolean("key_support_slide_back", true);
    }

    public <T extends XPageFragment> Fragment newPage(Class<T> clazz, String... optionArg) {
        PageOption pageOption = new PageOption(clazz);
        // optionArg is read as key and value pairs: ("id", "5", "name", "a") puts id=5 and name=a.
        // An odd count throws at the last key.
        for (int i = 0; i < optionArg.length; i += 2) {
            pageOption.putString(optionArg[i], optionArg[i + 1]);
        }
        return pageOption.setNewActivity(true)
                .open(this);
    }



    /**
     * 【滑动返回】设置滑动返回视图
     */
    protected void attachSlideBackListener() {
        // Attach and detach both check the same condition, so registering and unregistering stay
        // paired while the intent is unchanged.
        if (isSlideBackEnabled()) {
            SlideBack.with(this)
                    .haveScroll(true)
                    .edgeMode(ResUtils.isRtl() ? 1 : 0)
                    .callBack(this::popPage)
                    .register();
        }
    }

    /**
     * 【滑动返回】解除滑动返回组件
     */
    protected void detachSlideBack() {
        if (isSlideBackEnabled()) {
            SlideBack.unregister(this);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context sends view inflation in this activity through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected View getCustomRootView() {
        // binding is reassigned on each call; with the default createBinding it is null and no
        // custom root view is given.
        binding  = createBinding(getLayoutInflater());
        return binding!=null?binding.getRoot():null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // onPreCreate runs before super.onCreate, so a subclass can act before the framework sets
        // up the page.
        onPreCreate();
        super.onCreate(savedInstanceState);
        context = this;
        activityTag = getClass().getSimpleName()+"_"+getTaskId();
        ExitApplication.getInstance().addActivity(this.activityTag, this);
        attachSlideBackListener();//捕捉滑动返回
        MyLogUtils.logPage( this.activityTag);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ExitApplication.getInstance().removeActivity(this.activityTag);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The framework handles the result first; NimPermission then gets the same arguments.
        NimPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
    @Override
    protected void onStop() {
        super.onStop();
    }
    @Override
    protected void onResume() {
        super.onResume();
        MyLogUtils.log(this.activityTag + "onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyLogUtils.log(this.activityTag + "onPause");
    }
}
