/*
 * Builds a settings row by inflating a layout into this LinearLayout, with a title, a right-hand
 * text, an arrow icon and an optional blank spacer. The constructors fill configuration fields,
 * read from XML attributes in the two-argument form, and then call initView, which applies them to
 * the views once. Afterwards the public setters change the title, the right text or their colors
 * directly on the views and leave the fields as they are.
 */
package com.beltavex.wbhd.ui.widget.dialog.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltavex.wbhd.R;

public class SettingLinearItem extends LinearLayout {
  private String title;
  /**
   * Boxed so it can stay null when no attributes are read; initView treats null like true and
   * shows the arrow.
   */
  private Boolean arrowVisible;
  /**
   * Color strings here and in the setters go through Color.parseColor, which accepts forms such as
   * #RRGGBB or #AARRGGBB and throws IllegalArgumentException on anything else.
   */
  private String textColor;
  private String rightTextColor;
  private String defaultRightText;
  private boolean showBlank;
  private TextView titleView;
  private TextView rightTextView;
  private View blankView;

  public SettingLinearItem(Context context) {
    super(context);
    this.defaultRightText = "";
    this.showBlank = false;
    this.initView();
  }

  private void initView() {
    // Inflating into this attaches the layout's children directly to the row.
    LayoutInflater inflater = (LayoutInflater)this.getContext().getSystemService("layout_inflater");
    inflater.inflate(R.layout.setting_linear_item, this);
    this.titleView = (TextView)this.findViewById(R.id.text_view);
    this.rightTextView = (TextView)this.findViewById(R.id.right_text_view);
    ImageView arrowView = (ImageView)this.findViewById(R.id.image_view);
    TextView label = this.titleView;

    label.setText(this.title);
    label = this.titleView;

    label.setTypeface(Typeface.create("sans-serif-light", 0));
    String color = this.textColor;
    TextView view;
    // With no title color the layout's own color is kept.
    if (color != null) {
      view = this.titleView;

      view.setTextColor(Color.parseColor(color));
    }

    view = this.rightTextView;

    view.setText(this.defaultRightText);
    view = this.rightTextView;

    color = this.rightTextColor;
    // The right text always gets a color: the configured one, or #959595 when none was given.
    view.setTextColor(Color.parseColor(color != null ? color : "#959595"));
    int visibility;
    // For example, the one- and three-argument constructors leave arrowVisible null, so the arrow
    // shows, while isShowArrow set to false in XML hides it.
    if (this.arrowVisible == null || this.arrowVisible.booleanValue()) {
      visibility = View.VISIBLE;
    } else {
      // GONE also frees the arrow's space in the row.
      visibility = View.GONE;
    }

    arrowView.setVisibility(visibility);
    this.blankView = this.findViewById(R.id.show_blank_view);
    View blank = this.blankView;

    // The spacer is shown only when hasBlank was true.
    if (!this.showBlank) {
      visibility = View.GONE;
    } else {
      visibility = View.VISIBLE;
    }

    blank.setVisibility(visibility);
  }

  public void setColor(String color) {
    TextView label = this.titleView;

    label.setTextColor(Color.parseColor(color));
  }

  public void setRightColor(String color) {
    TextView label = this.rightTextView;

    label.setTextColor(Color.parseColor(color));
  }

  public void setRightText(String text) {
    TextView label = this.rightTextView;

    label.setText(text);
  }

  public void setText(String text) {
    TextView label = this.titleView;

    label.setText(text);
  }

  public SettingLinearItem(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.defaultRightText = "";
    this.showBlank = false;
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SettingLinearItem);
    this.title = array.getString(R.styleable.SettingLinearItem_title);
    this.textColor = array.getString(R.styleable.SettingLinearItem_titleColor);
    this.defaultRightText = array.getString(R.styleable.SettingLinearItem_rightText);
    this.rightTextColor = array.getString(R.styleable.SettingLinearItem_rightTextColor);
    this.arrowVisible = array.getBoolean(R.styleable.SettingLinearItem_isShowArrow, true);
    this.showBlank = array.getBoolean(R.styleable.SettingLinearItem_hasBlank, false);
    array.recycle();
    this.initView();
  }

  public SettingLinearItem(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Attributes go only to the superclass, so the row is built from defaults: the arrow shows,
    // the spacer stays hidden and the title keeps the layout's color.
    this.defaultRightText = "";
    this.showBlank = false;
    this.initView();
  }
}
