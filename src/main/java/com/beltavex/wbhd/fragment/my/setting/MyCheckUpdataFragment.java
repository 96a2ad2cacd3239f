/*
 * Shows the installed version and asks the server whether a newer build exists. When the page is
 * set up, it posts the local version code to checkUpdates and turns the untyped reply into an
 * AppUpdateEntity. If hasNewVersion is 1, it shows the upgrade description and relabels the
 * button. A tap on the button, wired in the Butter Knife binding class, starts UpdateAppUtils only
 * after that reply has arrived and flagged a new version. The download then runs with a custom
 * dialog layout and logging-only callbacks.
 */
package com.beltavex.wbhd.fragment.my.setting;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.beltavex.basictool.config.AppConfigHelper;
import com.beltavex.basictool.utils.MyToastUtils;
import com.beltavex.wbhd.R;
import com.beltavex.wbhd.core.SupportFragment;
import com.beltavex.wbhd.core.http.api.ApiService;
import com.beltavex.wbhd.core.http.entity.mine.AppUpdateEntity;
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber;
import com.beltavex.wbhd.databinding.FragmentMyCheckUpdataBinding;
import com.beltavex.wbhd.utils.PostUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xupdate.utils.UpdateUtils;

import listener.OnInitUiListener;
import listener.UpdateDownloadListener;

import model.UiConfig;
import model.UpdateConfig;

import update.UpdateAppUtils;

@Page(anim = CoreAnim.slide)
public class MyCheckUpdataFragment extends SupportFragment<FragmentMyCheckUpdataBinding> {

    /**
     * A single XHttp custom request is kept for the update check.
     */
    private CustomRequest request = XHttp.custom();

    @Override
    protected TitleBar initTitleBar() {
        TitleBar bar = super.initTitleBar();
        bar.setTitle("检查更新");
        return bar;
    }

    @NonNull
    @Override
    protected FragmentMyCheckUpdataBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMyCheckUpdataBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {
        // A server check runs each time initViews runs, right after the local version label is set.
        binding.versionName.setText("当前版本" + UpdateUtils.getVersionName(getContext()));
        checkAppUpdate();
    }

    /**
     * Stays null until checkAppUpdate succeeds, so button taps before then, or after a failed
     * check, do nothing.
     */
    private AppUpdateEntity updateEntity;

    @SuppressLint("CheckResult")
    private void checkAppUpdate() {
        JsonObject postParams = PostUtils.buildPostParams();
        // The version code comes from AppConfigHelper's context, while the label in initViews uses
        // the fragment's context.
        postParams.addProperty("versionCode", UpdateUtils.getVersionCode(AppConfigHelper.getInstance().getContext()));
        postParams.addProperty("systemType", 1);

        request.call(request.create(ApiService.Imine.class).checkUpdates(postParams)).subscribeWith(new NoTipRequestSubscriber<Object>() {
            @Override
            public void onError(ApiException e) {
                XLogger.debug("checkAppUpdate onError " + e.getMessage());
                MyToastUtils.showToast(e.getMessage());
                super.onError(e);
            }

            @Override
            public void onSuccess(Object o) {
                XLogger.debug("checkAppUpdate onSuccess " + new Gson().toJson(o));
                // The reply arrives as a plain Object. It is serialised back to JSON and parsed
                // again so that Gson can map it onto AppUpdateEntity's fields.
                updateEntity = new Gson().fromJson(new Gson().toJson(o), AppUpdateEntity.class);
                if (updateEntity != null) {
                    //hasNewVersion 是否有版本更新，1为是
                    if (updateEntity.getHasNewVersion() == 1) {
                        // When hasNewVersion is anything other than 1, the title, content and
                        // button keep whatever the layout sets.
                        binding.updateTitle.setVisibility(View.VISIBLE);
                        binding.updateContent.setVisibility(View.VISIBLE);
                        binding.updateContent.setText(updateEntity.getUpgradeDesc());
                        binding.btnUpdate.setText("立即更新");
                    }
                }
            }
        });
    }


    //开始更新app
    private void startAppUpdate() {
        // This method reads updateEntity without a null check, so it depends on the click
        // handler's guard.
        XLogger.debug("checkUpdate " + updateEntity.getIsForceUpgrade());
        XLogger.debug("checkUpdate " + updateEntity.getApkUrl());
        UpdateConfig updateConfig = new UpdateConfig();
        updateConfig.p(false);
        updateConfig.r(true);
        updateConfig.o(true);
        // The update is forced only when isForceUpgrade is exactly 1; any other value gives an
        // optional update.
        updateConfig.setForce(updateEntity.getIsForceUpgrade() == 1);
        updateConfig.setNotifyImgRes(R.mipmap.push_small);

        UiConfig uiConfig = new UiConfig();
        // With the custom UI type, UpdateAppUtils inflates view_update_dialog_custom. The init
        // listener below fills that layout.
        uiConfig.setUiType("CUSTOM");
        uiConfig.setCustomLayoutId(R.layout.view_update_dialog_custom);
        UpdateAppUtils.getInstance()
                .apkUrl(updateEntity.getApkUrl())
                .uiConfig(uiConfig)
                .updateConfig(updateConfig)
                .setOnInitUiListener(new OnInitUiListener() {
                    @Override
                    public void onInitUpdateUi(@Nullable View view, @Nullable UpdateConfig updateConfig, @Nullable UiConfig uiConfig) {
                        // This lookup depends on the custom dialog layout having a TextView with
                        // the id update_content; it receives the same description that is shown on
                        // the page.
                        TextView textView = view.findViewById(R.id.update_content);
                        textView.setText(updateEntity.getUpgradeDesc());
                    }
                })
                .setUpdateDownloadListener(new UpdateDownloadListener() {
                    @Override
                    public void onDownload(int progress) {
                        Log.v("UpdateAppUtils", "progress: " + progress);
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        Log.v("UpdateAppUtils", "Throwable: " + t.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        Log.v("UpdateAppUtils", "onFinish");
                    }

                    @Override
                    public void onStart() {
                        Log.v("UpdateAppUtils", "onStart");
                    }
                }).update();
    }

    /**
     * The generated binding class wires btn_update to this method, and SingleClick adds a second
     * guard against repeated taps.
     */
    @OnClick(R.id.btn_update)
    @SingleClick
    public void onViewCliked(View v) {
        if (v.getId() == R.id.btn_update) {
            if (updateEntity != null) {
                // An update starts only when a check has succeeded and reported hasNewVersion as
                // 1.
                if (updateEntity.getHasNewVersion() == 1) {
                    startAppUpdate();
                }
            }
        }
    }


}
