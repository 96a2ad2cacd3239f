/*
 * Screen where the user enters an area code and phone number and asks for an SMS verification
 * code. fromType, read in initArgs, sets the title and decides which heading stays visible. The
 * phone field's change listener keeps phoneNumber current. Tapping the code button validates the
 * number and calls requestVerifyCode, which on success starts the countdown and opens
 * VerificyCodeFragment with the full number. Tapping the area field opens CountryCodeFragment, and
 * the chosen code comes back through the select_country LiveDataBus channel observed from
 * onResume.
 */
package com.beltavex.wbhd.fragment.login;

import android.annotation.SuppressLint;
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
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber;
import com.beltavex.wbhd.databinding.FragmentBlindPhoneBinding;
import com.beltavex.wbhd.utils.LiveDataBus;
import com.beltavex.wbhd.utils.PostUtils;
import com.beltavex.wbhd.utils.user.GetUserinfo;
import com.beltavex.wbhd.utils.user.PhoneEditText;
import com.google.gson.JsonObject;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xaop.util.ClickUtils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

@Page(anim = CoreAnim.slide)
public class BlindPhoneFragment extends SupportFragment<FragmentBlindPhoneBinding>
        implements View.OnClickListener {

    /**
     * One request builder is reused for every code request made from this page.
     */
    private CustomRequest request = XHttp.custom();
    private String phoneNumber;//手机号
    /**
     * The value "change" selects the change-number title and heading; any other value, null
     * included, gets the other ones.
     */
    private String fromType;

    @Override
    protected TitleBar initTitleBar() {
        TitleBar titleBar = super.initTitleBar();
        if (Objects.equals(fromType, "change")) {
            titleBar.setTitle("更换手机号");
        } else {
            titleBar.setTitle("");
        }
        return titleBar;
    }

    @Override
    @NonNull
    protected FragmentBlindPhoneBinding inflateBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentBlindPhoneBinding.inflate(inflater, parent, false);//绑定方式
    }

    @Override
    protected void initArgs() {
        super.initArgs();
        //获取上个页面传过来的数据
        Bundle bundle = getArguments();
        // A non-null fromType argument is used as it is; the else branch reads the same bundle
        // again, so the arguments must not be null.
        if (getArguments() != null && getArguments().getString("fromType") != null) {
            fromType = getArguments().getString("fromType");
        } else {
            boolean qubindFrom = !Objects.equals(bundle.getString("fromType"), "");
            fromType = qubindFrom ? bundle.getString("fromType") : "QQBind";
        }
        XLogger.debug("fromType" + fromType + "测试：" + bundle.getString("fromType"));

    }

    @Override
    protected void initListeners() {//为控件添加监听
        // Both views send their taps to onClick, which switches on the view id.
        binding.getPhoneVerify.setOnClickListener(this);
        binding.editAreaValue.setOnClickListener(this);
    }

    @Override
    protected void initViews() {//更新两个页面的不同文本内容
        if (Objects.equals(fromType, "change")) {
            binding.loginByPhoneTitles.setVisibility(View.GONE);
        } else {
            binding.changePhoneTitles.setVisibility(View.GONE);
        }

        binding.editBindPhone.setOnPhoneEditTextChangeListener(new PhoneEditText.OnPhoneEditTextChangeListener() {
            @Override
            public void onTextChange(String string, boolean b) {
                // Keeps the latest text from the phone field; the boolean argument is not used.
                phoneNumber = string;
            }
        });
    }

    /**
     * 应用Rxjava 传递数据
     * 发送请求
     */
    @SuppressLint("CheckResult")
    private void requestVerifyCode() {
        // The area text is prefixed to the number with no separator; e.g. +852 and 12345 are sent
        // as +85212345.
        String areaCode = binding.editAreaValue.getText().toString();
        JsonObject param = PostUtils.buildPostParams();
        param.addProperty("phone", areaCode + phoneNumber);
        param.addProperty("type", 3);
        request.call(request.create(ApiService.Ilogin.class)
                        .sendSmsCode(param))
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        MyToastUtils.show(e.getMessage());
                        // Shows the server message first, then lets the base subscriber handle the
                        // error.
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(Object response) {//验证码发送成功，跳转到验证码输入页
                        startCountdown();
                        // The countdown starts before the next page opens, and fromType is
                        // forwarded unchanged with timer given as the string "null".
                        createPageWithArgList(VerificyCodeFragment.class,
                                "phone", areaCode + phoneNumber, "timer", "null", "fromType", fromType
                        );
                    }
                });
    }

    /**
     * Read by BlindPhoneFragment$1, which cancels it when its count runs out.
     */
    TimerTask timerTask;
    private Timer countdownTimer;
    /**
     * Countdown lowered once a second by timerTask and reset to 60 when it reaches zero.
     */
    int timer = 60;

    /**
     * Starts the once-a-second countdown after a code was sent.
     */
    private void startCountdown() {
        // A new request cancels the earlier Timer but leaves timer as it is, so the new countdown
        // continues from the current count rather than from 60.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                BlindPhoneFragment fragment = BlindPhoneFragment.this;
                // Each run lowers the shared count by one; at zero it resets the count to 60 and cancels
                // the timer.
                fragment.timer--;
                if (fragment.timer <= 0) {
                    fragment.timer = 60;
                    if (fragment.countdownTimer != null) {
                        fragment.countdownTimer.cancel();
                    }
                }

            }
        };
        // A daemon Timer thread runs the task after one second and then every second, so timer
        // changes on that thread rather than on the UI thread.
        countdownTimer = new Timer(true);
        countdownTimer.schedule(timerTask, 1000L, 1000L);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_area_value:
                openPage(CountryCodeFragment.class);//简单跳转
                break;
            case R.id.getphone_verfy://点击获取验证码，降一级 到 验证码输入fragment
                // Taps that come within 1500 ms of the previous one are ignored.
                if (ClickUtils.isFastDoubleClick(v, 1500L)) {
                    return; //防止重复点击
                }
                if (phoneNumber == null || phoneNumber.equals("")) {
                    MyToastUtils.show("手机号错误");
                    return;
                }
                String areaCode = binding.editAreaValue.getText().toString();
                // With +86 the number must pass GetUserinfo.isPhoneNumber; with any other code it
                // only needs at least two characters.
                if ((Objects.equals(areaCode, "+86") && !GetUserinfo.isPhoneNumber(phoneNumber)) || (!Objects.equals(areaCode, "+86") && phoneNumber.length() < 2)) {
                    MyToastUtils.show("手机号错误");
                    return;
                }

                requestVerifyCode();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing earlier observers first leaves one observer after repeated resumes.
        LiveDataBus.getInstance().getTypedLiveData("select_country", String.class).removeObservers(this);
        LiveDataBus.getInstance().getTypedLiveData("select_country", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String code) {
                        // Receives the code posted by CountryCodeFragment when a row or a header
                        // code is tapped.
                        binding.editAreaValue.setText(code);
                    }
                });
    }
}
