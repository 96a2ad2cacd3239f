/*
 * Follows or unfollows the chat partner on click, using the activity's followState as the source
 * of truth. States 1 and 2 count as followed and send cancelAttention; any other value sends
 * addAttention. Each request carries a tag string, and the listener changes the UI only when the
 * result equals that tag. On success it updates both its own title and icon and the activity's
 * attentionText. It then moves followState along the pairs 0↔1 and 3↔2, so following from 3 gives
 * 2 and unfollowing from 1 gives 0.
 */
package com.beltavex.wbhd.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.utils.user.MyAttentionUser;
import com.xuexiang.xaop.util.ClickUtils;

import java.util.Objects;

class ChatDetailActivity$11 implements View.OnClickListener {
    ChatDetailActivity activity;
    TextView titleText;
    ImageView iconImage;

    @Override
    public void onClick(View v) {
        // A second tap on the same view within 1000 ms is ignored, so one double tap cannot send a
        // follow and an unfollow back to back.
        if (ClickUtils.isFastDoubleClick(v, 1000L)) return;
        MyAttentionUser user = new MyAttentionUser();
        if (activity.followState == 1 || activity.followState == 2) {
            MyAttentionUser.cancelAttention(activity.conversationId, "chat_bom_unfollow");
            user.setListener(new MyAttentionUser.onAttentionListener() {
                @Override
                public void Listener(String result) {
                    if (Objects.equals(result, "chat_bom_unfollow")) {
                        titleText.setText("关注");
                        activity.attentionText.setText("关注");
                        activity.attentionText.setTextColor(Color.parseColor("#FFFFFF"));
                        activity.attentionText.setBackgroundResource(R.drawable.bg_attention_btn);
                        activity.followState = activity.followState == 1 ? 0 : 3;
                        // The icon is loaded through the application context, and the two branches
                        // swap between the same pair of mipmaps.
                        iconImage.setImageDrawable(activity.getApplicationContext().getDrawable(R.mipmap.icon_chat_bottom_item1));
                    }

                }
            });
        } else {
            MyAttentionUser.addAttention(activity.conversationId, "chat_bom_follow");
            user.setListener(new MyAttentionUser.onAttentionListener() {
                @Override
                public void Listener(String result) {
                    if (Objects.equals(result, "chat_bom_follow")) {
                        titleText.setText("已关注");
                        activity.attentionText.setBackgroundResource(R.drawable.bg_chat_unfans);
                        activity.attentionText.setText("已关注");
                        activity.attentionText.setTextColor(Color.parseColor("#959595"));
                        activity.followState = activity.followState == 0 ? 1 : 2;
                        iconImage.setImageDrawable(activity.getApplicationContext().getDrawable(R.mipmap.ic_my_bottom_item4));
                    }
                }
            });
        }
    }
}
