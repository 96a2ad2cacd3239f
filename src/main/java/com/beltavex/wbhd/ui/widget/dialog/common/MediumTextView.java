/*
 * Turns on fake bold on its own paint in every constructor, so text is drawn with thickened
 * strokes while keeping whatever typeface is set.
 */
package com.beltavex.wbhd.ui.widget.dialog.common;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MediumTextView extends AppCompatTextView {
  private void applyBoldStyle() {
    TextPaint paint = this.getPaint();
    paint.setFakeBoldText(true);
  }

  public MediumTextView(Context context) {
    super(context);
    this.applyBoldStyle();
  }

  public MediumTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.applyBoldStyle();
  }

  public MediumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.applyBoldStyle();
  }
}
