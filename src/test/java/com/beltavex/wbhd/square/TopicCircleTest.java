/*
 * Tests of topic pages, circle pages with follow and unfollow, circle member lists and the user's
 * own circle list. Each test seeds users and dynamics on the shared backend replacement with phone
 * numbers of its own, then drives the app as the user signed in last. Results are checked on
 * screen and, for follows, also through the backend's mine/circles total.
 */
package com.beltavex.wbhd.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.activity.MainActivity;
import com.beltavex.wbhd.testing.Robot;
import com.beltavex.wbhd.ui.activity.CircleDetailActivity;
import com.beltavex.wbhd.ui.activity.CircleMemberActivity;
import com.beltavex.wbhd.ui.activity.TopicDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A topic's page, a circle's page with follow, its members, my circles. */
@RunWith(RobolectricTestRunner.class)
public class TopicCircleTest {
    @Rule
    public final Robot robot = new Robot();

    @Before
    public void backend() {
        Robot.backend();
    }

    /**
     * A missing id makes findViewById return null and this throw. Lambdas given to waitFor
     * therefore check the activity's type before calling it.
     */
    private String text(int id) {
        return ((TextView) robot.activity.findViewById(id)).getText().toString();
    }

    /** The circle's id, as a dynamic tagged with it carries it. */
    private static String circleId(JsonObject dynamic) {
        // Only the first tagged circle is read. A dynamic with an empty "circles" array makes
        // get(0) throw.
        return dynamic.getAsJsonArray("circles").get(0).getAsJsonObject().get("id").getAsString();
    }

    private static int myCircles(String token) {
        // Robot.call throws AssertionError on a non-zero reply code, so only a successful page's
        // total reaches the caller.
        return Robot.call("mine/circles", Places.json("pageNum", 1, "pageSize", 20), token).getAsJsonObject("data").get("total").getAsInt();
    }

    @Test
    public void topicLinkInADynamicOpensTheTopicPage() {
        String other = Square.signIn("13900003201", "话题君");
        // The dynamic without a topic is the control that must stay off the topic page, checked by
        // the last assertion.
        Places.post(other, "没有话题的一条", null, null, null);
        Places.post(other, "今晚#{{开黑上分}}谁来", null, "开黑上分", null);
        // The viewer signs in last, so the app runs as 看客 and not as the poster.
        Square.signIn("13900003202", "看客");

        Places.tapLink(Places.squareRow(robot, "谁来"), "开黑上分");
        robot.waitFor(() -> robot.activity instanceof TopicDetailActivity && Places.row(robot.root(), "谁来") != null);

        assertEquals("开黑上分", text(R.id.tv_topic));
        assertEquals("一起冲分，找到你的固定队友", text(R.id.tv_topic_desc));
        assertTrue(robot.shows("推荐") && robot.shows("最新"));
        assertNull(Places.row(robot.root(), "没有话题的一条"));
    }

    @Test
    public void aTopicThatIsGoneSaysSoAndCloses() {
        Square.signIn("13900003203", "迟到者");
        // A topicId the backend does not know; the page is expected to toast and finish on its
        // own.
        TopicDetailActivity page = robot.start(TopicDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("topicId", "no-such-topic"));
        // A bound reference to the started page, polled until it finishes.
        robot.waitFor(page::isFinishing);

        assertTrue(page.isFinishing());
        assertEquals("话题不存在", Robot.toast());
    }

    @Test
    public void circleLinkOpensTheCirclePageWhichFollowsAndUnfollows() {
        String other = Square.signIn("13900003204", "圈主");
        Places.post(other, "来&{{原神旅行者}}见面聊", null, null, "原神旅行者");
        String me = Square.signIn("13900003205", "旅人");

        Places.tapLink(Places.squareRow(robot, "见面聊"), "原神旅行者");
        // The instanceof check comes first: && skips text() while another activity without
        // tv_circle is on top.
        robot.waitFor(() -> robot.activity instanceof CircleDetailActivity && "原神旅行者".equals(text(R.id.tv_circle)));
        assertEquals("关注", text(R.id.tv_attention));

        robot.tap("关注");
        robot.waitFor(() -> "已关注".equals(text(R.id.tv_attention)));
        assertEquals("关注成功", Robot.toast());
        // The backend's count is checked along with the button, so a change shown only on screen
        // would not pass.
        assertEquals(1, myCircles(me));
        // The member count can update after the follow toast, so it is waited for separately.
        robot.waitFor(() -> "1人讨论".equals(text(R.id.tv_user_count)));
        assertEquals("1人讨论", text(R.id.tv_user_count));

        robot.tap("已关注");
        robot.waitFor(() -> "关注".equals(text(R.id.tv_attention)));
        assertEquals("已取消关注", Robot.toast());
        // After unfollowing, the backend total drops back to 0.
        assertEquals(0, myCircles(me));
    }

    private void openCircle(String id) {
        robot.start(CircleDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), CircleDetailActivity.class)
                .putExtra("circleId", id));
    }

    @Test
    public void aCircleColumnTabShowsOnlyItsDynamics() {
        String other = Square.signIn("13900003206", "攻略君");
        String circle = circleId(Places.post(other, "&{{原神旅行者}}新手配队攻略", null, null, "原神旅行者"));
        Places.post(other, "&{{原神旅行者}}风景随手拍", null, null, "原神旅行者");
        Square.signIn("13900003207", "学徒");
        openCircle(circle);
        // Waits until the circle page has loaded its column tabs.
        robot.waitFor(() -> robot.shows("攻略"));

        robot.tap("攻略");
        // shownList can be null before the pager shows its page, so null is ruled out before a row
        // is searched in it.
        robot.waitFor(() -> Places.shownList(robot.activity, R.id.circle_viewpager) != null
                && Places.row(Places.shownList(robot.activity, R.id.circle_viewpager), "新手配队攻略") != null);

        assertTrue(robot.shows("推荐") && robot.shows("最新") && robot.shows("晒图"));
        assertNotNull(Places.row(Places.shownList(robot.activity, R.id.circle_viewpager), "新手配队攻略"));
        // The second dynamic of the same circle must be left out of the 攻略 column.
        assertNull(Places.row(Places.shownList(robot.activity, R.id.circle_viewpager), "风景随手拍"));
    }

    @Test
    public void aCircleThatIsGoneSaysSoAndCloses() {
        Square.signIn("13900003208", "迟到者二");
        openCircle("no-such-circle");
        // robot.activity::isFinishing binds the receiver once, here, so it keeps polling the
        // circle page even after robot.activity moves on.
        robot.waitFor(robot.activity::isFinishing);

        assertTrue(robot.activity.isFinishing());
        assertEquals("圈子不存在", Robot.toast());
    }

    @Test
    public void membersListShowsTheFollowersAndFiltersThemByNickname() {
        String a = Square.signIn("13900003209", "吃鸡阿强");
        String circle = circleId(Places.post(a, "&{{和平精英特种兵}}四排来人", null, null, "和平精英特种兵"));
        // The poster follows too, so three follows give the 3人讨论 label tapped below.
        Robot.call("square/follow-circle", Places.json("id", circle), a);
        Robot.call("square/follow-circle", Places.json("id", circle), Square.signIn("13900003210", "吃鸡小美"));
        Robot.call("square/follow-circle", Places.json("id", circle), Square.signIn("13900003211", "观众"));
        openCircle(circle);
        robot.waitFor(() -> "和平精英特种兵".equals(text(R.id.tv_circle)));

        robot.tap("3人讨论");
        robot.waitFor(() -> robot.activity instanceof CircleMemberActivity && robot.shows("吃鸡小美"));
        assertTrue(robot.shows("吃鸡阿强") && robot.shows("观众"));

        // The filter is applied as the field's text changes; the wait below lets the list redraw.
        robot.type("搜索好友昵称", "小美");
        robot.waitFor(() -> !robot.shows("吃鸡阿强"));

        assertTrue(robot.shows("吃鸡小美"));
        assertTrue(!robot.shows("吃鸡阿强") && !robot.shows("观众"));
    }

    /** Opens My → 关注 → the 圈子 tab and waits for the circle's row. */
    private View myCircleRow(String name) {
        robot.start(MainActivity.class);
        robot.tap("我的");
        robot.waitFor(() -> robot.shows("关注"));
        robot.tap("关注");
        robot.waitFor(() -> robot.shows("圈子"));
        robot.tap("圈子");
        // waitFor does not throw on timeout, so the assertNotNull below is what fails, with the
        // screen's texts as its message.
        robot.waitFor(() -> Places.row(robot.root(), name) != null);
        View row = Places.row(robot.root(), name);
        assertNotNull(robot.texts().toString(), row);
        return row;
    }

    @Test
    public void myCirclesListUnfollowsACircle() {
        String me = Square.signIn("13900003212", "圈迷");
        // The follow goes through the backend, so the list is the first place the app sees it.
        Robot.call("square/follow-circle", Places.json("id", circleId(Places.post(me, "&{{蛋仔派对乐园}}闯关", null, null, "蛋仔派对乐园"))), me);

        TextView button = myCircleRow("蛋仔派对乐园").findViewById(R.id.fans_item_btn);
        // The header counts the single circle followed above.
        assertTrue(robot.shows("我的圈子(1)"));
        assertEquals("已关注", button.getText().toString());
        robot.tap(button);
        // The same button instance is polled, so this relies on the row not being rebound after
        // the tap.
        robot.waitFor(() -> "关注".equals(button.getText().toString()));

        assertEquals("关注", button.getText().toString());
        assertEquals(0, myCircles(me));
    }

    @Test
    public void aCircleInMyListOpensItsPage() {
        String me = Square.signIn("13900003213", "圈迷二");
        Robot.call("square/follow-circle", Places.json("id", circleId(Places.post(me, "&{{王者荣耀圈}}上分", null, null, "王者荣耀圈"))), me);

        // The row's layoutItem is tapped, not the follow button, to open the page.
        robot.tap(myCircleRow("王者荣耀圈").findViewById(R.id.layoutItem));
        robot.waitFor(() -> robot.activity instanceof CircleDetailActivity && "王者荣耀圈".equals(text(R.id.tv_circle)));

        assertEquals("王者荣耀圈", text(R.id.tv_circle));
        // The detail page reads the follow state made through the backend before the list was
        // opened.
        assertEquals("已关注", text(R.id.tv_attention));
    }
}
