package com.beltavex.wbhd.square;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.testing.Robot;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.beltavex.wbhd.utils.BusinessUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

/** Set-up for the square tests: a signed-in user as after a start with consent, and backend calls. */
final class Square {
    private Square() {
    }

    /** Signs in and starts the SDKs as the app does on a start after consent. */
    static String signIn(String phone, String nickname) {
        String token = Robot.signIn(phone, nickname);
        BusinessUtils.Companion.initSdks(RuntimeEnvironment.getApplication());
        return token;
    }

    static JsonObject post(String token, String content) {
        JsonObject body = new JsonObject();
        body.addProperty("content", content);
        body.add("topics", new JsonArray());
        body.add("circles", new JsonArray());
        body.add("atList", new JsonArray());
        return Robot.call("square/add-dynamic", body, token).getAsJsonObject("data");
    }

    static JsonObject page(String path, String token, Object... keyValues) {
        JsonObject body = new JsonObject();
        body.addProperty("pageNum", 1);
        body.addProperty("pageSize", 50);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            body.addProperty((String) keyValues[i], String.valueOf(keyValues[i + 1]));
        }
        return Robot.call(path, body, token).getAsJsonObject("data");
    }

    /** The dynamics a user has published, newest first. */
    static JsonArray dynamicsOf(String token) {
        return page("square/dynamic-list", token, "type", 3).getAsJsonArray("items");
    }

    /** Taps the second item (广场) of the main screen's bottom navigation. */
    static void openSquare(Robot robot) {
        BottomNavigationView nav = robot.activity.findViewById(R.id.bottom_navigation);
        nav.findViewById(nav.getMenu().getItem(1).getItemId()).performClick();
        robot.settle();
    }

    /** Whether a visible text (also the rich text of dynamics and comments) contains the part. */
    static boolean showsText(View view, String part) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        CharSequence text = view instanceof TextView ? ((TextView) view).getText()
                : view instanceof QMUIQQFaceView ? ((QMUIQQFaceView) view).getText() : null;
        if (text != null && text.toString().contains(part)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), part)) {
                    return true;
                }
            }
        }
        return false;
    }
}
