/*
 * Renders a shared-circle card inside the general bubble body. addContent inflates the card layout
 * into bodyContainer, and onFindViewById caches the logo, title and description views and caps
 * their widths. onSetUpView then parses the message's "data" JSON param to fill them. A tap on the
 * card opens the circle detail for the parsed id, and a long press is handed to the row's item
 * click listener.
 */
package com.hyphenate.world.message.messageview;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.beltavex.basictool.utils.MyLogUtils;
import com.beltavex.basictool.utils.MyScreenUtils;
import com.beltavex.wbhd.R;
import com.beltavex.wbhd.databinding.LayoutChatRowCicleBinding;
import com.beltavex.wbhd.utils.BusinessUtils;
import com.hyphenate.chat.EMCustomMessageBody;
import com.xuexiang.xui.widget.imageview.ImageLoader;

import java.util.Map;

/**
 * 圈子分享的 卡片
 *
 */

@RequiresApi(api = Build.VERSION_CODES.O)
public class ChatRowCircle extends ChatRowGeneral {

    private ImageView mImgLogo;
    private TextView mTvDesc;

    private TextView mTvTitle;

    private String circleId;

    private View layoutParent;
    private Context mContext;

    public ChatRowCircle(Context context, boolean isSender) {
        super(context, isSender);
        mContext = context;
    }


    @Override
    public void addContent() {
        LayoutChatRowCicleBinding.inflate(inflater,bodyContainer,true);
        
    }

    @Override
    protected void onFindViewById() {
        // Nulls the bubble reference that ChatRowGeneral.onInflateView assigned, so this card row
        // keeps no bubble view of its own.
        bubbleLayout=null;

        mImgLogo = findViewById(R.id.img_logo);
        mTvDesc = findViewById(R.id.tv_desc);
        mTvTitle = findViewById(R.id.tv_name);
        layoutParent = findViewById(R.id.layout_parent);
        // Both width caps are offsets from the 245 dp body maximum: about 150 dp for the
        // description and 133.5 dp for the title.
        mTvDesc.setMaxWidth(getMaxWidth() - MyScreenUtils.Companion.dp2px(context, 95f));
        mTvTitle.setMaxWidth(getMaxWidth()-MyScreenUtils.Companion.dp2px(context, 111.5f));
    }

    @Override
    protected void onSetUpView() {

        Map<String, String> params = ((EMCustomMessageBody) message.getBody()).getParams();
            String string = params.get("data");
            // A missing or empty payload, or unparsable JSON below, returns before any text, image
            // or listener is set.
            if (TextUtils.isEmpty(string)){
                return;
            }

            JSONObject data;

            try {
                data = JSON.parseObject(string);
            } catch (JSONException e) {
                MyLogUtils.logException(e);
                return;
            }



            ImageLoader.get().loadImage(mImgLogo, data.getString("logo"));
            mTvDesc.setText(data.getString("describe"));
            mTvTitle.setText(data.getString("name"));
            // Stored in a field so the click listener reads the id when the tap happens.
            circleId = data.getString("circleId");

        // An absent or empty "describe" value hides the description view instead of leaving a
        // blank line.
        if (TextUtils.isEmpty(data.getString("describe"))){
            mTvDesc.setVisibility(GONE);
        }else {
            mTvDesc.setVisibility(VISIBLE);
        }
        layoutParent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BusinessUtils.Companion.openCircleDetail(context, circleId);
            }
        });

        layoutParent.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returns the listener's result, so the listener decides whether the long press is
                // consumed; with no listener it is not consumed.
                if (itemClickListener != null) {
                    return itemClickListener.onBubbleLongClick(v, message);
                }
                return false;
            }
        });



    }


}
