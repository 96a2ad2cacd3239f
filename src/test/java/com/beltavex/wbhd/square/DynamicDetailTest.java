/*
 * Robolectric tests of DynamicDetailActivity: the default order of top comments against 最新, the 展开
 * control that loads replies beyond those first shown, and a dynamic deleted before its page
 * opens. Each test seeds the backend with Detail and Square calls and signs in a bystander last.
 * It then opens the page with Detail.open or robot.start. Rows are read through
 * Detail.topComments, Detail.row and Detail.replies after waitFor has polled the views into the
 * expected state.
 */
package com.beltavex.wbhd.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.testing.Robot;
import com.beltavex.wbhd.ui.activity.DynamicDetailActivity;
import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A dynamic's detail page with its hot and latest comments and their replies. */
@RunWith(RobolectricTestRunner.class)
public class DynamicDetailTest {
    @Rule
    public final Robot robot = new Robot();

    @Before
    public void backend() {
        Robot.backend();
    }

    @Test
    public void showsTheDynamicWithItsHotAndLatestComments() {
        String author = Square.signIn("13900007001", "楼主七");
        String id = Detail.dynamic(author, "周末排位来人");
        // 我先来 is posted first and then liked by a second account, so it leads the default tab; on
        // 最新 the newer 后来的 comes first.
        String first = Detail.comment(author, id, null, "我先来");
        Detail.comment(author, id, null, "后来的");
        Detail.like(Square.signIn("13900007002", "点赞七"), id, first);
        Square.signIn("13900007003", "看客七");

        DynamicDetailActivity detail = Detail.open(robot, id, "周末排位来人");
        robot.waitFor(() -> Detail.topComments(detail).size() == 2);
        assertEquals(Arrays.asList("我先来", "后来的"), Detail.topComments(detail));

        robot.tap("最新");
        robot.waitFor(() -> Detail.topComments(detail).get(0).equals("后来的"));
        assertEquals(Arrays.asList("后来的", "我先来"), Detail.topComments(detail));
        assertTrue(robot.shows("共2条评论"));
    }

    @Test
    public void moreRepliesLoadsTheRepliesNotYetShown() {
        String author = Square.signIn("13900007004", "楼主八");
        String id = Detail.dynamic(author, "求推荐耳机");
        String top = Detail.comment(author, id, null, "先看预算");
        // Four replies go under one top comment. The row first shows 回复1 and 回复2 plus a control
        // labelled 展开2条回复 for the other two, and that control disappears once all four show.
        for (int i = 1; i <= 4; i++) {
            Detail.comment(author, id, top, "回复" + i);
        }
        Square.signIn("13900007005", "看客八");

        DynamicDetailActivity detail = Detail.open(robot, id, "求推荐耳机");
        robot.waitFor(() -> Detail.row(Detail.list(detail), "先看预算") != null);
        View row = Detail.row(Detail.list(detail), "先看预算");
        assertEquals(Arrays.asList("回复1", "回复2"), Detail.replies(row));

        robot.tap("展开2条回复");
        robot.waitFor(() -> Detail.replies(Detail.row(Detail.list(detail), "先看预算")).size() == 4);

        assertEquals(Arrays.asList("回复1", "回复2", "回复3", "回复4"), Detail.replies(Detail.row(Detail.list(detail), "先看预算")));
        assertFalse(robot.shows("展开2条回复"));
    }

    @Test
    public void aDeletedDynamicSaysSoAndCloses() {
        String author = Square.signIn("13900007006", "楼主九");
        String id = Detail.dynamic(author, "马上删掉");
        // The author deletes the dynamic through square/del-dynamic before the bystander opens it.
        JsonObject body = new JsonObject();
        body.addProperty("id", id);
        Robot.call("square/del-dynamic", body, author);
        Square.signIn("13900007007", "看客九");

        // Started with robot.start instead of Detail.open, since the dynamic's text never appears.
        // The page must finish itself and toast 动态不存在或已被删除.
        DynamicDetailActivity detail = robot.start(DynamicDetailActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), DynamicDetailActivity.class).putExtra("dynamic_id", id));
        robot.waitFor(detail::isFinishing);

        assertTrue(detail.isFinishing());
        assertEquals("动态不存在或已被删除", ShadowToast.getTextOfLatestToast());
    }
}
