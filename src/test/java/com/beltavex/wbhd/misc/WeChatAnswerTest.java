package com.beltavex.wbhd.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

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
import org.robolectric.RuntimeEnvironment;

/** SH3: WeChat's answers to a share and to a sign-in it did not complete, through WXEntryActivity. */
@RunWith(RobolectricTestRunner.class)
public class WeChatAnswerTest {
    @Rule
    public final Robot robot = new Robot();

    @Before
    public void backend() {
        Robot.backend();
    }

    /** WeChat's part: it opens the app's WXEntryActivity with its answer to the request of that command type. */
    private WXEntryActivity weChatAnswers(BaseResp resp, int commandType) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 0x27000D00)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x27000D00, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", commandType);
        return robot.start(WXEntryActivity.class, intent);
    }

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
        WXEntryActivity entry = weChatAnswers(resp, 2);

        assertTrue(entry.isFinishing());
        assertTrue(robot.activity == entry);
        assertEquals("", Robot.toast());
    }

    @Test
    public void aCancelledSignInSaysSoAndCloses() {
        WXEntryActivity entry = weChatAnswers(authAnswer(BaseResp.ErrCode.ERR_USER_CANCEL), 1);

        assertTrue(entry.isFinishing());
        assertEquals("取消登录", Robot.toast());
    }

    @Test
    public void aRefusedSignInSaysItFailedAndCloses() {
        WXEntryActivity entry = weChatAnswers(authAnswer(BaseResp.ErrCode.ERR_AUTH_DENIED), 1);

        assertTrue(entry.isFinishing());
        assertEquals("微信登录失败", Robot.toast());
    }
}
