/* Stand-in for the QQ connect SDK (com.tencent.tauth.AuthActivity, the authorization page): only what Tencent.login needs. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;

/**
 * Answers a login request the way QQ does after the user agrees: an openid for this QQ user and
 * app, and a fresh access token. The openid is the system property {@code qq.openid} when set;
 * otherwise one is made once per app id and kept in this app's preferences, so the same device
 * logs in as the same QQ user.
 */
public class AuthActivity extends Activity {
    static final String EXTRA_APP_ID = "key_appid";
    static final String EXTRA_SCOPE = "key_scope";
    static final String EXTRA_RESPONSE = "key_response";
    private static final String PREFS = "tencent_stand_in";
    private static final long EXPIRES_IN = 7776000L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appId = getIntent().getStringExtra(EXTRA_APP_ID);
        JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("openid", openIdFor(this, appId));
            response.put("access_token", randomHex(16));
            response.put("pay_token", randomHex(16));
            response.put("expires_in", EXPIRES_IN);
            response.put("expires_time", System.currentTimeMillis() + EXPIRES_IN * 1000L);
            response.put("msg", "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        Log.i("Tencent", "authorized app " + appId + " scope " + getIntent().getStringExtra(EXTRA_SCOPE));
        Intent data = new Intent();
        data.putExtra("key_action", "action_login");
        data.putExtra(EXTRA_RESPONSE, response.toString());
        setResult(RESULT_OK, data);
        finish();
    }

    static String openIdFor(Context context, String appId) {
        String configured = System.getProperty("qq.openid");
        if (configured != null && !configured.isEmpty()) {
            return configured;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String key = "openid_" + appId;
        String openId = prefs.getString(key, null);
        if (openId == null) {
            openId = randomHex(16);
            prefs.edit().putString(key, openId).apply();
        }
        return openId;
    }

    static String randomHex(int bytes) {
        byte[] buf = new byte[bytes];
        new SecureRandom().nextBytes(buf);
        StringBuilder sb = new StringBuilder();
        for (byte b : buf) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }
}
