/*
 * Covers the game-card panel of a chat. With a card on file, the panel lists it, and sending posts
 * a userCard custom message whose bubble opens the card's detail. With no card, the panel leads
 * through a game popup to the card creation screen. chatAs signs in a peer and the current user,
 * with names built from the last two phone digits. openCardPanel opens the chat and waits for
 * either the card layout or the no-card layout.
 */
package com.beltavex.wbhd.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.activity.ChatDetailActivity;
import com.beltavex.wbhd.testing.Robot;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.world.message.messageview.ChatRowGameCard;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

/** Sending one of my game cards from the card panel, or creating one when I have none; opening a card bubble. */
@RunWith(RobolectricTestRunner.class)
public class ChatCardTest {
    @Rule
    public final Robot robot = new Robot();

    @Before
    public void backend() {
        Robot.backend();
    }

    private String peer;
    private String peerName;
    private String myToken;

    private void chatAs(String phone, String peerPhone) {
        // substring(9) of an 11-digit phone keeps its last two digits: "13730000002" gives "小红02".
        peerName = "小红" + peerPhone.substring(9);
        peer = Robot.userId(Robot.signIn(peerPhone, peerName));
        // The token is kept so that a card can be created for this user.
        myToken = Robot.signIn(phone, "小明" + phone.substring(9));
        Im.signInIm(robot, Robot.userId(myToken));
    }

    private void openCardPanel() {
        robot.start(ChatDetailActivity.class, Im.chatWith(peer));
        robot.waitFor(() -> peerName.equals(((TextView) robot.activity.findViewById(R.id.to_user_name)).getText().toString()));
        robot.tap("扩列卡");
        // Either layout counts, since which one shows depends on whether the user has a card.
        robot.waitFor(() -> robot.activity.findViewById(R.id.con_card).getVisibility() == View.VISIBLE
                || robot.activity.findViewById(R.id.con_not_card).getVisibility() == View.VISIBLE);
    }

    @Test
    public void myCardIsSentFromThePanelAndItsBubbleOpensTheCard() {
        chatAs("13730000001", "13730000002");
        String cardId = Im.card(myToken);
        openCardPanel();

        assertTrue(robot.shows("游戏昵称: 峡谷之王"));
        robot.tap("发送扩列卡");

        // The newest message in the peer's conversation should be the card just sent.
        EMMessage sent = EMClient.getInstance().chatManager().getConversation(peer).getLastMessage();
        assertEquals("userCard", ((EMCustomMessageBody) sent.getBody()).event());
        // The card's id has to appear in the message's data parameter.
        assertTrue(((EMCustomMessageBody) sent.getBody()).getParams().get("data").contains(cardId));
        // Sending closes the card panel.
        assertEquals(View.GONE, robot.activity.findViewById(R.id.con_card).getVisibility());
        List<EaseChatRow> rows = Im.rows(robot.root());
        EaseChatRow row = rows.get(rows.size() - 1);
        assertTrue(row instanceof ChatRowGameCard);

        robot.tap(row.findViewById(R.id.row_card_box));
        assertTrue(robot.screen(), robot.screen().contains("MyCardDetailFragment"));
    }

    @Test
    public void withNoCardThePanelLeadsToCreatingOne() throws Exception {
        chatAs("13730000003", "13730000004");
        openCardPanel();

        robot.tap("添加扩列卡");
        // The popup is read through reflection; the game is tapped only once it is showing.
        robot.waitFor(() -> popup() != null && popup().isShowing());
        robot.tap("王者荣耀");

        assertTrue(robot.screen(), robot.screen().contains("AddCardFragment"));
    }

    private PopupWindow popup() {
        try {
            Field field = ChatDetailActivity.class.getDeclaredField("cardPopupWindow");
            field.setAccessible(true);
            // When the front screen is not ChatDetailActivity, null is passed, and reading an
            // instance field from null throws NullPointerException, which is reported below as no
            // popup.
            return (PopupWindow) field.get(robot.activity instanceof ChatDetailActivity ? robot.activity : null);
        } catch (ReflectiveOperationException | NullPointerException e) {
            return null;
        }
    }
}
