/*
 * Drives the account and security page to check the masked phone, the phone change by two SMS
 * codes, QQ and WeChat binding, and account deletion. The page is opened through an EmptyActivity
 * intent with a fromType extra. Each test signs in a fresh user and taps through the page. It then
 * checks the result on screen and on the backend, through user-info or user/account-info called
 * with that user's token. SMS codes are read from the server only after it has issued them.
 */
package com.beltavex.wbhd.my;

import static com.beltavex.wbhd.my.MyAccounts.body;
import static com.beltavex.wbhd.my.MyAccounts.data;
import static com.beltavex.wbhd.testing.Robot.freshClicks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.activity.EmptyActivity;
import com.beltavex.wbhd.activity.LoginActivity;
import com.beltavex.wbhd.fragment.login.VerificyCodeFragment;
import com.beltavex.wbhd.fragment.my.setting.MyCancalSuccessFragment;
import com.beltavex.wbhd.utils.TokenUtils;
import com.beltavex.wbhd.testing.Robot;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Account and security, change the phone number, delete the account. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountTest {
    @Rule
    public final Robot robot = new Robot();

    @Before
    public void backend() {
        Robot.backend();
    }

    /**
     * The page counts as loaded once any shown text contains four asterisks, which is how the
     * masked phone appears.
     */
    private void openAccountPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmptyActivity.class);
        intent.putExtra("fromType", "myAccountSave");
        robot.start(EmptyActivity.class, intent);
        robot.waitFor(() -> robot.texts().toString().contains("****"));
    }

    @Test
    public void accountPageShowsTheMaskedPhone() {
        Robot.signIn("13900001401", "小明A1");
        openAccountPage();
        // The mask keeps the first three and last four digits, so a number ending in 1401 shows as
        // 139****1401.
        assertTrue(robot.texts().toString(), robot.shows("139****1401"));
    }

    @Test
    public void wrongSmsCodeDoesNotChangeThePhone() {
        String token = Robot.signIn("13900001402", "小明A2");
        openAccountPage();
        robot.tap("手机号");

        robot.tap("获取验证码");
        // A wrong code must leave the code entry box on screen and the stored phone unchanged.
        robot.typeCode("000000");

        assertTrue(robot.activity.findViewById(R.id.verify_code_phonebox).isShown());
        assertEquals("13900001402", data("user-info", body(), token).get("phone").getAsString());
    }

    @Test
    public void deleteWithTheBoxUntickedAsksToTickIt() {
        String token = Robot.signIn("13900001403", "小明A3");
        openAccountPage();
        robot.tap("注销账号");

        // Confirming without ticking the agreement box must only toast; the nickname check shows
        // the account still exists.
        robot.tap("确认注销");

        assertEquals("请阅读并勾选注销协议", ShadowToast.getTextOfLatestToast());
        assertEquals("小明A3", data("user-info", body(), token).get("nickname").getAsString());
    }

    @Test
    public void qqIsBoundAndUnbound() {
        String token = Robot.signIn("13900001405", "小明A5");
        openAccountPage();
        Activity host = robot.activity;

        robot.tap("QQ");
        robot.qqAnswers(host);
        robot.waitFor(() -> robot.shows("已绑定"));
        // qqState is 1 once bound and goes back to 0 after the unbind is confirmed.
        assertEquals(1, data("user/account-info", body(), token).get("qqState").getAsInt());

        freshClicks();
        robot.tap("QQ");
        robot.tap("确认");
        robot.waitFor(() -> !robot.shows("已绑定"));
        assertEquals(0, data("user/account-info", body(), token).get("qqState").getAsInt());
    }

    @Test
    public void weChatIsBoundAndUnbound() {
        String token = Robot.signIn("13900001406", "小明A6");
        openAccountPage();
        // The page is remembered before the tap; the wait below needs robot.activity to be this
        // page again with the bound state shown.
        Activity host = robot.activity;

        robot.tap("微信");
        robot.weChatSignsIn("wechat_bind_20000", "WXMY406");
        robot.waitFor(() -> robot.activity == host && robot.shows("已绑定"));
        assertEquals(1, data("user/account-info", body(), token).get("weChatState").getAsInt());

        freshClicks();
        robot.tap("微信");
        robot.tap("确认");
        robot.waitFor(() -> !robot.shows("已绑定"));
        assertEquals(0, data("user/account-info", body(), token).get("weChatState").getAsInt());
    }

    @Test
    public void phoneIsChangedThroughBothCodes() {
        String token = Robot.signIn("13900001407", "小明A7");
        openAccountPage();
        robot.tap("手机号");
        robot.tap("获取验证码");
        // smsCode stays null until the server has issued a code for this number, so typing waits
        // for it.
        robot.waitFor(() -> Robot.server().smsCode("13900001407") != null);
        robot.typeCode(Robot.server().smsCode("13900001407"));
        // The first code verifies the old number, and the new-number field appears only once it is
        // accepted.
        robot.waitFor(() -> robot.activity.findViewById(R.id.edit_bind_phone) != null);

        robot.type("请输入手机号", "13900001417");
        robot.tap("获取验证码");
        // The second code is sent to the new number, and it is typed only after the code page is
        // back on top and that code exists.
        robot.waitFor(() -> robot.screen().endsWith(VerificyCodeFragment.class.getSimpleName())
                && Robot.server().smsCode("13900001417") != null);
        assertTrue(robot.texts().toString(), robot.shows("更换手机号"));
        robot.typeCode(Robot.server().smsCode("13900001417"));
        robot.waitFor(() -> robot.shows("139****1417"));

        assertTrue(robot.texts().toString(), robot.shows("139****1417"));
        assertEquals("13900001417", data("user-info", body(), token).get("phone").getAsString());
    }

    @Test
    public void deleteWithTheBoxTickedDeletesAndReturnsToLogin() {
        String other = Robot.signIn("13900001409", "小红A8");
        String id = Robot.userId(Robot.signIn("13900001408", "小明A8"));
        openAccountPage();
        robot.tap("注销账号");

        robot.tap(R.id.cb_protocol);
        robot.tap("确认注销");
        // With the box ticked, confirming goes through to the success page, and its OK button
        // leads on to the login screen.
        robot.waitFor(() -> robot.screen().endsWith(MyCancalSuccessFragment.class.getSimpleName()));
        robot.tap("确定");
        robot.waitFor(() -> robot.activity instanceof LoginActivity);

        assertTrue(robot.activity instanceof LoginActivity);
        // A cleared token may be either null or empty.
        assertTrue(TokenUtils.getToken() == null || TokenUtils.getToken().isEmpty());
        // The deleted user's state is fetched by id under the other user's token, and it must read
        // 1.
        assertEquals(1, data("user-info", body("userId", id), other).get("state").getAsInt());
    }
}
