/* Stand-in for the XUI library (com.xuexiang.xui): only the members this app calls. */
package com.xuexiang.xui.widget.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView drawn with rounded corners or as a circle, with an optional border. From XML it reads
 * the app attributes riv_is_circle, riv_corner_radius, riv_border_width and riv_border_color when
 * the app's resources declare them.
 */
public class RadiusImageView extends ImageView {

    private boolean mIsCircle;
    private float mCornerRadius;
    private float mBorderWidth;
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();

    public RadiusImageView(Context context) {
        this(context, null);
    }

    public RadiusImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadiusImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        if (attrs != null) {
            mIsCircle = readAttr(context, attrs, "riv_is_circle", false, a -> a.getBoolean(0, false));
            mCornerRadius = readAttr(context, attrs, "riv_corner_radius", 0f, a -> a.getDimension(0, 0f));
            mBorderWidth = readAttr(context, attrs, "riv_border_width", 0f, a -> a.getDimension(0, 0f));
            mBorderPaint.setColor(readAttr(context, attrs, "riv_border_color", 0, a -> a.getColor(0, 0)));
        }
    }

    private interface AttrReader<T> {
        T read(TypedArray array);
    }

    /**
     * The app attribute's value in attrs, or defValue when the app declares no such attribute.
     */
    private static <T> T readAttr(Context context, AttributeSet attrs, String name, T defValue, AttrReader<T> reader) {
        // This stub looks each attribute up by name among the app's own resources, so when the app
        // declares none the defaults stay in force; XUI ships these attributes in its own
        // resources.
        int attrId = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (attrId == 0) {
            return defValue;
        }
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{attrId});
        try {
            return reader.read(array);
        } finally {
            array.recycle();
        }
    }

    public boolean isCircle() {
        return mIsCircle;
    }

    public void setCircle(boolean isCircle) {
        if (mIsCircle != isCircle) {
            mIsCircle = isCircle;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0 || (!mIsCircle && mCornerRadius <= 0f)) {
            super.onDraw(canvas);
            drawBorder(canvas, width, height);
            return;
        }
        mClipPath.reset();
        if (mIsCircle) {
            mClipPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        } else {
            mRect.set(0, 0, width, height);
            mClipPath.addRoundRect(mRect, mCornerRadius, mCornerRadius, Path.Direction.CW);
        }
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        drawBorder(canvas, width, height);
    }

    private void drawBorder(Canvas canvas, int width, int height) {
        if (mBorderWidth <= 0f || width == 0 || height == 0) {
            return;
        }
        mBorderPaint.setStrokeWidth(mBorderWidth);
        float half = mBorderWidth / 2f;
        if (mIsCircle) {
            canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f - half, mBorderPaint);
        } else {
            mRect.set(half, half, width - half, height - half);
            canvas.drawRoundRect(mRect, mCornerRadius, mCornerRadius, mBorderPaint);
        }
    }
}
