/*
 * Chat row that shows a user card sent as a custom message. Inflation picks the sent or received
 * layout, then view lookup caches the card's widgets. Each bind reads the body's string params
 * into text fields and loads the card image with Glide. A copy icon puts the nickname on the
 * clipboard. The failure and success callbacks toggle the status indicator.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.beltavex.wbhd.R;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.easeui.utils.SystemUtils;
import com.hyphenate.util.DensityUtil;

import java.util.Map;

public class chatRowUserCard extends EaseChatRow {


    private TextView game_name;
    private TextView card_wantfind;
    private TextView game_nickname;
    private ImageView game_logo;
    private ImageView cardIdCopy;
    /**
     * Kept for the dp-to-pixel conversion and for the clipboard and toast calls inside the click
     * listener, which run after construction.
     */
    private Context mContext;



    public chatRowUserCard(Context context, boolean isSender) {


        super(context, isSender);
        mContext  = context;
    }

    @Override
    protected void onFindViewById() {
        // The same ids are looked up whichever layout was inflated, so both the sent and received
        // layouts must define all five.
        game_name = (TextView)findViewById(R.id.game_name);
        card_wantfind = (TextView)findViewById(R.id.card_wantfind);
        game_nickname = (TextView)findViewById(R.id.game_nickname);
        game_logo = (ImageView)findViewById(R.id.game_logo);
        cardIdCopy = (ImageView) findViewById(R.id.card_id_copy);

    }

    @Override
    protected void onInflateView() {
        // showSenderType decides the direction: true inflates the sent layout, false the received
        // one, attached directly to this row.
        inflater.inflate(showSenderType ? R.layout.ease_row_sent_user_card : R.layout.ease_row_received_user_card, this);
    }

    @Override
    protected void onMessageError() {
        super.onMessageError();
        // The failure marker is shown only when this row has a status view; a null one is skipped.
        if(statusView != null) {
            statusView.setVisibility(View.VISIBLE);
        }
     }

    @Override
    protected void onMessageSuccess() {
        super.onMessageSuccess();
        // Hidden on success, so a row that failed earlier and then succeeds no longer shows the
        // marker.
        if(statusView != null) {
            statusView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSetUpView() {

         // Assumes the bound message has a custom body. A param that is absent gives null, which
         // TextView shows as empty text.
         EMCustomMessageBody customMessageBody = (EMCustomMessageBody)message.getBody();
        Map<String, String> params = customMessageBody.getParams();
        card_wantfind.setText(params.get("chat_user_want_find"));
        // A missing nickname becomes an empty string, so the field shows only the label and the
        // copy action copies nothing.
        String gameNickname = params.get("chat_game_nick_name") != null ? params.get("chat_game_nick_name") : "";
        // The label prefix is only added for display. gameNickname itself keeps the raw param
        // value, or an empty string when the param is missing.
        game_nickname.setText("游戏昵称: "+gameNickname);
        game_name.setText(params.get("chat_game_name"));
        String game_img = params.get("chat_game_img");
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.ease_default_avatar);
        // The corner radius is 10 dp turned into pixels for this screen, for example about 30 px
        // at 3x density.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtil.dip2px(mContext, 10.0F)));
        // The placeholder is shown if the URL is missing or fails to load.
        Glide.with(getContext()).load(game_img)
                .apply(options)
                .error(R.drawable.ease_default_avatar)
                .into(game_logo);
        // A new listener is set on every bind and captures this bind's nickname, so a recycled row
        // copies the current message's value.
        cardIdCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is stripped only if the raw value contains it. For a raw value "abc",
                // "abc" is copied unchanged.
                SystemUtils.copy(mContext,gameNickname.contains("游戏昵称: ")? gameNickname.replace("游戏昵称: ",""):gameNickname);
                Toast.makeText(mContext,"复制成功", Toast.LENGTH_LONG).show();

            }
        });
    }

}
