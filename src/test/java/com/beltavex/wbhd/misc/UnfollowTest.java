/*
 * Checks under Robolectric that unfollowing another user from the menu on their home page reaches
 * the backend and puts the page back in its unfollowed state. Two users sign in and one follows
 * the other through a direct backend call. The UI is then driven as the follower, and the test
 * checks the follow list, the toast, the dialog state and the follow button.
 */
package com.beltavex.wbhd.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.core.SupportActivity;
import com.beltavex.wbhd.fragment.MyFragment;
import com.beltavex.wbhd.testing.Robot;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Unfollowing a user through the follow helper, from the menu of their home page. */
@RunWith(RobolectricTestRunner.class)
public class UnfollowTest {
    @Rule
    public final Robot robot = new Robot();

    @Before
    public void backend() {
        Robot.backend();
    }

    /**
     * Counts the entries that mine/following returns for the token on page 1, at 20 per page;
     * after the only followed user is dropped this must be 0.
     */
    private int following(String token) {
        return Robot.call("mine/following", Misc.json("pageNum", 1, "pageSize", 20), token)
                .getAsJsonObject("data").getAsJsonArray("items").size();
    }

    @Test
    public void unfollowingFromTheMenuIsKeptAndOffersFollowAgain() {
        String other = Robot.userId(Robot.signIn("13988880401", "被关注者"));
        String me = Robot.signIn("13988880402", "u13988880402");
        // The follow is made on the backend before the page opens, so the page starts with the
        // follow already in place.
        Robot.call("mine/follow", Misc.json("userId", other), me);
        robot.start(SupportActivity.class, Misc.page(MyFragment.class, "toUserID", other));
        robot.waitFor(() -> robot.shows("被关注者"));

        robot.tap(R.id.my_show_header_menu);
        robot.tap("已关注");
        robot.waitFor(() -> "已取消关注".equals(Robot.toast()));

        assertEquals(0, following(me));
        assertEquals("已取消关注", Robot.toast());
        // Choosing the unfollow item must not leave any dialog open.
        assertNull(robot.dialog());
        TextView follow = robot.activity.findViewById(R.id.my_userinfo_isfans);
        assertEquals(View.VISIBLE, follow.getVisibility());
        assertEquals("关注", follow.getText().toString());
    }
}
