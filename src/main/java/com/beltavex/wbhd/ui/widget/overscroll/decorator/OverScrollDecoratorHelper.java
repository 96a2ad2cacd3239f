/*
 * Installs a touch listener on a RecyclerView that turns a drag past an end it can no longer
 * scroll into a translation of the whole view, scaled by DRAG_RATIO. When the finger lifts or the
 * gesture is cancelled, it animates that translation back to zero. The listener keeps the last raw
 * pointer position, a tracking flag and the running bounce animator. A new ACTION_DOWN cancels any
 * running bounce, so the finger takes over from the offset where the animation stopped.
 */
package com.beltavex.wbhd.ui.widget.overscroll.decorator;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives a RecyclerView a bounce at its ends: pulling past the first or last item moves the list
 * along with the finger (at a third of the distance), and letting go springs it back.
 */
public class OverScrollDecoratorHelper {

    public static final int ORIENTATION_VERTICAL = 0;
    public static final int ORIENTATION_HORIZONTAL = 1;

    /**
     * Each pixel the finger travels past an end shifts the list by a third of a pixel: a 90 px
     * pull gives a 30 px offset.
     */
    private static final float DRAG_RATIO = 1f / 3f;
    /**
     * Length of the spring-back animation in milliseconds.
     */
    private static final long BOUNCE_BACK_DURATION = 300;

    private OverScrollDecoratorHelper() {
    }

    /**
     * orientation is ORIENTATION_HORIZONTAL (1) for a horizontal list, ORIENTATION_VERTICAL (0)
     * for a vertical one.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void setUpOverScroll(final RecyclerView recyclerView, final int orientation) {
        // Any value other than ORIENTATION_HORIZONTAL, not only ORIENTATION_VERTICAL, gives
        // vertical behaviour.
        final boolean horizontal = orientation == ORIENTATION_HORIZONTAL;
        // Turns off the platform edge glow, which would otherwise show together with the
        // translation.
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            // Raw screen coordinates are stored because the view itself moves while translated, so
            // view-relative coordinates would shift under a still finger.
            private float lastPosition;
            // False after a release or cancel; the next MOVE then only records a reference
            // position instead of computing a delta from a stale one.
            private boolean tracking;
            private ValueAnimator bounceBack;

            private float position(MotionEvent event) {
                return horizontal ? event.getRawX() : event.getRawY();
            }

            private float offset() {
                return horizontal ? recyclerView.getTranslationX() : recyclerView.getTranslationY();
            }

            private void setOffset(float value) {
                if (horizontal) {
                    recyclerView.setTranslationX(value);
                } else {
                    recyclerView.setTranslationY(value);
                }
            }

            private boolean canScroll(int direction) {
                return horizontal ? recyclerView.canScrollHorizontally(direction)
                        : recyclerView.canScrollVertically(direction);
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // Stops a running spring-back so its updates do not fight the new drag.
                        if (bounceBack != null) {
                            bounceBack.cancel();
                            bounceBack = null;
                        }
                        lastPosition = position(event);
                        tracking = true;
                        // Not consuming the press leaves RecyclerView free to start its own
                        // scroll.
                        return false;
                    case MotionEvent.ACTION_MOVE: {
                        float current = position(event);
                        if (!tracking) {
                            lastPosition = current;
                            tracking = true;
                            return false;
                        }
                        // A positive delta means the finger moved right or down.
                        float delta = current - lastPosition;
                        lastPosition = current;
                        float offset = offset();
                        // canScroll(-1) false means there is no content left before the first
                        // item.
                        boolean atStart = !canScroll(-1);
                        boolean atEnd = !canScroll(1);
                        // Pulling away from an end that cannot scroll further moves the whole
                        // list; moving back towards rest undoes that first.
                        if (offset > 0 || (offset == 0 && delta > 0 && atStart)) {
                            // The clamp keeps a pull from the start from crossing to the end side:
                            // with offset 10 and delta -60, 10 + (-20) becomes 0 rather than -10.
                            // Returning true consumes the move, so RecyclerView does not scroll as
                            // well.
                            setOffset(Math.max(0, offset + delta * DRAG_RATIO));
                            return true;
                        }
                        // Mirror of the start case: a negative offset pulled towards 0 is clamped
                        // with Math.min.
                        if (offset < 0 || (offset == 0 && delta < 0 && atEnd)) {
                            setOffset(Math.min(0, offset + delta * DRAG_RATIO));
                            return true;
                        }
                        // Offset at rest and no end pull, so the move goes on to RecyclerView as
                        // normal scrolling.
                        return false;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        tracking = false;
                        float offset = offset();
                        if (offset != 0) {
                            // Animates from the current offset to 0, easing out, and keeps the
                            // animator so a new press can cancel it.
                            bounceBack = ValueAnimator.ofFloat(offset, 0f);
                            bounceBack.setDuration(BOUNCE_BACK_DURATION);
                            bounceBack.setInterpolator(new DecelerateInterpolator());
                            bounceBack.addUpdateListener(animation -> setOffset((Float) animation.getAnimatedValue()));
                            bounceBack.start();
                            return true;
                        }
                        return false;
                    default:
                        return false;
                }
            }
        });
    }
}
