/*
 * Tests XPageTransferActivity, which is started with a "pageName" extra and opens the page of that
 * name. Each test starts the backend, builds the routing intent with route(), starts the activity
 * through the Robot rule and checks the screen name the Robot reports. A full class name and a
 * bare simple name both lead to the page. A name that matches nothing finishes the activity with a
 * toast.
 */
package com.beltavex.wbhd.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.beltavex.wbhd.core.XPageTransferActivity;
import com.beltavex.wbhd.fragment.my.setting.MyCheckUpdataFragment;
import com.beltavex.wbhd.testing.Robot;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The page router activity opens a page by its name. */
@RunWith(RobolectricTestRunner.class)
public class PageRouterTest {
    @Rule
    public final Robot robot = new Robot();

    @Before
    public void backend() {
        Robot.backend();
    }

    /**
     * Only the "pageName" extra is set, and the target is XPageTransferActivity whatever name is
     * passed.
     */
    private Intent route(String pageName) {
        return new Intent(RuntimeEnvironment.getApplication(), XPageTransferActivity.class).putExtra("pageName", pageName);
    }

    @Test
    public void opensThePageNamed() {
        Robot.signIn("13977770001", "u13977770001");
        robot.start(XPageTransferActivity.class, route(MyCheckUpdataFragment.class.getName()));

        assertTrue(robot.screen(), robot.screen().endsWith("MyCheckUpdataFragment"));
        assertTrue(robot.shows("已是最新版本") || robot.shows("立即更新"));
    }

    @Test
    public void opensAPageByItsSimpleNameBeforeItWasEverOpened() {
        // Only the simple name is given, and no earlier step of this test opens that page, so the
        // router has to resolve the page from the name alone.
        Robot.signIn("13977770002", "u13977770002");
        robot.start(XPageTransferActivity.class, route("MyPrivacyFragment"));

        assertTrue(robot.screen(), robot.screen().endsWith("MyPrivacyFragment"));
    }

    @Test
    public void anUnknownPageClosesWithAToast() {
        // No sign-in here, so the unknown-name case is checked without a logged-in user.
        robot.start(XPageTransferActivity.class, route("NoSuchPage"));

        assertTrue(robot.activity.isFinishing());
        assertEquals("页面未找到！", Robot.toast());
    }
}
