/*
 * Covers the settings page and what hangs off it: the version text and log out, the message
 * notification switches, the privacy page's switch and the blacklist. The switch tests toggle a
 * switch inside a settings row and then read message-notify/get-settings with the user's token; 1
 * follows a switch that is on and 2 one turned off. One test logs the session out on the backend
 * first, to check that a failed save leaves the stored value unchanged.
 */
package com.beltavex.wbhd.my;

import static com.beltavex.wbhd.my.MyAccounts.body;
import static com.beltavex.wbhd.my.MyAccounts.data;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.activity.LoginActivity;
import com.beltavex.wbhd.activity.PrivacyActivity;
import com.beltavex.wbhd.fragment.MyFragment;
import com.beltavex.wbhd.fragment.my.setting.MyMsgNoticyFragment;
import com.beltavex.wbhd.fragment.my.setting.MySetUpFragment;
import com.beltavex.wbhd.testing.Robot;
import com.beltavex.wbhd.utils.TokenUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings, log out, notification settings, privacy settings and the blacklist. */
@RunWith(RobolectricTestRunner.class)
public class MySettingsTest {
    @Rule
    public final Robot robot = new Robot();

    @Before
    public void backend() {
        Robot.backend();
    }

    /**
     * Each row contains its own switch with the shared id switch_id, so the lookup first narrows
     * to the row's view.
     */
    private CompoundButton switchOf(int itemId) {
        return robot.activity.findViewById(itemId).findViewById(R.id.switch_id);
    }

    @Test
    public void settingsOpenFromMyHomeWithVersionAndLogOut() {
        Robot.signIn("13900001201", "小明S1");
        MyPages.open(robot, MyFragment.class, "toUserID", "");
        robot.waitFor(() -> robot.shows("小明S1"));

        robot.tap(R.id.my_show_header_setting);
        assertTrue(robot.screen().endsWith(MySetUpFragment.class.getSimpleName()));
        assertTrue(robot.texts().toString(), robot.shows("v1.0"));

        robot.tap("退出登录");
        robot.tap("确认");
        robot.waitFor(() -> robot.activity instanceof LoginActivity);

        assertTrue(robot.activity instanceof LoginActivity);
        // A cleared token may be null or empty, and both count as logged out here.
        assertEquals("", TokenUtils.getToken() == null ? "" : TokenUtils.getToken());
    }

    @Test
    public void notificationSwitchIsSavedAndReadBack() {
        String token = Robot.signIn("13900001202", "小明S2");
        MyPages.open(robot, MySetUpFragment.class);
        robot.tap("消息通知");
        // Waits until the notification page is shown and its settings have loaded, which leaves
        // the fan switch ticked.
        robot.waitFor(() -> robot.screen().endsWith(MyMsgNoticyFragment.class.getSimpleName()) && switchOf(R.id.fan_switch).isChecked());

        robot.tap(switchOf(R.id.fan_switch));
        robot.waitFor(() -> data("message-notify/get-settings", body(), token).get("followSwitch").getAsInt() == 2);
        assertEquals(2, data("message-notify/get-settings", body(), token).get("followSwitch").getAsInt());

        // Opening settings again and going back to notifications shows the values read back from
        // the backend: fan off, the others still on.
        MyPages.open(robot, MySetUpFragment.class);
        robot.tap("消息通知");
        robot.waitFor(() -> robot.screen().endsWith(MyMsgNoticyFragment.class.getSimpleName()) && switchOf(R.id.chat_switch).isChecked());
        assertFalse(switchOf(R.id.fan_switch).isChecked());
        assertTrue(switchOf(R.id.remark_switch).isChecked());
    }

    @Test
    public void switchThatFailsToSaveKeepsItsOldState() {
        String token = Robot.signIn("13900001203", "小明S3");
        MyPages.open(robot, MySetUpFragment.class);
        robot.tap("消息通知");
        robot.waitFor(() -> switchOf(R.id.system_switch).isChecked());
        // The session is logged out on the backend only, so the app still sends the old token and
        // the save that follows fails.
        Robot.call("log-out", body(), token);

        robot.tap(switchOf(R.id.system_switch));
        robot.settle();

        // A fresh session made by SMS code reads the stored value, which must still be 1.
        String again = MyAccounts.logIn("13900001203");
        assertEquals(1, data("message-notify/get-settings", body(), again).get("systemSwitch").getAsInt());
    }

    @Test
    public void privacyBellSwitchIsSavedAndBlacklistUnblocks() {
        String other = Robot.userId(Robot.signIn("13900001205", "小红S4"));
        String token = Robot.signIn("13900001204", "小明S4");
        Robot.call("friend/block", body("userId", other), token);
        MyPages.open(robot, MySetUpFragment.class);

        robot.tap("隐私设置");
        robot.waitFor(() -> robot.activity instanceof PrivacyActivity && switchOf(R.id.asset_suggest_msg).isChecked());
        // Tapping by switch_id hits the first switch found in the page; the backend check below
        // requires it to be the one saving recommendRingSwitch.
        robot.tap(R.id.switch_id);
        robot.waitFor(() -> data("message-notify/get-settings", body(), token).get("recommendRingSwitch").getAsInt() == 2);
        assertEquals(2, data("message-notify/get-settings", body(), token).get("recommendRingSwitch").getAsInt());

        robot.tap("黑名单");
        robot.waitFor(() -> robot.shows("小红S4"));
        robot.tap("移除");
        // Removing the only blocked user must empty both the list on screen and the backend
        // blacklist.
        robot.waitFor(() -> !robot.shows("小红S4"));

        assertFalse(robot.shows("小红S4"));
        assertEquals(0, data("friend/black-list", body(), token).getAsJsonArray("items").size());
    }
}
