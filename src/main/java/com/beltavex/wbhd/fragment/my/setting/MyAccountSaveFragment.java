/*
 * Shows the account and security screen: the user's ID and masked phone number, plus the WeChat
 * and QQ bind rows, each of which can be bound or unbound. wechatState and qqState hold the bind
 * status. loadBindInfo sets them from the server, the unbind callbacks reset them to 0, and
 * onClick reads them to choose between an unbind confirmation dialog and a bind flow. QQ binding
 * runs a Tencent login, and qqListener passes the returned openid and access token to bindQq,
 * which then reloads the status. WeChat binding is started through WXlogin, and its completion
 * arrives as a LiveDataBus event that also reloads the status.
 */
package com.beltavex.wbhd.fragment.my.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.beltavex.basictool.utils.MyToastUtils;
import com.beltavex.wbhd.R;
import com.beltavex.wbhd.core.SupportFragment;
import com.beltavex.wbhd.core.http.api.ApiService;
import com.beltavex.wbhd.core.http.entity.login.BindInfo;
import com.beltavex.wbhd.core.http.entity.login.LoginGetUserInfo;
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber;
import com.beltavex.wbhd.databinding.FragmentMyAccountSaveBinding;
import com.beltavex.wbhd.fragment.login.BaseUiListener;
import com.beltavex.wbhd.utils.LiveDataBus;
import com.beltavex.wbhd.utils.PostUtils;
import com.beltavex.wbhd.utils.UserUtils;
import com.beltavex.wbhd.utils.dialog.ConfirmPop;
import com.beltavex.wbhd.utils.login.WXlogin;
import com.beltavex.wbhd.utils.user.GetUserinfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.xuexiang.xaop.util.ClickUtils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.Objects;

import org.json.JSONObject;

/**
 * //@描述：帐号与安全
 */
@Page(anim = CoreAnim.slide)

public class MyAccountSaveFragment extends SupportFragment<FragmentMyAccountSaveBinding> implements View.OnClickListener {
    /**
     * One request helper is shared by every server call this fragment makes.
     */
    private CustomRequest request = XHttp.custom();
    /**
     * Filled only when the profile callback for the "getSaveUser" tag fires.
     */
    private LoginGetUserInfo userInfo;
    private Tencent tencent;
    private BindInfo bindInfo;
    /**
     * Captured in onAttach, which runs before onCreate, so it is already set when the Tencent
     * instance is created and when popups are built.
     */
    private Context attachedContext;
    //微信的绑定状态0 未绑定 1 已绑定
    private Integer wechatState;
    //qq绑定状态0 未绑定 1 已绑定
    private Integer qqState;

    /**
     * 查询绑定状态
     * 功能
     */
    @SuppressLint("CheckResult")
    private void loadBindInfo() {
        // Only the common post parameters are sent, because the status query needs no extra
        // fields.
        JsonObject params = PostUtils.buildPostParams();
        request.call(request.create(ApiService.Iuser.class).getAccountInfo(params))
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        MyToastUtils.show(e.getMessage());
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(@NonNull Object o) {
                        // The response arrives as an untyped object, so it is serialised back to
                        // JSON and parsed again to map it onto BindInfo.
                        String result = new Gson().toJson(o);

                        bindInfo = new Gson().fromJson(result, BindInfo.class);
                        // Both states are cached in fields so that onClick can decide between
                        // binding and unbinding without another request.
                        wechatState = bindInfo.getWeChatState();
                        qqState = bindInfo.getQqState();
                        //判断微信是否绑定
                        if (wechatState == 1) {
                            // Only state 1 changes the row, showing the nickname in brackets and
                            // the bound label in grey. Any other value leaves the row's text as it
                            // was.
                            binding.showWxName.setText("(" + bindInfo.getWeChatNickname() + ")");
                            binding.isBindWx.setText("已绑定");
                            binding.isBindWx.setTextColor(Color.parseColor("#959595"));
                        }
                        //判断qq是否绑定
                        if (qqState == 1) {
                            // Same handling as the WeChat row, using the QQ state and nickname.
                            binding.showQqName.setText("(" + bindInfo.getQqNickname() + ")");
                            binding.isBindQq.setText("已绑定");
                            binding.isBindQq.setTextColor(Color.parseColor("#959595"));
                        }
                    }
                });
    }

    /**
     * @return void
     * 功能 微信解绑
     */
    @SuppressLint("CheckResult")
    private void unbindWeChat() {
        JsonObject params = PostUtils.buildPostParams();
        request.call(request.create(ApiService.Iuser.class).unbindWxAccount(params))
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        MyToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onSuccess(@NonNull Object o) {
                        MyToastUtils.show("解绑成功");
                        // Resetting to 0 locally means the next tap on the WeChat row starts
                        // binding instead of opening the unbind dialog, with no reload needed.
                        wechatState = 0;
                        binding.showWxName.setText("");
                        binding.isBindWx.setText("点击绑定");
                        // Restores the unbound look: nickname cleared, the "tap to bind" label,
                        // and the theme colour.
                        binding.isBindWx.setTextColor(getResources().getColor(R.color.app_theme));
                    }
                });
    }

    /**
     * @return void qq解绑
     */
    @SuppressLint("CheckResult")
    private void unbindQq() {
        JsonObject params = PostUtils.buildPostParams();
        request.call(request.create(ApiService.Iuser.class).unbindQqAccount(params))
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        MyToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onSuccess(@NonNull Object o) {
                        MyToastUtils.show("解绑成功");
                        // Same local reset as the WeChat unbind, so the QQ row switches to the
                        // bind flow on its next tap.
                        qqState = 0;
                        binding.showQqName.setText("");
                        binding.isBindQq.setText("点击绑定");
                        binding.isBindQq.setTextColor(getResources().getColor(R.color.app_theme));
                    }
                });
    }

    /**
     * Takes parameters already carrying openId and accessToken from qqListener. Success reloads
     * the status from the server rather than setting it locally, which also brings back the QQ
     * nickname for display.
     */
    @SuppressLint("CheckResult")
    private void bindQq(JsonObject params) {
        request.call(request.create(ApiService.Iuser.class).bindQqAccount(params))
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        MyToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onSuccess(@NonNull Object o) {
                        MyToastUtils.show("绑定成功");
                        loadBindInfo();
                    }
                });
    }


    /**
     * Receives the result of the Tencent login started from onClick. A null response skips
     * binding. optString is used so that a missing openid or access_token key does not throw.
     */
    IUiListener qqListener = new BaseUiListener() {
        @Override
        protected void handleResult(JSONObject response) {
            if (null != response) {
                JsonObject requestParams = PostUtils.buildPostParams();
                requestParams.addProperty("openId", response.optString("openid"));
                requestParams.addProperty("accessToken", response.optString("access_token"));
                bindQq(requestParams);
            }
        }
    };

    @NonNull
    @Override
    protected FragmentMyAccountSaveBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMyAccountSaveBinding.inflate(inflater, container, false);
    }

    @Override
    protected TitleBar initTitleBar() {
        TitleBar titleBar = super.initTitleBar();
        titleBar.setTitle("账号与安全");
        return titleBar;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Uses getContext() after super.onAttach, so the field holds the host context from then
        // on.
        attachedContext = getContext();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A tap on the same view within 1500 ms of the previous one is ignored, so a double tap
        // cannot open two pages or two dialogs.
        if (ClickUtils.isFastDoubleClick(v, 1500L)) {
            return;
        }
        switch (id) {
            case R.id.my_account_phone:
                //修改手机号
                openPage(MyChangePhoneFragment.class);
                break;
            case R.id.go_cancal:
                //注销账号
                openPage(MyCancalAccountFragment.class);
                break;
            case R.id.qq_click:
                // Objects.equals treats a null state, before loadBindInfo has answered, as not
                // bound, so the tap falls through to the QQ login.
                if (Objects.equals(qqState, 1)) {
                    //跳转解绑qq
                    ConfirmPop unBlindQq = new ConfirmPop(attachedContext, "解绑后将无法使用qq登录，是否要解除与该手机号的关联", "unBlind");

                    new XPopup.Builder(attachedContext)
                            .dismissOnBackPressed(true)
                            .dismissOnTouchOutside(true)
                            .asCustom(unBlindQq)
                            .show();
                    // The result listener is attached after show. Only the dialog's own "unBlind"
                    // result triggers the unbind, and any other result does nothing.
                    unBlindQq.setResult((result) -> {
                        if (Objects.equals(result, "unBlind")) {
                            unbindQq();
                        }
                    });
                } else {
                    // The login starts only when there is no valid Tencent session. With a valid
                    // session this tap does nothing.
                    if (!tencent.isSessionValid()) {
                        tencent.login(getActivity(), "all", qqListener);
                    }
                }

                break;
            case R.id.wx_click:
                // Same null-safe check as for QQ, applied to the WeChat state.
                if (Objects.equals(wechatState, 1)) {
                    //跳转解绑微信
                    ConfirmPop unBlindWx = new ConfirmPop(attachedContext, "解绑后将无法使用微信登录，是否要解除与该手机号的关联", "unWXBlind");

                    new XPopup.Builder(attachedContext)
                            .dismissOnBackPressed(true)
                            .dismissOnTouchOutside(true)
                            .asCustom(unBlindWx)
                            .show();
                    // Only the "unWXBlind" result given to this dialog triggers the WeChat unbind.
                    unBlindWx.setResult((result) -> {
                        if (Objects.equals(result, "unWXBlind")) {
                            unbindWeChat();
                        }
                    });
                } else {
                    //绑定微信
                    WXlogin.loginWithWeChat(getContext(), "bind");
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The Tencent instance is built from attachedContext, which onAttach has already set at
        // this point.
        super.onCreate(savedInstanceState);
        /**
         * 初始化QQ授权登录实例
         */
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", attachedContext);
    }

    @Override
    protected void initListeners() {
        binding.goCancel.setOnClickListener(this);
        binding.myAccountPhone.setOnClickListener(this);
        binding.qqClick.setOnClickListener(this);
        binding.wxClick.setOnClickListener(this);

    }

    @Override
    protected void initViews() {
        // The static fetch is tagged so that the shared listener can tell this screen's request
        // apart from others.
        GetUserinfo getUserinfo = new GetUserinfo();
        // tag 用于在回调中区分请求来源
        GetUserinfo.fetchUserProfile("getSaveUser");

        getUserinfo.setListener(new GetUserinfo.onGetInfoListener() {
            @Override
            public void Listener(String tag) {
                //tag=getSaveUser是账号与安全页面发的请求返回的数据，填充用户ID和手机号
                if (Objects.equals(tag, "getSaveUser")) {
                    userInfo = UserUtils.getUserInfo();
                    String showPhone = userInfo.getPhone();
                    // The country code is removed before masking. For example, phone
                    // "8613800001111" with code "86" becomes "13800001111". String.replace removes
                    // every occurrence of the code, not only a leading one.
                    showPhone = showPhone.replace(userInfo.getCountryCode(), "");
                    String codePhone = GetUserinfo.maskPhone(showPhone);

                    binding.myAccountUserId.setRightText(userInfo.getUserId());
                    binding.myAccountPhone.setRightText(codePhone);

                }
            }
        });

        // The bind status is loaded once when the views are set up, and again after each bind
        // succeeds.
        loadBindInfo();

        // 观察微信绑定成功事件
        LiveDataBus.getInstance().getTypedLiveData("bingWXSuccess",Boolean.class).observe(this, new Observer<Boolean>() {
            // Every event reloads the status; the Boolean value itself is never read. The observer
            // is bound to this fragment's lifecycle.
            @Override
            public void onChanged(Boolean value) {
                //微信绑定成功之后，刷新页面
                loadBindInfo();
            }
        });
        // Only the typeface is set here; the text size and style come from the layout.
        binding.titleMedium.setTypeface(Typeface.create("sans-serif-Medium", Typeface.NORMAL));

    }
}
