/* Stand-in for the Getui push SDK (com.igexin.sdk.GTIntentService): only the members this app calls. */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * The app's receiver of push events. PushManager starts it with an intent naming the event
 * ({@link #EXTRA_ACTION}) and its data; each start is handed to the matching callback on the main
 * thread.
 */
public abstract class GTIntentService extends Service {
    public static final String EXTRA_ACTION = "gt_action";
    public static final String EXTRA_DATA = "gt_data";
    public static final String ACTION_CLIENT_ID = "client_id";
    public static final String ACTION_ONLINE_STATE = "online_state";
    public static final String ACTION_TRANSMIT = "transmit";
    public static final String ACTION_NOTIFICATION_ARRIVED = "notification_arrived";
    public static final String ACTION_NOTIFICATION_CLICKED = "notification_clicked";
    public static final String ACTION_COMMAND_RESULT = "command_result";

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage message);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage message);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage message);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage message);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            dispatch(intent);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private void dispatch(Intent intent) {
        String action = intent.getStringExtra(EXTRA_ACTION);
        if (action == null) {
            return;
        }
        switch (action) {
            case ACTION_CLIENT_ID:
                onReceiveClientId(this, intent.getStringExtra(EXTRA_DATA));
                break;
            case ACTION_ONLINE_STATE:
                onReceiveOnlineState(this, intent.getBooleanExtra(EXTRA_DATA, false));
                break;
            case ACTION_TRANSMIT:
                onReceiveMessageData(this, (GTTransmitMessage) intent.getSerializableExtra(EXTRA_DATA));
                break;
            case ACTION_NOTIFICATION_ARRIVED:
                onNotificationMessageArrived(this, (GTNotificationMessage) intent.getSerializableExtra(EXTRA_DATA));
                break;
            case ACTION_NOTIFICATION_CLICKED:
                onNotificationMessageClicked(this, (GTNotificationMessage) intent.getSerializableExtra(EXTRA_DATA));
                break;
            case ACTION_COMMAND_RESULT:
                onReceiveCommandResult(this, (GTCmdMessage) intent.getSerializableExtra(EXTRA_DATA));
                break;
            default:
                PushManager.getInstance().log("unknown event " + action);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
