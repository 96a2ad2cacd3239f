/*
 * Checks, under Robolectric, the like counter and the follow button of a dynamic's detail page
 * against the backend. Each test signs in an author who posts a dynamic through Detail.dynamic,
 * then signs in a second user and opens the page with Detail.open. The assertions read that second
 * user's view of the dynamic, so the page is expected to act as the user signed in last. Each tap
 * is followed by robot.waitFor polling the shown text, because the backend's answer changes the
 * view later, and only then is the backend state read back.
 */
package com.beltavex.wbhd.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.testing.Robot;
import com.beltavex.wbhd.ui.activity.DynamicDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Liking a dynamic and following its author from its detail page. */
@RunWith(RobolectricTestRunner.class)
public class LikeFollowTest {
    @Rule
    public final Robot robot = new Robot();

    @Before
    public void backend() {
        // Runs before every test so each starts against the backend Robot sets up; the tests also
        // use a distinct pair of phone numbers each.
        Robot.backend();
    }

    private static String text(DynamicDetailActivity detail, int id) {
        // Reads a shown label by view id; the view must be a TextView or the cast fails.
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void likesADynamic() {
        String id = Detail.dynamic(Square.signIn("13900009001", "作者子"), "新买的机械键盘");
        String me = Square.signIn("13900009002", "点赞子");
        DynamicDetailActivity detail = Detail.open(robot, id, "新买的机械键盘");

        robot.tap("点赞");
        robot.waitFor(() -> text(detail, R.id.tv_like_number).equals("1"));

        assertEquals("1", text(detail, R.id.tv_like_number));
        assertTrue(Detail.dynamicAsSeenBy(me, id).get("hasLike").getAsBoolean());
    }

    @Test
    public void aSecondTapTakesTheLikeBack() {
        String id = Detail.dynamic(Square.signIn("13900009003", "作者丑"), "通宵打游戏");
        String me = Square.signIn("13900009004", "点赞丑");
        DynamicDetailActivity detail = Detail.open(robot, id, "通宵打游戏");
        robot.tap("点赞");
        robot.waitFor(() -> text(detail, R.id.tv_like_number).equals("1"));

        robot.tap(R.id.img_bottom_like);
        // A second tap on the bottom like icon takes the like back. With no likes left, the
        // counter shows the word 点赞 instead of 0, while the backend reports likeNumStr as "0".
        robot.waitFor(() -> text(detail, R.id.tv_like_number).equals("点赞"));

        assertEquals("点赞", text(detail, R.id.tv_like_number));
        JsonObject seen = Detail.dynamicAsSeenBy(me, id);
        assertFalse(seen.get("hasLike").getAsBoolean());
        assertEquals("0", seen.get("likeNumStr").getAsString());
    }

    @Test
    public void followsTheAuthor() {
        String id = Detail.dynamic(Square.signIn("13900009005", "作者寅"), "找个固定队友");
        String me = Square.signIn("13900009006", "关注寅");
        DynamicDetailActivity detail = Detail.open(robot, id, "找个固定队友");
        assertEquals("关注", text(detail, R.id.tv_attention));

        robot.tap("关注");
        robot.waitFor(() -> text(detail, R.id.tv_attention).equals("私聊"));

        assertEquals("私聊", text(detail, R.id.tv_attention));
        // The followState value expected after following is 2, the same value checked after a
        // follow made through the API beforehand.
        assertEquals(2, Detail.dynamicAsSeenBy(me, id).get("followState").getAsInt());
    }

    @Test
    public void anAuthorIAlreadyFollowIsOfferedAChat() {
        String author = Square.signIn("13900009007", "作者卯");
        String id = Detail.dynamic(author, "今晚八点开黑");
        String me = Square.signIn("13900009008", "关注卯");
        JsonObject follow = new JsonObject();
        // The author's user id is read from the dynamic as the viewer sees it, and the follow goes
        // through mine/follow before the page opens, so the page starts already showing 私聊.
        follow.addProperty("userId", Detail.dynamicAsSeenBy(me, id).get("userId").getAsString());
        Robot.call("mine/follow", follow, me);
        DynamicDetailActivity detail = Detail.open(robot, id, "今晚八点开黑");
        assertEquals("私聊", text(detail, R.id.tv_attention));

        robot.tap("私聊");

        // Tapping 私聊 is expected to move to a screen whose description names Chat, without
        // changing the follow state.
        assertTrue(robot.screen(), robot.screen().contains("Chat"));
        assertEquals(2, Detail.dynamicAsSeenBy(me, id).get("followState").getAsInt());
    }

    @Test
    public void myOwnDynamicHasNoFollowButton() {
        String me = Square.signIn("13900009009", "作者辰");
        String id = Detail.dynamic(me, "自己的动态");
        DynamicDetailActivity detail = Detail.open(robot, id, "自己的动态");

        // On one's own dynamic the follow label is not just hidden but removed from the layout
        // (GONE).
        assertEquals(android.view.View.GONE, detail.findViewById(R.id.tv_attention).getVisibility());
    }
}
