/*
 * Drives the Getui push service and the notification entry points of the app. deliver() builds the
 * intent the Getui SDK would give GetuiIntentService, with an action and a payload, runs one start
 * of the service through Robolectric and lets the looper settle. push() wraps a JSON payload as a
 * transmit message, and pushInBackground() first clears the app's foreground flag. Tests read the
 * posted notifications back by id from the shadow NotificationManager, or start ResultActivity
 * with the extras or deep link a tap would carry, and check where the app ends up and what it
 * stored.
 */
package com.beltavex.wbhd.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.beltavex.wbhd.activity.LoginActivity;
import com.beltavex.wbhd.activity.MainActivity;
import com.beltavex.wbhd.activity.ResultActivity;
import com.beltavex.wbhd.core.SupportActivity;
import com.beltavex.wbhd.fragment.my.messageCenter.MsgCenterFragment;
import com.beltavex.wbhd.fragment.my.setting.MyCheckUpdataFragment;
import com.beltavex.wbhd.testing.Robot;
import com.beltavex.wbhd.utils.MsharedPreferencesDate;
import com.beltavex.wbhd.utils.TokenUtils;
import com.beltavex.wbhd.utils.getui.GetuiIntentService;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

/** Getui pushes, the notification tap through ResultActivity into MainActivity, the channels. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Rule
    public final Robot robot = new Robot();

    @Before
    public void backend() {
        Robot.backend();
    }

    private void deliver(String action, java.io.Serializable data) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GetuiIntentService.class)
                .putExtra(GTIntentService.EXTRA_ACTION, action);
        // The cast picks the String overload of putExtra, so a String payload is stored as a
        // String extra and not as a Serializable one.
        if (data instanceof String) {
            intent.putExtra(GTIntentService.EXTRA_DATA, (String) data);
        } else {
            intent.putExtra(GTIntentService.EXTRA_DATA, data);
        }
        // create() runs onCreate, then startCommand runs onStartCommand once with flags 0 and
        // start id 1.
        Robolectric.buildService(GetuiIntentService.class, intent).create().startCommand(0, 1);
        robot.settle();
    }

    /** A push while no screen of the app is in front. */
    private void pushInBackground(String json) {
        // isForeground is a static field of the application class, so the false set here stays for
        // any later push in the same run.
        com.beltavex.wbhd.SccuApp.isForeground = false;
        push(json);
    }

    private void push(String json) {
        // The JSON travels as UTF-8 bytes inside a GTTransmitMessage. The other constructor
        // arguments are fixed strings, one of them the app's package name.
        deliver(GTIntentService.ACTION_TRANSMIT, new GTTransmitMessage("app", "task", "msg",
                json.getBytes(StandardCharsets.UTF_8), "com.beltavex.wbhd", "cid"));
    }

    private NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void clientIdIsStored() {
        Robot.signIn("13944440001", "u13944440001");
        // ACTION_CLIENT_ID carries the client id as a plain String payload, which ends up under
        // the "client_id" preference.
        deliver(GTIntentService.ACTION_CLIENT_ID, "cid-0001");

        assertEquals("cid-0001", MsharedPreferencesDate.getInstance().getString("client_id", ""));
    }

    @Test
    public void pushInTheBackgroundIsShownOnItsChannelAndOpensResultActivity() {
        Robot.signIn("13944440002", "u13944440002");
        pushInBackground("{\"title\":\"有人评论了你\",\"body\":\"带我一个\",\"clickType\":104,\"clickId\":\"d1\"}");

        // Reads the notification posted with id 400; for clickType 104 it is expected on the
        // "dynamic" channel.
        Notification shown = shadowOf(notifications()).getNotification(400);
        assertEquals("dynamic", shown.getChannelId());
        assertEquals("有人评论了你", shadowOf(shown).getContentTitle().toString());
        // The intent saved in the PendingIntent is what a tap would start: ResultActivity, with
        // the numeric clickType as the String "104" and the click id as extras.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(ResultActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("104", tap.getStringExtra("notification_Type"));
        assertEquals("d1", tap.getStringExtra("notification_clickId"));
    }

    @Test
    public void anEarlierNotificationKeepsItsOwnTap() {
        Robot.signIn("13944440008", "u13944440008");
        pushInBackground("{\"title\":\"有人评论了你\",\"body\":\"带我一个\",\"clickType\":104,\"clickId\":\"d2\"}");
        // The second push has clickType 1 and a url. Reading id 400 afterwards checks that it left
        // the first notification's tap extras "104" and "d2" as they were.
        pushInBackground("{\"title\":\"活动开始了\",\"body\":\"点开看看\",\"clickType\":1,\"url\":\"http://127.0.0.1/a\"}");

        Intent tap = shadowOf(shadowOf(notifications()).getNotification(400).contentIntent).getSavedIntent();
        assertEquals("104", tap.getStringExtra("notification_Type"));
        assertEquals("d2", tap.getStringExtra("notification_clickId"));
    }

    @Test
    public void loggedInElsewhereLogsOut() {
        Robot.signIn("13944440003", "u13944440003");
        // A page is open in front first, so the dialog asserted below has an activity to appear
        // in.
        robot.start(SupportActivity.class, Misc.page(MyCheckUpdataFragment.class));
        push("{\"title\":\"下线通知\",\"body\":\"\",\"clickType\":99}");
        assertTrue(robot.shows("账号在其他设备登录，若非本人操作，建议检查账号安全。"));

        robot.tap("重新登录");

        // The dialog's button clears the stored token and leads to LoginActivity.
        assertFalse(TokenUtils.hasToken());
        assertTrue(robot.activity instanceof LoginActivity);
    }

    @Test
    public void loggedInElsewhereForALoggedOutUserOnlyNotifies() {
        // With no one signed in, the same clickType 99 push gives no dialog, only a notification
        // with id 300 on the "interaction" channel.
        pushInBackground("{\"title\":\"下线通知\",\"body\":\"\",\"clickType\":99}");

        assertNull(robot.dialog());
        assertEquals("interaction", shadowOf(notifications()).getNotification(300).getChannelId());
    }

    @Test
    public void notificationTapOpensTheMessageCenterOnItsTab() {
        Robot.signIn("13944440004", "u13944440004");
        // The extras are those of a notification tap, with an empty click id and url; type "98" is
        // expected to open MsgCenterFragment, where "欢迎加入" shows.
        robot.start(ResultActivity.class, new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
                .putExtra("notification_Type", "98").putExtra("notification_clickId", "").putExtra("notification_url", ""));
        robot.waitFor(() -> robot.shows("欢迎加入"));

        assertTrue(robot.screen(), robot.screen().endsWith("MsgCenterFragment"));
        assertTrue(robot.shows("欢迎加入"));
    }

    @Test
    public void notificationTapWhenLoggedOutGoesToLogin() {
        robot.start(ResultActivity.class, new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
                .putExtra("notification_Type", "98"));

        assertTrue(robot.activity instanceof LoginActivity);
        // getString returns the "" default when the key is absent, so this passes when the type
        // was not stored or was stored empty.
        assertEquals("", MsharedPreferencesDate.getInstance().getString("notification_Type", ""));
    }

    @Test
    public void linkWithACardOpensTheCard() {
        String other = Robot.signIn("13944440005", "u13944440005");
        Robot.signIn("13944440006", "u13944440006");
        // The card is made through the backend with the first user's token, and the second, later
        // sign-in is the user who opens the link.
        String cardId = Misc.card(other);
        // The link carries card_id as a query parameter, and setClass makes the VIEW intent
        // explicit to ResultActivity.
        robot.start(ResultActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("wbhd://open?card_id=" + cardId))
                .setClass(RuntimeEnvironment.getApplication(), ResultActivity.class));
        robot.waitFor(() -> robot.screen().endsWith("MyCardDetailFragment"));

        assertTrue(robot.screen(), robot.screen().endsWith("MyCardDetailFragment"));
    }

    @Test
    public void linkWithoutACardOpensTheMainScreen() {
        Robot.signIn("13944440009", "u13944440009");
        // The same link without card_id is expected to land on MainActivity; the activity's string
        // is the failure message.
        robot.start(ResultActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("wbhd://open"))
                .setClass(RuntimeEnvironment.getApplication(), ResultActivity.class));

        assertTrue(String.valueOf(robot.activity), robot.activity instanceof MainActivity);
    }

    @Test
    public void mainActivityMakesTheFourChannels() {
        Robot.signIn("13944440007", "u13944440007");
        robot.start(MainActivity.class);

        // Each of the four channel ids has to exist once MainActivity has started, and the chat
        // channel's display name is checked too.
        for (String id : new String[]{"operation", "interaction", "dynamic", "chat"}) {
            assertTrue(id, notifications().getNotificationChannel(id) != null);
        }
        assertEquals("聊天通知", notifications().getNotificationChannel("chat").getName().toString());
    }
}
