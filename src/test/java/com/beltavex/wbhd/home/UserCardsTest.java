/*
 * Opens another user's profile by passing their id as toUserID to MyFragment, and checks its 扩列卡
 * tab against cards made on the server. The first test mixes the owner's cards with a stranger's
 * card and follows one card to its page. The second makes 25 cards, each for a game added just for
 * it, and scrolls the tab's list to its end to check that the next page adds each card exactly
 * once.
 */
package com.beltavex.wbhd.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.fragment.MyFragment;
import com.beltavex.wbhd.testing.Robot;
import com.xuexiang.xpage.PageConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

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
        // A card of a second game, so the tab must list cards of more than one game.
        HomeSetup.card(owner, "原神", "原神的卡", "世界树", "40", "");
        HomeSetup.card(Robot.signIn("13950000002", "旁人H7"), "旁人的卡");
        HomeSetup.signIn(robot, "13950000003", "访客H7");
        Bundle args = new Bundle();
        args.putString("toUserID", Robot.userId(owner));

        robot.start(PageConfig.getInstance().getContainActivityClazz(), HomeSetup.page(MyFragment.class, args));
        robot.tap("扩列卡");
        robot.waitFor(() -> robot.shows("王者的卡") && robot.shows("原神的卡"));

        // On failure, the message shows the screen and all its texts.
        assertTrue(robot.screen() + robot.texts(), robot.shows("王者的卡"));
        assertTrue(robot.shows("原神的卡"));
        assertFalse(robot.shows("旁人的卡"));
        robot.tap("原神的卡");
        // The page's title names 原神, which shows the tapped card was the one opened.
        robot.waitFor(() -> robot.screen().endsWith("MyCardDetailFragment") && robot.shows("原神扩列卡"));
        assertTrue(robot.shows("原神扩列卡"));
    }

    @Test
    public void scrollingToTheEndOfMoreThanAPageOfCardsShowsEachCardOnce() {
        String owner = Robot.signIn("13950000011", "多卡人H8");
        for (int i = 1; i <= 25; i++) {
            // Each card gets its own newly added game, so no two of the 25 cards share a game.
            Robot.server().addGame("游戏" + i + "H8");
            HomeSetup.card(owner, "游戏" + i + "H8", "第" + i + "张卡");
        }
        HomeSetup.signIn(robot, "13950000012", "访客H8");
        Bundle args = new Bundle();
        args.putString("toUserID", Robot.userId(owner));

        robot.start(PageConfig.getInstance().getContainActivityClazz(), HomeSetup.page(MyFragment.class, args));
        robot.tap("扩列卡");
        // The wait is on 第25张卡; 第1张卡 is awaited only after the scroll.
        robot.waitFor(() -> robot.shows("第25张卡"));
        RecyclerView list = robot.activity.findViewById(R.id.my_card_list);
        // The list lays out all its rows inside the tab's scroll view; its own scroll settling at the end loads more.
        list.smoothScrollBy(0, list.getHeight());
        // The load is done when 第1张卡 shows and neither 加载中 nor 加载更多 is on screen.
        robot.waitFor(() -> robot.shows("第1张卡") && !robot.shows("加载中") && !robot.shows("加载更多"));

        List<String> texts = robot.texts();
        for (int i = 1; i <= 25; i++) {
            // Each card's text must occur exactly once among all texts, and the failure message
            // lists them all.
            assertEquals(texts.toString(), 1, Collections.frequency(texts, "第" + i + "张卡"));
        }
    }
}
