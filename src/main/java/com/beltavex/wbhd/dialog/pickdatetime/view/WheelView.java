package com.beltavex.wbhd.dialog.pickdatetime.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.beltavex.wbhd.dialog.pickdatetime.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A vertical wheel of items: the current item sits in the middle of five visible rows, with its
 * neighbours above and below. Dragging scrolls the wheel and a fling keeps it turning; when it
 * stops it snaps to the nearest item. A cyclic wheel wraps around from the last item to the first.
 * The item views come from the adapter and are styled by it as selected or not.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;
    private static final float FLING_FACTOR = 0.25f;

    private WheelAdapter adapter;
    private int currentItem;
    private boolean cyclic;
    private int itemHeight;
    /**
     * How far the items are moved down from their rest position, in pixels.
     */
    private float scrollOffset;

    private final List<OnWheelChangedListener> changingListeners = new LinkedList<>();
    /**
     * The item views of the rows being shown, laid out one under another; drawn, never attached.
     */
    private final LinearLayout itemsLayout;
    private final List<View> recycledViews = new ArrayList<>();
    private int firstItem;

    private VelocityTracker velocityTracker;
    private float lastTouchY;
    private ValueAnimator animator;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            int count = getItemsCount();
            if (currentItem >= count) {
                currentItem = Math.max(0, count - 1);
            }
            rebuildItems();
            invalidate();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
    }

    public void setAdapter(WheelAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        recycledViews.clear();
        itemsLayout.removeAllViews();
        itemHeight = 0;
        rebuildItems();
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        rebuildItems();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves the wheel to index (wrapped round on a cyclic wheel, kept within the items otherwise)
     * and tells the changing listeners when that is a different item.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (cyclic) {
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(count - 1, index));
        }
        scrollOffset = 0;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notifyChangingListeners(old, index);
        }
        rebuildItems();
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /**
     * Fills itemsLayout with the rows from two above the top visible row to two below the bottom
     * one, so a scroll of a row never shows a gap.
     */
    private void rebuildItems() {
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            View child = itemsLayout.getChildAt(i);
            if (!(child instanceof EmptyItemView)) {
                recycledViews.add(child);
            }
        }
        itemsLayout.removeAllViews();
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int half = VISIBLE_ITEMS / 2 + 2;
        firstItem = currentItem - half;
        for (int i = firstItem; i <= currentItem + half; i++) {
            itemsLayout.addView(getItemView(i, count));
        }
        measureItems();
    }

    private View getItemView(int index, int count) {
        int real = index;
        if (cyclic) {
            real = ((index % count) + count) % count;
        } else if (index < 0 || index >= count) {
            View empty = new EmptyItemView(getContext());
            empty.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    Math.max(itemHeight, 1)));
            return empty;
        }
        View convertView = recycledViews.isEmpty() ? null : recycledViews.remove(recycledViews.size() - 1);
        View view = adapter.getView(real, convertView, itemsLayout);
        adapter.updateItemStyle(view, index == currentItem);
        return view;
    }

    private void measureItems() {
        int width = getWidth() > 0 ? getWidth() : getMeasuredWidth();
        int widthSpec = width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        itemsLayout.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        if (itemHeight == 0) {
            for (int i = 0; i < itemsLayout.getChildCount(); i++) {
                View child = itemsLayout.getChildAt(i);
                if (!(child instanceof EmptyItemView) && child.getMeasuredHeight() > 0) {
                    itemHeight = child.getMeasuredHeight();
                    break;
                }
            }
            if (itemHeight > 0) {
                for (int i = 0; i < itemsLayout.getChildCount(); i++) {
                    View child = itemsLayout.getChildAt(i);
                    if (child instanceof EmptyItemView) {
                        child.getLayoutParams().height = itemHeight;
                    }
                }
                itemsLayout.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
        itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureItems();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.max(itemsLayout.getMeasuredWidth(), getSuggestedMinimumWidth());
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int height = heightMode == MeasureSpec.EXACTLY ? heightSize
                : Math.max(itemHeight * VISIBLE_ITEMS, getSuggestedMinimumHeight());
        if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        measureItems();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemHeight == 0 || itemsLayout.getChildCount() == 0) {
            return;
        }
        float top = (getHeight() - itemHeight) / 2f + scrollOffset - (currentItem - firstItem) * itemHeight;
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight());
        canvas.translate(0, top);
        itemsLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0 || itemHeight == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAnimation();
                lastTouchY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                doScroll(y - lastTouchY);
                lastTouchY = y;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = event.getActionMasked() == MotionEvent.ACTION_UP ? velocityTracker.getYVelocity() : 0;
                velocityTracker.recycle();
                velocityTracker = null;
                settle(velocity);
                return true;
            default:
                return true;
        }
    }

    /**
     * Moves the items by delta pixels, changing the current item each time they pass half a row.
     * A non-cyclic wheel goes no further than half a row past its first or last item.
     */
    private void doScroll(float delta) {
        int count = getItemsCount();
        if (count == 0 || itemHeight == 0) {
            return;
        }
        scrollOffset += delta;
        int itemsToMove = Math.round(scrollOffset / itemHeight);
        int newItem = currentItem - itemsToMove;
        if (cyclic) {
            newItem = ((newItem % count) + count) % count;
        } else if (newItem < 0) {
            itemsToMove = currentItem;
            newItem = 0;
        } else if (newItem >= count) {
            itemsToMove = currentItem - (count - 1);
            newItem = count - 1;
        }
        scrollOffset -= itemsToMove * itemHeight;
        if (!cyclic) {
            float limit = itemHeight / 2f;
            scrollOffset = Math.max(-limit, Math.min(limit, scrollOffset));
        }
        if (newItem != currentItem) {
            int old = currentItem;
            currentItem = newItem;
            rebuildItems();
            notifyChangingListeners(old, newItem);
        }
        invalidate();
    }

    /**
     * Turns the wheel on by the fling, then brings it to rest on a whole item.
     */
    private void settle(float velocity) {
        float distance = scrollOffset + velocity * FLING_FACTOR;
        float target = Math.round(distance / itemHeight) * itemHeight;
        final float total = target - scrollOffset;
        if (Math.abs(total) < 1f) {
            scrollOffset = 0;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(0f, total);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(Math.min(800, 200 + (long) (Math.abs(total) / itemHeight) * 60));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private float done;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                doScroll(value - done);
                done = value;
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator != animation) {
                    return;
                }
                animator = null;
                scrollOffset = 0;
                invalidate();
            }
        });
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    /**
     * The filler rows shown above the first and below the last item of a non-cyclic wheel.
     */
    private static final class EmptyItemView extends View {
        EmptyItemView(Context context) {
            super(context);
        }
    }
}
