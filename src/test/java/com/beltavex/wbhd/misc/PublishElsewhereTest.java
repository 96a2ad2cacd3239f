package com.beltavex.wbhd.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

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
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** X7: after publishing from outside the square, BusinessUtils.startMainActivity brings the main screen back on the square. */
@RunWith(RobolectricTestRunner.class)
public class PublishElsewhereTest {
    @Rule
    public final Robot robot = new Robot();

    @Before
    public void backend() {
        Robot.backend();
    }

    /** The next activity the app starts, taken before the robot follows it. */
    private static Intent nextStarted() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 400 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void publishingFromMyHomeReturnsToTheSquare() throws InterruptedException {
        String token = Robot.signIn("13988880501", "u13988880501");
        MainActivity main = robot.start(MainActivity.class);
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        nav.findViewById(nav.getMenu().getItem(3).getItemId()).performClick();
        robot.settle();
        robot.tap("动态");
        main.findViewById(R.id.my_con_chat).performClick();
        robot.settle();
        PublishDynamicActivity publish = (PublishDynamicActivity) robot.activity;

        robot.type("分享新鲜事", "别处发的动态");
        robot.tap("发布");
        Intent back = nextStarted();

        assertNotNull(back);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // MainActivity is singleTask: the system hands the intent to the running one.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, back);
        robot.settle();
        assertEquals(nav.getMenu().getItem(1).getItemId(), nav.getSelectedItemId());
        robot.waitFor(() -> published(token));
        assertTrue(published(token));
    }

    private static boolean published(String token) {
        return Robot.call("square/dynamic-list", Misc.json("pageNum", 1, "pageSize", 20, "type", 3), token)
                .toString().contains("别处发的动态");
    }
}
