/*
 * Renders a location card for a post's city. addContent keeps the inflated binding, and
 * onFindViewById bolds the city text and fixes the content width. onSetUpView reads the city from
 * the message's "data" JSON param. A tap opens the location screen for that city, and a long press
 * goes to the row's item click listener.
 */
package com.hyphenate.world.message.messageview;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.beltavex.basictool.utils.MyLogUtils;
import com.beltavex.wbhd.databinding.LayoutChatRowDynamicCityBinding;
import com.beltavex.wbhd.ui.activity.DynamicLocationActivity;
import com.beltavex.wbhd.utils.ViewUtils;
import com.hyphenate.chat.EMCustomMessageBody;

import java.util.Map;

/**
 * 动态地址的 卡片
 *
 */

@RequiresApi(api = Build.VERSION_CODES.O)
public class ChatRowDynamicCity extends ChatRowGeneral {

    private Context mContext;
    private LayoutChatRowDynamicCityBinding binding;
    public ChatRowDynamicCity(Context context, boolean isSender) {
        super(context, isSender);
        mContext = context;
    }


    @Override
    public void addContent() {
        binding=LayoutChatRowDynamicCityBinding.inflate(inflater,bodyContainer,true);
    }

    @Override
    protected void onFindViewById() {
        // Drops the bubble reference that ChatRowGeneral set during inflation.
        bubbleLayout=null;
        // Works only because addContent has already filled the binding during inflation, before
        // this lookup step runs.
        ViewUtils.Companion.setBoldText(binding.tvCity);
        // Fixes the content layout to the body maximum minus 20 dp, that is 245 − 20 = 225 dp.
        setWidth(binding.contentLayout);
    }

    @Override
    protected void onSetUpView() {
        Map<String, String> params = ((EMCustomMessageBody) message.getBody()).getParams();
            String string = params.get("data");
            String cityParam = params.get("city");
            // Only "data" decides the early return; an empty payload or unparsable JSON leaves the
            // text and listeners unset.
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

            String city = data.getString("city");

        binding.tvCity.setText(city);
        binding.contentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing city makes the tap do nothing, rather than opening the location screen
                // without a city.
                if (!TextUtils.isEmpty(city))
                    DynamicLocationActivity.Companion.startActivity(mContext, city);
            }
        });
        binding.contentLayout.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemClickListener != null) {
                    return itemClickListener.onBubbleLongClick(v, message);
                }
                return false;
            }
        });



    }


}
