/*
 * Opens ChatDetailActivity for a peer signed up on the backend, with the local user signed into
 * IM. It checks text sending, empty input, a cancelled peer account and the header's agreement
 * dialog. chatAs prepares both users and must run before open, which waits for the peer's nickname
 * in the header. type fills the input found by its hint and taps send.
 */
package com.beltavex.wbhd.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.activity.ChatDetailActivity;
import com.beltavex.wbhd.testing.Robot;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One-to-one chat and the agreement dialog from its header. */
@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest {
    @Rule
    public final Robot robot = new Robot();

    @Before
    public void backend() {
        Robot.backend();
    }

    private String peer;
    private String peerToken;
    private String peerName;

    private void chatAs(String phone, String peerPhone) {
        peerName = "小红" + peerPhone.substring(9);
        peerToken = Robot.signIn(peerPhone, peerName);
        peer = Robot.userId(peerToken);
        // The local user's token is not kept, because these tests check only the local IM
        // conversation and the screen.
        Im.signInIm(robot, Robot.userId(Robot.signIn(phone, "小明" + phone.substring(9))));
    }

    private void open() {
        robot.start(ChatDetailActivity.class, Im.chatWith(peer));
        robot.waitFor(() -> peerName.equals(((TextView) robot.activity.findViewById(R.id.to_user_name)).getText().toString()));
    }

    private void type(String text) {
        robot.type("说点什么吧", text);
        robot.tap("发送");
    }

    private EMConversation conversation() {
        return EMClient.getInstance().chatManager().getConversation(peer);
    }

    @Test
    public void receivesAndSendsTextAndEmojiUnderThePeersHeader() {
        chatAs("13710000001", "13710000002");
        Im.receive(peer, "你好呀");
        open();

        assertTrue(robot.shows("你好呀"));
        // Opening the chat marks the message received beforehand as read.
        assertEquals(0, conversation().getUnreadMsgCount());
        // The text ends in a character outside the Basic Multilingual Plane, written as a
        // surrogate pair, so both halves must survive the send.
        type("早上好\uD83D\uDE0A");

        EMMessage sent = conversation().getLastMessage();
        assertEquals("早上好\uD83D\uDE0A", ((EMTextMessageBody) sent.getBody()).getMessage());
        assertEquals(EMMessage.Status.SUCCESS, sent.getStatus());
        // The sent message carries the peer's nickname under chat_from_user_nickname; the empty
        // default makes a missing attribute fail the comparison.
        assertEquals(peerName, sent.getStringAttribute("chat_from_user_nickname", ""));
        assertTrue(robot.shows("早上好\uD83D\uDE0A"));
        assertTrue(robot.texts().contains(peerName));
    }

    @Test
    public void anEmptyMessageIsNotSent() {
        chatAs("13710000003", "13710000004");
        open();

        type("");

        assertEquals(0, conversation().getAllMsgCount());
    }

    @Test
    public void aChatWithADisabledAccountShowsItsPanelInsteadOfTheInput() {
        chatAs("13710000005", "13710000006");
        // The peer cancels its account on the server before the chat opens, so the screen gets
        // that state as it loads.
        Robot.call("account-cancellation", new JsonObject(), peerToken);
        open();

        assertEquals(View.GONE, robot.activity.findViewById(R.id.user_normal).getVisibility());
        assertEquals(View.VISIBLE, robot.activity.findViewById(R.id.user_cancel).getVisibility());
        assertTrue(robot.shows("对方账号已被封禁"));
    }

    @Test
    public void theHeaderOpensTheAgreementDialog() {
        chatAs("13710000007", "13710000008");
        open();

        robot.tap("隐私协议");

        assertNotNull(robot.dialog());
        assertTrue(robot.shows("同意"));
        robot.tap("同意");
        assertEquals(null, robot.dialog());
    }
}
