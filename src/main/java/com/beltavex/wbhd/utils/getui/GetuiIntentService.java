/*
 * Receives callbacks from the Getui push SDK. A new client id is saved to preferences and, for a
 * logged-in user, followed by a token login call. A transmitted payload is parsed from JSON into
 * GetuiRes. Click type 99 raises a forced re-login dialog, and the click type picks a notification
 * channel. NotificationHelper then shows a notification if that channel is enabled and either the
 * app is in the background or the type is 98. The other callbacks only log.
 */
package com.beltavex.wbhd.utils.getui;

import android.os.Build;
import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.RequiresApi;

import com.beltavex.basictool.utils.ExitApplication;
import com.beltavex.wbhd.SccuApp;
import com.beltavex.wbhd.activity.LoginActivity;
import com.beltavex.wbhd.core.http.api.ApiService;
import com.beltavex.wbhd.core.http.entity.login.GetuiRes;
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber;
import com.beltavex.wbhd.ui.widget.dialog.TipDialog;
import com.beltavex.wbhd.utils.MsharedPreferencesDate;
import com.beltavex.wbhd.utils.PostUtils;
import com.beltavex.wbhd.utils.TokenUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xutil.XUtil;
import com.xuexiang.xutil.app.ActivityUtils;

public class GetuiIntentService extends GTIntentService {
    /**
     * One CustomRequest per service instance, created in the constructor and reused for each token
     * login call.
     */
    private CustomRequest httpRequest;

    public GetuiIntentService() {
        httpRequest = XHttp.custom();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        XLogger.debug("个推clientid" + clientid);
        // Saved before the login call below, whether or not a user is logged in.
        MsharedPreferencesDate.getInstance().put("client_id", clientid).commit();


        //用户登录状态，向服务器注册属性
        if (TokenUtils.hasToken()) {
            JsonObject postBody = PostUtils.buildPostParams();
            // Both callbacks of the subscriber are empty and onError does not call super, so the
            // result is discarded and a failure is dropped silently.
            httpRequest.call(httpRequest.create(ApiService.Ilogin.class)
                    .loginByToken(postBody))
                    .subscribeWith(new NoTipRequestSubscriber<Object>(){
                        @Override
                        public void onError(ApiException e) {
                        }

                        @Override
                        public void onSuccess(Object response) {

                        }
                    });
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        XLogger.debug("个推状态" + (online ? "online" : "offline"));
    }

    /**
     * The annotation only tells lint that this callback needs Android 8 or later;
     * NotificationHelper still checks the version itself.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        String appid = gtTransmitMessage.getAppid();
        String taskid = gtTransmitMessage.getTaskId();
        String messageid = gtTransmitMessage.getMessageId();
        byte[] payload = gtTransmitMessage.getPayload();
        String pkg = gtTransmitMessage.getPkgName();
        String cid = gtTransmitMessage.getClientId();
        //回执调用
        XLogger.debug("个推call sendFeedbackMessage = " + PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001));

        // The feedback call's return value is only logged, and nothing later depends on it.
        XLogger.debug("个推appid = " + appid + "taskid=" + taskid + "messageid=" + messageid + "pkg=" + pkg + "cid=" + cid);
        // A null payload is only logged; no dialog or notification follows.
        if (payload == null) {
            XLogger.debug("个推receiver payload = null");
        } else {
            // Decoded with the platform default charset.
            String data = new String(payload);
            Gson gson = new Gson();
            GetuiRes param = gson.fromJson(data, GetuiRes.class);


            // Click type 99 for a logged-in user shows a dialog on the current activity. Both
            // buttons log out, finish every activity and open LoginActivity. Handling then
            // continues: 99 falls to the default branch below, so an interaction notification can
            // still follow while the app is in the background.
            if (param.getClickType() == 99 && TokenUtils.hasToken()) {
                TipDialog tipDialog = new TipDialog(ExitApplication.getInstance().getCurrentActivity(), false);
                tipDialog.setTitleText("账号在其他设备登录，若非本人操作，建议检查账号安全。");
                tipDialog.setConfirmText("重新登录");
                tipDialog.setDelegate(new TipDialog.Delegate() {
                    @Override
                    public void onCancel() {
                        TokenUtils.logout();
                        XUtil.getActivityLifecycleHelper().finishAllActivity();
                        ActivityUtils.startActivity(LoginActivity.class);
                    }

                    @Override
                    public void onConfirm(String dialogName) {
                        TokenUtils.logout();
                        XUtil.getActivityLifecycleHelper().finishAllActivity();
                        ActivityUtils.startActivity(LoginActivity.class);
                    }
                });
                tipDialog.show();

            }

            XLogger.debug("个推receiver payload =" + data);
            int channelId;
            Boolean isChannelEnabled;
            String channelDesc;
            String channelName;
            String CHANNEL_ID;
            // Maps the click type to a channel and a notification id. 104 or 105 give dynamic with
            // id 400, and 106 gives chat with id 100. 100 marks the channel disabled, so nothing
            // is shown. Any other value, 98 and 99 included, gives interaction with id 300.
            switch (param.getClickType()) {
                case 100:
                    isChannelEnabled = false;
                    channelId = -1;
                    CHANNEL_ID="";
                    channelDesc = "";
                    channelName = "";

                    break;
                case 104:
                case 105:
                    isChannelEnabled = NotificationHelper.isChannelEnabled(context, "dynamic");
                    CHANNEL_ID = "dynamic";
                    channelDesc = "收到动态推送时使用通知类别";
                    channelName="动态通知";
                    channelId=400;
                    break;
                case 106:
                    isChannelEnabled = NotificationHelper.isChannelEnabled(context, "chat");
                    CHANNEL_ID = "chat";
                    channelDesc = "聊天通知时使用通知类别";
                    channelName="聊天通知";
                    channelId=100;
                    break;
                default:
                    isChannelEnabled = NotificationHelper.isChannelEnabled(context, "interaction");
                    CHANNEL_ID = "interaction";
                    channelDesc = "收到互动通知时使用通知类别";
                    channelName="互动通知";
                    channelId=300;



            }
            // Example: type 106 with the chat channel enabled is shown only while the app is in
            // the background. Type 98 with the interaction channel enabled is shown even in the
            // foreground.
            if (isChannelEnabled) {
                if (!SccuApp.isAppForeground() || param.getClickType() == 98) {
                    // A missing click id or url becomes an empty string before it is put into the
                    // intent extras.
                    String clickId = param.getClickId() != null ? param.getClickId() : "";
                    String url = param.getUrl() != null ? param.getUrl() : "";
                    NotificationHelper notificationHelper = new NotificationHelper();
                    // createChannel must run first, because it sets the fields that
                    // showNotification builds its channel and builder from; otherwise they keep
                    // the default channel values.
                    notificationHelper.createChannel(context, CHANNEL_ID, channelName, channelDesc);
                    // channelId doubles as the notification id, so a new push in the same category
                    // replaces the one still showing.
                    notificationHelper.showNotification(context, channelId, param.getTitle(), param.getBody(), Integer.toString(param.getClickType()), clickId, url);
                }
            }

        }
    }


    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
        // An arrived SDK notification is only logged; nothing else happens here.
        String appid = gtNotificationMessage.getAppid();
        String taskid = gtNotificationMessage.getTaskId();
        String messageid = gtNotificationMessage.getMessageId();
        String pkg = gtNotificationMessage.getPkgName();
        String cid = gtNotificationMessage.getClientId();
        String title = gtNotificationMessage.getTitle();
        String content = gtNotificationMessage.getContent();
        XLogger.debug("个推onNotificationMessageArrived -> " +
                "appid = " + appid +
                "\ntaskid = " + taskid +
                "\nmessageid = " + messageid +
                "\npkg = " + pkg +
                "\ncid = " + cid +
                "\ntitle = " + title +
                "\ncontent = " + content);


    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
        // A click on an SDK notification is only logged as well.
        String appid = gtNotificationMessage.getAppid();
        String taskid = gtNotificationMessage.getTaskId();
        String messageid = gtNotificationMessage.getMessageId();
        String pkg = gtNotificationMessage.getPkgName();
        String cid = gtNotificationMessage.getClientId();
        String title = gtNotificationMessage.getTitle();
        String content = gtNotificationMessage.getContent();


        XLogger.debug("个推onNotificationMessageClicked -> " +
                "appid = " + appid +
                "\ntaskid = " + taskid +
                "\nmessageid = " + messageid +
                "\npkg = " + pkg +
                "\ncid = " + cid +
                "\ntitle = " + title +
                "\ncontent = " + content);


    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        XLogger.debug("个推onReceiveCommandResult" + gtCmdMessage);
    }
}
