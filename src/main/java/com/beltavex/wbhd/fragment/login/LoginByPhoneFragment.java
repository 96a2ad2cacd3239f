/*
 * Phone-number login screen where the user types a number, picks an area code, or starts QQ or
 * WeChat login instead. Each of these logins goes ahead only when the agreed flag is 1; otherwise
 * a toast appears and then a privacy popup that dims the window. A valid number is sent with its
 * area code to the SMS-code API, and on success a one-second countdown starts and the
 * verification-code page opens with the joined number. The area code label follows the
 * "select_country" LiveDataBus channel, which is re-subscribed on each resume. The last typed
 * number is saved on destroy and put back into the field when listeners are set up.
 */
package com.beltavex.wbhd.fragment.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.beltavex.basictool.utils.MyToastUtils;
import com.beltavex.wbhd.R;
import com.beltavex.wbhd.core.SupportFragment;
import com.beltavex.wbhd.core.http.api.ApiService;
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber;
import com.beltavex.wbhd.core.webview.XPageWebViewFragment;
import com.beltavex.wbhd.databinding.FragmentLoginByPhoneBinding;
import com.beltavex.wbhd.dialog.PrivacyDialog;
import com.beltavex.wbhd.utils.LiveDataBus;
import com.beltavex.wbhd.utils.MsharedPreferencesDate;
import com.beltavex.wbhd.utils.PostUtils;
import com.beltavex.wbhd.utils.login.WXlogin;
import com.beltavex.wbhd.utils.user.GetUserinfo;
import com.beltavex.wbhd.utils.user.PhoneEditText;
import com.google.gson.JsonObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.xuexiang.xaop.util.ClickUtils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

@Page(anim = CoreAnim.slide)
public class LoginByPhoneFragment extends SupportFragment<FragmentLoginByPhoneBinding> implements View.OnClickListener {

    /**
     * Counts down from 60 in timerTask and is reset to 60 once it reaches 0.
     */
    int countdown = 60;

    /**
     * Latest number reported by the phone field's change listener; it is null until the first
     * change and is saved on destroy only when non-empty.
     */
    private String phone;

    /**
     * Protocol consent flag: 0 until the box is ticked or the popup's agree button is pressed,
     * then 1; clicking the box again sets it back to 0. QQ, WeChat and verify-code clicks go ahead
     * only at 1.
     */
    int agreed;
    /**
     * One request builder, reused for every SMS-code call this fragment makes.
     */
    private CustomRequest request = XHttp.custom();
    /**
     * Most recently shown privacy popup; each showPrivacyPopup call replaces it with a new
     * instance.
     */
    PopupWindow popupWindow;

    private Tencent tencent;

    /**
     * Task currently driving the countdown; the task cancels itself through this field when the
     * count runs out.
     */
    TimerTask timerTask;

    /**
     * Timer that owns the countdown thread, kept so that a new countdown can cancel the previous
     * one first.
     */
    private Timer countdownTimer;

    /**
     * Starts the once-a-second countdown after a code was sent.
     */
    private void startCountdown() {
        // Cancelling the old timer first stops two tasks from lowering the shared countdown at
        // once, which would use up the time twice as fast.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        // A daemon timer thread does not keep the process alive on its own.
        final Timer timer = new Timer(true);
        countdownTimer = timer;
        timerTask = new TimerTask() {
            @Override
            public void run() {
                LoginByPhoneFragment fragment = LoginByPhoneFragment.this;
                fragment.countdown--;
                // Example: starting from 60, the first run after 1 s gives 59 and the sixtieth run
                // at 60 s gives 0, so the count goes back to 60 and both the task and the timer
                // stop.
                if (fragment.countdown <= 0) {
                    fragment.countdown = 60;
                    if (fragment.timerTask != null) {
                        fragment.timerTask.cancel();
                    }
                    timer.cancel();
                }
            }
        };
        // First run after one second, then one run each second; the runs happen on the timer
        // thread, not the UI thread.
        timer.schedule(timerTask, 1000L, 1000L);
    }

    @SuppressLint("CheckResult")
    private void sendVerifyCode() {
        // The area code is read from the label when the code is sent, so a country picked after
        // typing the number is still used.
        String areaCode = binding.areaValue.getText().toString();

        JsonObject params = PostUtils.buildPostParams();
        // The server receives the area code label text and the number joined with no separator,
        // for example "+86" followed by the digits.
        params.addProperty("phone", areaCode + phone);
        params.addProperty("type", 1);

        request.call(request.create(ApiService.Ilogin.class).sendSmsCode(params))
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // The countdown starts only after the server accepts the request; a failed
                        // send leaves it unchanged.
                        startCountdown();
                        // The code page receives the same joined number that was sent to the
                        // server.
                        createPageWithArgList(VerificyCodeFragment.class, "phone", areaCode + phone, "timer", "null");
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The error text is shown to the user before the base subscriber handles
                        // the error.
                        MyToastUtils.show(e.getMessage());
                        super.onError(e);
                    }
                });
    }

    @Override
    protected TitleBar initTitleBar() {
        TitleBar titleBar = super.initTitleBar();
        // Keeps the base title bar but clears its title.
        titleBar.setTitle("");
        return titleBar;
    }

    @NonNull
    @Override
    protected FragmentLoginByPhoneBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentLoginByPhoneBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initPage() {
        super.initPage();
        // Makes the status bar translucent for the host activity.
        StatusBarUtils.translucent(getActivity());
    }

    @Override
    protected void initViews() {
        //绑定点击事件
        binding.getPhoneVerfy.setOnClickListener(this);
        // All of these clicks go to onClick below, which switches on the view id.
        binding.areaValue.setOnClickListener(this);
        binding.loginByQq.setOnClickListener(this);
        binding.loginByWx.setOnClickListener(this);
        binding.tvPrivacyProtocol.setOnClickListener(this);
        binding.tvUserProtocol.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册qq登录
        String qqAppID = "YOUR_QQ_APP_ID";
        // Tencent instance used by the QQ login button, created each time the fragment is created.
        tencent = Tencent.createInstance(qqAppID, getContext());
    }

    /**
     * Called by each consent-gated action: shows a reminder toast, then the privacy popup.
     */
    private void showPrivacyToast() {
        MyToastUtils.show("请先阅读并同意用户协议及隐私政策");
        showPrivacyPopup();
    }

    /**
     * Privacy popup at the bottom: close only hides it, agree also checks the protocol box. Both
     * restore the window alpha dimmed while it shows.
     */
    private void showPrivacyPopup() {
        View contentView = getLayoutInflater().inflate(R.layout.popup_login_privity, null);
        // The popup is full width with content height and is shown at the bottom of the root view.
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
        // Dims the whole activity window to half opacity until one of the two buttons restores it.
        setWindowAlpha(0.5f);
        popupWindow = popup;
        popupWindow.showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
    }

    IUiListener qqListener = new BaseUiListener() {
        @Override
        protected void handleResult(JSONObject response) {
            // Nothing is sent when QQ returns no response object; missing keys become empty
            // strings through optString.
            if (null != response) {
                String openId = response.optString("openid");
                String accessToken = response.optString("access_token");

                JsonObject params = PostUtils.buildPostParams();
                params.addProperty("openId", openId);
                params.addProperty("accessToken", accessToken);

                // The rest of the QQ login is handed to GetUserinfo, with this fragment passed
                // along.
                GetUserinfo.loginWithQQFromFragment(params, LoginByPhoneFragment.this);
            }
        }
    };

    //设置背景透明度
    final void setWindowAlpha(float alpha) {
        // Changes the alpha of the host activity's whole window, not only this fragment's views;
        // 1.0 means fully opaque.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);

    }

    @Override
    protected void initListeners() {
        binding.cbProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggle: 0 becomes 1 with the checked image, and any other value becomes 0 with
                // the unchecked image.
                if (agreed == 0) {

                    agreed = 1;
                    binding.cbProtocol.setImageDrawable(getContext().getDrawable(R.mipmap.submail_login_checked));
                } else {

                    agreed = 0;
                    binding.cbProtocol.setImageDrawable(getContext().getDrawable(R.mipmap.submail_login_unchecked));
                }
            }
        });

        binding.phoneValue.setOnPhoneEditTextChangeListener(new PhoneEditText.OnPhoneEditTextChangeListener() {
            @Override
            public void onTextChange(String phone, boolean isComplete) {
                // Stores each change so that the click handlers and onDestroy see the latest
                // number.
                LoginByPhoneFragment.this.phone = phone;
            }
        });

        // The number saved in onDestroy is put back after the change listener above has been
        // attached; when nothing is saved, the field is set to an empty string.
        binding.phoneValue.setText(MsharedPreferencesDate.getInstance().getString("login_phone_save_at_the_time", ""));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_by_qq:

                // A click within 1.5 s of the previous one on this view is ignored, so a quick
                // second tap cannot start a second QQ login.
                if (ClickUtils.isFastDoubleClick(view, 1500L)) {
                    return;
                }

                if (agreed == 1) {

                    // 如果没有登录，则登录
                    if (!tencent.isSessionValid()) {
                        // Login starts only when there is no valid session; with a valid session
                        // the click does nothing.
                        tencent.login(getActivity(), "all", qqListener);
                    }
                } else {
                    showPrivacyToast();
                }

                break;
            case R.id.login_by_wx:

                if (agreed == 1) {

                    // Unlike QQ and the verify-code button, WeChat login has no double-click guard
                    // here.
                    WXlogin.loginWithWeChat(getContext(), "login");
                } else {
                    showPrivacyToast();
                }

                break;
            case R.id.getphone_verfy:

                if (ClickUtils.isFastDoubleClick(view, 1500L)) {
                    return;
                }

                if (agreed == 1) {

                    // A number that is empty or was never typed is rejected before any area code
                    // check.
                    if (phone == null || phone.equals("")) {
                        MyToastUtils.show("手机号错误");
                        return;
                    }

                    String areaCode = binding.areaValue.getText().toString();

                    // For +86 the number must pass GetUserinfo.isPhoneNumber; any other area code
                    // only needs two characters, so "5" is rejected and "55" is accepted.
                    if (Objects.equals(areaCode, "+86")) {

                        if (!GetUserinfo.isPhoneNumber(phone)) {
                            MyToastUtils.show("手机号错误");
                            return;
                        }
                    }else {

                        if (phone.length() < 2) {
                            MyToastUtils.show("手机号错误");
                            return;
                        }
                    }

                    // Only a number that passed both checks reaches the SMS request.
                    sendVerifyCode();
                } else {
                    showPrivacyToast();
                }

                break;
            case R.id.area_value:
                // The area label itself changes only through the "select_country" channel
                // subscribed in onResume.
                openPage(CountryCodeFragment.class);
                break;
            case R.id.tv_privacy_protocol: // 隐私政策
                // The host is cast to XPageActivity, so this fragment must be shown inside one.
                XPageWebViewFragment.openUrl((XPageActivity) getActivity(), PrivacyDialog.getPrivacyAgreementUrl());
                break;
            case R.id.tv_user_protocol: // 用户协议
                XPageWebViewFragment.openUrl((XPageActivity) getActivity(), PrivacyDialog.getUserAgreementUrl());
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Only a non-empty number overwrites the saved one, so leaving with an empty field keeps
        // the earlier value.
        if (phone != null && !phone.equals("")) {
            MsharedPreferencesDate.getInstance().put("login_phone_save_at_the_time", phone).commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        //创建监听对象
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onChanged(String s) {

                // Any string posted on the channel replaces the area code label text.
                binding.areaValue.setText(s);
            }
        };

        //订阅监听事件
        LiveDataBus.getInstance().getTypedLiveData("select_country", String.class).removeObservers(this);
        // Observers left from earlier resumes are removed first, so each resume leaves exactly one
        // observer and each post sets the label once.
        LiveDataBus.getInstance().getTypedLiveData("select_country", String.class).observe(this, observer);
    }
}
