/*
 * Builds a titled list page whose rows come from the simpleData strings, and opens the matching
 * page when a row is tapped. initData splits each string into a title and a subtitle and gives the
 * maps to SimpleListAdapter. A tap goes from the adapter-view callback to a private method that
 * builds a join point and calls the aspect. The tap reaches openPageAt only if the aspect proceeds
 * through the closure into dispatchItemClick. The join-point data is prepared once, when the class
 * loads.
 */
package com.beltavex.wbhd.core;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.aspectj.SingleClickAspectJ;
import com.xuexiang.xpage.base.XPageContainerListFragment;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Container list page. Each entry of simpleData becomes a row with a title and an optional subtitle. Row
 * clicks pass through the SingleClick aspect before they reach openPageAt.
 */
public abstract class BaseContainerFragment extends XPageContainerListFragment {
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
        // Adds the bar to the root view with getPageTitle and returns it; onConfigurationChanged
        // calls this again to rebuild the bar.
        return TitleUtils.addTitleBarDynamic((ViewGroup) getRootView(), getPageTitle(), this::onTitleBarBackClick);
    }

    private void onTitleBarBackClick(View view) {
        popToBack();
    }


    @Override
    protected void initData() {
        // simpleData is replaced by the result of initSimpleData(simpleData) before any rows are built from it.
        simpleData = initSimpleData(simpleData);

        List<Map<String, String>> data_simple_list = new ArrayList<>();
        for (String item : simpleData) {
            Map<String, String> map = new HashMap<>();
            int pos;
            // indexOf > 0 means a newline after at least one character: "Main\nDetails" gives
            // title "Main" and subtitle "Details". A string with no newline, or one that starts
            // with a newline, becomes the whole title with an empty subtitle, which the adapter
            // hides.
            if ((pos = item.indexOf("\n")) > 0) {
                map.put("key_title", String.valueOf(item.subSequence(0, pos)));
                map.put("key_sub_title", String.valueOf(item.subSequence(pos + 1, item.length())));
            } else {
                map.put("key_title", item);
                map.put("key_sub_title", "");
            }
            // Rows keep simpleData's order, so a tapped row's position is also the index of its
            // string.
            data_simple_list.add(map);
        }
        getListView().setAdapter(new SimpleListAdapter(getContext(), data_simple_list));
        initListListener();
    }

    /**************************************启用SimpleList*****************************************************/


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Drops parent and id; only the row view and the position go on to the single-click path.
        onItemClick(view, position);
    }

    @SingleClick
    private void onItemClick(View view, int position) {
        try {
            // 经 SingleClick 切面分发点击
            JoinPoint joinPoint = Factory.makeJP(onItemClickStaticPart, this, this, view, Conversions.intObject(position));
            SingleClickAspectJ aspect = SingleClickAspectJ.aspectOf();
            Object[] state = {this, view, Conversions.intObject(position), joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new BaseContainerFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = onItemClickAnnotation;
            if (annotation == null) {
                // The annotation is found by reflection on the first tap and cached in a static
                // field for later taps.
                annotation = BaseContainerFragment.class.getDeclaredMethod("onItemClick", View.class, int.class).getAnnotation(SingleClick.class);
                onItemClickAnnotation = annotation;
            }
            // If the aspect proceeds, the closure calls dispatchItemClick; if it treats the tap as
            // a repeat, openPageAt is not reached.
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves this method unchanged and unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    static final void dispatchItemClick(BaseContainerFragment fragment, View view, int position, JoinPoint joinPoint) {
        fragment.openPageAt(position);
    }

    // 不声明受检异常而原样抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown; the return type
        // only lets a caller write throw sneakyThrow(...).
        throw (T) throwable;
    }

    /**************************************界面旋转*****************************************************/

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //解决屏幕旋转标题栏错乱的问题
        ViewGroup title_container = (ViewGroup) getRootView();
        // The bar is replaced only when the root's first child is a TitleBar; otherwise the layout
        // is left as it is.
        if (title_container.getChildAt(0) instanceof TitleBar) {
            title_container.removeViewAt(0);
            initTitleBar();
        }
    }
    /**************************************界面旋转*****************************************************/

    @Override
    public void onDestroyView() {
        // Clears the item-click listener before the view is torn down, so no tap reaches this
        // fragment after its view is gone.
        getListView().setOnItemClickListener(null);
        super.onDestroyView();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    private static JoinPoint.StaticPart onItemClickStaticPart = null;
    private static Annotation onItemClickAnnotation;

    static {
        // Runs once at class load, so onItemClickStaticPart is set before any tap builds a join
        // point.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // 初始化 onItemClick 的 JoinPoint 静态信息
        Factory onItemClickFactory = new Factory("BaseContainerFragment.java", BaseContainerFragment.class);
        onItemClickStaticPart = onItemClickFactory.makeSJP("method-execution", onItemClickFactory.makeMethodSig("2", "onItemClick", "com.beltavex.wbhd.core.BaseContainerFragment", "android.view.View:int", "view:position", "", "void"), 85);
    }
}
