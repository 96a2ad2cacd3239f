package com.beltavex.wbhd.square;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.testing.Robot;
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

    /** Posts a dynamic with n photos, uploaded first as the app's uploader sends them. */
    static JsonObject postWithPhotos(String token, String content, int n) {
        okhttp3.MultipartBody.Builder form = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM);
        for (int i = 0; i < n; i++) {
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
            form.addFormDataPart("files", "photo" + i + ".png",
                    okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/png"), png.toByteArray()));
        }
        okhttp3.Request request = new okhttp3.Request.Builder().header("token", token)
                .url(System.getProperty("wbhd.baseUrl", "http://127.0.0.1:8301/") + "api/v1/uploader/multi-file")
                .post(form.build()).build();
        JsonArray images = new JsonArray();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            for (com.google.gson.JsonElement item : com.google.gson.JsonParser.parseString(response.body().string())
                    .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("items")) {
                images.add(item.getAsJsonObject().get("name"));
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        JsonObject body = new JsonObject();
        body.addProperty("content", content);
        body.add("images", images);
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

    /** A 王者荣耀 game card of the user with that token; returns its id. */
    static String card(String token) {
        return com.beltavex.wbhd.chat.Im.card(token);
    }

    /** The dynamics a user has published, newest first. */
    static JsonArray dynamicsOf(String token) {
        return page("square/dynamic-list", token, "type", 3).getAsJsonArray("items");
    }

    /** Taps the second item (广场) of the main screen's bottom navigation. */
    static void openSquare(Robot robot) {
        robot.tap("广场");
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
