/*
 * Entry login screen offering phone, WeChat and QQ login, plus links to the user agreement and the
 * privacy policy. Phone, WeChat and QQ clicks go ahead only when the agreed flag is 1. The flag is
 * set by the protocol box or by the agree button of a bottom privacy popup that dims the window
 * while it shows. QQ login passes the returned openid and access token to GetUserinfo, and phone
 * login opens LoginByPhoneFragment. On creation, stored app configuration is parsed; when the view
 * is destroyed, a popup still showing is dismissed and the window undimmed.
 */
package com.beltavex.wbhd.fragment.login;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import com.beltavex.basictool.utils.MyToastUtils;
import com.beltavex.wbhd.R;
import com.beltavex.wbhd.core.SupportFragment;
import com.beltavex.wbhd.core.http.entity.Configure;
import com.beltavex.wbhd.core.webview.XPageWebViewFragment;
import com.beltavex.wbhd.databinding.FragmentLoginBinding;
import com.beltavex.wbhd.dialog.PrivacyDialog;
import com.beltavex.wbhd.utils.MsharedPreferencesDate;
import com.beltavex.wbhd.utils.PostUtils;
import com.beltavex.wbhd.utils.login.WXlogin;
import com.beltavex.wbhd.utils.user.GetUserinfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.util.ClickUtils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import org.json.JSONObject;

@Page(anim = CoreAnim.slide)
public class LoginFragment extends SupportFragment<FragmentLoginBinding> implements View.OnClickListener {

    /**
     * Consent flag: 1 after the box is ticked or the popup's agree button is pressed, 0 otherwise;
     * it gates phone, WeChat and QQ login.
     */
    int agreed;
    private String tag = LoginFragment.class.getSimpleName();
    private CustomRequest request = XHttp.custom();
    /**
     * Stays null when no configuration JSON is stored in preferences.
     */
    private Configure configure;  // 应用配置
    /**
     * Most recent privacy popup, kept so that onDestroyView can close it.
     */
    PopupWindow popupWindow;
    private Tencent tencent;

    @NonNull
    @Override
    protected FragmentLoginBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentLoginBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initPage() {
        super.initPage();
        StatusBarUtils.translucent(getActivity());
    }

    @Override
    protected void initViews() {
        //绑定监听器
        binding.btnLoginByPhone.setOnClickListener(this);
        binding.tvUserProtocol.setOnClickListener(this);
        binding.tvPrivacyProtocol.setOnClickListener(this);
        binding.loginByQq.setOnClickListener(this);
        binding.loginByWx.setOnClickListener(this);
    }

    @Override
    protected void initListeners() {
        binding.cbProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 0 becomes 1 with the checked image, and any other value becomes 0 with the
                // unchecked image.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the configuration JSON saved under "globl_config_info"; Gson maps it to Configure
        // only when the key exists.
        String json = MsharedPreferencesDate.getInstance().getString("globl_config_info", null);
        if (json != null) {
            configure = new Gson().fromJson(json, Configure.class);
        }
        //注册qq登录
        String qqAppID = "YOUR_QQ_APP_ID";
        // Tencent instance reused by every QQ login click on this screen.
        tencent = Tencent.createInstance(qqAppID, getContext());
    }

    //设置背景透明度
    final void setWindowAlpha(float alpha) {
        // Dims or restores the whole activity window; the popup uses 0.5 and its buttons set it
        // back to 1.0.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;  //0.0-1.0
        getActivity().getWindow().setAttributes(lp);

    }

    private void showPrivacyToast() {
        // Shows a reminder toast, then the privacy popup, whenever a gated login is tapped without
        // consent.
        MyToastUtils.show("请先阅读并同意用户协议及隐私政策");
        showPrivacyPopup();
    }

    /**
     * Privacy popup at the bottom: close only hides it, agree also checks the protocol box. Both
     * restore the window alpha dimmed while it shows.
     */
    private void showPrivacyPopup() {
        View contentView = getLayoutInflater().inflate(R.layout.popup_login_privity, null);
        final PopupWindow popup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.findViewById(R.id.popup_privity_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                setWindowAlpha(1.0f);
            }
        });
        contentView.findViewById(R.id.privity_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreed = 1;
                binding.cbProtocol.setImageDrawable(getContext().getDrawable(R.mipmap.submail_login_checked));
                popup.dismiss();
                setWindowAlpha(1.0f);
            }
        });
        // The window is dimmed before the popup shows; both buttons undo it, and onDestroyView
        // undoes it if the popup is still up.
        setWindowAlpha(0.5f);
        popupWindow = popup;
        popupWindow.showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
    }

    IUiListener qqListener = new BaseUiListener() {
        @Override
        protected void handleResult(JSONObject response) {
            if (null != response) {

                // optString gives an empty string for a missing key, so the request is still sent
                // when a field is absent.
                String openId = response.optString("openid");
                String accessToken = response.optString("access_token");

                JsonObject params = PostUtils.buildPostParams();
                params.addProperty("openId", openId);
                params.addProperty("accessToken", accessToken);

                // The rest of the QQ login is handed to GetUserinfo, with this fragment passed
                // along.
                GetUserinfo.loginWithQQFromFragment(params, LoginFragment.this);
            }
        }
    };


    @Override
    @SingleClick  //快速点击拦截的注解处理器
    public void onClick(View v) {
        int id = v.getId();

        // On top of @SingleClick, a click on the same view within 1 s of the previous one is
        // dropped here.
        if (ClickUtils.isFastDoubleClick(v, 1000L)) {
            return;
        }

        switch (id) {
            case R.id.tv_user_protocol: // 阅读用户协议
                // The web view page receives the agreement address under this argument key.
                createPageWithArgs(XPageWebViewFragment.class, "com.xuexiang.xuidemo.base.webview.key_url", PrivacyDialog.getUserAgreementUrl());
                break;
            case R.id.tv_privacy_protocol: // 阅读隐私政策
                createPageWithArgs(XPageWebViewFragment.class, "com.xuexiang.xuidemo.base.webview.key_url", PrivacyDialog.getPrivacyAgreementUrl());
                break;
            case R.id.btn_login_by_phone:  //手机号登录

                if (agreed == 1) {
                    // The phone screen opens only with consent; without it the user gets the toast
                    // and popup instead.
                    openPage(LoginByPhoneFragment.class);
                } else {

                    showPrivacyToast();
                }

                break;
            case R.id.login_by_wx:

                if (agreed == 1) {
                    WXlogin.loginWithWeChat(getContext(), "login");
                }else {
                    showPrivacyToast();
                }

                break;
            case R.id.login_by_qq:

                if (agreed == 1) {

                    // 如果没有登录，则登录
                    if (!tencent.isSessionValid()) {
                        // Login starts only when tencent.isSessionValid() is false. Otherwise the click does
                        // nothing and qqListener gets no call.
                        tencent.login(getActivity(), "all", qqListener);
                    }
                } else {
                    showPrivacyToast();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissing here, before super, keeps the popup from outliving the view and resets the
        // window, which would otherwise stay at half opacity.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            setWindowAlpha(1.0f);
        }
        super.onDestroyView();

    }

    @Override
    protected TitleBar initTitleBar() {
        // Returns null rather than the base title bar.
        return null;
    }
}
