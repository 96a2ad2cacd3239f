/*
 * Shows a chat row for a custom message whose "data" parameter holds a JSON topic card. addContent
 * inflates the card layout into bodyContainer, and onFindViewById looks up the title, description
 * and parent views and caps their widths. onSetUpView then fills those views from the parsed JSON.
 * A tap on the parent layout opens the topic detail for the stored topicId, and a long press goes
 * to the shared item click listener.
 */
package com.hyphenate.world.message.messageview;

import android.os.Build;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.beltavex.basictool.utils.MyLogUtils;
import com.beltavex.basictool.utils.MyScreenUtils;
import com.beltavex.wbhd.R;
import com.beltavex.wbhd.databinding.LayoutChatRowTopicBinding;
import com.beltavex.wbhd.utils.BusinessUtils;
import com.hyphenate.chat.EMCustomMessageBody;

import java.util.Map;

@RequiresApi(api = Build.VERSION_CODES.O)
public class ChatRowTopic extends ChatRowGeneral {
    private Context mContext;
    private TextView mTvDesc, mTvTitle;
    /**
     * Set on each bind and read only when the tap happens, so a click opens the topic of the
     * message bound most recently.
     */
    private String topicId;
    private View layoutParent;

    public ChatRowTopic(Context context, boolean isSender) {
        super(context, isSender);
        this.mContext = context;
    }

    @Override
    public void addContent() {
        LayoutChatRowTopicBinding.inflate(inflater, bodyContainer, true);
    }

    @Override
    protected void onFindViewById() {
        bubbleLayout = null;
        mTvDesc = (TextView) findViewById(R.id.tv_desc);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        layoutParent = findViewById(R.id.layout_parent);
        // The description leaves 20dp of the row's maximum width free and the title 34dp; with a
        // 600px maximum at density 2, that caps them at 560px and 532px.
        mTvDesc.setMaxWidth(getMaxWidth() - MyScreenUtils.Companion.dp2px(context, 20.0F));
        mTvTitle.setMaxWidth(getMaxWidth() - MyScreenUtils.Companion.dp2px(context, 34.0F));
    }

    @Override
    protected void onSetUpView() {
        EMCustomMessageBody body = (EMCustomMessageBody) message.getBody();
        Map<String, String> params = body.getParams();
        String str = params.get("data");
        // Clears the fields and the tap listener left by any earlier bind first, so an early
        // return below shows no old title, description or tap target.
        topicId = null;
        mTvTitle.setText("");
        mTvDesc.setText("");
        mTvDesc.setVisibility(View.GONE);
        layoutParent.setOnClickListener(null);
        // With no data or bad JSON the row returns early, left blank and without a click listener.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        JSONObject object;
        try {
            object = JSON.parseObject(str);
        } catch (JSONException e) {
            MyLogUtils.error(e);
            return;
        }
        topicId = object.getString("topicId");
        mTvDesc.setText(object.getString("describe"));
        mTvTitle.setText(object.getString("name"));
        // TextUtils.isEmpty is true for both null and "", so a missing or blank "describe" keeps
        // the description hidden.
        if (TextUtils.isEmpty(object.getString("describe"))) {
            mTvDesc.setVisibility(View.GONE);
        } else {
            mTvDesc.setVisibility(View.VISIBLE);
        }
        layoutParent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                BusinessUtils.Companion.openTopicDetail(context, topicId);
            }
        });
        layoutParent.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returns the listener's result, or false when no listener is set, so the long
                // press is then not consumed.
                if(itemClickListener != null) {
                    return itemClickListener.onBubbleLongClick(view, message);
                }
                return false;
            }
        });
    }
}
