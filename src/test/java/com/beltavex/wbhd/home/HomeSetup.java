package com.beltavex.wbhd.home;

import android.content.Intent;
import android.os.Bundle;

import com.beltavex.wbhd.testing.Robot;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.xuexiang.xpage.PageConfig;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.base.XPageFragment;
import com.xuexiang.xpage.core.CoreSwitchBean;

import org.robolectric.RuntimeEnvironment;

/** Set-up for the home-area tests: games, other users' cards, and pages opened as the app opens them. */
final class HomeSetup {
    private HomeSetup() {
    }

    /** The id of the game with that name, from the server's full game list. */
    static String gameId(String name, String token) {
        for (com.google.gson.JsonElement g : Robot.call("open/game-card/games", new JsonObject(), token)
                .getAsJsonObject("data").getAsJsonArray("items")) {
            if (name.equals(g.getAsJsonObject().get("name").getAsString())) {
                return g.getAsJsonObject().get("id").getAsString();
            }
        }
        throw new AssertionError("no game " + name);
    }

    /** A 王者荣耀 card of the user with that token; returns its id. */
    static String card(String token, String manifesto) {
        return card(token, "王者荣耀", manifesto, "安卓QQ", "王者", "");
    }

    /** A card of that game with those form values; returns its id. */
    static String card(String token, String game, String manifesto, String... info) {
        JsonObject card = new JsonObject();
        card.addProperty("gameId", gameId(game, token));
        JsonArray values = new JsonArray();
        for (String v : info) {
            values.add(v);
        }
        card.add("gameInfo", values);
        card.addProperty("userGameId", "峡谷之王");
        JsonArray want = new JsonArray();
        want.add("开黑上分");
        card.add("wantFind", want);
        card.addProperty("manifesto", manifesto);
        return Robot.call("game-card/add", card, token).getAsJsonObject("data").get("id").getAsString();
    }

    /** Signs a user in as the app's start does (token, profile, then the IM SDK and IM sign-in). */
    static String signIn(Robot robot, String phone, String nickname) {
        String token = Robot.signIn(phone, nickname);
        com.hyphenate.chat.EMClient.getInstance().logout(true);
        com.beltavex.wbhd.utils.BusinessUtils.Companion.initSdks(RuntimeEnvironment.getApplication());
        com.hyphenate.chat.EMClient.getInstance().loginWithToken(Robot.userId(token), "im-token", null);
        return token;
    }

    /** Opens a page in the app's page container, as SupportFragment.createPage does. */
    static Intent page(Class<? extends XPageFragment> type, Bundle args) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageConfig.getInstance().getContainActivityClazz());
        intent.putExtra(XPageActivity.KEY_SWITCH_BEAN, new CoreSwitchBean(PageConfig.getPageName(type), args,
                PageConfig.getPageAnim(type), true));
        return intent;
    }

    /** The cards the Home list holds (shown, or scrolled past), as the list's own items. */
    static java.util.List<?> shown(com.beltavex.wbhd.fragment.HomeFragment home) {
        try {
            java.lang.reflect.Field f = com.beltavex.wbhd.base.recycleview.BaseRecycleFragment.class.getDeclaredField("items");
            f.setAccessible(true);
            return (java.util.List<?>) f.get(home);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the Home list holds a card with that text. */
    static boolean listed(com.beltavex.wbhd.fragment.HomeFragment home, String text) {
        return new com.google.gson.Gson().toJson(shown(home)).contains(text);
    }
}
