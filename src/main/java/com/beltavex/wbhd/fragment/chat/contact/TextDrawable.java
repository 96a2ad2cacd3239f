/*
 * Builds round avatars. The ShapeDrawable paint fills an oval with the given colour, and draw then
 * paints the text in white over it, sized and centred from the current bounds on every draw.
 */
package com.beltavex.wbhd.fragment.chat.contact;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

/**
 * A round drawable with a short text (usually the first letter of a name) centred on a coloured
 * background, for avatars that have no image.
 */
public class TextDrawable extends ShapeDrawable {

    /**
     * Makes drawables of one style for a text and a background colour.
     */
    public interface IBuilder {
        TextDrawable build(String text, int color);
    }

    private final Paint textPaint;
    private final String text;

    private TextDrawable(String text, int color) {
        super(new OvalShape());
        this.text = text;
        getPaint().setColor(color);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStyle(Paint.Style.FILL);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (text == null || text.isEmpty()) {
            return;
        }
        Rect r = getBounds();
        int count = canvas.save();
        canvas.translate(r.left, r.top);
        int width = r.width();
        int height = r.height();
        // Text size is half the shorter side, e.g. 48 px for bounds 96 wide and 120 tall.
        textPaint.setTextSize(Math.min(width, height) / 2f);
        // Centres the glyphs vertically: ascent is negative, so subtracting the mean of descent
        // and ascent moves the baseline down. With height 100, ascent -40 and descent 10, the
        // baseline is 50 + 15 = 65.
        canvas.drawText(text, width / 2f, height / 2f - ((textPaint.descent() + textPaint.ascent()) / 2f), textPaint);
        canvas.restoreToCount(count);
    }

    public static class Builder implements IBuilder {

        private Builder() {
        }

        /**
         * Returns the builder itself; there are no style options, so built drawables differ only
         * in text and colour.
         */
        public IBuilder build() {
            return this;
        }

        @Override
        public TextDrawable build(String text, int color) {
            return new TextDrawable(text, color);
        }
    }
}
