package com.beltavex.wbhd.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.beltavex.wbhd.fragment.MyFragment;
import com.beltavex.wbhd.testing.Robot;
import com.xuexiang.xpage.PageConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A user's game cards on their profile's "扩列卡" tab, each leading to its page. */
@RunWith(RobolectricTestRunner.class)
public class UserCardsTest {
    @Rule
    public final Robot robot = new Robot();

    @Before
    public void backend() {
        Robot.backend();
    }

    @Test
    public void aUsersProfileListsOnlyTheirCardsAndACardOpensItsPage() {
        String owner = Robot.signIn("13950000001", "多卡人H7");
        HomeSetup.card(owner, "王者的卡");
        HomeSetup.card(owner, "原神", "原神的卡", "世界树", "40", "");
        HomeSetup.card(Robot.signIn("13950000002", "旁人H7"), "旁人的卡");
        HomeSetup.signIn(robot, "13950000003", "访客H7");
        Bundle args = new Bundle();
        args.putString("toUserID", Robot.userId(owner));

        robot.start(PageConfig.getInstance().getContainActivityClazz(), HomeSetup.page(MyFragment.class, args));
        robot.tap("扩列卡");
        robot.waitFor(() -> robot.shows("王者的卡") && robot.shows("原神的卡"));

        assertTrue(robot.screen() + robot.texts(), robot.shows("王者的卡"));
        assertTrue(robot.shows("原神的卡"));
        assertFalse(robot.shows("旁人的卡"));
        robot.tap("原神的卡");
        robot.waitFor(() -> robot.screen().endsWith("MyCardDetailFragment") && robot.shows("原神扩列卡"));
        assertTrue(robot.shows("原神扩列卡"));
    }
}
