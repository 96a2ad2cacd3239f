/*
 * ViewPager whose finger paging can be switched off at run time. While scrollEnabled is false,
 * both touch interception and touch handling return false, so drags never move pages, yet
 * setCurrentItem still changes pages from code. The scrollTo and setCurrentItem overrides only
 * delegate to ViewPager.
 */
package com.beltavex.wbhd.activity.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    /**
     * Starts enabled, so the pager swipes normally until setNoScroll(false) is called.
     */
    private boolean scrollEnabled = true;

    public NoScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public NoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollEnabled) {
            // Not intercepting leaves the touch stream to the child views, so page content stays
            // interactive while paging is off.
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollEnabled) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    /**
     * 是否滚动
     */
    public void setNoScroll(boolean scrollEnabled) {
        // True enables swiping and false disables it, in spite of the method name.
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

}
