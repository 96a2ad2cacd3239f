/*
 * Creates 25 cards, each by its own user, and checks that Home holds 20 of them at first and all
 * 25 once the list is scrolled to its end. The counts come from HomeSetup.shown, the fragment's
 * own item list, not from the views on screen.
 */
package com.beltavex.wbhd.home;

import static org.junit.Assert.assertEquals;

import com.beltavex.wbhd.fragment.HomeFragment;
import com.beltavex.wbhd.testing.Robot;
import com.xuexiang.xpage.PageConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Home tab's paging, alone with its cards: the fetched cards are shown twenty at a time. */
@RunWith(RobolectricTestRunner.class)
public class HomePagingTest {
    @Rule
    public final Robot robot = new Robot();

    @Before
    public void backend() {
        Robot.backend();
    }

    @Test
    public void cardsComeTwentyAtATimeAndScrollingToTheEndShowsTheRest() {
        for (int i = 1; i <= 25; i++) {
            // The phone suffix 10 + i keeps the 25 users apart from each other and from the
            // viewer.
            HomeSetup.card(Robot.signIn("139100001" + (10 + i), "多卡" + i + "H1"), "批量卡" + i);
        }
        HomeSetup.signIn(robot, "13910000062", "翻页H1");
        robot.start(PageConfig.getInstance().getContainActivityClazz(), HomeSetup.page(HomeFragment.class, null));
        HomeFragment home = (HomeFragment) ((androidx.fragment.app.FragmentActivity) robot.activity)
                .getSupportFragmentManager().getFragments().get(0);
        robot.waitFor(() -> HomeSetup.shown(home).size() > 0);
        // The first page holds exactly twenty of the twenty-five cards.
        assertEquals(20, HomeSetup.shown(home).size());

        androidx.recyclerview.widget.RecyclerView list = robot.activity.findViewById(com.beltavex.wbhd.R.id.user_recyclerView);
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // The wait ends once the list holds more than the first page.
        robot.waitFor(() -> HomeSetup.shown(home).size() > 20);

        String all = new com.google.gson.Gson().toJson(HomeSetup.shown(home));
        // Split yields one more piece than there are matches, so 25 means 批量卡 occurs 25 times in
        // the JSON of all items.
        assertEquals(25, all.split("批量卡").length - 1);
    }
}
