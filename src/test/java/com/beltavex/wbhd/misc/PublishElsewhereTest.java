/*
 * Checks that publishing a dynamic from the 我的 tab, not from the square, ends on MainActivity with
 * the second bottom-navigation item selected and the post on the server. Robot taps lead to
 * PublishDynamicActivity, where the test types and publishes. The test then takes the intent
 * carried by the MainActivity now in front and hands it to the MainActivity it started first, as
 * the system would for a singleTask activity. published() queries the square list through the
 * backend until the text appears.
 */
package com.beltavex.wbhd.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.activity.MainActivity;
import com.beltavex.wbhd.testing.Robot;
import com.beltavex.wbhd.ui.activity.PublishDynamicActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** After publishing from outside the square, BusinessUtils.startMainActivity brings the main screen back on the square. */
@RunWith(RobolectricTestRunner.class)
public class PublishElsewhereTest {
    @Rule
    public final Robot robot = new Robot();

    @Before
    public void backend() {
        Robot.backend();
    }

    @Test
    public void publishingFromMyHomeReturnsToTheSquare() {
        String token = Robot.signIn("13988880501", "u13988880501");
        MainActivity main = robot.start(MainActivity.class);
        robot.tap("我的");
        robot.tap("动态");
        robot.tap("发布");
        assertTrue(robot.activity instanceof PublishDynamicActivity);

        robot.type("分享新鲜事", "别处发的动态");
        robot.tap("发布");
        robot.waitFor(() -> robot.activity instanceof MainActivity);
        // The MainActivity now in front holds the intent the app sent once publishing finished,
        // and that intent is the one replayed below.
        Intent back = robot.activity.getIntent();

        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // MainActivity is singleTask: the system hands the intent to the running one.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, back);
        robot.settle();
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        // The check compares menu item ids, so it holds whatever id item 1 has; index 1 is the
        // square here.
        assertEquals(nav.getMenu().getItem(1).getItemId(), nav.getSelectedItemId());
        // The post reaches the server asynchronously, so the list is polled before the final
        // assertion.
        robot.waitFor(() -> published(token));
        assertTrue(published(token));
    }

    /**
     * Requests page 1, 20 items, type 3 of the square list with the given token and searches the
     * raw JSON text, so any occurrence of the content in the response counts.
     */
    private static boolean published(String token) {
        return Robot.call("square/dynamic-list", Misc.json("pageNum", 1, "pageSize", 20, "type", 3), token)
                .toString().contains("别处发的动态");
    }
}
