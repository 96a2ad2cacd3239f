/*
 * Robolectric tests of the square feed: users are seeded through the backend replacement,
 * MainActivity is started, the 广场 tab is opened, and the column tabs and feed are checked.
 * Robot.signIn stores each new token as the app's login, so the user signed in last is the one the
 * app runs as.
 */
package com.beltavex.wbhd.square;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.beltavex.wbhd.activity.MainActivity;
import com.beltavex.wbhd.testing.Robot;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The square feed by column. */
@RunWith(RobolectricTestRunner.class)
public class SquareFeedTest {
    @Rule
    public final Robot robot = new Robot();

    @Before
    public void backend() {
        Robot.backend();
    }

    @Test
    public void squareShowsTheColumnsAndTheRecommendedFeed() {
        // 阿飞 posts first, and 小广 signs in afterwards, so the app shows 阿飞's post to 小广.
        Square.post(Square.signIn("13900001001", "阿飞"), "今天一起开黑上分吗");
        Square.signIn("13900001002", "小广");

        robot.start(MainActivity.class);
        Square.openSquare(robot);
        // waitFor returns false on timeout instead of failing, so the assertion on the same text
        // below is what reports a missing post.
        robot.waitFor(() -> Square.showsText(robot.root(), "今天一起开黑上分吗"));

        System.out.println("TEXTS " + robot.screen() + robot.texts());
        assertTrue(robot.shows("关注") && robot.shows("推荐") && robot.shows("游戏") && robot.shows("组队"));
        assertTrue(Square.showsText(robot.root(), "今天一起开黑上分吗"));
    }

    @Test
    public void aWithdrawnColumnDropsItsTab() {
        Square.signIn("13900001003", "小栏");
        robot.start(MainActivity.class);
        Square.openSquare(robot);
        robot.waitFor(() -> robot.shows("日常"));

        // The server is static and shared by every test in this JVM. That is why the state is put
        // back to 1 in the finally block, or later tests would find no 日常 tab.
        Robot.server().columnState("日常", 2);
        try {
            // The tab is tapped after the server change, and the test then waits for it to go.
            robot.tap("日常");
            robot.waitFor(() -> !robot.shows("日常"));
            System.out.println("TEXTS " + robot.screen() + robot.texts());
            assertFalse(robot.shows("日常"));
            assertTrue(robot.shows("游戏"));
        } finally {
            Robot.server().columnState("日常", 1);
        }
    }
}
