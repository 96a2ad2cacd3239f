/*
 * Starts the whole app from SplashActivity and checks what the local user sees once IM is signed
 * in: the unread badge show_main_msg_num, the conversation list behind the nav_mall tab, recalls,
 * a banned account and the contacts. startSignedIn waits until MainActivity is up and the IM
 * current user is the expected id. Tests that need only the chat screen sign into IM directly with
 * Im.signInIm. Other users send or recall through the IM service endpoints with no token.
 */
package com.beltavex.wbhd.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.activity.ChatDetailActivity;
import com.beltavex.wbhd.activity.MainActivity;
import com.beltavex.wbhd.activity.SplashActivity;
import com.beltavex.wbhd.testing.Robot;
import com.beltavex.wbhd.utils.TokenUtils;
import com.beltavex.wbhd.utils.UserUtils;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The IM sign-in at start (a banned account) and incoming messages (relayed by the IM service, badge), the chat tab's conversations and contacts. */
@RunWith(RobolectricTestRunner.class)
public class ChatStartTest {
    @Rule
    public final Robot robot = new Robot();

    @Before
    public void backend() {
        Robot.backend();
        // Logging IM out first keeps a session from an earlier test from satisfying
        // startSignedIn's wait on the current user.
        EMClient.getInstance().logout(true);
    }

    private String me;

    /**
     * The token only gives the expected user id. The app signs in with its own stored token, which
     * is why the delivery test calls TokenUtils.setToken before restarting.
     */
    private void startSignedIn(String token) {
        me = Robot.userId(token);
        robot.start(SplashActivity.class);
        robot.waitFor(() -> robot.activity instanceof MainActivity && me.equals(EMClient.getInstance().getCurrentUser()));
    }

    private TextView badge() {
        return robot.activity.findViewById(R.id.show_main_msg_num);
    }

    @Test
    public void anIncomingMessageShowsOnTheBadgeAndInTheListUntilRead() {
        String peer = Im.user("13740000001", "小红01");
        startSignedIn(Robot.signIn("13740000002", "小明02"));
        assertEquals(me, EMClient.getInstance().getCurrentUser());

        Im.receive(peer, "小红01", "你好呀");
        robot.settle();
        assertEquals(View.VISIBLE, badge().getVisibility());
        // One relayed message shows as 1 on the badge once the main looper has settled.
        assertEquals("1", badge().getText().toString());

        robot.tap(R.id.nav_mall);
        robot.waitFor(() -> robot.shows("你好呀"));
        assertTrue(robot.shows("小红01"));
        robot.tap("小红01");
        assertTrue(robot.activity instanceof ChatDetailActivity);
        robot.tap(R.id.chat_back);
        // After going back, resume brings the main screen to the front; the unread count must then
        // be 0 and the badge hidden, since the chat was read.
        robot.resume();

        assertTrue(robot.activity instanceof MainActivity);
        assertEquals(0, EMClient.getInstance().chatManager().getUnreadMessageCount());
        assertEquals(View.GONE, badge().getVisibility());
    }

    @Test
    public void aTextSentInTheChatReachesThePeerWhenTheySignInLater() {
        String peerToken = Robot.signIn("13740000007", "小红07");
        String peer = Robot.userId(peerToken);
        Im.signInIm(robot, Im.user("13740000008", "小明08"));
        robot.start(ChatDetailActivity.class, Im.chatWith(peer));
        robot.type("说点什么吧", "今晚开黑吗");
        robot.tap("发送");
        // The peer never signed into IM, so SUCCESS means the IM service accepted the text for
        // later delivery.
        robot.waitFor(() -> EMClient.getInstance().chatManager().getConversation(peer).getLastMessage().getStatus() == EMMessage.Status.SUCCESS);

        EMClient.getInstance().logout(true);
        // Switches the app to the peer: IM is logged out, the peer's token is stored, then the app
        // starts fresh as the peer.
        TokenUtils.setToken(peerToken);
        startSignedIn(peerToken);
        robot.waitFor(() -> badge().getVisibility() == View.VISIBLE);
        assertEquals("1", badge().getText().toString());
        robot.tap(R.id.nav_mall);
        robot.waitFor(() -> robot.shows("今晚开黑吗"));
        // The conversation list shows the text under the sender's nickname 小明08.
        assertTrue(robot.shows("小明08"));
    }

    @Test
    public void aTextRecalledBeforeThePeerTookItNeverReachesThem() {
        String peer = Im.user("13740000009", "小红09");
        Im.signInIm(robot, Im.user("13740000010", "小明10"));
        robot.start(ChatDetailActivity.class, Im.chatWith(peer));
        robot.type("说点什么吧", "发错了");
        robot.tap("发送");
        robot.waitFor(() -> EMClient.getInstance().chatManager().getConversation(peer).getLastMessage().getStatus() == EMMessage.Status.SUCCESS);

        robot.longPress("发错了");
        robot.tap("撤回");

        assertFalse(robot.shows("发错了"));
        JsonObject inbox = new JsonObject();
        inbox.addProperty("username", peer);
        // Asks the IM service what still waits for the peer, who never signed in. An empty data
        // array means the recalled text was dropped, and the array's dump is the failure message.
        com.google.gson.JsonArray kept = Robot.call("im-service/receive", inbox, null).getAsJsonArray("data");
        assertEquals(kept.toString(), 0, kept.size());
    }

    @Test
    public void aRecallOfATextThePeerTookTellsThemInTheirChat() {
        String peer = Im.user("13740000013", "小红13");
        startSignedIn(Robot.signIn("13740000014", "小明14"));
        // receive returns the message once the local client has taken it, so its id is the one
        // recalled.
        EMMessage text = Im.receive(peer, "小红13", "发错了");

        // the peer's client takes it back through the IM service
        JsonObject recall = new JsonObject();
        recall.addProperty("id", text.getMsgId());
        recall.addProperty("from", peer);
        recall.addProperty("to", me);
        recall.addProperty("type", "TXT");
        recall.addProperty("body", "发错了");
        // The recall repeats the message's id, sender, receiver, type and body, and is sent
        // without a token.
        Robot.call("im-service/recall", recall, null);
        robot.tap(R.id.nav_mall);
        robot.waitFor(() -> robot.shows("对方撤回了一条消息"));

        assertTrue(robot.shows("对方撤回了一条消息"));
        assertFalse(robot.shows("发错了"));
    }

    @Test
    public void aRecallOfACardThePeerTookTellsThemInTheirChat() {
        String peer = Im.user("13740000017", "小红17");
        startSignedIn(Robot.signIn("13740000018", "小明18"));
        String data = "{\"chat_game_name\":\"王者荣耀\",\"chat_game_user_name\":\"小红17\"}";
        EMMessage card = Im.receiveCustom(peer, "userCard", data);

        // the peer's client takes it back through the IM service, as it sent it
        JsonObject params = new JsonObject();
        params.addProperty("data", data);
        JsonObject body = new JsonObject();
        body.addProperty("event", "userCard");
        body.add("params", params);
        JsonObject recall = new JsonObject();
        recall.addProperty("id", card.getMsgId());
        recall.addProperty("from", peer);
        recall.addProperty("to", me);
        recall.addProperty("type", "CUSTOM");
        recall.add("body", body);
        Robot.call("im-service/recall", recall, null);
        robot.tap(R.id.nav_mall);
        robot.waitFor(() -> robot.shows("对方撤回了一条消息"));
        // Opening the chat checks for the notice inside the conversation too, where the card's
        // game name must no longer show.
        robot.start(ChatDetailActivity.class, Im.chatWith(peer));

        assertTrue(robot.shows("对方撤回了一条消息"));
        assertFalse(robot.shows("王者荣耀"));
    }

    @Test
    public void aMainPageMadeAgainHandlesEachMessageOnce() {
        String peer = Im.user("13740000015", "小红15");
        startSignedIn(Robot.signIn("13740000016", "小明16"));
        // Recreating the main page leaves an earlier instance behind; if both handled incoming
        // messages, the bottle text below would be inserted twice.
        robot.recreate();

        // a bottle's answer: the thrower's chat gets the bottle's text put before it
        JsonObject attributes = new JsonObject();
        attributes.addProperty("drift_bottle_value", "有人开黑吗");
        // The drift_bottle_value attribute carries the bottle text; relay returns once the client
        // has taken the answer.
        Im.relay(peer, "TXT", new com.google.gson.JsonPrimitive("我来"), attributes);
        robot.settle();

        int bottles = 0;
        for (EMMessage message : EMClient.getInstance().chatManager().getConversation(peer).getAllMessages()) {
            // Counts the messages whose text is the bottle's: 1 passes, 2 would mean two handlers
            // inserted it.
            bottles += "有人开黑吗".equals(((com.hyphenate.chat.EMTextMessageBody) message.getBody()).getMessage()) ? 1 : 0;
        }
        assertEquals(1, bottles);
    }

    @Test
    public void aBannedAccountIsRefusedByTheImServiceAndShownDisabledInTheChat() {
        String peer = Im.user("13740000005", "小红05");
        String token = Robot.signIn("13740000006", "小明06");
        Robot.server().ban(Robot.userId(token));
        robot.start(SplashActivity.class);
        // The IM service refuses the banned account, so the wait is on the app's banned flag, and
        // the IM current user stays null.
        robot.waitFor(() -> robot.activity instanceof MainActivity && UserUtils.isAccountBanned());
        assertNull(EMClient.getInstance().getCurrentUser());

        robot.start(ChatDetailActivity.class, Im.chatWith(peer));
        robot.waitFor(() -> robot.shows("你的账号已被封禁"));

        assertTrue(robot.shows("你的账号已被封禁"));
        // The chat shows the local ban notice and swaps the input panel for user_cancel.
        assertEquals(View.VISIBLE, robot.activity.findViewById(R.id.user_cancel).getVisibility());
        assertEquals(View.GONE, robot.activity.findViewById(R.id.user_normal).getVisibility());
    }

    @Test
    public void aFollowedUserIsAmongTheContactsAndOpensAChat() {
        String peer = Im.user("13740000003", "小红03");
        String token = Robot.signIn("13740000004", "小明04");
        JsonObject follow = new JsonObject();
        follow.addProperty("userId", peer);
        // The follow is made on the server before the app starts, so the contacts list has the
        // peer from launch.
        Robot.call("mine/follow", follow, token);
        startSignedIn(token);

        robot.tap(R.id.nav_mall);
        robot.tap("玩伴");
        robot.waitFor(() -> robot.shows("小红03"));
        robot.tap("小红03");

        assertTrue(robot.activity instanceof ChatDetailActivity);
        // The contact opens the chat keyed by the peer's user id, the same conversationId extra
        // that Im.chatWith sets.
        assertEquals(peer, robot.activity.getIntent().getStringExtra("conversationId"));
    }
}
