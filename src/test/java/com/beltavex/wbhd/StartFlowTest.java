/*
 * Robolectric tests of the launch path: SplashActivity's consent dialog, declining it, skipping
 * the guide, and the direct route to login once consent and first entry are stored. The backend
 * replacement starts before each test. Each test drives the real activities through the Robot rule
 * and checks the stored preferences they leave behind.
 */
package com.beltavex.wbhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.beltavex.wbhd.activity.LoginActivity;
import com.beltavex.wbhd.activity.SplashActivity;
import com.beltavex.wbhd.dialog.PrivacyDialog;
import com.beltavex.wbhd.testing.Robot;
import com.beltavex.wbhd.ui.activity.GuideActivity;
import com.beltavex.wbhd.utils.MsharedPreferencesDate;
import com.beltavex.wbhd.utils.SettingUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The first start, consent, the guide and the way to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    @Rule
    public final Robot robot = new Robot();

    @Before
    public void backend() {
        Robot.backend();
    }

    @Test
    public void firstStartAsksConsentAndAgreeingLeadsToTheGuide() {
        robot.start(SplashActivity.class);
        assertTrue(robot.dialog() instanceof PrivacyDialog);
        // No device id is stored before consent is given.
        assertNull(MsharedPreferencesDate.getInstance().getString("android_uuid", null));

        robot.tap("同意");
        // Waits until the robot's current activity is the guide before the checks that follow.
        robot.waitFor(() -> robot.activity instanceof GuideActivity);

        assertTrue(robot.activity instanceof GuideActivity);
        assertTrue(SettingUtils.isPrivacyAgreed());
        assertTrue(SettingUtils.isRealPrivacyAgreed());
        // The SDK set-up that waited for consent has stored the device's ids.
        assertNotNull(MsharedPreferencesDate.getInstance().getString("android_uuid", null));
        assertNotNull(MsharedPreferencesDate.getInstance().getString("android_version", null));
    }

    @Test
    public void decliningConsentClosesTheApp() {
        SplashActivity splash = robot.start(SplashActivity.class);

        robot.tap("不同意并退出");

        assertTrue(splash.isFinishing());
        assertFalse(SettingUtils.isPrivacyAgreed());
    }

    @Test
    public void skippingTheGuideOpensLoginAndIsRemembered() {
        robot.start(GuideActivity.class);

        robot.tap("跳过");

        assertTrue(robot.activity instanceof LoginActivity);
        MsharedPreferencesDate.getInstance().commit();
        // The default true makes the assertion fail if the guide never wrote is_first_enter.
        assertFalse(MsharedPreferencesDate.getInstance().getBoolean("is_first_enter", true));
    }

    @Test
    public void laterStartWithoutTokenGoesStraightToLogin() {
        // Consent and a finished first entry are preset, with no token stored, so the splash
        // should go straight to login.
        SettingUtils.setPrivacyAgreed(true);
        MsharedPreferencesDate.getInstance().put("is_first_enter", false).commit();

        robot.start(SplashActivity.class);
        robot.waitFor(() -> robot.activity instanceof LoginActivity);

        // An exact class comparison, so a subclass of LoginActivity would fail.
        assertEquals(LoginActivity.class, robot.activity.getClass());
    }
}
