/*
 * Privacy settings page with one recommendation switch and a row that opens the black list. It
 * calls the same notify-settings endpoint as the message page but reads only recommendRingSwitch,
 * which sets that switch. Changes to the switch are sent back with 1 for on and 2 for off under
 * the same field name.
 */
package com.beltavex.wbhd.fragment.my.setting;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.beltavex.basictool.utils.MyToastUtils;
import com.beltavex.wbhd.R;
import com.beltavex.wbhd.core.SupportFragment;
import com.beltavex.wbhd.core.http.api.ApiService;
import com.beltavex.wbhd.core.http.entity.mine.MessageNotify;
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber;
import com.beltavex.wbhd.databinding.FragmentMyPrivacyBinding;
import com.beltavex.wbhd.ui.widget.dialog.common.CustomSwitchLinearItem;
import com.beltavex.wbhd.utils.PostUtils;
import com.beltavex.wbhd.utils.message.MsgCenterUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;

@Page(anim = CoreAnim.slide)
public class MyPrivacyFragment extends SupportFragment<FragmentMyPrivacyBinding> {
    /**
     * Request builder used for the settings load.
     */
    private CustomRequest request = XHttp.custom();

    @Override
    protected TitleBar initTitleBar() {
        TitleBar titleBar = super.initTitleBar();
        titleBar.setTitle("隐私设置");
        return titleBar;
    }

    @NonNull
    @Override
    protected FragmentMyPrivacyBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMyPrivacyBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {
        // The load is started first, but its response sets the switch only later, in the callback,
        // after the code below has run.
        loadRecommendRingSetting();

        CustomSwitchLinearItem assetSuggestMsg = findViewById(R.id.asset_suggest_msg);
        // The switch starts checked before the listener is attached, so this first value is not
        // sent to the server. If the load fails, the switch stays checked.
        assetSuggestMsg.setCheckState(true);
        assetSuggestMsg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked maps to 1 and unchecked to 2, under the key read back by
                // getRecommendRingSwitch.
                MsgCenterUtils.Companion.upDataNotify("recommendRingSwitch",b?1:2);
            }
        });

        binding.itemBlackList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPage(MyBlackListFragment.class);
            }
        });
    }

    /**
     * 加载推荐开关设置
     */
    @SuppressLint("CheckResult")
    private void loadRecommendRingSetting() {
        JsonObject data = PostUtils.buildPostParams();

        request.call(request
                .create(ApiService.ISys.class)
                .getNotifySettings(data))
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
            @Override
            public void onError(ApiException e) {
                // On failure only a toast is shown; the switch keeps the checked state set in
                // initViews.
                MyToastUtils.showToast(e.getMessage());
            }

            @Override
            public void onSuccess(Object response) {
                // The untyped response is turned into JSON and parsed again to get a
                // MessageNotify. Only a value of 1 leaves the switch on.
                String json = new Gson().toJson(response);
                MessageNotify messageNotify = new Gson().fromJson(json,MessageNotify.class);
                binding.assetSuggestMsg.setDefaultState(messageNotify.getRecommendRingSwitch() == 1);
            }
        });

    }
}
