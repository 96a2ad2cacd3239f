/*
 * Drives the phone-number login screens under Robolectric against the test backend. Each test
 * starts LoginActivity through the Robot rule, taps and types its way through the pages, then
 * checks the page on top, the last toast and the user record read back from the backend with the
 * saved token. Every test uses its own phone number, so no test meets an account another one made.
 * askCodeFor is the shared path from the terms box to the SMS code page, and the sign-up tests
 * carry on from there into the profile page.
 */
package com.beltavex.wbhd.login;

import static com.beltavex.wbhd.login.LoginSteps.click;
import static com.beltavex.wbhd.login.LoginSteps.on;
import static com.beltavex.wbhd.login.LoginSteps.type;
import static com.beltavex.wbhd.login.LoginSteps.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.activity.LoginActivity;
import com.beltavex.wbhd.activity.MainActivity;
import com.beltavex.wbhd.fragment.login.CountryCodeFragment;
import com.beltavex.wbhd.fragment.login.LoginByPhoneFragment;
import com.beltavex.wbhd.fragment.login.LoginFragment;
import com.beltavex.wbhd.fragment.login.VerificyCodeFragment;
import com.beltavex.wbhd.fragment.login.perfectUserInfoFragment;
import com.beltavex.wbhd.testing.Robot;
import com.beltavex.wbhd.utils.TokenUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** The login page, phone number and SMS code, the country code, the profile after sign-up. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the profile page decodes the picked avatar; one sandbox for all tests
public class PhoneLoginTest {
    /**
     * Holds the current activity and performs the taps, typing and waits; LoginSteps reads its
     * activity field to find pages and views.
     */
    @Rule
    public final Robot robot = new Robot();

    @Before
    public void backend() {
        // Runs ahead of every test body, so each test starts its activity only after these two
        // calls.
        Robot.backend();
        Robot.freshClicks();
    }

    /** From the login page with the terms ticked to the SMS code page of that number. */
    private void askCodeFor(String phone) {
        robot.start(LoginActivity.class);
        // The terms box must be ticked first: untickedTermsKeepTheLoginButtonsShut shows that
        // without it the phone button only toasts and the page stays on LoginFragment.
        robot.tap(R.id.cb_protocol);
        robot.tap("手机号登录");
        // the hidden landing page's box comes first by id, so the phone page's is clicked on its page
        click(robot, R.id.cb_protocol);
        // Finds the phone box by its hint text rather than by id.
        robot.type("请输入手机号", phone);
        robot.tap("获取验证码");
        // Returns once the SMS code page is the visible fragment on top; the server then holds a
        // code for the number, which the tests read back.
        robot.waitFor(() -> on(robot, VerificyCodeFragment.class));
    }

    @Test
    public void newNumberSignsUpWithSmsCodeCompletesProfileAndReachesMain() throws Exception {
        askCodeFor("13700000011");
        // The app sends the number with the +86 country code, so the issued code is read back
        // under that form; SocialLoginTest requests a code for a bare number through the API and
        // reads it back bare.
        type(robot, R.id.verify_code_phonebox, Robot.server().smsCode("+8613700000011"));
        // Typing the full code is enough to submit it, and a new number then lands on the profile
        // page.
        robot.waitFor(() -> on(robot, perfectUserInfoFragment.class));

        // The name view is taken before the random-nickname tap so the wait below can watch its
        // length grow from zero.
        TextView name = (TextView) view(robot, R.id.perfect_name);
        robot.tap("随机昵称");
        robot.waitFor(() -> name.length() > 0);
        // Kept so that it can be compared with the nickname the backend stored.
        String nickname = name.getText().toString();
        robot.tap("女");
        robot.tap("请选择你的出生日期");
        // Confirms the date picker without changing it; the birthday assertion below expects the
        // value this leaves, 2000-01-01.
        robot.tap("确定");
        // Read before an avatar is picked, so the last assertion can show that the saved avatar
        // changed; the SMS login has already stored a token.
        String defaultAvatar = LoginSteps.userInfo(TokenUtils.getToken()).get("avatarUrl").getAsString();
        Robot.pick(LoginSteps.page(robot), 188);
        // The upload counts as done once the profile page's private avatarId field is no longer
        // null.
        robot.waitFor(() -> uploadedAvatar(LoginSteps.page(robot)) != null);
        robot.tap("下一步");
        robot.waitFor(() -> robot.activity instanceof MainActivity, 30_000);

        assertEquals(MainActivity.class, robot.activity.getClass());
        JsonObject me = LoginSteps.userInfo(TokenUtils.getToken());
        assertEquals(nickname, me.get("nickname").getAsString());
        // 2 is the value the backend stores for the sex option tapped above.
        assertEquals(2, me.get("sex").getAsInt());
        assertEquals("2000-01-01", me.get("birthday").getAsString());
        assertNotEquals(defaultAvatar, me.get("avatarUrl").getAsString());
    }

    /**
     * Reads the private avatarId field by reflection. getDeclaredField looks only at the page's
     * own class, so the field must be declared there and not inherited. A missing or inaccessible
     * field becomes an AssertionError, which fails the wait that polls this method.
     */
    private static Object uploadedAvatar(Object page) {
        try {
            java.lang.reflect.Field id = page.getClass().getDeclaredField("avatarId");
            id.setAccessible(true);
            return id.get(page);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void knownNumberGoesStraightToMain() {
        // Creates the account with a nickname, then clears the token so the app starts logged out
        // while the backend keeps a complete profile.
        Robot.signIn("13700000012", "手机老友");
        TokenUtils.clearToken();

        askCodeFor("13700000012");
        type(robot, R.id.verify_code_phonebox, Robot.server().smsCode("+8613700000012"));
        // A number that already has a profile skips the profile page.
        robot.waitFor(() -> robot.activity instanceof MainActivity, 30_000);

        assertEquals(MainActivity.class, robot.activity.getClass());
        assertEquals("手机老友", LoginSteps.userInfo(TokenUtils.getToken()).get("nickname").getAsString());
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        askCodeFor("13700000013");
        String right = Robot.server().smsCode("+8613700000013");
        // Chooses a code sure to differ from the issued one: 111111 if the issued code is 000000,
        // otherwise 000000.
        type(robot, R.id.verify_code_phonebox, right.equals("000000") ? "111111" : "000000");
        robot.waitFor(() -> "验证码错误或已过期".equals(Robot.toast()), 3000);

        assertEquals("验证码错误或已过期", Robot.toast());
        assertTrue(on(robot, VerificyCodeFragment.class));
        // A refused code leaves no token saved.
        assertFalse(TokenUtils.hasToken());
    }

    @Test
    public void codeCanBeSentAgainOnlyAfterTheTimer() {
        askCodeFor("13700000014");
        String first = Robot.server().smsCode("+8613700000014");
        TextView resend = (TextView) view(robot, R.id.get_phone_sms);
        // The resend view is not clickable straight after a code is sent, while the countdown
        // runs.
        assertFalse(resend.isClickable());

        // Moves the main looper's clock on by 61 seconds, so the countdown's posted callbacks run
        // without real waiting.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        robot.settle();
        assertEquals("重新发送", resend.getText().toString());
        robot.tap("重新发送");
        robot.waitFor(() -> "发送成功".equals(Robot.toast()), 3000);

        assertEquals("发送成功", Robot.toast());
        // A different code shows that the resend really asked the server for a new one.
        assertNotEquals(first, Robot.server().smsCode("+8613700000014"));
        // Sending again starts the countdown anew, so the view is locked once more.
        assertFalse(resend.isClickable());
    }

    @Test
    public void numberThePatternRefusesGetsNoCode() {
        robot.start(LoginActivity.class);
        robot.tap(R.id.cb_protocol);
        robot.tap("手机号登录");
        // the hidden landing page's box comes first by id, so the phone page's is clicked on its page
        click(robot, R.id.cb_protocol);
        // The app's number pattern rejects this number, so no request is sent; the assertNull
        // below shows the server holds no code for it.
        robot.type("请输入手机号", "11012345678");
        robot.tap("获取验证码");

        assertEquals("手机号错误", Robot.toast());
        assertTrue(on(robot, LoginByPhoneFragment.class));
        assertNull(Robot.server().smsCode("+8611012345678"));
    }

    @Test
    public void untickedTermsKeepTheLoginButtonsShut() {
        robot.start(LoginActivity.class);

        // Tapped with the terms box still unticked.
        robot.tap("手机号登录");

        assertEquals("请先阅读并同意用户协议及隐私政策", Robot.toast());
        assertTrue(on(robot, LoginFragment.class));
        // The refusal also opens a popup, which has to be closed before the box underneath can be
        // ticked.
        robot.tap(R.id.popup_privity_close);
        robot.tap(R.id.cb_protocol);
        robot.tap("手机号登录");
        assertTrue(on(robot, LoginByPhoneFragment.class));
    }

    @Test
    public void pickedCountryCodeIsUsedForTheNumber() {
        robot.start(LoginActivity.class);
        robot.tap(R.id.cb_protocol);
        robot.tap("手机号登录");
        // Tapping the shown country code opens the list of codes.
        robot.tap("+86");
        // More than one row means the list has loaded.
        robot.waitFor(() -> ((RecyclerView) view(robot, R.id.code_recycle_view)).getAdapter().getItemCount() > 1);

        RecyclerView list = (RecyclerView) view(robot, R.id.code_recycle_view);
        int last = list.getAdapter().getItemCount() - 1;
        // The row is scrolled into view first because RecyclerView binds holders only for laid-out
        // positions; findViewHolderForAdapterPosition would return null for an unbound row.
        list.scrollToPosition(last);
        robot.settle();
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(last);
        String code = ((TextView) row.itemView.findViewById(R.id.area_content)).getText().toString();
        assertFalse(((TextView) row.itemView.findViewById(R.id.area_name)).getText().toString().isEmpty());
        // Picks the row by the code text read from it.
        robot.tap(code);

        assertTrue(on(robot, LoginByPhoneFragment.class));
        // The phone page shows the chosen code in place of the default.
        assertEquals(code, ((TextView) view(robot, R.id.area_value)).getText().toString());
    }

    @Test
    public void emptyNicknameIsRefused() {
        askCodeFor("13700000015");
        type(robot, R.id.verify_code_phonebox, Robot.server().smsCode("+8613700000015"));
        robot.waitFor(() -> on(robot, perfectUserInfoFragment.class));

        // Clears whatever the nickname box holds.
        type(robot, R.id.perfect_name, "");
        robot.tap("男");
        robot.tap("下一步");

        assertEquals("请输入昵称", Robot.toast());
        assertTrue(on(robot, perfectUserInfoFragment.class));
        // Nothing was saved: a fresh sign-up still has an empty nickname on the backend.
        assertEquals("", LoginSteps.userInfo(TokenUtils.getToken()).get("nickname").getAsString());
    }
}
