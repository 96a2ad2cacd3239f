/*
 * Checks that each kind of shared content received in a chat shows as its own row type and that
 * tapping the row starts the matching detail screen. tapBubble clears the conversation, delivers
 * one custom message from the peer, opens the chat and taps a view in the last row. It returns the
 * intent recorded in robot.started, which is reset just before the tap. The test sets peer and
 * signs in to IM before calling it.
 */
package com.beltavex.wbhd.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.activity.ChatDetailActivity;
import com.beltavex.wbhd.testing.Robot;
import com.beltavex.wbhd.ui.activity.CircleDetailActivity;
import com.beltavex.wbhd.ui.activity.DynamicDetailActivity;
import com.beltavex.wbhd.ui.activity.TopicDetailActivity;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.world.message.messageview.ChatRowCircle;
import com.hyphenate.world.message.messageview.ChatRowDynamic;
import com.hyphenate.world.message.messageview.ChatRowDynamicCity;
import com.hyphenate.world.message.messageview.ChatRowTopic;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Shared content in a chat: each kind shows in its own bubble, and the bubble opens the content. */
@RunWith(RobolectricTestRunner.class)
public class ChatBubbleTest {
    @Rule
    public final Robot robot = new Robot();

    @Before
    public void backend() {
        Robot.backend();
    }

    /**
     * User id of the chat partner, set by the test and read by tapBubble.
     */
    private String peer;

    /** Opens the chat, taps the bubble (last row, of the given kind) and returns the screen it asks for. */
    private Intent tapBubble(String event, String data, Class<? extends EaseChatRow> kind, int clickable) {
        // Clearing the conversation makes the last row this call's message, not one received by an
        // earlier call.
        com.hyphenate.chat.EMClient.getInstance().chatManager().deleteConversation(peer, true);
        Im.receiveCustom(peer, event, data);
        robot.start(ChatDetailActivity.class, Im.chatWith(peer));
        // The chat counts as loaded once its title shows the peer's nickname.
        robot.waitFor(() -> "小红51".equals(((TextView) robot.activity.findViewById(R.id.to_user_name)).getText().toString()));
        List<EaseChatRow> rows = Im.rows(robot.root());
        EaseChatRow row = rows.get(rows.size() - 1);
        // On failure the message names the row class that was found.
        assertTrue(row.getClass().getSimpleName(), kind.isInstance(row));
        // Reset so a tap that starts nothing returns null instead of the previous call's intent.
        robot.started = null;
        robot.tap(row.findViewById(clickable));
        return robot.started;
    }

    private static void assertOpens(Class<?> screen, String id, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The id is only matched within the text form of the extras, so its key is not checked.
        assertTrue(intent.getExtras().toString(), intent.getExtras().toString().contains(id));
    }

    @Test
    public void sharedDynamicCircleTopicAndCityOpenFromTheirBubbles() {
        peer = Im.user("13750000001", "小红51");
        // The signed-in user's id is used to log in to IM as the second party.
        Im.signInIm(robot, Robot.userId(Robot.signIn("13750000002", "小明52")));

        assertOpens(DynamicDetailActivity.class, "d77", tapBubble("dynamic", "{\"id\":\"d77\",\"userId\":\"" + peer + "\",\"nickname\":\"小红51\",\"content\":\"今晚开黑\"}", ChatRowDynamic.class, R.id.layout_parent));

        assertOpens(CircleDetailActivity.class, "c88", tapBubble("dynamic_circle", "{\"circleId\":\"c88\",\"name\":\"王者圈\",\"describe\":\"上分\",\"logo\":\"\"}", ChatRowCircle.class, R.id.layout_parent));

        assertOpens(TopicDetailActivity.class, "t99", tapBubble("dynamic_topic", "{\"topicId\":\"t99\",\"name\":\"开黑\",\"describe\":\"\"}", ChatRowTopic.class, R.id.layout_parent));

        // The city bubble is tapped on contentLayout; its target is checked by class-name suffix
        // only, with the city name expected in the extras.
        Intent city = tapBubble("dynamic_city", "{\"city\":\"杭州\"}", ChatRowDynamicCity.class, R.id.contentLayout);
        assertTrue(city.getComponent().getClassName().endsWith("DynamicLocationActivity"));
        assertTrue(city.getExtras().toString().contains("杭州"));
    }
}
