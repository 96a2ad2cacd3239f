/*
 * Uses the drift-bottle page and the server's bottle calls side by side. Bottles are thrown either
 * through the page's dialog (writeBottle) or straight to the server (throwBottle), and picked
 * either by the server call (pick) or by the page's 捡一个 button. A bottle picked in the app lands
 * in the IM SDK conversation with its sender, so the test reads the bottle and the reply there,
 * then asks the server which users answered it.
 */
package com.beltavex.wbhd.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beltavex.wbhd.activity.ChatDetailActivity;
import com.beltavex.wbhd.dialog.DriftBottleDialog;
import com.beltavex.wbhd.fragment.home.DriftBottleFragment;
import com.beltavex.wbhd.testing.Robot;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.xuexiang.xpage.PageConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Throwing a drift bottle, picking one up into a chat, and answering it. */
@RunWith(RobolectricTestRunner.class)
public class DriftBottleTest {
    @Rule
    public final Robot robot = new Robot();

    @Before
    public void backend() {
        Robot.backend();
    }

    private void openBottles() {
        robot.start(PageConfig.getInstance().getContainActivityClazz(), HomeSetup.page(DriftBottleFragment.class, null));
    }

    /**
     * The request carries an empty chattingUsers array, and the returned data object holds the
     * picked bottle's "from" and "content".
     */
    private static JsonObject pick(String token) {
        JsonObject body = new JsonObject();
        body.add("chattingUsers", new JsonArray());
        return Robot.call("game-card/receive-drift-bottle", body, token).getAsJsonObject("data");
    }

    /**
     * Returns the server's id for the new bottle; bottleAnsweredBy is later queried with this id.
     */
    private static String throwBottle(String token, String text) {
        JsonObject body = new JsonObject();
        body.addProperty("content", text);
        return Robot.call("game-card/send-drift-bottle", body, token).getAsJsonObject("data").get("id").getAsString();
    }

    /**
     * Opens the throw dialog, checks that it is a DriftBottleDialog, types into the field found by
     * its hint and taps 扔出去. It does not wait for any result.
     */
    private void writeBottle(String text) {
        robot.tap("扔一个");
        assertTrue(robot.dialog() instanceof DriftBottleDialog);
        robot.type("写下想说的话，扔进大海", text);
        robot.tap("扔出去");
    }

    @Test
    public void throwingABottleSendsItsTextWithoutSpaces() {
        String me = HomeSetup.signIn(robot, "13920000001", "扔瓶人D1");
        openBottles();

        // The text has spaces and a line break inside it and at both ends, and the picked content
        // must contain none of them.
        writeBottle(" 今晚 有人\n开黑吗 ");
        robot.waitFor(() -> "发送成功，等待回应~".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("发送成功，等待回应~", ShadowToast.getTextOfLatestToast());
        String picker = Robot.signIn("13920000002", "捞瓶人D1");
        JsonObject picked = pick(picker);
        // The sender is matched by comparing "from" with this thrower's id from Robot.userId.
        while (!picked.get("from").getAsString().equals(Robot.userId(me))) {
            picked = pick(picker); // bottles of other tests in this JVM come up too
        }
        assertEquals("今晚有人开黑吗", picked.get("content").getAsString());
    }

    @Test
    public void aBottleOfOnlySpacesIsRefusedAndTheDialogStays() {
        HomeSetup.signIn(robot, "13920000011", "空瓶人D1");
        openBottles();

        // The text is whitespace only, so nothing is left once the spaces are removed.
        writeBottle("  \n ");

        assertEquals("未填写内容", ShadowToast.getTextOfLatestToast());
        // The dialog stays open after the refusal.
        assertTrue(robot.dialog() instanceof DriftBottleDialog);
    }

    @Test
    public void pickingUpABottleOpensAChatWithItAsAReceivedMessageAndTheFirstReplyAnswersIt() {
        String sender = Robot.signIn("13920000021", "漂流者D2");
        String senderId = Robot.userId(sender);
        // The bottle is thrown through the server alone, before the app's user signs in.
        String bottleId = throwBottle(sender, "有人一起玩原神吗");
        String me = HomeSetup.signIn(robot, "13920000022", "拾瓶者D2");
        openBottles();

        robot.tap("捡一个");
        // Picking up switches the app to a ChatDetailActivity whose conversationId is the sender's
        // id.
        robot.waitFor(() -> robot.activity instanceof ChatDetailActivity);

        assertTrue(robot.activity instanceof ChatDetailActivity);
        assertEquals(senderId, robot.activity.getIntent().getStringExtra("conversationId"));
        // The bottle shows up as the last message of that conversation in the IM SDK.
        EMMessage bottle = EMClient.getInstance().chatManager().getConversation(senderId).getLastMessage();
        assertEquals(EMMessage.Direct.RECEIVE, bottle.direct());
        assertEquals("有人一起玩原神吗", ((EMTextMessageBody) bottle.getBody()).getMessage());

        robot.type("说点什么吧", "我来");
        robot.tap("发送");
        // The first reply marks the bottle as answered on the server. The check expects exactly
        // one id, the replier's.
        robot.waitFor(() -> !Robot.server().bottleAnsweredBy(bottleId).isEmpty());

        assertEquals(Collections.singletonList(Robot.userId(me)),
                Robot.server().bottleAnsweredBy(bottleId));
        EMMessage answer = EMClient.getInstance().chatManager().getConversation(senderId).getLastMessage();
        // The reply carries the bottle's text in its drift_bottle_value attribute.
        assertEquals("有人一起玩原神吗", answer.getStringAttribute("drift_bottle_value", null));
    }
}
