/*
 * Shows the per-category message notification switches and keeps them in step with both the server
 * and the system notification permission. initViews starts loading the saved settings, whose
 * response sets each category switch, and attaches listeners that send every change back as a key
 * with 1 for on or 2 for off. The system switch is the exception: any change to it opens the
 * system settings page instead of sending a value. onResume then reads the permission again, shows
 * it on that switch and enables or disables the seven category switches to match. The chat switch
 * is also saved locally.
 */
package com.beltavex.wbhd.fragment.my.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import butterknife.OnClick;

import com.beltavex.basictool.utils.MyToastUtils;
import com.beltavex.wbhd.core.SupportFragment;
import com.beltavex.wbhd.core.http.api.ApiService;
import com.beltavex.wbhd.core.http.entity.mine.MessageNotify;
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber;
import com.beltavex.wbhd.databinding.FragmentMyMsgNoticyBinding;
import com.beltavex.wbhd.utils.MsharedPreferencesDate;
import com.beltavex.wbhd.utils.PostUtils;
import com.beltavex.wbhd.utils.getui.NotificationHelper;
import com.beltavex.wbhd.utils.message.MsgCenterUtils;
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
import com.xuexiang.xutil.app.AppUtils;

@Page(anim = CoreAnim.slide)
public class MyMsgNoticyFragment extends SupportFragment<FragmentMyMsgNoticyBinding>  {

    /**
     * One request builder is shared by every call this fragment makes.
     */
    private CustomRequest request = XHttp.custom();
    private Boolean enabledFlag = false;
    /**
     * Holds the settings from the last successful load; it stays null until loadMessageNotify's
     * onSuccess has run.
     */
    private MessageNotify messageNotify;

    @Override
    protected TitleBar initTitleBar() {
        TitleBar titleBar = super.initTitleBar();
        titleBar.setTitle("消息与通知");
        return titleBar;
    }

    @NonNull
    @Override
    protected FragmentMyMsgNoticyBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMyMsgNoticyBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {
        // The load is started before the listeners below are attached; the switches only get their
        // saved states later, in the response callback.
        loadMessageNotify();


        // The value b is ignored: the app cannot change the system notification permission itself,
        // so any change sends the user to the settings page, and onResume reads the real value on
        // return.
        binding.assetSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                openNotificationSettings();
            }
        });

        binding.remarkSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked maps to 1 and unchecked to 2; the key matches the MessageNotify field
                // that loadMessageNotify reads back for this switch.
                MsgCenterUtils.Companion.upDataNotify("commentAtSwitch",b?1:2);
            }
        });

        binding.assistSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Same 1/2 mapping, under the key read back by getLikeSwitch.
                MsgCenterUtils.Companion.upDataNotify("likeSwitch",b?1:2);
            }
        });
        binding.fanSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Same 1/2 mapping, under the key read back by getFollowSwitch.
                MsgCenterUtils.Companion.upDataNotify("followSwitch",b?1:2);
            }
        });
        binding.systemSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // Same 1/2 mapping, under the key read back by getSystemSwitch.
                MsgCenterUtils.Companion.upDataNotify("systemSwitch",b?1:2);
            }
        });
        binding.attentionSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Same 1/2 mapping, under the key read back by getFollowDynamicSwitch.
                MsgCenterUtils.Companion.upDataNotify("followDynamicSwitch",b?1:2);
            }
        });
        binding.hotTrendSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Same 1/2 mapping, under the key read back by getHotDynamicSwitch.
                MsgCenterUtils.Companion.upDataNotify("hotDynamicSwitch",b?1:2);
            }
        });
        binding.chatSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                MsgCenterUtils.Companion.upDataNotify("chatSwitch",b?1:2);
                // Besides the server update, the chat choice is written to local preferences as 1
                // or 2 under "is_notify_chat", and commit is called at once.
                MsharedPreferencesDate.getInstance()
                        .put("is_notify_chat", b?1:2)
                        .commit();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including the return from the settings page opened by
        // assetSwitch. For example, if the user turns notifications off there, assetSwitch shows
        // off and the seven category switches below are disabled.
        binding.assetSwitch.setDefaultState(NotificationManagerCompat.from(context).areNotificationsEnabled());
        binding.remarkSwitch.setSwitchEnabled(NotificationManagerCompat.from(context).areNotificationsEnabled());
        binding.assistSwitch.setSwitchEnabled(NotificationManagerCompat.from(context).areNotificationsEnabled());
        binding.fanSwitch.setSwitchEnabled(NotificationManagerCompat.from(context).areNotificationsEnabled());
        binding.systemSwitch.setSwitchEnabled(NotificationManagerCompat.from(context).areNotificationsEnabled());
        binding.attentionSwitch.setSwitchEnabled(NotificationManagerCompat.from(context).areNotificationsEnabled());
        binding.hotTrendSwitch.setSwitchEnabled(NotificationManagerCompat.from(context).areNotificationsEnabled());
        binding.chatSwitch.setSwitchEnabled(NotificationManagerCompat.from(context).areNotificationsEnabled());
        // Only logs whether the "interaction" channel is enabled; the result does not change any
        // switch.
        XLogger.debug("渠道是否开启"+ NotificationHelper.isChannelEnabled(context,"interaction"));
    }



    @SingleClick
    @OnClick
    public void onViewCliked(View view){
        switch (view.getId()){
            default: break;
        }
    }

    /**
     * 加载消息通知设置
     */
    @SuppressLint("CheckResult")
    private void loadMessageNotify() {
        // The request carries only the common parameters from PostUtils, with no fields of its
        // own.
        JsonObject data = PostUtils.buildPostParams();

        request.call(request
                .create(ApiService.ISys.class)
                .getNotifySettings(data))
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
            @Override
            public void onError(ApiException e) {
                // On failure only a toast is shown, and the category switches keep the states from
                // the layout.
                MyToastUtils.showToast(e.getMessage());
            }


            @Override
            public void onSuccess(Object response) {
                // The response comes back as an untyped Object, so it is serialized to JSON and
                // parsed again to get a MessageNotify.
                String json = new Gson().toJson(response);
                messageNotify = new Gson().fromJson(json,MessageNotify.class);
                // Only the value 1 counts as on; 2 or any other value leaves the switch off, which
                // mirrors the 1/2 sent by the listeners.
                binding.remarkSwitch.setDefaultState(messageNotify.getCommentAtSwitch() == 1);
                binding.assistSwitch.setDefaultState(messageNotify.getLikeSwitch() == 1);
                binding.fanSwitch.setDefaultState(messageNotify.getFollowSwitch() == 1);
                binding.systemSwitch.setDefaultState(messageNotify.getSystemSwitch() == 1);
                binding.attentionSwitch.setDefaultState(messageNotify.getFollowDynamicSwitch() == 1);
                binding.hotTrendSwitch.setDefaultState(messageNotify.getHotDynamicSwitch() == 1);
                binding.chatSwitch.setDefaultState(messageNotify.getChatSwitch() == 1);
            }
        });

    }

    /**
     * Opens the system page where the user can change this app's notifications. On Android 8.0 and
     * up this is the app details page, addressed by a package: URI built from this package name.
     * Older versions use the app notification settings action, with the package name passed as the
     * "app_package" extra. Any exception from starting the activity is caught and ignored, so the
     * tap then simply does nothing.
     */
    private void openNotificationSettings() {
        Intent localIntent = new Intent();
        //直接跳转到应用通知设置的代码：
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //8.0及以上
                // The NEW_TASK flag is added only on this branch.
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                localIntent.setData(Uri.fromParts("package", AppUtils.getAppPackageName(), null));
            } else {
                localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                localIntent.putExtra("app_package", AppUtils.getAppPackageName());
            }
            startActivity(localIntent);
        } catch (Exception e) {

        }
    }
}
