/*
 * Tests the message center page hosted in SupportActivity. twoUsers creates another user and me,
 * then posts a dynamic as me. Each test then acts as the other user through backend calls (a like,
 * comment or follow) or adds a system notice on the server, and opens the center on a tab given by
 * its index. Checks read both the screen, through robot.shows, and the backend lists fetched with
 * my token. The fields are filled by twoUsers, so it must run before openCenter and before any use
 * of them.
 */
package com.beltavex.wbhd.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.core.SupportActivity;
import com.beltavex.wbhd.fragment.my.messageCenter.MsgCenterFragment;
import com.beltavex.wbhd.testing.Robot;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message center, its tabs and what another user's comments, likes and follows leave there. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {
    @Rule
    public final Robot robot = new Robot();

    /**
     * Holds the tokens that signIn returns, not user ids; Robot.userId turns a token into an id
     * where one is needed.
     */
    private String other;
    private String me;
    private String dynamicId;

    @Before
    public void backend() {
        Robot.backend();
    }

    /** Another user (B) and me (signed in last); I posted a dynamic. */
    private void twoUsers(String phoneB, String phoneA) {
        other = Robot.signIn(phoneB, "u" + phoneB);
        me = Robot.signIn(phoneA, "u" + phoneA);
        // The dynamic belongs to me, so the other user's likes and comments on it land in my
        // message center.
        dynamicId = Robot.call("square/add-dynamic", Misc.json("content", "今天开黑"), me)
                .getAsJsonObject("data").get("id").getAsString();
    }

    private void openCenter(String tab) {
        // The tab index goes in as a string extra to the hosted fragment.
        robot.start(SupportActivity.class, Misc.page(MsgCenterFragment.class, "tab", tab));
    }

    private TextView dot(int tab) {
        TabLayout tabs = robot.activity.findViewById(R.id.tab_msg);
        // Reads the dot inside the tab's custom view, so the tab at that index must exist and have
        // a custom view.
        return tabs.getTabAt(tab).getCustomView().findViewById(R.id.tab_dot_value);
    }

    @Test
    public void centerShowsFourTabsWithDotsWhereThereIsSomethingNew() {
        twoUsers("13933330001", "13933330002");
        Robot.call("square/like", Misc.json("dynamicId", dynamicId), other);
        openCenter("0");
        // The condition never holds, so this waits out the full limit and gives the page time to
        // load its counts.
        robot.waitFor(() -> false, 1500);

        for (String title : new String[]{"评论和@", "点赞", "粉丝", "系统通知"}) {
            assertTrue(title, robot.shows(title));
        }
        // The likes tab (index 1) has a new like, so its dot is not the plain background; the fans
        // tab (index 2) has no follower and keeps it.
        assertNotEquals(R.drawable.bg_msg_undot, shadowOf(dot(1).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.bg_msg_undot, shadowOf(dot(2).getBackground()).getCreatedFromResId());
    }

    @Test
    public void commentNoticeShowsAndCanBeLikedAndDeleted() {
        twoUsers("13933330003", "13933330004");
        JsonObject comment = Robot.call("square/comment", Misc.json("dynamicId", dynamicId, "content", "带我一个"), other);
        openCenter("0");
        robot.waitFor(() -> robot.shows("带我一个"));
        assertTrue(robot.shows("u13933330003"));

        robot.tap("赞");
        // Polls the backend until my comment list shows the like.
        robot.waitFor(this::commentLiked, 3000);
        assertTrue(commentLiked());

        // A long press opens the delete prompt, which is then confirmed.
        robot.longPress("评论了你的动态");
        robot.tap("确认");
        robot.waitFor(() -> !robot.shows("带我一个"));
        // Deletion removes the comment on the backend as well, leaving a total of zero.
        assertEquals(0, Robot.call("square/msg/comments-at-list", Misc.json("pageNum", 1, "pageSize", 20), me)
                .getAsJsonObject("data").get("total").getAsInt());
    }

    private boolean commentLiked() {
        // Looks for "hasLike":true anywhere in the serialized data, so any liked entry in the
        // first 20 counts.
        return Robot.call("square/msg/comments-at-list", Misc.json("pageNum", 1, "pageSize", 20), me)
                .getAsJsonObject("data").toString().contains("\"hasLike\":true");
    }

    @Test
    public void likeNoticeShowsWhoLiked() {
        twoUsers("13933330005", "13933330006");
        Robot.call("square/like", Misc.json("dynamicId", dynamicId), other);
        openCenter("1");
        robot.waitFor(() -> robot.shows("u13933330005"));

        assertTrue(robot.shows("u13933330005"));
    }

    @Test
    public void newFollowerCanBeFollowedBack() {
        twoUsers("13933330007", "13933330008");
        // The other user follows me, which puts a new follower in my fans tab.
        Robot.call("mine/follow", Misc.json("userId", Robot.userId(me)), other);
        openCenter("2");
        robot.waitFor(() -> robot.shows("回关"));

        robot.tap("回关");
        robot.waitFor(() -> robot.shows("互相关注"));

        assertTrue(robot.shows("互相关注"));
        // After following back, my following list holds the other user's nickname.
        assertTrue(Robot.call("mine/following", Misc.json("pageNum", 1, "pageSize", 20), me).toString().contains("u13933330007"));
    }

    @Test
    public void systemNoticeWithALinkOpensTheWebPage() {
        twoUsers("13933330009", "13933330010");
        // The notice link points at the test backend, on the port taken from the wbhd.baseUrl
        // system property.
        Robot.server().systemNotice(Robot.userId(me), "活动上线", "点此查看", "http://127.0.0.1:"
                + java.net.URI.create(System.getProperty("wbhd.baseUrl")).getPort() + "/html/agreement");
        openCenter("3");
        robot.waitFor(() -> robot.shows("活动上线"));

        // Opens the link of the notice.
        robot.tap("查看详情");

        assertTrue(robot.screen(), robot.screen().endsWith("XPageWebViewFragment"));
        // The loaded URL must end with the path given in the notice.
        assertTrue(Misc.loadedUrl(robot.root()).endsWith("/html/agreement"));
    }
}
