/* Stand-in for the EaseIMKit UI kit (com.hyphenate.easeui): only the members this app calls. */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;

/**
 * The kit's text row, built in code: time line, then avatar and bubble (avatar on the right for
 * sent messages, with the progress and failure marks left of the bubble). A message whose body
 * is not text shows its digest.
 */
public class EaseChatRowText extends EaseChatRow {
    private TextView contentView;

    public EaseChatRowText(Context context, boolean isSender) {
        super(context, isSender);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * In the kit this method inflates a sent or received row layout; this stub builds the row in
     * code instead and assigns timeStampView, userAvatarView, bubbleLayout, contentView and, for
     * sent rows, progressBar and statusView as it creates them.
     */
    @Override
    protected void onInflateView() {
        setPadding(dp(12), dp(6), dp(12), dp(6));

        timeStampView = new TextView(context);
        timeStampView.setGravity(Gravity.CENTER);
        timeStampView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        timeStampView.setTextColor(Color.parseColor("#999999"));
        timeStampView.setPadding(0, dp(4), 0, dp(8));
        addView(timeStampView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout line = new LinearLayout(context);
        line.setOrientation(HORIZONTAL);
        line.setGravity((showSenderType ? Gravity.END : Gravity.START) | Gravity.TOP);

        userAvatarView = new ImageView(context);
        userAvatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GradientDrawable avatarBackground = new GradientDrawable();
        avatarBackground.setShape(GradientDrawable.OVAL);
        avatarBackground.setColor(Color.parseColor("#DDDDDD"));
        userAvatarView.setBackground(avatarBackground);
        LayoutParams avatarParams = new LayoutParams(dp(40), dp(40));

        LinearLayout bubble = new LinearLayout(context);
        GradientDrawable bubbleBackground = new GradientDrawable();
        bubbleBackground.setCornerRadius(dp(10));
        bubbleBackground.setColor(Color.parseColor(showSenderType ? "#3FCECB" : "#FFFFFF"));
        bubble.setBackground(bubbleBackground);
        bubble.setPadding(dp(12), dp(9), dp(12), dp(9));
        bubbleLayout = bubble;
        LayoutParams bubbleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        bubbleParams.leftMargin = dp(8);
        bubbleParams.rightMargin = dp(8);

        contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView.setTextColor(Color.parseColor(showSenderType ? "#FFFFFF" : "#333333"));
        contentView.setMaxWidth(dp(245));
        bubble.addView(contentView);

        if (showSenderType) {
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            LayoutParams progressParams = new LayoutParams(dp(20), dp(20));
            progressParams.gravity = Gravity.CENTER_VERTICAL;
            line.addView(progressBar, progressParams);

            TextView failMark = new TextView(context);
            failMark.setText("!");
            failMark.setGravity(Gravity.CENTER);
            failMark.setTextColor(Color.WHITE);
            GradientDrawable failBackground = new GradientDrawable();
            failBackground.setShape(GradientDrawable.OVAL);
            failBackground.setColor(Color.parseColor("#F44336"));
            failMark.setBackground(failBackground);
            LayoutParams failParams = new LayoutParams(dp(20), dp(20));
            failParams.gravity = Gravity.CENTER_VERTICAL;
            statusView = failMark;
            line.addView(failMark, failParams);

            line.addView(bubble, bubbleParams);
            line.addView(userAvatarView, avatarParams);
        } else {
            line.addView(userAvatarView, avatarParams);
            line.addView(bubble, bubbleParams);
        }
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * This is empty because onInflateView has already stored every view the row uses, whereas the
     * kit's text row looks its content view up by id here in the inflated layout.
     */
    @Override
    protected void onFindViewById() {
    }

    @Override
    protected void onSetUpView() {
        EMMessageBody body = message.getBody();
        CharSequence text = body instanceof EMTextMessageBody
                ? ((EMTextMessageBody) body).getMessage()
                : EaseCommonUtils.getMessageDigest(message, context);
        contentView.setText(EaseSmileUtils.getSmiledText(context, text == null ? "" : text), TextView.BufferType.SPANNABLE);
    }
}
