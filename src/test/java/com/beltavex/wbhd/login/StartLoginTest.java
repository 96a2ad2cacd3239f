/*
 * Checks what happens on a later launch from SplashActivity. A saved valid token leads to
 * MainActivity, a token whose user has no profile leads to the profile page in LoginPhoneActivity,
 * and an unknown token leads back to LoginActivity with the token cleared. A server privacy
 * version above the stored one raises UpdatePrivacyDialog. agreedToVersionOne seeds preferences as
 * a returning user who accepted version 1, and privacyBack sets the server back to version 1 after
 * each test. One test also checks that MainActivity leaves the volume keys unhandled.
 */
package com.beltavex.wbhd.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.beltavex.wbhd.activity.LoginActivity;
import com.beltavex.wbhd.activity.LoginPhoneActivity;
import com.beltavex.wbhd.activity.MainActivity;
import com.beltavex.wbhd.activity.SplashActivity;
import com.beltavex.wbhd.dialog.UpdatePrivacyDialog;
import com.beltavex.wbhd.fragment.login.perfectUserInfoFragment;
import com.beltavex.wbhd.testing.Robot;
import com.beltavex.wbhd.utils.MsharedPreferencesDate;
import com.beltavex.wbhd.utils.SettingUtils;
import com.beltavex.wbhd.utils.TokenUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Later starts — re-consent to a newer privacy policy, and login with the saved token. */
@RunWith(RobolectricTestRunner.class)
public class StartLoginTest {
    @Rule
    public final Robot robot = new Robot();

    @Before
    public void backend() {
        Robot.backend();
        Robot.freshClicks();
    }

    @After
    public void privacyBack() {
        // Undoes the raised privacy version that several tests set, so it does not carry over into
        // the next test.
        Robot.server().setting("privacyVersion", "1");
    }

    /** A user who agreed to version 1 before, with no token. */
    private void agreedToVersionOne() {
        // Marks the user as past the first start and the first privacy prompt, with version 1 as
        // the one accepted.
        SettingUtils.setPrivacyAgreed(true);
        MsharedPreferencesDate.getInstance().put("is_first_enter", false).put("is_first_privacy", false)
                .put("privacy_version", 1).commit();
    }

    @Test
    public void savedTokenOpensMain() {
        // signIn leaves its token saved, so no setToken is needed before the launch.
        Robot.signIn("13700000001", "老玩家");

        robot.start(SplashActivity.class);
        robot.waitFor(() -> robot.activity instanceof MainActivity, 30_000);

        assertEquals(MainActivity.class, robot.activity.getClass());
    }

    @Test
    public void theMainPageLeavesVolumeKeysToTheSystem() {
        Robot.signIn("13700000003", "音量键");
        robot.start(MainActivity.class);

        // False means the activity did not consume the volume-up press.
        assertFalse(robot.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }

    @Test
    public void savedTokenWithProfileToCompleteOpensCompletion() {
        agreedToVersionOne();
        // signUpOnly returns the token of an account that has a phone but no profile.
        TokenUtils.setToken(LoginSteps.signUpOnly("13700000002"));

        robot.start(SplashActivity.class);
        robot.waitFor(() -> LoginSteps.on(robot, perfectUserInfoFragment.class));

        assertEquals(LoginPhoneActivity.class, robot.activity.getClass());
        assertTrue(LoginSteps.on(robot, perfectUserInfoFragment.class));
    }

    @Test
    public void expiredTokenReturnsToLogin() {
        agreedToVersionOne();
        // A token the backend does not know; the app has to drop it.
        TokenUtils.setToken("0123456789abcdef0123456789abcdef");

        robot.start(SplashActivity.class);
        robot.waitFor(() -> robot.activity instanceof LoginActivity);

        assertEquals(LoginActivity.class, robot.activity.getClass());
        assertFalse(TokenUtils.hasToken());
    }

    @Test
    public void newerPrivacyVersionAsksAgainAndAgreeingGoesOn() {
        agreedToVersionOne();
        // The server announces version 2 while the preferences still hold 1.
        Robot.server().setting("privacyVersion", "2");

        robot.start(SplashActivity.class);
        robot.waitFor(() -> robot.dialog() instanceof UpdatePrivacyDialog);
        robot.tap("同意");
        robot.waitFor(() -> robot.activity instanceof LoginActivity);

        assertEquals(LoginActivity.class, robot.activity.getClass());
        // Agreeing stores the newer version.
        assertEquals(2, MsharedPreferencesDate.getInstance().getInt("privacy_version", 0));
    }

    @Test
    public void theNewerPolicysTermsOpenFromTheirLinks() throws Exception {
        agreedToVersionOne();
        Robot.server().setting("privacyVersion", "2");
        robot.start(SplashActivity.class);
        robot.waitFor(() -> robot.dialog() instanceof UpdatePrivacyDialog);

        android.widget.TextView content = robot.dialog().findViewById(com.beltavex.wbhd.R.id.privacy_content);
        android.text.Spanned text = (android.text.Spanned) content.getText();
        // Finds where the policy link text starts and collects the spans covering its first
        // character; exactly one ClickableSpan must cover it.
        int at = text.toString().indexOf("《隐私政策》");
        android.text.style.ClickableSpan[] links = text.getSpans(at, at + 1, android.text.style.ClickableSpan.class);
        assertEquals(1, links.length);
        // Calls the span's handler directly instead of tapping at screen coordinates.
        links[0].onClick(content);
        robot.settle();

        // the page opens in the browser, from the backend that announced the policy
        assertEquals(android.content.Intent.ACTION_VIEW, robot.started.getAction());
        // Opens the URL of the intent the app started, reads the whole page as UTF-8 and looks for
        // the policy heading.
        try (java.io.InputStream page = new java.net.URL(robot.started.getDataString()).openStream()) {
            assertTrue(new String(page.readAllBytes(), "UTF-8").contains("<h2>隐私政策</h2>"));
        }
    }

    @Test
    public void decliningNewerPrivacyVersionClosesTheApp() {
        agreedToVersionOne();
        Robot.server().setting("privacyVersion", "2");

        SplashActivity splash = robot.start(SplashActivity.class);
        robot.waitFor(() -> robot.dialog() instanceof UpdatePrivacyDialog);
        robot.tap("不同意并退出");

        // Declining finishes the splash screen and leaves the stored version at 1.
        assertTrue(splash.isFinishing());
        assertEquals(1, MsharedPreferencesDate.getInstance().getInt("privacy_version", 0));
    }
}
