/*
 * Load-more footer for a SmartRefreshLayout that is itself a ProgressBar, since getView returns
 * this view. It stays hidden until the layout starts a load, appears in onStartAnimator and hides
 * again in onFinish. Most other footer callbacks are empty, so dragging, colour themes and the
 * no-more-data state have no visual effect.
 */
package com.beltavex.wbhd.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public class MaterialFooter extends ProgressBar implements RefreshFooter {

    /**
     * Passes null attributes so that both constructors run the same initLayout setup.
     */
    public MaterialFooter(Context context) {
        this(context, null);
    }

    public MaterialFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    /**
     * The spinner starts hidden, spans the full width with wrapped height, and has 10 dp of
     * padding above and below it.
     */
    private void initLayout() {
        setVisibility(GONE);
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setPadding(0, SmartUtil.dp2px(10.0F), 0, SmartUtil.dp2px(10.0F));
        setLayoutParams(params1);
    }

    //<editor-fold desc="RefreshFooter">
    @NonNull
    @Override
    public View getView() {
        return this;//真实的视图就是自己，不能返回null
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;//指定为平移，不能null
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout,
                  @NonNull RefreshState oldState,
                  @NonNull RefreshState newState) {
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    //显示加载进度
    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        // It is shown here and hidden again in onFinish, so visibility follows a load from start to
        // finish.
        setVisibility(VISIBLE);
    }

    @Override
    public void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight) {

    }

    /**
     * Hides the spinner whether the load succeeded or failed; the returned 100 is the delay in
     * milliseconds the layout waits before retracting the footer.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        setVisibility(GONE);
        return 100;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    /**
     * Returning false means the footer does not take over the display of the no-more-data state.
     */
    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        return false;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }
    //</editor-fold>

}
