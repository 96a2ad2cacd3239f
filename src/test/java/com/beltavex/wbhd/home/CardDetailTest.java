/*
 * Drives the card page of MyCardDetailFragment for cards seeded on the server through HomeSetup,
 * and checks both the screen and the server's card list. Each test signs in a viewer through
 * HomeSetup.signIn, so the page is seen by the card's owner or by someone else. It opens the card
 * by its id with openCard and taps through the more menu. cardsOf reads the signed-in user's cards
 * straight from the server, which confirms that deletes and edits really landed.
 */
package com.beltavex.wbhd.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.dialog.CardMoreDialog;
import com.beltavex.wbhd.fragment.my.MyCardDetailFragment;
import com.beltavex.wbhd.testing.Robot;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.xuexiang.xpage.PageConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A card's page for its owner and for others, editing it, and its "more" menu. */
@RunWith(RobolectricTestRunner.class)
public class CardDetailTest {
    @Rule
    public final Robot robot = new Robot();

    @Before
    public void backend() {
        Robot.backend();
    }

    /**
     * Passes the card id as the "cardID" argument. Waiting for the manifesto text means the card
     * has loaded before any tap.
     */
    private void openCard(String cardId, String manifesto) {
        Bundle args = new Bundle();
        args.putString("cardID", cardId);
        robot.start(PageConfig.getInstance().getContainActivityClazz(), HomeSetup.page(MyCardDetailFragment.class, args));
        robot.waitFor(() -> robot.shows(manifesto));
    }

    /**
     * Asks the server for the cards of the user that token belongs to, so these checks do not
     * depend on what the page shows.
     */
    private static JsonArray cardsOf(String token) {
        return Robot.call("mine/game-card/list", new JsonObject(), token).getAsJsonObject("data").getAsJsonArray("items");
    }

    /**
     * True only for VISIBLE, so a GONE or INVISIBLE button counts as not shown. The id must be on
     * screen, or the null view makes this throw.
     */
    private boolean shown(int id) {
        return robot.activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void theOwnerDeletesTheCardAfterConfirming() {
        // The viewer also owns the card, so the edit button shows and the chat button does not.
        String token = HomeSetup.signIn(robot, "13940000001", "卡主H4");
        String cardId = HomeSetup.card(token, "我的卡要删了");
        openCard(cardId, "我的卡要删了");
        assertTrue(shown(R.id.card_edit));
        assertFalse(shown(R.id.card_go_chat));

        robot.tap(R.id.card_more_menu);
        assertTrue(robot.dialog() instanceof CardMoreDialog);
        // Deleting takes two taps: 删除 in the more dialog, then 确认 on the prompt.
        robot.tap("删除");
        assertTrue(robot.shows("是否确认删除该扩列卡"));
        robot.tap("确认");
        // The test waits for the toast before it reads the server's list.
        robot.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // No cards left means the one card made above was removed on the server.
        assertEquals(0, cardsOf(token).size());
    }

    @Test
    public void anotherUsersCardOffersChatReportAndShareButNoDeleteOrEdit() {
        // A user signed in only on the server makes the card, then the app signs in someone else,
        // so the page is seen by a non-owner.
        String cardId = HomeSetup.card(Robot.signIn("13940000011", "别人H4"), "别人的卡");
        HomeSetup.signIn(robot, "13940000012", "看客H4");
        openCard(cardId, "别人的卡");
        assertTrue(shown(R.id.card_go_chat));
        assertFalse(shown(R.id.card_edit));

        robot.tap(R.id.card_more_menu);

        assertTrue(robot.shows("举报"));
        assertTrue(robot.shows("分享"));
        assertFalse(robot.shows("删除"));
        robot.tap("举报");
        robot.waitFor(() -> robot.screen().endsWith("TipoffFragment"));
        // The report page must get the card's id as its "contentId" argument; get(0) expects the
        // report page to be the container's first fragment.
        assertEquals(cardId, ((androidx.fragment.app.FragmentActivity) robot.activity).getSupportFragmentManager()
                .getFragments().get(0).getArguments().getString("contentId"));
    }

    @Test
    public void sharingACardCopiesItsLink() {
        String cardId = HomeSetup.card(Robot.signIn("13940000031", "别人H6"), "分享这张卡");
        HomeSetup.signIn(robot, "13940000032", "分享人H6");
        openCard(cardId, "分享这张卡");
        robot.tap(R.id.card_more_menu);

        robot.tap("分享");
        robot.tap("复制链接");

        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) robot.activity
                .getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // Only the suffix of the copied link is checked, so the host part does not matter.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/share/card/" + cardId));
    }

    @Test
    public void editingTheCardSavesTheNewManifesto() {
        String token = HomeSetup.signIn(robot, "13940000021", "改卡人H5");
        String cardId = HomeSetup.card(token, "旧的宣言");
        openCard(cardId, "旧的宣言");

        // The edit form lists the old manifesto as a tappable row. Tapping it opens a dialog whose
        // name_edit2 field takes the new text, 确定 closes that dialog and 发布 sends the update.
        robot.tap("编辑");
        robot.waitFor(() -> robot.activity.findViewById(R.id.card_content_edit) != null
                && "旧的宣言".contentEquals(((EditText) robot.activity.findViewById(R.id.card_content_edit)).getText()));
        robot.tap("旧的宣言");
        ((EditText) robot.dialog().findViewById(R.id.name_edit2)).setText("新的宣言");
        robot.tap("确定");
        robot.tap("发布");
        // Polls the server until the update lands.
        robot.waitFor(() -> "新的宣言".equals(cardsOf(token).get(0).getAsJsonObject().get("manifesto").getAsString()));

        assertEquals("新的宣言", cardsOf(token).get(0).getAsJsonObject().get("manifesto").getAsString());
        // A size of 1 shows that the edit changed the card rather than adding another.
        assertEquals(1, cardsOf(token).size());
    }
}
