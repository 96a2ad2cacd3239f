/*
 * Draws a column of strings spread evenly over the padded height and highlights the one under the
 * finger. onTouchEvent maps the finger's y to an item position and stores it in currentIndex. It
 * then updates the overlay text, tells the listener and redraws. onDraw reads the same
 * currentIndex to pick the highlight paint. Lifting or cancelling the touch resets currentIndex to
 * -1 and hides the overlay. setIndexList also resets the selection, because an old position may
 * not exist in the new list.
 */
package com.beltavex.basicui.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical bar of index letters (A, B, C ... #). Touching or sliding over it reports the index
 * under the finger and shows it in the overlay view while the finger is down.
 */
public class SideIndexBar extends View {

    public interface OnIndexTouchedChangedListener {
        void onIndexChanged(String index, int position);
    }

    private final List<String> indexItems = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint touchedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no item is touched, so onDraw uses the plain paint for every item.
     */
    private int currentIndex = -1;
    private TextView overlayView;
    private OnIndexTouchedChangedListener onIndexTouchedChangedListener;

    public SideIndexBar(Context context) {
        this(context, null);
    }

    public SideIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(11 * density);
        paint.setColor(Color.parseColor("#A4A4A4"));
        paint.setTextAlign(Paint.Align.CENTER);
        touchedPaint.setTextSize(11 * density);
        touchedPaint.setColor(Color.parseColor("#00C4C4"));
        touchedPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Replaces the letters shown, top to bottom.
     */
    public void setIndexList(List<String> indexList) {
        indexItems.clear();
        if (indexList != null) {
            indexItems.addAll(indexList);
        }
        // Cleared because the old position may point past the end of the new list or at another
        // letter.
        currentIndex = -1;
        invalidate();
    }

    /**
     * A view that shows the touched letter in large while the finger is on the bar.
     */
    public void setOverlayView(TextView overlayView) {
        this.overlayView = overlayView;
        if (overlayView != null) {
            // The overlay starts hidden and only appears once a touch lands on an item.
            overlayView.setVisibility(GONE);
        }
    }

    public void setOnIndexTouchedChangedListener(OnIndexTouchedChangedListener listener) {
        this.onIndexTouchedChangedListener = listener;
    }

    private float itemHeight() {
        int available = getHeight() - getPaddingTop() - getPaddingBottom();
        // Each item gets an equal slice of the padded height: height 540 with 10 of padding top
        // and bottom and 26 items gives 520 / 26 = 20 per item. An empty list gives 0, which
        // onDraw and onTouchEvent treat as nothing to draw or hit.
        return indexItems.isEmpty() ? 0 : (float) available / indexItems.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        // This also catches a view shorter than its padding, where the slice would be negative.
        if (itemHeight <= 0) {
            return;
        }
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < indexItems.size(); i++) {
            Paint p = i == currentIndex ? touchedPaint : paint;
            Paint.FontMetrics metrics = p.getFontMetrics();
            // Example: item 2 with a slice of 20 and top padding 10 is centred at 10 + 40 + 10 =
            // 60.
            float centerY = getPaddingTop() + itemHeight * i + itemHeight / 2f;
            float baseline = centerY - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(indexItems.get(i), x, baseline, p);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items the bar leaves the touch to default View handling instead of consuming it.
        if (indexItems.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float itemHeight = itemHeight();
                // Example: y 65, top padding 10 and a slice of 20 give 55 / 20 = 2.75, which the
                // cast truncates to 2. A touch slightly above the padding truncates to 0.
                int index = itemHeight <= 0 ? -1 : (int) ((event.getY() - getPaddingTop()) / itemHeight);
                // Clamping means a drag above or below the bar keeps reporting the first or last
                // item instead of going out of range.
                index = Math.max(0, Math.min(indexItems.size() - 1, index));
                // Callbacks fire only on a change of item, so sliding within one letter does not
                // repeat them.
                if (index != currentIndex) {
                    currentIndex = index;
                    String letter = indexItems.get(index);
                    if (overlayView != null) {
                        overlayView.setVisibility(VISIBLE);
                        overlayView.setText(letter);
                    }
                    if (onIndexTouchedChangedListener != null) {
                        onIndexTouchedChangedListener.onIndexChanged(letter, index);
                    }
                    invalidate();
                }
                // Returning true on DOWN is what makes the view receive the following MOVE and UP
                // events.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The listener is not called on release; only the highlight and the overlay are
                // reset.
                currentIndex = -1;
                if (overlayView != null) {
                    overlayView.setVisibility(GONE);
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
