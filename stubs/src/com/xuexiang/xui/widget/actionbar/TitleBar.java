/* Stand-in for the XUI library (com.xuexiang.xui): only the members this app calls. */
package com.xuexiang.xui.widget.actionbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title bar: a back button on the left, the title in the middle and text actions on the right.
 */
public class TitleBar extends FrameLayout {

    private static final int DEFAULT_HEIGHT_DP = 48;

    private final ImageView mLeftImage;
    private final TextView mCenterText;
    private final LinearLayout mRightLayout;
    private int mActionTextColor = Color.BLACK;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attributes in attrs are only passed on to FrameLayout in this stub, so a title, colours
     * or an icon set in layout XML have no effect; the XUI TitleBar reads its own title bar
     * attributes from them.
     */
    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int padding = dp(12);

        mLeftImage = new ImageView(context);
        mLeftImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mLeftImage.setPadding(padding, 0, padding, 0);
        addView(mLeftImage, new LayoutParams(dp(DEFAULT_HEIGHT_DP), ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));

        mCenterText = new TextView(context);
        mCenterText.setGravity(Gravity.CENTER);
        mCenterText.setSingleLine(true);
        mCenterText.setEllipsize(TextUtils.TruncateAt.END);
        mCenterText.setTextColor(Color.BLACK);
        mCenterText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        LayoutParams centerParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        addView(mCenterText, centerParams);

        mRightLayout = new LinearLayout(context);
        mRightLayout.setOrientation(LinearLayout.HORIZONTAL);
        mRightLayout.setGravity(Gravity.CENTER_VERTICAL);
        addView(mRightLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dp(DEFAULT_HEIGHT_DP), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public TitleBar setTitle(CharSequence title) {
        mCenterText.setText(title);
        return this;
    }

    /**
     * setLeftImageDrawable: the back button's icon.
     */
    public TitleBar setLeftImageDrawable(Drawable drawable) {
        mLeftImage.setImageDrawable(drawable);
        return this;
    }

    /**
     * setTitleColor.
     */
    public TitleBar setTitleColor(int color) {
        mCenterText.setTextColor(color);
        return this;
    }

    /**
     * setTitleSize in px.
     */
    public TitleBar setTitleSize(float size) {
        mCenterText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        return this;
    }

    /**
     * setActionTextColor: colour of the actions added from now on.
     */
    public TitleBar setActionTextColor(int color) {
        mActionTextColor = color;
        return this;
    }

    public TitleBar setLeftClickListener(OnClickListener listener) {
        mLeftImage.setOnClickListener(listener);
        return this;
    }

    /**
     * Adds the action at the right end; a click on it calls action.performAction(view).
     */
    public View addAction(TextAction action) {
        TextView view = new TextView(getContext());
        view.setText(action.getText());
        view.setTextColor(mActionTextColor);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(12), 0, dp(12), 0);
        view.setOnClickListener(action::performAction);
        mRightLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * An action shown as text.
     */
    public abstract static class TextAction {
        private final String mText;

        public TextAction(String text) {
            mText = text;
        }

        public String getText() {
            return mText;
        }

        public abstract void performAction(View view);
    }
}
