/*
 * Runs the first step of changing the account's phone number: it proves that the user controls the
 * current number. initViews reads the stored user info and shows the number masked, with the
 * country code in front. Tapping the get-code button asks the server for an SMS of type 4 and, on
 * success, starts a countdown on that button. When the code box is full, the code is posted with
 * the same phone and type to verifyPhone. A success there hides the keyboard and opens
 * BlindPhoneFragment in "change" mode. Both requests share one CustomRequest and the userInfo
 * loaded in initViews.
 */
package com.beltavex.wbhd.fragment.my.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.beltavex.basictool.utils.MyToastUtils;
import com.beltavex.wbhd.R;
import com.beltavex.wbhd.core.SupportFragment;
import com.beltavex.wbhd.core.http.api.ApiService;
import com.beltavex.wbhd.core.http.entity.login.LoginGetUserInfo;
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber;
import com.beltavex.wbhd.databinding.FragmentMyChangePhoneBinding;
import com.beltavex.wbhd.fragment.login.BlindPhoneFragment;
import com.beltavex.wbhd.utils.PostUtils;
import com.beltavex.wbhd.utils.UserUtils;
import com.beltavex.wbhd.utils.login.InputKeyBoardUtils;
import com.beltavex.wbhd.utils.onekeylogin.SendSmsTimerUtils;
import com.beltavex.wbhd.utils.user.GetUserinfo;
import com.google.gson.JsonObject;
import com.wynsbin.vciv.VerificationCodeInputView;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xaop.util.ClickUtils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;

@Page(anim = CoreAnim.slide)
public class MyChangePhoneFragment extends SupportFragment<FragmentMyChangePhoneBinding> implements View.OnClickListener {

    /**
     * Set in initViews. Both the SMS request and the code input listener read it, so they rely on
     * initViews having run first.
     */
    private LoginGetUserInfo userInfo;
    /**
     * Filled in only inside the SMS success callback, where it is passed straight to the countdown
     * timer.
     */
    private TextView verifyCodeView;
    /**
     * One XHttp custom request is built when the fragment is created, and it serves both the SMS
     * call and the verification call.
     */
    private CustomRequest request = XHttp.custom();


    private Context mContext;

    @Override
    protected TitleBar initTitleBar() {
        TitleBar bar = super.initTitleBar();
        bar.setTitle("更换手机号");
        return bar;
    }

    @NonNull
    @Override
    protected FragmentMyChangePhoneBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMyChangePhoneBinding.inflate(inflater, container, false);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = getContext();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.get_verify_code) {
            //获取验证码
            if (ClickUtils.isFastDoubleClick(v, 1500)) {
                return;
            }
            requestVerifyCode();
        }
    }

    @Override
    protected void initListeners() {
        binding.getVerifyCode.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        userInfo = UserUtils.getUserInfo();
        // The country code is removed from the stored number before masking, and the original code
        // is put back in front for display. So "+8613812345678" with country code "+86" is masked
        // as "13812345678" and shown as "+86" followed by the masked digits.
        String phone = GetUserinfo.maskPhone(userInfo.getPhone().replace(userInfo.getCountryCode(), ""));
        binding.bindPhone.setText(userInfo.getCountryCode() + phone);
        //输入监听
        binding.verifyCodePhonebox.setOnInputListener(new VerificationCodeInputView.OnInputListener() {
            @Override
            public void onComplete(String code) {
                XLogger.debug("input");
                JsonObject postParams = PostUtils.buildPostParams();
                postParams.addProperty("phone", userInfo.getPhone());
                postParams.addProperty("smsCode", code);
                // Type 4 matches the type sent in requestVerifyCode, so the code is checked
                // against the same kind of SMS that was asked for.
                postParams.addProperty("type", 4);
                submitPhoneChange(postParams);
            }

            @Override
            public void onInput() {
            }
        });
    }


    @SuppressLint("CheckResult")
    private void requestVerifyCode() {
        JsonObject postParams = PostUtils.buildPostParams();
        postParams.addProperty("phone", userInfo.getPhone());
        postParams.addProperty("type", 4);
        request.call(request.create(ApiService.Ilogin.class).sendSmsCode(postParams)).subscribeWith(new NoTipRequestSubscriber<Object>() {
            @Override
            public void onError(ApiException e) {
                MyToastUtils.showToast(e.getMessage());
                super.onError(e);
            }

            @Override
            public void onSuccess(Object o) {
                //启动倒计时
                verifyCodeView = findViewById(R.id.get_verify_code);
                // The countdown lasts 60000 ms and ticks every 1000 ms, so the button counts down
                // through 60 one-second steps. The two drawables are handed to the timer for the
                // button's background.
                SendSmsTimerUtils countTimerUtil = new SendSmsTimerUtils(verifyCodeView, 60000, 1000, R.drawable.bg_login_logobg, R.drawable.bg_cant_btn);
                countTimerUtil.start();
                MyToastUtils.showToast("发送成功");
            }
        });
    }


    @SuppressLint("CheckResult")
    private void submitPhoneChange(JsonObject params) {
        request.call(request.create(ApiService.Iuser.class).verifyPhone(params)).subscribeWith(new NoTipRequestSubscriber<Object>() {
            @Override
            public void onError(ApiException e) {
                // If verification fails, the server message is shown and the user stays on this
                // page.
                MyToastUtils.showToast(e.getMessage());
            }

            @Override
            public void onSuccess(Object o) {
                //切换手机号
                InputKeyBoardUtils.hideSoftInput(getContext(), findViewById(R.id.verify_code_phonebox));
                // The "fromType" = "change" argument tells BlindPhoneFragment that it was reached
                // from this page.
                createPageWithStringArg(BlindPhoneFragment.class, "fromType", "change");
            }
        });
    }
}
