/*
 * Exercises the user home page for one's own profile and for another user, together with the
 * follow and fans lists reached from it. Tests set up follows and users through backend calls.
 * They open the home either through the main activity's tab or directly with MyPages.open and a
 * toUserID argument; an empty id shows the signed-in user's own home. They then check counts,
 * buttons and backend lists. One test recreates the activity to check that the follow list comes
 * back. The last one checks the header colour taken from a bitmap, with no UI at all.
 */
package com.beltavex.wbhd.my;

import static com.beltavex.wbhd.my.MyAccounts.body;
import static com.beltavex.wbhd.my.MyAccounts.data;
import static com.beltavex.wbhd.testing.Robot.userId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.activity.ChatDetailActivity;
import com.beltavex.wbhd.activity.MainActivity;
import com.beltavex.wbhd.fragment.MyFragment;
import com.beltavex.wbhd.fragment.my.MyAttentionFragment;
import com.beltavex.wbhd.testing.Robot;
import com.beltavex.wbhd.utils.user.PaletteHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My home and another user's home; the follow and fans lists with follow back. */
@RunWith(RobolectricTestRunner.class)
public class MyHomeTest {
    @Rule
    public final Robot robot = new Robot();

    @Before
    public void backend() {
        Robot.backend();
    }

    /**
     * Reads the text of the view with this id in the current activity; the view must be a
     * TextView, or the cast throws.
     */
    private String text(int id) {
        return ((TextView) robot.activity.findViewById(id)).getText().toString();
    }

    @Test
    public void myHomeShowsProfileAndCounts() {
        String fan = Robot.signIn("13900001102", "阿飞H1");
        String me = Robot.signIn("13900001101", "小明H1");
        // The fan follows me before the page opens, so my home must show 1 fan and 0 followed.
        Robot.call("mine/follow", body("userId", userId(me)), fan);

        robot.start(MainActivity.class);
        robot.tap("我的");
        robot.waitFor(() -> robot.shows("小明H1"));

        assertEquals("1", text(R.id.my_userinfo_fans));
        assertEquals("0", text(R.id.my_userinfo_attensions));
        assertTrue(robot.shows("扩列卡") && robot.shows("动态"));
        // The settings button is shown only on one's own home, and it must be visible here.
        assertEquals(View.VISIBLE, robot.activity.findViewById(R.id.my_show_header_setting).getVisibility());
    }

    @Test
    public void anotherUsersHomeFollowsThem() {
        String other = userId(Robot.signIn("13900001104", "小红H2"));
        String me = Robot.signIn("13900001103", "小明H2");

        MyPages.open(robot, MyFragment.class, "toUserID", other);
        robot.waitFor(() -> robot.shows("小红H2"));
        assertEquals("关注", text(R.id.my_userinfo_isfans));
        assertEquals(View.VISIBLE, robot.activity.findViewById(R.id.show_chat_btn).getVisibility());

        robot.tap("关注");
        // A successful follow hides the follow button instead of relabelling it, so the wait is
        // for GONE.
        robot.waitFor(() -> robot.activity.findViewById(R.id.my_userinfo_isfans).getVisibility() == View.GONE);

        assertEquals(View.GONE, robot.activity.findViewById(R.id.my_userinfo_isfans).getVisibility());
        assertEquals(1, data("mine/following", body(), me).getAsJsonArray("items").size());
    }

    @Test
    public void fansListFollowsBack() {
        String fan = Robot.signIn("13900001106", "阿飞H3");
        String me = Robot.signIn("13900001105", "小明H3");
        Robot.call("mine/follow", body("userId", userId(me)), fan);
        MyPages.open(robot, MyFragment.class, "toUserID", "");
        robot.waitFor(() -> robot.shows("小明H3"));

        robot.tap("粉丝");
        robot.waitFor(() -> robot.shows("阿飞H3"));
        assertTrue(robot.screen().endsWith(MyAttentionFragment.class.getSimpleName()));
        // Following a fan back must turn the row into the mutual state, and that fan becomes the
        // first entry in my following list.
        robot.tap("回关");
        robot.waitFor(() -> robot.shows("互相关注"));

        assertTrue(robot.shows("互相关注"));
        assertEquals(userId(fan), data("mine/following", body(), me).getAsJsonArray("items").get(0)
                .getAsJsonObject().get("userId").getAsString());
    }

    @Test
    public void followListIsBackAfterTheSystemMakesThePageAgain() {
        String idol = Robot.signIn("13900001112", "小红H6");
        String me = Robot.signIn("13900001111", "小明H6");
        Robot.call("mine/follow", body("userId", userId(idol)), me);
        MyPages.open(robot, MyFragment.class, "toUserID", "");
        robot.waitFor(() -> robot.shows("小明H6"));
        // On one's own home this tap opens the follow list, which holds the one user followed
        // above.
        robot.tap("关注");
        robot.waitFor(() -> robot.shows("小红H6"));

        // as on a rotation: the activity is made again and its pages are restored
        robot.recreate();
        // After the recreation the follow page itself must come back and reload; its title keeps
        // the count, 1 here.
        robot.waitFor(() -> robot.shows("小红H6"));

        assertTrue(robot.screen().endsWith(MyAttentionFragment.class.getSimpleName()));
        assertTrue(robot.texts().toString(), robot.shows("我的关注(1)") && robot.shows("小红H6"));
    }

    @Test
    public void menuBlocksTheUser() {
        String other = userId(Robot.signIn("13900001108", "小红H4"));
        String me = Robot.signIn("13900001107", "小明H4");
        MyPages.open(robot, MyFragment.class, "toUserID", other);
        robot.waitFor(() -> robot.shows("小红H4"));

        robot.tap(R.id.my_show_header_menu);
        robot.tap("拉黑");
        robot.tap("确定");
        // The block goes through a confirm dialog; the wait ends once the backend blacklist holds
        // one entry, which must be the other user.
        robot.waitFor(() -> data("friend/black-list", body(), me).getAsJsonArray("items").size() == 1);

        assertEquals(other, data("friend/black-list", body(), me).getAsJsonArray("items").get(0)
                .getAsJsonObject().get("userId").getAsString());
    }

    @Test
    public void chatButtonOpensTheConversation() {
        String other = userId(Robot.signIn("13900001110", "小红H5"));
        Robot.signIn("13900001109", "小明H5");
        MyPages.open(robot, MyFragment.class, "toUserID", other);
        robot.waitFor(() -> robot.shows("小红H5"));

        robot.tap("去聊天");
        robot.waitFor(() -> robot.activity instanceof ChatDetailActivity);

        assertTrue(robot.screen(), robot.activity instanceof ChatDetailActivity);
        assertTrue(robot.texts().toString(), robot.shows("小红H5"));
    }

    @Test
    public void theHeaderColourComesFromTheBackgroundPictureAtOnce() {
        Bitmap background = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        // A uniform 16 by 16 bitmap in rgb(40, 120, 200) must give rgb(36, 108, 180), which is
        // each channel times 0.9: 40 to 36, 120 to 108, 200 to 180.
        background.eraseColor(Color.rgb(40, 120, 200));

        assertEquals(Color.rgb(36, 108, 180), PaletteHelper.extractDominantColor(background));
    }
}
