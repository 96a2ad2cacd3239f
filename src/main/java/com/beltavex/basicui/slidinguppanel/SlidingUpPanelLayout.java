/*
 * Derives the panel's position from one value, slideOffset: onMeasure picks the first two children
 * and sets slideRange, and onLayout and applySlideOffset turn the offset into the panel's top.
 * onInterceptTouchEvent decides when a vertical drag starts, and onTouchEvent moves the panel
 * through dragBy and hands a release to settle. settle and setPanelState both end in animateTo,
 * which reports DRAGGING, animates the offset and then sets the target state. Every state change
 * passes through setPanelStateInternal, which notifies the listeners.
 */
package com.beltavex.basicui.slidinguppanel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A layout of two children: the main content (first child) and a panel (second child) that
 * slides up over it from the bottom. Collapsed, only panelHeight pixels of the panel show at the
 * bottom; expanded, the whole panel shows; hidden, none of it shows. The panel lies over the main
 * content, which always has the full height (its page keeps its own bars clear of the panel with
 * margins). The panel is dragged by its drag view (the whole panel if none is set) while touch
 * is enabled; setPanelState moves it with a short animation.
 */
public class SlidingUpPanelLayout extends ViewGroup {

    /**
     * Where the panel is. DRAGGING is reported while it moves between the others.
     */
    public enum PanelState {
        EXPANDED,
        COLLAPSED,
        ANCHORED,
        HIDDEN,
        DRAGGING
    }

    public interface PanelSlideListener {
        /**
         * slideOffset is 0 when collapsed, 1 when expanded and below 0 on the way to hidden.
         */
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    /**
     * At density 3 this gives 68 * 3 + 0.5 = 204.5, truncated to 204 pixels of collapsed panel.
     */
    private static final int DEFAULT_PANEL_HEIGHT_DP = 68;
    /**
     * Fling threshold in dp per second; at density 3 a release must exceed 1200 pixels per second
     * to count as a fling.
     */
    private static final int MIN_FLING_VELOCITY_DP = 400;
    private static final long ANIMATION_DURATION = 250;
    /**
     * With 1.0 the ANCHORED offset equals EXPANDED, so an anchored panel sits fully expanded.
     */
    private static final float ANCHOR_POINT = 1.0f;

    /**
     * Copy-on-write, so a listener may add or remove listeners from inside a callback while the
     * loops below iterate.
     */
    private final List<PanelSlideListener> panelSlideListeners = new CopyOnWriteArrayList<>();

    private int panelHeight;
    private PanelState slideState = PanelState.COLLAPSED;
    /**
     * The state to restore when a layout starts while slideState is still DRAGGING, such as after
     * an animation was cancelled on detach.
     */
    private PanelState lastNotDraggingState = PanelState.COLLAPSED;
    /**
     * The one value the panel's top is derived from; onLayout and applySlideOffset both turn it
     * into pixels with computePanelTopPosition.
     */
    private float slideOffset;
    /**
     * Pixels between the collapsed and expanded tops, set in onMeasure as the panel's measured
     * height minus panelHeight and never negative.
     */
    private int slideRange;
    private boolean touchEnabled = true;
    /**
     * True until the next onLayout after construction or attachment; while true, setPanelState
     * changes only the state and onLayout recomputes slideOffset from it.
     */
    private boolean firstLayout = true;

    private View mainView;
    private View slideableView;
    private View dragView;

    private final int touchSlop;
    private final float minFlingVelocity;
    private VelocityTracker velocityTracker;
    private float initialMotionX;
    private float initialMotionY;
    private float lastMotionY;
    private boolean isUnableToDrag;
    private boolean isDragging;
    private ValueAnimator animator;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        panelHeight = (int) (DEFAULT_PANEL_HEIGHT_DP * density + 0.5f);
        minFlingVelocity = MIN_FLING_VELOCITY_DP * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        panelSlideListeners.add(listener);
    }

    public void removePanelSlideListener(PanelSlideListener listener) {
        panelSlideListeners.remove(listener);
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled && slideableView != null && slideState != PanelState.HIDDEN;
    }

    /**
     * The view that starts a drag of the panel; null means the whole panel.
     */
    public void setDragView(View dragView) {
        this.dragView = dragView;
    }

    public int getPanelHeight() {
        return panelHeight;
    }

    /**
     * Sets the collapsed height of the panel, in pixels.
     */
    public void setPanelHeight(int height) {
        if (panelHeight == height) {
            return;
        }
        panelHeight = height;
        if (!firstLayout) {
            requestLayout();
        }
    }

    public PanelState getPanelState() {
        return slideState;
    }

    public boolean isPanelExpanded() {
        return slideState == PanelState.EXPANDED;
    }

    /**
     * Moves the panel to the given state: at once before the first layout, else animated.
     */
    public void setPanelState(PanelState state) {
        if (state == null || state == PanelState.DRAGGING) {
            throw new IllegalArgumentException("Panel state cannot be null or DRAGGING.");
        }
        // Any running animation is stopped first; its end listener sees the cancel and does not
        // apply its old target state.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // With no laid-out panel there is nothing to animate, so only the state changes, and the
        // first layout turns it into an offset.
        if (firstLayout || slideableView == null || getHeight() == 0) {
            setPanelStateInternal(state);
            return;
        }
        // A panel stopped mid-animation is in DRAGGING, so asking again for its previous target
        // still animates.
        if (state == slideState) {
            return;
        }
        animateTo(offsetForState(state), state);
    }

    private void setPanelStateInternal(PanelState state) {
        // Repeated states reach no listener; this keeps dragBy, called on every move, from
        // reporting DRAGGING again and again.
        if (slideState == state) {
            return;
        }
        PanelState previous = slideState;
        slideState = state;
        if (state != PanelState.DRAGGING) {
            lastNotDraggingState = state;
        }
        if (state == PanelState.HIDDEN || previous == PanelState.HIDDEN) {
            requestLayout();
        }
        for (PanelSlideListener listener : panelSlideListeners) {
            listener.onPanelStateChanged(slideableView, previous, state);
        }
    }

    private float offsetForState(PanelState state) {
        switch (state) {
            case EXPANDED:
                return 1.0f;
            case ANCHORED:
                return ANCHOR_POINT;
            case HIDDEN:
                // The hidden top is the collapsed top plus panelHeight, so none of the panel
                // shows; with panelHeight 204 and slideRange 796 that offset is -204 / 796, about
                // -0.26.
                return computeSlideOffset(computePanelTopPosition(0) + panelHeight);
            case COLLAPSED:
            default:
                return 0f;
        }
    }

    private int computePanelTopPosition(float offset) {
        // Example: height 1920, no padding and panelHeight 204 give collapsedTop 1716; with
        // slideRange 796, offset 1 gives 920 and offset 0.5 gives 1716 - 398 = 1318.
        int collapsedTop = getMeasuredHeight() - getPaddingBottom() - panelHeight;
        // A panel no taller than panelHeight has slideRange 0, so negative offsets scale by
        // panelHeight instead; -1 then puts the top at collapsedTop + panelHeight, fully hidden.
        if (slideRange == 0 && offset < 0) {
            return collapsedTop - (int) (offset * panelHeight);
        }
        return collapsedTop - (int) (offset * slideRange);
    }

    private float computeSlideOffset(int topPosition) {
        // Inverse of computePanelTopPosition: with the numbers above, top 1318 gives (1716 - 1318)
        // / 796 = 0.5.
        int collapsedTop = computePanelTopPosition(0);
        if (slideRange == 0) {
            // With no range there are only two positions, collapsed (0) and hidden (-1), matching
            // the slideRange 0 branch above.
            return topPosition > collapsedTop ? -1f : 0f;
        }
        return (float) (collapsedTop - topPosition) / slideRange;
    }

    private void animateTo(final float targetOffset, final PanelState targetState) {
        if (animator != null) {
            animator.cancel();
        }
        // DRAGGING is reported before the first frame, so listeners see it for animated moves as
        // well as finger drags.
        setPanelStateInternal(PanelState.DRAGGING);
        // Starts from the current offset, so an interrupted move continues from where the panel
        // is.
        animator = ValueAnimator.ofFloat(slideOffset, targetOffset);
        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applySlideOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // ValueAnimator calls onAnimationEnd after onAnimationCancel; this flag keeps a
            // cancelled run from snapping the panel to its stale target over a newer animation.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                // Cleared first so onInterceptTouchEvent accepts touches again once the panel has
                // arrived.
                animator = null;
                // The last frame need not land exactly on the target, so the exact offset is
                // applied before the state is set.
                applySlideOffset(targetOffset);
                setPanelStateInternal(targetState);
            }
        });
        animator.start();
    }

    private void applySlideOffset(float offset) {
        slideOffset = offset;
        if (slideableView != null) {
            int newTop = computePanelTopPosition(offset);
            // Moves the panel by the difference from its current top without a layout pass; a
            // later onLayout computes the same top from slideOffset.
            slideableView.offsetTopAndBottom(newTop - slideableView.getTop());
            invalidate();
        }
        for (PanelSlideListener listener : panelSlideListeners) {
            listener.onPanelSlide(slideableView, offset);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        firstLayout = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The animation is cancelled before its end, so slideState may stay DRAGGING; onLayout
        // then falls back to lastNotDraggingState.
        firstLayout = true;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);

        int childCount = getChildCount();
        // Children are chosen by index on every measure: the first is the main content, the second
        // the panel; any further child is measured and placed at the top like the main view.
        mainView = childCount > 0 ? getChildAt(0) : null;
        slideableView = childCount > 1 ? getChildAt(1) : null;

        int layoutHeight = heightSize - getPaddingTop() - getPaddingBottom();
        int layoutWidth = widthSize - getPaddingLeft() - getPaddingRight();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Only a GONE main view is skipped; a GONE panel is still measured, so slideRange
            // stays defined.
            if (child.getVisibility() == GONE && child == mainView) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            int height = layoutHeight;
            int childWidthSpec;
            if (lp.width == LayoutParams.WRAP_CONTENT) {
                childWidthSpec = MeasureSpec.makeMeasureSpec(layoutWidth, MeasureSpec.AT_MOST);
            } else if (lp.width == LayoutParams.MATCH_PARENT) {
                childWidthSpec = MeasureSpec.makeMeasureSpec(layoutWidth, MeasureSpec.EXACTLY);
            } else {
                childWidthSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
            }
            int childHeightSpec;
            if (lp.height == LayoutParams.WRAP_CONTENT) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
            } else if (lp.height == LayoutParams.MATCH_PARENT || child == mainView) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            } else {
                childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            }
            child.measure(childWidthSpec, childHeightSpec);
            if (child == slideableView) {
                // Example: a panel measured at 1000 pixels with panelHeight 204 gives slideRange
                // 796; a panel of 150 gives 0.
                slideRange = Math.max(0, slideableView.getMeasuredHeight() - panelHeight);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        if (firstLayout) {
            // On the first layout the offset comes from the state, so states set before layout
            // take effect here.
            slideOffset = offsetForState(slideState == PanelState.DRAGGING ? lastNotDraggingState : slideState);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE && (i == 0 || firstLayout)) {
                continue;
            }
            int childHeight = child.getMeasuredHeight();
            int childTop = paddingTop;
            if (child == slideableView) {
                childTop = computePanelTopPosition(slideOffset);
            }
            child.layout(paddingLeft, childTop, paddingLeft + child.getMeasuredWidth(), childTop + childHeight);
        }
        if (firstLayout && slideableView != null) {
            for (PanelSlideListener listener : panelSlideListeners) {
                listener.onPanelSlide(slideableView, slideOffset);
            }
        }
        firstLayout = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once a drag has begun, the rest of the gesture belongs to this layout.
        if (isDragging) {
            return true;
        }
        // While disabled or animating, tracking state is dropped and the children get the events.
        if (!isTouchEnabled() || animator != null) {
            resetTouch();
            return super.onInterceptTouchEvent(ev);
        }
        int action = ev.getActionMasked();
        float x = ev.getX();
        float y = ev.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                initialMotionX = x;
                initialMotionY = y;
                lastMotionY = y;
                // A drag can only start from a touch on the drag view, or on the panel when no
                // drag view is set.
                isUnableToDrag = !isViewUnder(dragView != null ? dragView : slideableView, (int) x, (int) y);
                trackVelocity(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev);
                float dx = Math.abs(x - initialMotionX);
                float dy = Math.abs(y - initialMotionY);
                // Needs vertical travel beyond the touch slop and more vertical than horizontal:
                // with slop 24, dy 30 and dx 10 start a drag, but dy 30 and dx 40 do not.
                if (!isUnableToDrag && dy > touchSlop && dy > dx) {
                    isDragging = true;
                    // Measuring from here keeps the slop distance from showing as a jump of the
                    // panel.
                    lastMotionY = y;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                resetTouch();
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isTouchEnabled()) {
            resetTouch();
            return super.onTouchEvent(ev);
        }
        int action = ev.getActionMasked();
        float y = ev.getY();
        trackVelocity(ev);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                initialMotionX = ev.getX();
                initialMotionY = y;
                lastMotionY = y;
                isUnableToDrag = !isViewUnder(dragView != null ? dragView : slideableView, (int) ev.getX(), (int) y);
                // Claiming ACTION_DOWN on the drag view makes later events of the gesture arrive
                // here when no child took them.
                return !isUnableToDrag;
            case MotionEvent.ACTION_MOVE:
                if (isUnableToDrag) {
                    return false;
                }
                if (!isDragging && Math.abs(y - initialMotionY) > touchSlop) {
                    isDragging = true;
                    lastMotionY = y;
                }
                if (isDragging) {
                    // The panel follows the finger's change since the last event, not its distance
                    // from the start.
                    dragBy(y - lastMotionY);
                    lastMotionY = y;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (isDragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    settle(velocityTracker.getYVelocity());
                }
                resetTouch();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    settle(0);
                }
                resetTouch();
                return true;
            default:
                return true;
        }
    }

    private void dragBy(float dy) {
        if (slideableView == null) {
            return;
        }
        int expandedTop = computePanelTopPosition(1.0f);
        int collapsedTop = computePanelTopPosition(0f);
        // Clamped between the expanded and collapsed tops, so a finger drag never hides the panel
        // or lifts it past fully expanded.
        int newTop = (int) Math.max(expandedTop, Math.min(collapsedTop, slideableView.getTop() + dy));
        setPanelStateInternal(PanelState.DRAGGING);
        applySlideOffset(computeSlideOffset(newTop));
    }

    private void settle(float yVelocity) {
        PanelState target;
        // Example at density 3: -1500 px/s expands and +1500 collapses; a slow release at offset
        // 0.6 expands and at 0.4 collapses.
        if (yVelocity < -minFlingVelocity) {
            target = PanelState.EXPANDED;
        } else if (yVelocity > minFlingVelocity) {
            target = PanelState.COLLAPSED;
        } else {
            target = slideOffset >= 0.5f ? PanelState.EXPANDED : PanelState.COLLAPSED;
        }
        animateTo(offsetForState(target), target);
    }

    private void trackVelocity(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    private void resetTouch() {
        isDragging = false;
        isUnableToDrag = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private boolean isViewUnder(View view, int x, int y) {
        if (view == null) {
            return false;
        }
        int[] viewLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        int[] parentLocation = new int[2];
        getLocationOnScreen(parentLocation);
        // x and y are relative to this layout, so both points are compared in screen coordinates;
        // the right and bottom edges are excluded.
        int screenX = parentLocation[0] + x;
        int screenY = parentLocation[1] + y;
        return screenX >= viewLocation[0] && screenX < viewLocation[0] + view.getWidth()
                && screenY >= viewLocation[1] && screenY < viewLocation[1] + view.getHeight();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams && super.checkLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
