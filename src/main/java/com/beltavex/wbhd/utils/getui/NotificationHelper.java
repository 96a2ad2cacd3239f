/*
 * Checks, creates and posts Android notifications that open ResultActivity. The static
 * isChannelEnabled can be called on its own. An instance keeps the channel id, name and
 * description in fields; createChannel overwrites them and showNotification reads them, so run
 * createChannel first on the same instance.
 */
package com.beltavex.wbhd.utils.getui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.activity.ResultActivity;

public class NotificationHelper {
    /**
     * Defaults that apply only if showNotification is called without createChannel first.
     */
    private String CHANNEL_ID = "default_channel";
    private String channelName = "Default Channel";
    private String description = "Default Notification Channel";

    /**
     * Example: if the user switched the chat channel off, its importance is NONE, so the result is
     * false. A channel not yet created counts as enabled, so the first push can create it. Before
     * Android 8 there are no channels, and the answer is always true.
     */
    public static boolean isChannelEnabled(Context context, String channelId) {
        boolean channelEnable;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId);
            channelEnable = notificationChannel == null || notificationChannel.getImportance() != NotificationManager.IMPORTANCE_NONE;
        } else {
            channelEnable = true;
        }

        return channelEnable;

    }

    /**
     * The fields are stored before the version check, and the channel is then registered with high
     * importance. Registering an id that already exists does not turn back on a channel the user
     * switched off.
     */
    public void createChannel(Context context, String CHANNEL_ID, String channelName, String description) {
        this.CHANNEL_ID = CHANNEL_ID;
        this.channelName = channelName;
        this.description = description;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(description);
            notificationManager.createNotificationChannel(notificationChannel);

        }
    }

    /**
     * id serves as the notification id, and the three click fields travel as intent extras to
     * ResultActivity.
     */
    public void showNotification(Context context,int id, String title, String content,String clickType,String clickId,String clickUrl) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notification = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(description);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            // The pattern alternates wait and vibrate durations in milliseconds, starting with a
            // 100 ms wait.
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});

            notificationManager.createNotificationChannel(notificationChannel);

        }
        Intent intent = new Intent(context,  ResultActivity.class);
        intent.putExtra("notification_Type", clickType);
        intent.putExtra("notification_clickId", clickId);
        intent.putExtra("notification_url", clickUrl);
        // NEW_TASK lets the activity start from the notification, and CLEAR_TASK empties that task
        // first, so ResultActivity opens in a fresh task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The notification id is the request code, so each notification keeps its own
        // PendingIntent; FLAG_UPDATE_CURRENT gives it the extras of the latest call with that id.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Below Android 8 there are no channels, so the builder takes none.
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        notification = builder
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.mipmap.push_small)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();

        // Posting with an id that is already showing replaces that notification. For example, two
        // chat pushes both use id 100, so only the later one stays.
        notificationManager.notify(id, notification);
    }



}
