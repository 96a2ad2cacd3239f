/*
 * Account cancellation screen: the confirm button sends the cancel request only after the
 * agreement icon has been toggled on, and tapping the link opens the terms page in a web view. The
 * agreed flag is the only shared state. It is flipped by the icon's click listener and read by
 * onClick. A successful request moves to the cancel-success page, while a failure shows the server
 * message and stays on this screen.
 */
package com.beltavex.wbhd.fragment.my.setting;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.beltavex.basictool.utils.MyToastUtils;
import com.beltavex.wbhd.R;
import com.beltavex.wbhd.core.SupportFragment;
import com.beltavex.wbhd.core.http.api.ApiService;
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber;
import com.beltavex.wbhd.core.webview.XPageWebViewFragment;
import com.beltavex.wbhd.databinding.FragmentMyCancalAccountBinding;
import com.beltavex.wbhd.dialog.PrivacyDialog;
import com.beltavex.wbhd.utils.PostUtils;
import com.google.gson.JsonObject;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * //@描述：注销账号
 */
@Page(anim = CoreAnim.slide)

public class MyCancalAccountFragment extends SupportFragment<FragmentMyCancalAccountBinding> implements View.OnClickListener {
    private CustomRequest request = XHttp.custom();
    /**
     * 0 means unchecked and 1 means checked. It starts at the int default of 0, so the agreement
     * must be ticked before every visit's request.
     */
    private int agreed;

    @SuppressLint("CheckResult")
    private void cancelAccount() {
        JsonObject params = PostUtils.buildPostParams();
        request.call(request.create(ApiService.Ilogin.class).cancelAccount(params))
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        MyToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onSuccess(@NonNull Object o) {
                        // Only server success leaves this screen, and the success page replaces
                        // it.
                        switchPage(MyCancalSuccessFragment.class);
                    }
                });
    }


    @Override
    protected TitleBar initTitleBar() {
        TitleBar titleBar = super.initTitleBar();
        titleBar.setTitle("注销账号");
        return titleBar;
    }

    @NonNull
    @Override
    protected FragmentMyCancalAccountBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMyCancalAccountBinding.inflate(inflater, container, false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.suer_cancal:
                // Any value other than 1 blocks the request and shows a long toast asking the user
                // to read and tick the agreement.
                if (agreed == 1) {
                    cancelAccount();
                } else {
                    Toast.makeText(getContext(), "请阅读并勾选注销协议", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.cancel_url:
                // The host activity is cast to XPageActivity to open the terms URL in the in-app
                // web view.
                XPageWebViewFragment.openUrl((XPageActivity) getActivity(), PrivacyDialog.getTermsUrl());
                break;
        }
    }

    @Override
    protected void initListeners() {
        binding.suerCancal.setOnClickListener(this);
        binding.cancelUrl.setOnClickListener(this);

    }

    @Override
    protected void initViews() {
        // The icon acts as a checkbox. Each tap flips agreed between 0 and 1 and swaps the
        // drawable, so the image always matches the flag.
        binding.cbProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreed == 0) {
                    agreed = 1;
                    binding.cbProtocol.setImageDrawable(getContext().getDrawable(R.mipmap.submail_login_checked));

                } else {
                    agreed = 0;
                    binding.cbProtocol.setImageDrawable(getContext().getDrawable(R.mipmap.submail_login_unchecked));

                }
            }
        });

    }
}
