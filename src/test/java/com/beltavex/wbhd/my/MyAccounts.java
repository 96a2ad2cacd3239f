package com.beltavex.wbhd.my;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.beltavex.wbhd.testing.Robot;
import com.beltavex.wbhd.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.AuthActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Users for the My-area tests, made through the backend replacement. */
final class MyAccounts {
    private MyAccounts() {
    }

    static JsonObject body(String... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            o.addProperty(pairs[i], pairs[i + 1]);
        }
        return o;
    }

    /** A new session for an existing user, by SMS code. */
    static String logIn(String phone) {
        Robot.call("open/sms-code", body("phone", phone, "type", "1"), null);
        return data("open/phone-login", body("phone", phone, "smsCode", Robot.server().smsCode(phone)), null)
                .get("token").getAsString();
    }

    static JsonObject data(String path, JsonObject body, String token) {
        return Robot.call(path, body, token).getAsJsonObject("data");
    }

    /** QQ's part: its authorization page answers the activity that asked for it. */
    static void qqAnswers(Robot robot, Activity host) {
        ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        ActivityController<AuthActivity> qq = Robolectric.buildActivity(AuthActivity.class, asked.intent).setup();
        shadowOf(host).receiveResult(asked.intent, shadowOf(qq.get()).getResultCode(), shadowOf(qq.get()).getResultIntent());
        robot.settle();
    }

    /** WeChat's part: it opens the app's WXEntryActivity with its answer to the auth request. */
    static void weChatAnswers(Robot robot, String state, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        resp.state = state;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        Intent intent = new Intent(robot.activity, WXEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 0x27000D00)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x27000D00, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", 1);
        robot.start(WXEntryActivity.class, intent);
    }
}
