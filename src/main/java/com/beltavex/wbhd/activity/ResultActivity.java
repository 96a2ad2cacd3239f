/*
 * Entry activity that forwards to MainActivity using data from the launching intent. When the
 * intent has a URI, its card_id query value is saved to preferences before the main page opens.
 * When it has a notification type, that type, the click id and the url are saved and the main page
 * opens if a token exists; otherwise one-key login restarts.
 */
package com.beltavex.wbhd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;

import com.beltavex.wbhd.core.SupportActivity;
import com.beltavex.wbhd.databinding.ActivityResultBinding;
import com.beltavex.wbhd.utils.MsharedPreferencesDate;
import com.beltavex.wbhd.utils.TokenUtils;
import com.beltavex.wbhd.utils.onekeylogin.StartOneKeyLogin;
import com.google.gson.Gson;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xutil.app.ActivityUtils;

public class ResultActivity extends SupportActivity<ActivityResultBinding> {

    private CustomRequest request = XHttp.custom();

    @Nullable
    @Override
    protected ActivityResultBinding createBinding(LayoutInflater inflater) {
        return ActivityResultBinding.inflate(inflater);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The startOneKeyLogin extra, false when absent, is only logged.
        String startOneKeyLogin = String.valueOf(intent.getBooleanExtra("startOneKeyLogin", false));
        XLogger.debug(startOneKeyLogin);
        String notificationType = intent.getStringExtra("notification_Type");


        Log.d("获取数据信息", new Gson().toJson(intent.getData()));
        // The URI branch finishes this activity but does not return, so a notification extra on
        // the same intent is still handled below.
        if (intent.getData() != null) {
            String cardId = intent.getData().getQueryParameter("card_id");

            MsharedPreferencesDate.getInstance().put("open_card_id", cardId).commit();

            ActivityUtils.startActivity(MainActivity.class);
            ResultActivity.this.finish();

        }
        if (notificationType != null) {
            // Without a token, none of the notification extras are saved; login is restarted
            // instead.
            if (TokenUtils.hasToken()) {
                MsharedPreferencesDate.getInstance().put("notification_Type", notificationType).commit();
                MsharedPreferencesDate.getInstance().put("notification_clickId", intent.getStringExtra("notification_clickId")).commit();
                MsharedPreferencesDate.getInstance().put("notification_url", intent.getStringExtra("notification_url")).commit();
                ActivityUtils.startActivity(MainActivity.class);
            } else {
                StartOneKeyLogin.restartLogin(this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
