/*
 * Renders a game-card message with its own sent or received layout instead of the shared bubble
 * body. onSetUpView first blanks the text fields and the card and copy click handlers. It then
 * parses the custom body's "data" JSON for the game name, the wanted text, the nickname, the
 * images and the ids. Images load through Glide with 10 dp rounded corners and fall back to a
 * default avatar on error. When the sender is the card's owner, the owner box and the outer frame
 * are hidden. Otherwise both show, taps open the card or the owner, and long presses go to the
 * item click listener.
 */
package com.hyphenate.world.message.messageview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.beltavex.basictool.utils.MyLogUtils;
import com.beltavex.wbhd.R;
import com.beltavex.wbhd.utils.BusinessUtils;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.easeui.utils.SystemUtils;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.util.DensityUtil;

import java.util.Map;
import java.util.Objects;

@RequiresApi(api = Build.VERSION_CODES.O)
public class ChatRowGameCard extends EaseChatRow {

    /**
     * Context kept from the constructor for the corner radius, the clipboard copy and the toast.
     */
    private Context mContext;

    private TextView game_name, card_wantfind, game_nickname;
    private ImageView game_logo, cardIdCopy;

    private ImageView user_avatar;
    private TextView user_name;

    private LinearLayout nick_name_row;

    private LinearLayout card_box;
    private LinearLayout user_box;

    public ChatRowGameCard(Context context, boolean isSender) {
        super(context, isSender);
        mContext = context;
    }

    @Override
    protected void onFindViewById() {
        game_name = ((TextView) findViewById(R.id.game_name));//chat_game_name
        card_wantfind = ((TextView) findViewById(R.id.card_wantfind));//chat_user_want_find
        game_nickname = ((TextView) findViewById(R.id.game_nickname));//chat_game_nick_name
        game_logo = ((ImageView) findViewById(R.id.game_logo));//chat_game_img
        cardIdCopy = ((ImageView) findViewById(R.id.card_id_copy));

        user_avatar = ((ImageView) findViewById(R.id.row_user_avatar));//chat_game_user_avatar
        user_name = ((TextView) findViewById(R.id.row_user_name));//chat_game_user_name

        nick_name_row = ((LinearLayout) findViewById(R.id.row_show_nickname));

        card_box =  ((LinearLayout) findViewById(R.id.row_card_box));
        user_box = ((LinearLayout) findViewById(R.id.row_user_box));

    }

    @Override
    protected void onInflateView() {
        // showSenderType picks the sent or received card layout, and every view looked up in
        // onFindViewById must exist in both.
        inflater.inflate(showSenderType ? R.layout.ease_row_sent_user_card : R.layout.ease_row_received_user_card, this);
    }

    @Override
    protected void onMessageError() {
        super.onMessageError();
        // statusView may be null, so it is checked before the error indicator is shown;
        // onMessageSuccess hides it again.
        if (statusView != null) {
            statusView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onMessageSuccess() {
        super.onMessageSuccess();
        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onSetUpView() {

        EMCustomMessageBody imageBody =  (EMCustomMessageBody) message.getBody();

        String from= message.getFrom();

        Map<String, String> params = imageBody.getParams();
        String string = params.get("data");
        // Reset before parsing, so an early return below leaves blank text and no tap handlers on
        // the card or the copy icon.
        card_wantfind.setText("");
        game_nickname.setText("");
        game_name.setText("");
        user_name.setText("");
        card_box.setOnClickListener(null);
        cardIdCopy.setOnClickListener(null);
        // An empty "data" param returns before any image or listener is set, leaving the texts blank.
        if (TextUtils.isEmpty(string)){
            return;
        }


        JSONObject data;

        // Malformed JSON is logged and the row stays blank.
        try {
            data = JSON.parseObject(string);
        } catch (JSONException e) {
            MyLogUtils.logException(e);
            return;
        }
        card_wantfind.setText("想找："+data.getString("chat_user_want_find"));

        String gameNickname = data.getString("chat_game_nick_name");
        game_nickname.setText( "游戏昵称: "+ gameNickname);
        nick_name_row.setVisibility(Objects.equals(gameNickname, "") ? View.GONE : View.VISIBLE);//若没有游戏昵称就不显示游戏昵称
        game_name.setText( data.getString("chat_game_name"));
        user_name.setText(data.getString("chat_game_user_name"));

        // All four values are read up front: the images feed Glide, and the ids feed the sender
        // check and the tap handlers.
        String img = data.getString("chat_game_img");
        String user_img = data.getString("chat_game_user_avatar");
        String card_id = data.getString("chat_card_id");
        String user_id = data.getString("chat_game_user_id");

        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.ease_default_avatar);
        // A corner radius of 10 dp in pixels, shared by the game logo and the user avatar.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners( DensityUtil.dip2px(mContext,10)));

        Glide.with(getContext()).load(img).apply(options).error(R.drawable.ease_default_avatar).into(game_logo);
        Glide.with(getContext()).load(user_img).apply(options).error(R.drawable.ease_default_avatar).into(user_avatar);


        // Compares the message sender with the card owner id. If they are equal, for example the
        // owner sharing their own card, the owner box is hidden and the outer frame stripped.
        // Otherwise the frame gets the send-bubble background and 10 dp padding on each side.
        if(Objects.equals(from, user_id)){
            //最下方用户框消失
            user_box.setVisibility(View.GONE);
            //隐藏最外层框
            LinearLayout chat_row_box=(LinearLayout) findViewById(R.id.chat_row_card);
            chat_row_box.setBackground(null);
            chat_row_box.setPadding(0,0,0,0);
        }else{
            //最下方用户框存在
            user_box.setVisibility(View.VISIBLE);
            //显示最外层框
            LinearLayout chat_row_box=(LinearLayout) findViewById(R.id.chat_row_card);
            chat_row_box.setBackgroundResource(R.drawable.ease_chat_bubble_send_bg);
            // Each branch sets both background and padding explicitly, since each branch overrides
            // what the other one sets.
            chat_row_box.setPadding(DensityUtil.dip2px(context,10), DensityUtil.dip2px(context,10), DensityUtil.dip2px(context,10), DensityUtil.dip2px(context,10));
        }

        cardIdCopy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The nickname is captured at bind time; if there is none, the tap does nothing.
                if (gameNickname == null) {
                    return;
                }
                // Copies the bare nickname, removing the display prefix if the stored value
                // contains it.
                SystemUtils.copy(mContext ,gameNickname.contains("游戏昵称: ")?gameNickname.replace("游戏昵称: ",""):gameNickname );
                Toast.makeText(mContext, "复制成功", Toast.LENGTH_LONG).show();
            }
        });

        card_box.setOnClickListener(new OnClickListener() {//点击卡片跳转游戏卡片归属页面
            @Override
            public void onClick(View view) {
                // card_id and user_id are captured during this bind, so taps use the values of the
                // message being shown.
                BusinessUtils.Companion.openMyCardDetail(context, card_id);
            }
        });

        card_box.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Both boxes hand the long press and the whole message to the listener, which
                // decides whether it is consumed; with no listener it is not consumed.
                if (itemClickListener != null) {
                    return  itemClickListener.onBubbleLongClick(v, message);
                }
                return false;
            }
        });

        user_box.setOnClickListener(new OnClickListener() {//点击卡片跳转游戏卡片归属人页面
            @Override
            public void onClick(View view) {
                BusinessUtils.Companion.openUserFragment(context, user_id);
            }
        });

        user_box.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemClickListener != null) {
                    return  itemClickListener.onBubbleLongClick(v, message);
                }
                return false;
            }
        });

    }
}
