/*
 * Drives ChatDetailActivity under Robolectric to check the header and overflow menu actions and
 * the sending of a game card attached to the chat intent. Each test first calls chatAs, which
 * signs up a peer and the local user on the backend and signs the local user into IM. It then
 * calls open, which waits for the peer's nickname in the header before any tap. Results are
 * checked on both sides: the server's view of the peer through Im.head with myToken, and the last
 * message and its status in the local IM conversation.
 */
package com.beltavex.wbhd.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.activity.ChatDetailActivity;
import com.beltavex.wbhd.testing.Robot;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The chat menu (follow, clear, report, block, unblock) and sending the card the chat started from. */
@RunWith(RobolectricTestRunner.class)
public class ChatMenuTest {
    @Rule
    public final Robot robot = new Robot();

    @Before
    public void backend() {
        Robot.backend();
    }

    /**
     * Set by chatAs. peer is the peer's user id and also the conversation id used by Im.chatWith
     * and conversation(). myToken is the local user's token, kept so Im.head can ask the server
     * how this user sees the peer.
     */
    private String peer;
    private String peerToken;
    private String peerName;
    private String myToken;

    private void chatAs(String phone, String peerPhone) {
        // Nicknames end with the phone's characters from index 9: for 13720000002 that is 02,
        // giving 小红02, so each test's users differ.
        peerName = "小红" + peerPhone.substring(9);
        peerToken = Robot.signIn(peerPhone, peerName);
        peer = Robot.userId(peerToken);
        myToken = Robot.signIn(phone, "小明" + phone.substring(9));
        Im.signInIm(robot, Robot.userId(myToken));
    }

    private void open(android.content.Intent intent) {
        robot.start(ChatDetailActivity.class, intent);
        // Waits for the header to show the peer's nickname, so the peer's data has loaded before
        // any tap.
        robot.waitFor(() -> peerName.equals(((TextView) robot.activity.findViewById(R.id.to_user_name)).getText().toString()));
    }

    private void menu(String item) {
        robot.tap(R.id.chat_more);
        robot.tap(item);
    }

    private EMConversation conversation() {
        return EMClient.getInstance().chatManager().getConversation(peer);
    }

    @Test
    public void followingFromTheHeaderIsKeptByTheServer() {
        chatAs("13720000001", "13720000002");
        open(Im.chatWith(peer));

        robot.tap("关注");
        robot.waitFor(() -> robot.shows("已关注"));

        assertTrue(robot.shows("已关注"));
        // Checks that the server kept the follow, not only the header label; the state is read as
        // the local user through myToken.
        assertEquals(2, Im.head(peer, myToken).get("followState").getAsInt());
    }

    @Test
    public void blockingThenSendingTheCardTheChatStartedFromFailsAndUnblockingLiftsIt() {
        chatAs("13720000003", "13720000004");
        String cardId = Im.card(peerToken);
        android.content.Intent intent = Im.chatWith(peer);
        // The card id rides in the chat_card_id extra, so the chat opens with that card offered
        // for sending.
        intent.putExtra("chat_card_id", cardId);
        open(intent);
        // 开黑上分 is the wantFind value Im.card gave the card, so once it shows, the card box has
        // loaded.
        robot.waitFor(() -> robot.shows("想找：开黑上分"));

        menu("拉黑");
        robot.tap("确定");
        // the app keeps the block once the server's answer has reached it, as the toast says
        robot.waitFor(() -> "拉黑成功".equals(Robot.toast()));
        assertTrue(Im.head(peer, myToken).get("black").getAsBoolean());
        robot.tap("发送卡片");

        EMMessage card = conversation().getLastMessage();
        assertEquals("userCard", ((EMCustomMessageBody) card.getBody()).event());
        // The blocked send still leaves the card in the conversation, marked FAIL, and the toast
        // names the local block.
        assertEquals(EMMessage.Status.FAIL, card.getStatus());
        assertEquals("你已拉黑对方，无法发送消息", ShadowToast.getTextOfLatestToast());

        menu("取消拉黑");
        // Unblocking has no confirm step; the wait polls the server until black turns false.
        robot.waitFor(() -> !Im.head(peer, myToken).get("black").getAsBoolean());
        assertFalse(Im.head(peer, myToken).get("black").getAsBoolean());
    }

    @Test
    public void aTextToAPeerWhoBlocksMeFailsWithTheirNotice() {
        chatAs("13720000011", "13720000012");
        com.google.gson.JsonObject me = new com.google.gson.JsonObject();
        me.addProperty("userId", Robot.userId(myToken));
        // The peer blocks the local user on the server with the peer's own token, before the chat
        // opens.
        Robot.call("friend/block", me, peerToken);
        open(Im.chatWith(peer));

        robot.type("说点什么吧", "在吗");
        robot.tap("发送");

        // The text is kept locally but marked FAIL, and the toast names the peer's block rather
        // than a local one.
        assertEquals(EMMessage.Status.FAIL, conversation().getLastMessage().getStatus());
        assertEquals("对方已将你拉黑，无法发送消息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCardTheChatStartedFromIsSent() {
        chatAs("13720000005", "13720000006");
        String cardId = Im.card(peerToken);
        android.content.Intent intent = Im.chatWith(peer);
        intent.putExtra("chat_card_id", cardId);
        open(intent);
        robot.waitFor(() -> robot.shows("想找：开黑上分"));

        robot.tap("发送卡片");

        EMMessage card = conversation().getLastMessage();
        assertEquals("userCard", ((EMCustomMessageBody) card.getBody()).event());
        assertTrue(((EMCustomMessageBody) card.getBody()).getParams().get("data").contains(cardId));
        assertEquals(EMMessage.Status.SUCCESS, card.getStatus());
        // After the send the card box is hidden, and the last chat row is a game card row showing
        // the userGameId that Im.card set.
        assertEquals(android.view.View.GONE, robot.activity.findViewById(R.id.card_box).getVisibility());
        java.util.List<com.hyphenate.easeui.widget.chatrow.EaseChatRow> rows = Im.rows(robot.root());
        assertTrue(rows.get(rows.size() - 1) instanceof com.hyphenate.world.message.messageview.ChatRowGameCard);
        assertTrue(robot.shows("游戏昵称: 峡谷之王"));
    }

    @Test
    public void clearingTheHistoryLeavesOnlyTheBlankEntry() {
        chatAs("13720000007", "13720000008");
        Im.receive(peer, "你好呀");
        open(Im.chatWith(peer));

        menu("清空聊天记录");
        robot.tap("确认");

        // Clearing leaves exactly one message, a custom blankChat entry, and the received text is
        // gone from the screen.
        assertEquals(1, conversation().getAllMsgCount());
        assertEquals("blankChat", ((EMCustomMessageBody) conversation().getLastMessage().getBody()).event());
        assertFalse(robot.shows("你好呀"));
    }

    @Test
    public void reportOpensTheReportPage() {
        chatAs("13720000009", "13720000010");
        open(Im.chatWith(peer));

        menu("举报");

        assertTrue(robot.screen(), robot.screen().contains("TipoffFragment"));
    }
}
