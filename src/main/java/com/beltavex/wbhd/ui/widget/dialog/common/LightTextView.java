/*
 * Applies the light sans-serif family in every constructor after the superclass has handled any
 * XML attributes, so this typeface replaces one given at inflation.
 */
package com.beltavex.wbhd.ui.widget.dialog.common;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class LightTextView extends AppCompatTextView {
  /**
   * Style 0 is Typeface.NORMAL.
   */
  private void applyLightTypeface() {
    Typeface typeface = Typeface.create("sans-serif-light", 0);
    this.setTypeface(typeface);
  }

  public LightTextView(Context context) {
    super(context);
    this.applyLightTypeface();
  }

  public LightTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.applyLightTypeface();
  }

  public LightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.applyLightTypeface();
  }
}
