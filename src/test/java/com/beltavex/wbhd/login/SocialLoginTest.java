/*
 * Covers QQ, WeChat and carrier one-key login under Robolectric. The QQ and carrier paths are
 * steered by system properties that a test sets and the after-method clears, while the WeChat path
 * is steered by robot.weChatSignsIn with a code. Where a test needs a known user, it prepares the
 * account beforehand through direct backend calls. First QQ or WeChat logins land on the bind
 * page, and bindPhone takes them through the SMS code to the profile page; already bound users
 * with a profile go straight to MainActivity.
 */
package com.beltavex.wbhd.login;

import static com.beltavex.wbhd.login.LoginSteps.on;
import static com.beltavex.wbhd.login.LoginSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.activity.LoginActivity;
import com.beltavex.wbhd.activity.LoginPhoneActivity;
import com.beltavex.wbhd.activity.MainActivity;
import com.beltavex.wbhd.fragment.login.BlindPhoneFragment;
import com.beltavex.wbhd.fragment.login.VerificyCodeFragment;
import com.beltavex.wbhd.fragment.login.perfectUserInfoFragment;
import com.beltavex.wbhd.testing.Robot;
import com.beltavex.wbhd.utils.TokenUtils;
import com.cmic.gen.sdk.view.GenLoginAuthActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Carrier one-key login, QQ and WeChat, binding a phone after the first QQ/WeChat login. */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest {
    /**
     * Holds the current activity and performs the taps, typing and waits.
     */
    @Rule
    public final Robot robot = new Robot();

    @Before
    public void backend() {
        Robot.backend();
        Robot.freshClicks();
    }

    @After
    public void noSimNoQqUser() {
        // Cleared after every test so that a later test which sets neither property does not see a
        // value left by an earlier one.
        System.clearProperty("qq.openid");
        System.clearProperty("backend.oneLoginPhone");
    }

    /** Binds the number on the bind page through the SMS code, as after a first QQ/WeChat login. */
    private void bindPhone(String phone) {
        // Runs on the bind page reached after a first QQ or WeChat login; the code is read back
        // with the +86 prefix the app adds to the number.
        robot.type("请输入手机号", phone);
        robot.tap("获取验证码");
        robot.waitFor(() -> on(robot, VerificyCodeFragment.class));
        type(robot, R.id.verify_code_phonebox, Robot.server().smsCode("+86" + phone));
        robot.waitFor(() -> on(robot, perfectUserInfoFragment.class));
    }

    private static JsonObject oauth(String path, String key, String value) {
        // Posts a single key and value without a token and returns the data object; the tests use
        // it to ask the backend what a QQ openId maps to.
        JsonObject body = new JsonObject();
        body.addProperty(key, value);
        return Robot.call(path, body, null).getAsJsonObject("data");
    }

    @Test
    public void firstQqLoginBindsAPhoneThenAsksForTheProfile() {
        // Set before the activity starts, and removed again by noSimNoQqUser.
        System.setProperty("qq.openid", "QQOPEN21");
        LoginActivity login = robot.start(LoginActivity.class);
        robot.tap(R.id.cb_protocol);
        robot.tap(R.id.login_by_qq);
        // Needs the LoginActivity instance returned by start, which is why it was kept.
        robot.qqAnswers(login);
        robot.waitFor(() -> on(robot, BlindPhoneFragment.class));

        bindPhone("13700000021");

        assertTrue(TokenUtils.hasToken());
        assertEquals("13700000021", LoginSteps.userInfo(TokenUtils.getToken()).get("phone").getAsString());
        // A non-null token from a fresh oauth login for the same openId shows the QQ account is
        // now tied to a user.
        assertFalse(oauth("qq/open/oauth-login", "openId", "QQOPEN21").get("token").isJsonNull());
    }

    @Test
    public void qqUserWithProfileToCompleteKeepsTheTokenAndSavesTheProfile() {
        // The first oauth login for an unseen openId yields the unionId that the bind call below
        // needs.
        String unionId = oauth("qq/open/oauth-login", "openId", "QQOPEN22").get("unionId").getAsString();
        JsonObject sms = new JsonObject();
        sms.addProperty("phone", "13700000022");
        sms.addProperty("type", 3);
        Robot.call("open/sms-code", sms, null);
        JsonObject bind = new JsonObject();
        bind.addProperty("phone", "13700000022");
        // The code was requested with the bare number here, so it is read back bare.
        bind.addProperty("smsCode", Robot.server().smsCode("13700000022"));
        bind.addProperty("unionId", unionId);
        Robot.call("qq/bind-phone", bind, null);
        System.setProperty("qq.openid", "QQOPEN22");

        LoginActivity login = robot.start(LoginActivity.class);
        robot.tap(R.id.cb_protocol);
        robot.tap(R.id.login_by_qq);
        robot.qqAnswers(login);
        // The bound account has a phone but no profile, so the app opens the profile page instead
        // of the main page.
        robot.waitFor(() -> on(robot, perfectUserInfoFragment.class));
        type(robot, R.id.perfect_name, "企鹅玩家");
        robot.tap("男");
        robot.tap("请选择你的出生日期");
        robot.tap("确定");
        robot.tap("下一步");
        robot.waitFor(() -> robot.activity instanceof MainActivity, 30_000);

        assertEquals(MainActivity.class, robot.activity.getClass());
        assertEquals("企鹅玩家", LoginSteps.userInfo(TokenUtils.getToken()).get("nickname").getAsString());
    }

    @Test
    public void firstWeChatLoginOpensTheBindPageThenTheProfile() {
        robot.start(LoginActivity.class);
        robot.tap(R.id.cb_protocol);
        robot.tap(R.id.login_by_wx);
        robot.weChatSignsIn("wechat_login_20000", "WXCODE31");
        robot.waitFor(() -> on(robot, BlindPhoneFragment.class));
        // The bind page lives in LoginPhoneActivity, not in the LoginActivity the test started.
        assertEquals(LoginPhoneActivity.class, robot.activity.getClass());

        bindPhone("13700000031");

        assertEquals("13700000031", LoginSteps.userInfo(TokenUtils.getToken()).get("phone").getAsString());
    }

    @Test
    public void knownWeChatUserGoesStraightToMain() {
        // The token returned by signIn binds the WeChat code to this account; it is then cleared
        // so the app starts logged out.
        String token = Robot.signIn("13700000032", "微信老友");
        JsonObject bind = new JsonObject();
        bind.addProperty("code", "WXCODE32");
        Robot.call("wx/bind-account", bind, token);
        TokenUtils.clearToken();

        robot.start(LoginActivity.class);
        robot.tap(R.id.cb_protocol);
        robot.tap(R.id.login_by_wx);
        robot.weChatSignsIn("wechat_login_20000", "WXCODE32");
        robot.waitFor(() -> robot.activity instanceof MainActivity, 30_000);

        assertEquals(MainActivity.class, robot.activity.getClass());
        assertEquals("微信老友", LoginSteps.userInfo(TokenUtils.getToken()).get("nickname").getAsString());
    }

    @Test
    public void carrierPageLogsTheSimNumberInAndAsksForTheProfile() {
        // The carrier number is given both as a system property and as a server setting.
        System.setProperty("backend.oneLoginPhone", "13700000041");
        Robot.server().setting("oneLoginPhone", "13700000041");

        robot.start(LoginActivity.class);
        // LoginActivity hands over to the carrier's own auth page.
        robot.waitFor(() -> robot.activity instanceof GenLoginAuthActivity);
        robot.tap("一键登录");
        // Without agreement, the one-key button only toasts and no token is saved.
        assertEquals("请先阅读并同意用户协议及隐私政策", Robot.toast());
        assertFalse(TokenUtils.hasToken());
        // The carrier page's agreement box is found as the first CheckBox in its window's view
        // tree.
        robot.tap(findBox(robot.activity.getWindow().getDecorView()));
        robot.tap("一键登录");
        robot.waitFor(() -> on(robot, perfectUserInfoFragment.class));

        assertEquals(LoginPhoneActivity.class, robot.activity.getClass());
        assertEquals("13700000041", LoginSteps.userInfo(TokenUtils.getToken()).get("phone").getAsString());
        // No dialog is left open over the profile page.
        assertNull(robot.dialog());
    }

    /**
     * Searches depth first, in child order, and returns the first CheckBox it meets, or null if
     * the tree holds none.
     */
    private static CheckBox findBox(android.view.View view) {
        if (view instanceof CheckBox) {
            return (CheckBox) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                CheckBox box = findBox(((android.view.ViewGroup) view).getChildAt(i));
                if (box != null) {
                    return box;
                }
            }
        }
        return null;
    }
}
