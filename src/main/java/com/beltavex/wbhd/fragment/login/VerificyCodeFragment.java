/*
 * Shows where an SMS code was sent, runs a resend countdown, and posts the entered code to one of
 * four endpoints chosen by the fromType argument: change phone, QQ bind, WeChat bind, or phone
 * login. fromType also sets the SMS type used when a new code is requested. The QQ and WeChat bind
 * replies both go through handleLoginResponse, while phone login parses its reply itself. Both
 * login paths store avatar and nickname in preferences, use the returned token, and then either
 * open perfectUserInfoFragment or fetch the profile and start MainActivity once the fetch listener
 * reports the matching tag. Every request goes through the one shared CustomRequest and shows its
 * error message as a toast.
 */
package com.beltavex.wbhd.fragment.login;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.beltavex.basictool.utils.MyToastUtils;
import com.beltavex.wbhd.R;
import com.beltavex.wbhd.activity.MainActivity;
import com.beltavex.wbhd.core.SupportFragment;
import com.beltavex.wbhd.core.http.api.ApiService;
import com.beltavex.wbhd.core.http.entity.login.LoginQQWX;
import com.beltavex.wbhd.core.http.entity.login.LoginRes;
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber;
import com.beltavex.wbhd.databinding.FragmentVerificyCodeBinding;
import com.beltavex.wbhd.fragment.my.setting.MyAccountSaveFragment;
import com.beltavex.wbhd.utils.LiveDataBus;
import com.beltavex.wbhd.utils.MsharedPreferencesDate;
import com.beltavex.wbhd.utils.PostUtils;
import com.beltavex.wbhd.utils.TokenUtils;
import com.beltavex.wbhd.utils.UserUtils;
import com.beltavex.wbhd.utils.login.InputKeyBoardUtils;
import com.beltavex.wbhd.utils.onekeylogin.SendSmsTimerUtils;
import com.beltavex.wbhd.utils.user.GetUserinfo;
import com.google.gson.Gson;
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
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.Objects;

@Page(anim = CoreAnim.slide)
public class VerificyCodeFragment extends SupportFragment<FragmentVerificyCodeBinding> implements View.OnClickListener {



    /**
     * Number the code was sent to, taken from the "phone" argument; it is sent as phone, or as
     * newPhone in change mode.
     */
    private String phone;
    /**
     * Remaining countdown in seconds as a string from the arguments; the literal string "null"
     * means a full countdown is started.
     */
    private String timer;
    /**
     * Mode string from the arguments; "change", "QQBind" and "WXBind" are recognised, and anything
     * else is treated as phone login.
     */
    private String fromType;

    private TextView smsButton;
    /**
     * SMS type sent with sendSmsCode; initViews sets it to 3 for change and bind modes and to 1
     * otherwise.
     */
    private Integer type=1;
    private LiveDataBus liveDataBus;
    /**
     * Single request builder shared by all four submit calls and by the SMS resend.
     */
    private CustomRequest request=XHttp.custom();
    @Override
    protected TitleBar initTitleBar() {
        TitleBar titleBar = super.initTitleBar();
        // The title bar is built before initViews, so fromType is read from the arguments here.
        // A missing fromType is not "change", which gives an empty title.
        if (getArguments() != null) {
            fromType = getArguments().getString("fromType");
        }
        if (Objects.equals(fromType, "change")) {
            titleBar.setTitle("更换手机号");
        }else{
            titleBar.setTitle("");
        }
        return titleBar;
    }

    @Override
    public void onClick(View v) {
       // Only the SMS button is handled; a tap within 1500 ms of the previous one is dropped, so
       // quick repeated taps send only one SMS request.
       if(v.getId() == R.id.get_phone_sms){
           if (ClickUtils.isFastDoubleClick(v, 1500L)) {
               return;
           }
           requestSmsCode(true);
       }
    }

    @NonNull
    @Override
    protected FragmentVerificyCodeBinding inflateBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentVerificyCodeBinding.inflate(inflater,parent,false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        if(getArguments()!=null){
            phone=getArguments().getString("phone");
            timer=getArguments().getString("timer");
            fromType = getArguments().getString("fromType");
            // For example, fromType "QQBind" gives type 3, while null or "login" gives type 1.
            if(Objects.equals(fromType, "change")||Objects.equals(fromType, "QQBind")|| Objects.equals(fromType, "WXBind")){
                type=3;
            }else{
               type=1;
            }
            // Change mode hides the verify-code titles and shows "sent to" plus the number in
            // showBindPhone; other modes hide the bind-phone titles and put the same text into
            // verifyCodeSecTitle.
            if(Objects.equals(fromType, "change")){
                //切换手机号
                binding.verifyCodeTitles.setVisibility(View.GONE);
                binding.verifyCodeSecTitle.setVisibility(View.GONE);
                binding.showBindPhone.setText("已发送至"+phone);
            }else{
                //绑定手机
                binding.bindPhoneTitles.setVisibility(View.GONE);
                binding.showBindPhone.setVisibility(View.GONE);
                binding.verifyCodeSecTitle.setText("已发送至"+phone);
            }
            smsButton = findViewById(R.id.get_phone_sms);
            liveDataBus = LiveDataBus.getInstance();
            // With "null" the button counts down 60 000 ms in 1000 ms ticks; otherwise seconds
            // become milliseconds by appending "000", so "45" gives 45000 ms.
            if(Objects.equals(timer, "null")) {
                new SendSmsTimerUtils(smsButton, 1000 * 60L, 1000, R.drawable.bg_login_logobg, R.drawable.bg_cant_btn).start();
            }else{
                long timerLong=Long.parseLong(timer+"000");
                new SendSmsTimerUtils(smsButton, timerLong, 1000, R.drawable.bg_login_logobg, R.drawable.bg_cant_btn).start();
            }
            XLogger.debug("phone" + phone + (Objects.equals(timer, "null"))+timer+fromType);
        }
    }

    @SuppressLint("CheckResult")
    private void bindWxPhone(JsonObject params) {

        // The subscriber is typed as Object, so the reply is turned back into JSON and handed to
        // handleLoginResponse, which parses it as LoginQQWX.
        request.call(request.create(ApiService.Ilogin.class).bindWxPhone(params))
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        MyToastUtils.show(e.getMessage());
                    }
                    @Override
                    public void onSuccess(Object o) {
                        String json = new Gson().toJson(o);
                        handleLoginResponse(json);
                    }
                });

    }

    @SuppressLint("CheckResult")
    private void bindQqPhone(JsonObject params) {

        // Same flow as bindWxPhone but sent to the QQ bind endpoint; both replies are handled by
        // the same code.
        request.call(request.create(ApiService.Ilogin.class).bindQqPhone(params))
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        MyToastUtils.show(e.getMessage());
                    }
                    @Override
                    public void onSuccess(Object o) {
                       String json = new Gson().toJson(o);
                       handleLoginResponse(json);
                    }
                });
    }

    @Override
    protected void initListeners() {
        binding.getPhoneSms.setOnClickListener(this);
        initInputListener();
    }
    protected void initInputListener() {
        // onComplete fires once the code box is filled; the base params from PostUtils get smsCode
        // added before the branch on fromType picks the endpoint.
        binding.verifyCodePhoneBox.setOnInputListener(new VerificationCodeInputView.OnInputListener() {
            @Override
            public void onComplete(String code) {
                XLogger.debug("input"+code);
                JsonObject params = PostUtils.buildPostParams();
                params.addProperty("smsCode", code);
                if(Objects.equals(fromType, "change")){
                    //更换手机号
                    params.addProperty("newPhone",phone);
                    // The old number comes from the cached user info, so this branch relies on a
                    // logged-in user.
                    params.addProperty("oldPhone",UserUtils.getUserInfo().getPhone());
                    bindOtherPhone(params);
                }else if(Objects.equals(fromType, "QQBind")){
                    //qq绑定手机号
                    params.addProperty("phone", phone);
                    // The QQ unionId is read from preferences under "QQUnionId" and is sent as an
                    // empty string when it is not stored.
                    String unionId= MsharedPreferencesDate.getInstance().getString("QQUnionId","");
                    XLogger.debug("unionId"+unionId);
                    params.addProperty("unionId", unionId);
                    bindQqPhone(params);

                }else if(Objects.equals(fromType, "WXBind")){
                    //微信绑定手机号
                    params.addProperty("phone", phone);
                    // The WeChat branch reads "WX_unionId" the same way and otherwise matches the
                    // QQ branch.
                    String unionId=MsharedPreferencesDate.getInstance().getString("WX_unionId","");
                    params.addProperty("unionId", unionId);
                    bindWxPhone(params);
                }
                else{
                    //登录
                    params.addProperty("phone", phone);
                    // Any other fromType, including null, falls through to phone login with the
                    // same phone and smsCode.
                    loginByPhone(params);
                }
            }

            @Override
            public void onInput() {

            }
        });
    }
    @SuppressLint("CheckResult")
    private void bindOtherPhone(JsonObject params) {

        request.call(request.create(ApiService.Iuser.class).bindOtherPhone(params))
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        MyToastUtils.show(e.getMessage());
                    }
                    @Override
                    public void onSuccess(Object o) {
                        // On a successful number change, the keyboard is hidden, a success toast
                        // is shown, the host activity is finished, and MyAccountSaveFragment is
                        // opened through createPage.
                        InputKeyBoardUtils.hideKeyboard(getContext(),findViewById(R.id.verify_code_phonebox));
                        MyToastUtils.show("换绑成功");
                        getActivity().finish();
                        createPage(MyAccountSaveFragment.class);

                    }
                });

    }

    @SuppressLint("CheckResult")
    private void requestSmsCode(Boolean btnChange) {

        // The resend uses the number and the type chosen in initViews, so a change or bind mode
        // asks for type 3 codes.
        JsonObject params = PostUtils.buildPostParams();
        params.addProperty("phone",phone);
        params.addProperty("type",type);
        request.call(request.create(ApiService.Ilogin.class).sendSmsCode(params))
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        MyToastUtils.show(e.getMessage());
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // A fresh 60-second countdown starts only after the server accepts the
                        // request, so a failed send leaves the button as it was.
                        new SendSmsTimerUtils(smsButton, 1000 * 60L, 1000, R.drawable.bg_login_logobg, R.drawable.bg_cant_btn).start();
                        MyToastUtils.show("发送成功");
                    }
                });

    }
    @SuppressLint("CheckResult")
    private void loginByPhone(JsonObject params) {

        request.call(request.create(ApiService.Ilogin.class).loginByPhone(params))
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        MyToastUtils.show(e.getMessage());
                        XLogger.debug("postGoodsRecovery response " + e.getCode());
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(Object o) {
                       //成功
                       String json = new Gson().toJson(o);
                       // The Object reply is round-tripped through Gson into LoginRes; the avatar
                       // is stored every time, the nickname only when it is non-null.
                       LoginRes loginRes = new Gson().fromJson(json, LoginRes.class);
                       MsharedPreferencesDate.getInstance().put("default_avatarUrl", loginRes.getAvatarUrl()).commit();
                        if (loginRes.getNickname() != null) {
                            MsharedPreferencesDate.getInstance().put("default_nickname", loginRes.getNickname()).commit();
                        }
                       InputKeyBoardUtils.hideKeyboard(getContext(),findViewById(R.id.verify_code_phonebox));
                            String token = loginRes.getToken();
                            // Navigation happens only when TokenUtils.login accepts the token; a
                            // new registration (isRegister 1) or a pending update (isUpdate 1)
                            // goes to perfectUserInfoFragment first.
                            if (TokenUtils.login(token)) {
                                if (loginRes.getIsRegister() == 1 || loginRes.getIsUpdate()==1) {
                                    openPage(perfectUserInfoFragment.class);
                                }else{
                                    GetUserinfo getUserinfo=new GetUserinfo();
                                    // The profile fetch is started with the tag "loginByPhone",
                                    // and the listener acts only on that tag, then finishes this
                                    // activity and starts MainActivity.
                                    GetUserinfo.fetchUserProfile("loginByPhone");
                                    getUserinfo.setListener(new GetUserinfo.onGetInfoListener() {
                                        @Override
                                        public void Listener(String msg) {
                                            if(Objects.equals(msg, "loginByPhone")) {
                                                getActivity().finish();
                                                ActivityUtils.startActivity(MainActivity.class);
                                            }

                                        }
                                    });

                                }
                            }
                        XLogger.debug("postGoodsRecovery onSuccess " + o);
                    }
                });

    }

    private void handleLoginResponse(String json) {
        // Converts a QQ or WeChat bind reply into the next screen, always hiding the keyboard
        // first. When isRegister is 1, the avatar and nickname are stored if present, the token is
        // stored with setToken instead of TokenUtils.login, and perfectUserInfoFragment opens.
        // Otherwise the token goes through TokenUtils.login, and only if that succeeds a profile
        // fetch tagged "bind_phone" runs, after which MainActivity starts and this activity
        // finishes.
        LoginQQWX loginWXQQ = new Gson().fromJson(json, LoginQQWX.class);
        InputKeyBoardUtils.hideKeyboard(getContext(), findViewById(R.id.verify_code_phonebox));
        if (loginWXQQ.getIsRegister() == 1) {
            // 先设置头像与昵称
            if (loginWXQQ.getAvatarUrl() != null) {
                MsharedPreferencesDate.getInstance().put("default_avatarUrl", loginWXQQ.getAvatarUrl()).commit();
            }
            if (loginWXQQ.getNickname() != null) {
                MsharedPreferencesDate.getInstance().put("default_nickname", loginWXQQ.getNickname()).commit();
            }

            TokenUtils.setToken(loginWXQQ.getToken());
            openPage(perfectUserInfoFragment.class);
        } else {
            if (TokenUtils.login(loginWXQQ.getToken())) {
                GetUserinfo getUserinfo = new GetUserinfo();
                // The tag "bind_phone" is checked by the listener below before it changes screen.
                GetUserinfo.fetchUserProfile("bind_phone");
                getUserinfo.setListener(new GetUserinfo.onGetInfoListener() {
                    @Override
                    public void Listener(String msg) {
                        if (msg == "bind_phone") {
                            ActivityUtils.startActivity(MainActivity.class);
                            getActivity().finish();

                        }
                    }
                });
            }
        }
    }
}
