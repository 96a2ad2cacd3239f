package com.beltavex.wbhd.chat;

import static org.robolectric.Shadows.shadowOf;

import com.beltavex.wbhd.activity.ChatDetailActivity;
import com.beltavex.wbhd.testing.Robot;
import com.beltavex.wbhd.utils.BusinessUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

/** Chat test set-up: users on the backend, the IM sign-in the app's start would do, incoming messages. */
public final class Im {
    private Im() {
    }

    /** A user signed up on the backend (not the one the app is signed in as); returns the user id. */
    static String user(String phone, String nickname) {
        return Robot.userId(Robot.signIn(phone, nickname));
    }

    /** The SDK start and IM sign-in that the app's start (splash, MainActivity) does for a signed-in user. */
    static void signInIm(Robot robot, String userId) {
        EMClient.getInstance().logout(true);
        BusinessUtils.Companion.initSdks(RuntimeEnvironment.getApplication());
        EMClient.getInstance().loginWithToken(userId, "im-token", null);
        robot.settle();
    }

    /** A message from another user arriving through the IM service. */
    static EMMessage receive(String from, String text) {
        return receive(from, null, text);
    }

    /** As the sender's app sends it: with the sender's nickname as chat_to_user_nickname. */
    public static EMMessage receive(String from, String nickname, String text) {
        JsonObject attributes = new JsonObject();
        if (nickname != null) {
            attributes.addProperty("chat_to_user_nickname", nickname);
        }
        return relay(from, "TXT", new JsonPrimitive(text), attributes);
    }

    /** Sends the message to the signed-in user through the IM service; returns it once their client has taken it. */
    static EMMessage relay(String from, String type, JsonElement body, JsonObject attributes) {
        String id = "test-" + System.nanoTime();
        JsonObject message = new JsonObject();
        message.addProperty("id", id);
        message.addProperty("from", from);
        message.addProperty("to", EMClient.getInstance().getCurrentUser());
        message.addProperty("type", type);
        message.add("body", body);
        message.add("attributes", attributes);
        message.addProperty("time", System.currentTimeMillis());
        Robot.call("im-service/send", message, null);
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(from);
            for (EMMessage taken : conversation == null ? new ArrayList<EMMessage>() : conversation.getAllMessages()) {
                if (id.equals(taken.getMsgId())) {
                    return taken;
                }
            }
            LockSupport.parkNanos(20_000_000L); // real time: the client asks the IM service on its own thread
        }
        throw new AssertionError("the IM service did not deliver " + message);
    }

    /** A 王者荣耀 card of the user with that token (with the server's own game id); returns its id. */
    public static String card(String token) {
        String gameId = null;
        for (JsonElement g : Robot.call("open/game-card/games", new JsonObject(), token).getAsJsonObject("data").getAsJsonArray("items")) {
            if ("王者荣耀".equals(g.getAsJsonObject().get("name").getAsString())) {
                gameId = g.getAsJsonObject().get("id").getAsString();
            }
        }
        JsonObject card = new JsonObject();
        card.addProperty("gameId", gameId);
        JsonArray values = new JsonArray();
        values.add("安卓QQ");
        values.add("王者");
        values.add("");
        card.add("gameInfo", values);
        card.addProperty("userGameId", "峡谷之王");
        JsonArray want = new JsonArray();
        want.add("开黑上分");
        card.add("wantFind", want);
        card.addProperty("manifesto", "一起上分吧");
        return Robot.call("game-card/add", card, token).getAsJsonObject("data").get("id").getAsString();
    }

    /** How the server sees the peer for the user with that token (follow state, black). */
    static JsonObject head(String peer, String token) {
        JsonObject body = new JsonObject();
        body.addProperty("userId", peer);
        return Robot.call("game-card/user-games", body, token).getAsJsonObject("data");
    }

    /** A custom message (shared content) from another user, its payload under "data" as the app sends it. */
    static EMMessage receiveCustom(String from, String event, String data) {
        JsonObject params = new JsonObject();
        params.addProperty("data", data);
        JsonObject body = new JsonObject();
        body.addProperty("event", event);
        body.add("params", params);
        return relay(from, "CUSTOM", body, new JsonObject());
    }

    static Intent chatWith(String peer) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatDetailActivity.class);
        intent.putExtra("conversationId", peer);
        intent.putExtra("chatType", EMMessage.ChatType.Chat);
        intent.putExtra("sourceType", 0);
        return intent;
    }

    /** The chat rows shown in the message list, in order. */
    static List<EaseChatRow> rows(View root) {
        List<EaseChatRow> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<EaseChatRow> out) {
        if (view instanceof EaseChatRow) {
            out.add((EaseChatRow) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
