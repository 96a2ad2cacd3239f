/*
 * Main settings page. On start it shows the app version and asks the server whether a newer one
 * exists, showing a badge if so. Each tappable row is sent through onClick to a fragment page, an
 * activity or a web view for one of the PrivacyDialog URLs. Logout asks for confirmation in a
 * popup, then sends the logout request, and only after it succeeds clears the local token and
 * restarts the login flow.
 */
package com.beltavex.wbhd.fragment.my.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.beltavex.basictool.config.AppConfigHelper;
import com.beltavex.basictool.utils.ExitApplication;
import com.beltavex.basictool.utils.MyToastUtils;
import com.beltavex.wbhd.R;
import com.beltavex.wbhd.activity.EmptyActivity;
import com.beltavex.wbhd.activity.PrivacyActivity;
import com.beltavex.wbhd.core.SupportFragment;
import com.beltavex.wbhd.core.http.api.ApiService;
import com.beltavex.wbhd.core.http.entity.mine.AppUpdateEntity;
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber;
import com.beltavex.wbhd.core.webview.XPageWebViewFragment;
import com.beltavex.wbhd.databinding.FragmentMySetUpBinding;
import com.beltavex.wbhd.dialog.PrivacyDialog;
import com.beltavex.wbhd.utils.PostUtils;
import com.beltavex.wbhd.utils.TokenUtils;
import com.beltavex.wbhd.utils.dialog.ConfirmPop;
import com.beltavex.wbhd.utils.onekeylogin.StartOneKeyLogin;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xupdate.utils.UpdateUtils;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.common.ClickUtils;

import java.util.Objects;

@Page(anim = CoreAnim.slide)
public class MySetUpFragment extends SupportFragment<FragmentMySetUpBinding> implements View.OnClickListener {

    private CustomRequest request = XHttp.custom();
    /**
     * Taken from getContext() in onAttach and used as the context for the logout confirmation
     * popup.
     */
    private Context hostContext;

    @Override
    protected TitleBar initTitleBar() {
        TitleBar titleBar = super.initTitleBar();
        titleBar.setTitle("设置");
        return titleBar;
    }

    @NonNull
    @Override
    protected FragmentMySetUpBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMySetUpBinding.inflate(inflater, container, false);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        hostContext = getContext();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initListeners() {
        binding.goAccountSave.setOnClickListener(this);
        binding.goToUpdata.setOnClickListener(this);
        binding.setupLoginOut.setOnClickListener(this);
        binding.messageSetting.setOnClickListener(this);
        binding.privacySetting.setOnClickListener(this);
        binding.communitySetting.setOnClickListener(this);
        binding.userAgreement.setOnClickListener(this);
        binding.privacyAgreement.setOnClickListener(this);
        binding.otherSetting.setOnClickListener(this);
        binding.appIntroduce.setOnClickListener(this);
        binding.helpSetting.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // The label is set only when the version name is not empty, with a "v" prefix: for
        // example, "2.3.1" becomes "v2.3.1".
        if (!Objects.equals(UpdateUtils.getVersionName(getContext()), "")) {
            binding.isNewVersion.setText("v" + UpdateUtils.getVersionName(getContext()));
        }
        binding.updataLabel.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        // The update check runs on every initViews call and sets only the badge; the update page
        // itself opens from the go_to_updata row.
        checkAppUpdate();
    }

    /**
     * 检测版本更新
     */
    @SuppressLint("CheckResult")
    private void checkAppUpdate() {
        JsonObject data = PostUtils.buildPostParams();
        // Besides the common parameters, the request sends the installed version code and a
        // systemType of 1.
        data.addProperty("versionCode", UpdateUtils.getVersionCode(AppConfigHelper.getInstance().getContext()));
        data.addProperty("systemType", 1);

        request.call(request
                .create(ApiService.Imine.class)
                .checkUpdates(data))
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
            @Override
            public void onError(ApiException e) {
                XLogger.debug("checkAppUpdate onError " + e.getMessage());
                MyToastUtils.showToast(e.getMessage());
                super.onError(e);
            }

            @Override
            public void onSuccess(Object data) {
                XLogger.debug("checkAppUpdate onSuccess " + new Gson().toJson(data));
                AppUpdateEntity beanG = new Gson().fromJson(new Gson().toJson(data), AppUpdateEntity.class);
                // The badge is shown only when hasNewVersion is 1. This code never hides it, so in
                // every other case it keeps the visibility set in the layout.
                if (beanG != null && beanG.getHasNewVersion() == 1) {
                    binding.isNewVersionIcon.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A tap that ClickUtils counts as a fast repeat, within a 1000 ms window, is dropped
        // before any case runs.
        if (ClickUtils.isFastDoubleClick(v, 1000)) {
            return;
        }
        switch (id) {
            case R.id.go_account_save: {
                Intent intent = new Intent(getContext(), EmptyActivity.class);
                // "myAccountSave" is the only extra passed. The activity is started with the
                // NEW_TASK flag through ActivityUtils, not through this fragment.
                intent.putExtra("fromType", "myAccountSave");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityUtils.startActivity(intent);
                break;
            }
            case R.id.go_to_updata: {
                createPage(MyCheckUpdataFragment.class);
                break;
            }
            case R.id.setup_login_out: {
                ConfirmPop confirm = new ConfirmPop(hostContext, "是否退出登录", "loginOut");
                new XPopup.Builder(hostContext)
                        .dismissOnBackPressed(true)
                        .dismissOnTouchOutside(true)
                        .asCustom(confirm)
                        .show();
                // The result listener is set just after show(), before the user can answer. logout
                // runs only when the returned type equals "loginOut", the type given to this
                // popup.
                confirm.setResult(new ConfirmPop.onclickResultListener() {
                    @Override
                    public void Listener(String type) {
                        if (Objects.equals(type, "loginOut")) {
                            logout();
                        }
                    }
                });
                break;
            }
            case R.id.message_setting : {   //消息通知
                createPage(MyMsgNoticyFragment.class);
                break;
            }
            case R.id.privacy_setting : {   //隐私设置
                ActivityUtils.startActivity(PrivacyActivity.class);

                break;
            }
            case R.id.community_setting : {   //权限列表设置

                // These web rows cast the host activity to XPageActivity, so they need the
                // fragment to be hosted by one.
                XPageWebViewFragment.openUrl((XPageActivity) getActivity(), PrivacyDialog.getPermissionListUrl());
                break;
            }
            case R.id.user_agreement : {   //用户协议
                XPageWebViewFragment.openUrl((XPageActivity) getActivity(), PrivacyDialog.getUserAgreementUrl());
                break;
            }
            case R.id.privacy_agreement : {   //隐私协议
                XPageWebViewFragment.openUrl((XPageActivity) getActivity(), PrivacyDialog.getPrivacyAgreementUrl());
                break;
            }
            case R.id.other_setting : {   //第三方信息
                XPageWebViewFragment.openUrl((XPageActivity) getActivity(), PrivacyDialog.getAboutUrl());
                break;
            }
            case R.id.app_introduce : {   //应用介绍
                XPageWebViewFragment.openUrl((XPageActivity) getActivity(), PrivacyDialog.getInfoCollectionUrl());
                break;
            }
            case R.id.help_setting : {     //帮助与免责
                XPageWebViewFragment.openUrl((XPageActivity) getActivity(), PrivacyDialog.getDisclaimerUrl());
                break;
            }

        }
    }

    /**
     * 登出
     */
    @SuppressLint("CheckResult")
    private void logout() {
        JsonObject data = PostUtils.buildPostParams();

        request.call(request
                .create(ApiService.Ilogin.class)
                .logout(data))
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
            @Override
            public void onError(ApiException e) {
                MyToastUtils.showToast(e.getMessage());
                super.onError(e);
            }


            @Override
            public void onSuccess(Object data) {
                // The token is cleared only after the server confirms the logout; on error the
                // user stays logged in and sees a toast. If the fragment is already detached, the
                // current activity from ExitApplication is used instead. That activity is finished
                // and then passed to restartLogin.
                TokenUtils.logout();
                Activity activity = getActivity() != null ? getActivity() : ExitApplication.getInstance().getCurrentActivity();
                if (activity != null) {
                    activity.finish();
                    StartOneKeyLogin.restartLogin(activity);
                }

            }
        });
    }


}
