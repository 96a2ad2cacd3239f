package com.beltavex.wbhd.misc;

import android.content.Intent;
import android.os.Bundle;

import com.beltavex.wbhd.core.SupportActivity;
import com.beltavex.wbhd.testing.Robot;
import com.google.gson.JsonObject;
import com.xuexiang.xpage.PageConfig;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.base.XPageFragment;
import com.xuexiang.xpage.core.CoreSwitchBean;
import com.xuexiang.xpage.enums.CoreAnim;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Helpers for the misc-area tests: open a page as the app opens one in a new activity, ids, toasts. */
final class Misc {
    private Misc() {
    }

    /** The intent the app uses to open a page in its page activity; args are key, value pairs. */
    static Intent page(Class<? extends XPageFragment> page, String... args) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < args.length; i += 2) {
            bundle.putString(args[i], args[i + 1]);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SupportActivity.class);
        intent.putExtra(XPageActivity.KEY_SWITCH_BEAN,
                new CoreSwitchBean(PageConfig.getPageName(page), bundle, CoreAnim.none, true));
        return intent;
    }

    /** The shown view whose text is the given one, or null. */
    static android.view.View find(android.view.View view, String text) {
        if (view.getVisibility() != android.view.View.VISIBLE) {
            return null;
        }
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The URL the first WebView under the view loaded last, or "". */
    static String loadedUrl(android.view.View view) {
        if (view instanceof android.webkit.WebView) {
            String url = org.robolectric.Shadows.shadowOf((android.webkit.WebView) view).getLastLoadedUrl();
            return url == null ? "" : url;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                String url = loadedUrl(((android.view.ViewGroup) view).getChildAt(i));
                if (!url.isEmpty()) {
                    return url;
                }
            }
        }
        return "";
    }

    /** The first parent of the view (or the view) with that id. */
    static android.view.View up(android.view.View view, int id) {
        while (view != null && view.getId() != id) {
            view = view.getParent() instanceof android.view.View ? (android.view.View) view.getParent() : null;
        }
        return view;
    }

    /** Makes a 王者荣耀 card for the user and returns its id. */
    static String card(String token) {
        String gameId = null;
        for (com.google.gson.JsonElement g : Robot.call("open/game-card/games", new JsonObject(), token)
                .getAsJsonObject("data").getAsJsonArray("items")) {
            if (g.getAsJsonObject().get("name").getAsString().equals("王者荣耀")) {
                gameId = g.getAsJsonObject().get("id").getAsString();
            }
        }
        JsonObject card = json("gameId", gameId, "userGameId", "峡谷之巅", "manifesto", "一起上分");
        com.google.gson.JsonArray info = new com.google.gson.JsonArray();
        info.add("安卓QQ");
        info.add("王者");
        info.add("中路");
        card.add("gameInfo", info);
        com.google.gson.JsonArray want = new com.google.gson.JsonArray();
        want.add("开黑");
        card.add("wantFind", want);
        return Robot.call("game-card/add", card, token).getAsJsonObject("data").get("id").getAsString();
    }

    static JsonObject json(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof Number) {
                o.addProperty((String) kv[i], (Number) v);
            } else {
                o.addProperty((String) kv[i], String.valueOf(v));
            }
        }
        return o;
    }
}
