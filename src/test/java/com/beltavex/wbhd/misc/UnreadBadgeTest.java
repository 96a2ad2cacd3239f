/*
 * Checks the unread badge reached through the main screen's circle tab. It must stay hidden while
 * nothing is new and show the summed count after another user acts. One user posts, reads the
 * system notices and opens the app. A second user then likes, comments and follows through direct
 * backend calls before the screen is resumed.
 */
package com.beltavex.wbhd.misc;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.activity.MainActivity;
import com.beltavex.wbhd.testing.Robot;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The unread badge of the message center on the square's header. */
@RunWith(RobolectricTestRunner.class)
public class UnreadBadgeTest {
    @Rule
    public final Robot robot = new Robot();

    @Before
    public void backend() {
        Robot.backend();
    }

    private TextView badge() {
        return robot.activity.findViewById(R.id.icon_msg_hot);
    }

    @Test
    public void badgeIsHiddenWithNothingNewAndShowsTheSumOnReturn() {
        String other = Robot.signIn("13988880201", "u13988880201");
        String me = Robot.signIn("13988880202", "u13988880202");
        String dynamicId = Robot.call("square/add-dynamic", Misc.json("content", "今天开黑"), me)
                .getAsJsonObject("data").get("id").getAsString();
        // the welcome notice every new user gets, read
        Robot.call("user/system-notify", Misc.json("pageNum", 1, "pageSize", 20), me);
        robot.start(MainActivity.class);
        robot.tap(R.id.nav_circle);
        // The condition never holds, so this wait runs its full 1500 ms and gives any badge update
        // time to land before the hidden state is checked.
        robot.waitFor(() -> false, 1500);
        assertEquals(View.GONE, badge().getVisibility());

        Robot.call("square/like", Misc.json("dynamicId", dynamicId), other);
        Robot.call("square/comment", Misc.json("dynamicId", dynamicId, "content", "带我一个"), other);
        Robot.call("mine/follow", Misc.json("userId", Robot.userId(me)), other);
        // The expected 3 below is the sum of one like, one comment and one follow, which only
        // appear once the resumed screen reads the count again.
        robot.resume();
        robot.waitFor(() -> badge().getVisibility() == View.VISIBLE);

        assertEquals("3", badge().getText().toString());
    }
}
