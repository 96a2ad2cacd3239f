/*
 * Builds a labelled switch row by inflating a layout into this LinearLayout and driving its label
 * and SwitchButton. Each constructor sets the enabled default, reads text, checked and enabled
 * from XML attributes where an attribute set is given, and then calls initView, which copies those
 * fields into the views. After construction the public setters act directly on the views and leave
 * the fields untouched, so the fields only shape the first render.
 */
package com.beltavex.wbhd.ui.widget.dialog.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltavex.wbhd.R;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;

public class CustomSwitchLinearItem extends LinearLayout {
  /**
   * Boxed flag that every constructor sets to TRUE before initView unboxes it for setEnabled.
   */
  private Boolean enabled;
  private Boolean checked = Boolean.FALSE;
  private String text;
  private TextView textLabel;
  private SwitchButton switchButton;

  public CustomSwitchLinearItem(Context context) {
    super(context);
    this.enabled = Boolean.TRUE;
    this.initView();
  }

  /**
   * Must run after the fields are filled, because it copies text, checked and enabled into the
   * views it has just found. Style 0 is Typeface.NORMAL.
   */
  private void initView() {
    LayoutInflater inflater = LayoutInflater.from(this.getContext());
    inflater.inflate(R.layout.custom_switch_linear_item, this);
    this.textLabel = (TextView)this.findViewById(R.id.text_label);
    this.switchButton = (SwitchButton)this.findViewById(R.id.switch_id);
    TextView label = this.textLabel;

    label.setText(this.text);
    label = this.textLabel;

    label.setTypeface(Typeface.create("sans-serif-light", 0));
    SwitchButton button = this.switchButton;

    button.setChecked(this.checked);
    button = this.switchButton;

    button.setEnabled(this.enabled);
  }

  public void setCheckState(Boolean checked) {
    SwitchButton button = this.switchButton;

    // Goes through setChecked, so a listener set with setOnCheckedChangeListener hears about a
    // real state change.
    button.setChecked(checked);
  }

  public void setDefaultState(Boolean checked) {
    SwitchButton button = this.switchButton;

    // Uses the no-event variant, so a starting state can be set without firing the change
    // listener, unlike setCheckState.
    button.setCheckedNoEvent(checked);
  }

  public void setSwitchEnabled(Boolean enabled) {
    SwitchButton button = this.switchButton;

    button.setEnabled(enabled);
  }

  public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
    SwitchButton button = this.switchButton;

    button.setOnCheckedChangeListener(listener);
  }

  public void setText(String text) {
    TextView label = this.textLabel;

    label.setText(text);
  }

  public CustomSwitchLinearItem(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.enabled = Boolean.TRUE;
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomSwitchLinearItem);
    this.text = array.getString(R.styleable.CustomSwitchLinearItem_android_text);
    // Absent attributes fall back to unchecked and enabled.
    this.checked = array.getBoolean(R.styleable.CustomSwitchLinearItem_android_checked, false);
    this.enabled = array.getBoolean(R.styleable.CustomSwitchLinearItem_android_enabled, true);
    // The values are copied out first, because the TypedArray must not be read once it is
    // recycled.
    array.recycle();
    this.initView();
  }

  public CustomSwitchLinearItem(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.enabled = Boolean.TRUE;
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomSwitchLinearItem, defStyleAttr, 0);
    this.text = array.getString(R.styleable.CustomSwitchLinearItem_android_text);
    this.checked = array.getBoolean(R.styleable.CustomSwitchLinearItem_android_checked, false);
    this.enabled = array.getBoolean(R.styleable.CustomSwitchLinearItem_android_enabled, true);
    array.recycle();
    this.initView();
  }
}
