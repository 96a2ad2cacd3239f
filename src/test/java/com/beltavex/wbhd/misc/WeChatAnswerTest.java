/*
 * Hands WeChat SDK response objects to the WeChat entry activity and checks what it does with
 * each. A share answer must only finish the activity, with no toast text. A sign-in answer with a
 * cancel or denial code must finish it and show a matching toast. Only the share test signs a user
 * in first.
 */
package com.beltavex.wbhd.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beltavex.wbhd.testing.Robot;
import com.beltavex.wbhd.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** SH3: WeChat's answers to a share and to a sign-in it did not complete, through WXEntryActivity. */
@RunWith(RobolectricTestRunner.class)
public class WeChatAnswerTest {
    @Rule
    public final Robot robot = new Robot();

    @Before
    public void backend() {
        Robot.backend();
    }

    /**
     * Builds a sign-in response with the given error code and a fixed state value, which is the
     * shape the entry page gets back from WeChat.
     */
    private static SendAuth.Resp authAnswer(int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.state = "wechat_login_20000";
        return resp;
    }

    @Test
    public void aShareAnswerOnlyClosesTheEntryPage() {
        Robot.signIn("13988880101", "u13988880101");
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        WXEntryActivity entry = robot.weChatAnswers(resp, 2);

        assertTrue(entry.isFinishing());
        // The entry page must still be the current activity, so the share answer opened nothing
        // else.
        assertTrue(robot.activity == entry);
        assertEquals("", Robot.toast());
    }

    @Test
    public void aCancelledSignInSaysSoAndCloses() {
        WXEntryActivity entry = robot.weChatAnswers(authAnswer(BaseResp.ErrCode.ERR_USER_CANCEL), 1);

        assertTrue(entry.isFinishing());
        assertEquals("取消登录", Robot.toast());
    }

    @Test
    public void aRefusedSignInSaysItFailedAndCloses() {
        WXEntryActivity entry = robot.weChatAnswers(authAnswer(BaseResp.ErrCode.ERR_AUTH_DENIED), 1);

        assertTrue(entry.isFinishing());
        assertEquals("微信登录失败", Robot.toast());
    }
}
