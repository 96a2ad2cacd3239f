/*
 * Draws a round progress ring with a percent label. The three paints are set up once in the
 * constructor, with stroke and text sizes scaled by screen density. setMax and setProgress clamp
 * their input and call invalidate only when the stored value really changes. onDraw works out the
 * ring's size and place again on each frame from the current width, height and padding, so the
 * ring follows layout changes without extra calls.
 */
package com.beltavex.basicui.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top with the progress (0..max, 100 unless set), with the
 * percentage in the middle. Used while a large image downloads.
 */
public class CircleProgressView extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private int progress;
    /**
     * Stays above zero, because setMax ignores values of 0 or less; this keeps the divisions in
     * onDraw from dividing by zero.
     */
    private int max = 100;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(3 * density);
        backgroundPaint.setColor(Color.parseColor("#66FFFFFF"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(3 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * density);
    }

    public void setMax(int max) {
        if (max > 0 && max != this.max) {
            this.max = max;
            // Only lowers progress, never raises it: with progress 80, setMax(50) leaves progress
            // at 50, and the label shows 100%.
            progress = Math.min(progress, max);
            invalidate();
        }
    }

    /**
     * Sets the progress, kept within 0..max, and redraws.
     */
    public void setProgress(int progress) {
        // Clamped into 0..max: with max 100, 150 becomes 100 and -5 becomes 0. An unchanged value
        // causes no redraw.
        int value = Math.max(0, Math.min(max, progress));
        if (value != this.progress) {
            this.progress = value;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = progressPaint.getStrokeWidth();
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // The view skips drawing when the padded square is no bigger than the stroke, since the
        // radius would then be zero or negative.
        if (size <= stroke) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The stroke is taken off so its half-width stays inside the square: a size of 100 with a
        // stroke of 6 (3dp at density 2) gives radius 47, so the ring's outer edge lands at 50.
        float radius = (size - stroke) / 2f;
        arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(arcBounds, 0, 360, false, backgroundPaint);
        // Sweep is a share of a full turn starting at -90 degrees: progress 25 of max 100 sweeps
        // 90 degrees, from the top to the right.
        canvas.drawArc(arcBounds, -90, 360f * progress / max, false, progressPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Ascent is negative, so this shifts the baseline down by half the glyph height and
        // centres the text on cy.
        float baseline = cy - (metrics.ascent + metrics.descent) / 2f;
        // Integer division truncates: progress 2 of max 3 shows 66%, not 67%.
        canvas.drawText(progress * 100 / max + "%", cx, baseline, textPaint);
    }
}
