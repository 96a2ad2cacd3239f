/*
 * A LinearLayoutManager whose smoothScrollToPosition uses a slower, density-scaled
 * LinearSmoothScroller. It keeps the base class's direction logic for finding the target.
 */
package com.beltavex.wbhd.utils.loopPage;

import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Description: 用于实现循环滚动的 LayoutManager
 */
public class AutoScrollLayoutManager extends LinearLayoutManager {

   
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

        // A new scroller is built on every call, so its speed and target apply only to this
        // scroll.
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            //控制移动速度
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Returns milliseconds per pixel. At density 3 this is about 13.3 ms per pixel, so
                // a 300 px move takes about 4 s.
                return 40f / displayMetrics.density;
            }

            //返回滑动的方向,即为LayoutManager.ScrollVectorProvider的接口方法
            @Nullable
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegates to LinearLayoutManager, which derives the direction from where the
                // target lies relative to the current first child.
                return AutoScrollLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }
        };

        // 设置滚动的目标位置
        smoothScroller.setTargetPosition(position);

        // 开始滚动
        startSmoothScroll(smoothScroller);
    }

    /**
     * The context argument is null, so the base class keeps its default vertical, non-reversed
     * layout. The protected access limits creation to subclasses and this package.
     */
    protected AutoScrollLayoutManager() {
        super(null);
    }
}
