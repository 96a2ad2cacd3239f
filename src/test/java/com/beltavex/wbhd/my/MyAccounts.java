package com.beltavex.wbhd.my;

import com.beltavex.wbhd.testing.Robot;
import com.google.gson.JsonObject;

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
}
