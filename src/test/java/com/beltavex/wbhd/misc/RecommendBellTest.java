/*
 * Tests the recommendation popup on MainActivity, found by its R.id.tv_chat view. Another user
 * with a game card has to exist. The popup is absent right after start and present once the main
 * looper has been moved 30 seconds ahead. One test checks that the recommended user's nickname
 * shows and that "打个招呼" opens a chat screen; the other checks that the close control removes the
 * popup.
 */
package com.beltavex.wbhd.misc;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.activity.MainActivity;
import com.beltavex.wbhd.testing.Robot;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The recommendation bell, 30 s after the first start of the day, with chat and close. */
@RunWith(RobolectricTestRunner.class)
public class RecommendBellTest {
    @Rule
    public final Robot robot = new Robot();

    @Before
    public void backend() {
        Robot.backend();
    }

    private void bellAfterFirstStart(String phoneB, String phoneA) {
        // B signs in and makes a card through Misc.card so there is someone to recommend. A signs
        // in last, so the app runs as A.
        Misc.card(Robot.signIn(phoneB, "u" + phoneB));
        Robot.signIn(phoneA, "u" + phoneA);
        robot.start(MainActivity.class);
        assertTrue(robot.activity.findViewById(R.id.tv_chat) == null);

        // idleFor moves the main looper's clock 30 s ahead and runs what was posted up to then;
        // waitFor covers any work that follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        robot.waitFor(() -> robot.activity.findViewById(R.id.tv_chat) != null);
    }

    @Test
    public void bellShowsARecommendedPlayerAndOpensTheChat() {
        bellAfterFirstStart("13966660001", "13966660002");
        assertTrue(Misc.find(robot.activity.getWindow().getDecorView(), "u13966660001") != null);

        robot.tap("打个招呼");

        assertTrue(robot.screen(), robot.screen().contains("Chat"));
    }

    @Test
    public void closingTheBellRemovesIt() {
        bellAfterFirstStart("13966660003", "13966660004");

        robot.tap(R.id.layout_close);

        assertTrue(robot.activity.findViewById(R.id.tv_chat) == null);
    }
}
