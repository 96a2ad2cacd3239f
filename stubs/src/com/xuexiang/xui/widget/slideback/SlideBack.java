/* Stand-in for the XUI library (com.xuexiang.xui): only the members this app calls. */
package com.xuexiang.xui.widget.slideback;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.Window;

import androidx.appcompat.view.WindowCallbackWrapper;

import com.xuexiang.xui.widget.slideback.callback.SlideBackCallBack;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Edge swipe to go back: a horizontal swipe that starts at the activity's left (or right) edge
 * and travels far enough inwards calls the callback. The gesture is read from the window's touch
 * stream, before the views see it.
 */
public final class SlideBack {

    public static final int EDGE_LEFT = 0;
    public static final int EDGE_RIGHT = 1;

    private static final float EDGE_WIDTH_DP = 24f;
    private static final float TRIGGER_DISTANCE_DP = 80f;

    private static final Map<Activity, Window.Callback> REGISTERED = new WeakHashMap<>();

    private final Activity mActivity;
    private boolean mHaveScroll;
    private int mEdgeMode = EDGE_LEFT;
    private SlideBackCallBack mCallBack;

    private SlideBack(Activity activity) {
        mActivity = activity;
    }

    /**
     * with: starts the setup for that activity.
     */
    public static SlideBack with(Activity activity) {
        return new SlideBack(activity);
    }

    /**
     * unregister: the activity no longer reacts to the swipe.
     */
    public static void unregister(Activity activity) {
        Window.Callback original = REGISTERED.remove(activity);
        if (original != null) {
            activity.getWindow().setCallback(original);
        }
    }

    /**
     * haveScroll: the page holds scrolling views. The swipe is read at window level, ahead of
     * them, either way.
     */
    public SlideBack haveScroll(boolean haveScroll) {
        mHaveScroll = haveScroll;
        return this;
    }

    /**
     * edgeMode: EDGE_LEFT or EDGE_RIGHT, the edge the swipe starts from.
     */
    public SlideBack edgeMode(int edgeMode) {
        mEdgeMode = edgeMode;
        return this;
    }

    /**
     * callBack: what a completed swipe does.
     */
    public SlideBack callBack(SlideBackCallBack callBack) {
        mCallBack = callBack;
        return this;
    }

    /**
     * register.
     */
    public void register() {
        unregister(mActivity);
        Window window = mActivity.getWindow();
        Window.Callback original = window.getCallback();
        REGISTERED.put(mActivity, original);
        float density = mActivity.getResources().getDisplayMetrics().density;
        window.setCallback(new SwipeCallback(original, window, mEdgeMode, EDGE_WIDTH_DP * density,
                TRIGGER_DISTANCE_DP * density, mCallBack));
    }

    private static final class SwipeCallback extends WindowCallbackWrapper {
        private final Window mWindow;
        private final int mEdgeMode;
        private final float mEdgeWidth;
        private final float mTriggerDistance;
        private final SlideBackCallBack mCallBack;
        private boolean mTracking;
        private float mDownX;
        private float mDownY;

        SwipeCallback(Window.Callback wrapped, Window window, int edgeMode, float edgeWidth,
                      float triggerDistance, SlideBackCallBack callBack) {
            super(wrapped);
            mWindow = window;
            mEdgeMode = edgeMode;
            mEdgeWidth = edgeWidth;
            mTriggerDistance = triggerDistance;
            mCallBack = callBack;
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = event.getRawX();
                    mDownY = event.getRawY();
                    mTracking = isAtEdge(event);
                    break;
                case MotionEvent.ACTION_UP:
                    if (mTracking) {
                        mTracking = false;
                        float dx = event.getRawX() - mDownX;
                        float dy = event.getRawY() - mDownY;
                        float inwards = mEdgeMode == EDGE_RIGHT ? -dx : dx;
                        if (inwards >= mTriggerDistance && Math.abs(dy) < inwards && mCallBack != null) {
                            mCallBack.onSlideBack();
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    mTracking = false;
                    break;
                default:
                    break;
            }
            return super.dispatchTouchEvent(event);
        }

        private boolean isAtEdge(MotionEvent event) {
            if (mEdgeMode == EDGE_RIGHT) {
                return event.getRawX() >= mWindow.getDecorView().getWidth() - mEdgeWidth;
            }
            return event.getRawX() <= mEdgeWidth;
        }
    }
}
