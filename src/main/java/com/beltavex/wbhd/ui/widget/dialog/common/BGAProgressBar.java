/*
 * Draws its own progress bar in place of the platform drawable. onMeasure gives it a 4 dp default
 * height plus padding unless the parent fixes the height. onDraw paints a full-width rounded
 * track, then a rounded reached part whose width follows getProgress over getMax.
 */
package com.beltavex.wbhd.ui.widget.dialog.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A thin horizontal progress bar with round ends: the reached part in the app colour over a light
 * track. Progress runs from 0 to getMax() (100 by default).
 */
public class BGAProgressBar extends ProgressBar {

    private static final int DEFAULT_HEIGHT_DP = 4;

    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int defaultHeight;

    public BGAProgressBar(Context context) {
        this(context, null);
    }

    public BGAProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public BGAProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(false);
        reachedPaint.setColor(Color.parseColor("#3FCECB"));
        trackPaint.setColor(Color.parseColor("#EDEDED"));
        // 4 dp in pixels, rounded to nearest, e.g. 12 at density 3 or 11 at density 2.625.
        defaultHeight = (int) (DEFAULT_HEIGHT_DP * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is taken from the spec size in every mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = defaultHeight + getPaddingTop() + getPaddingBottom();
        if (heightMode == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            // An AT_MOST spec caps the natural height at the offered size: 8 px plus 2 px padding
            // on each side is 12, cut to 10 when only 10 are offered.
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        if (right <= left || bottom <= top) {
            return;
        }
        // Half the content height makes both ends semicircles.
        float radius = (bottom - top) / 2f;
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        int max = getMax();
        // Progress over max, clamped to 0..1, and max 0 draws nothing. For example, progress 30 of
        // 100 on a 200 px track fills 60 px.
        float fraction = max > 0 ? Math.max(0f, Math.min(1f, (float) getProgress() / max)) : 0f;
        if (fraction > 0f) {
            rect.set(left, top, left + (right - left) * fraction, bottom);
            canvas.drawRoundRect(rect, radius, radius, reachedPaint);
        }
    }
}
