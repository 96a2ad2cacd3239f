/*
 * Runs Home against cards made on the server, and checks the list either through HomeSetup.listed,
 * which searches the fragment's own items, or through the views on screen. openHome starts Home in
 * the page container and returns it as the container's first fragment. tapInCard and find walk the
 * view tree to tap a view inside one card's rootLayout. Each test makes its cards as other users
 * before the app's own user signs in, so those cards already exist when Home first loads.
 */
package com.beltavex.wbhd.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.beltavex.wbhd.activity.ChatDetailActivity;
import com.beltavex.wbhd.fragment.HomeFragment;
import com.beltavex.wbhd.testing.Robot;
import com.google.gson.JsonObject;
import com.xuexiang.xpage.PageConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** Recommended game cards on the Home tab, their filters, and where a card leads. */
@RunWith(RobolectricTestRunner.class)
public class HomeCardsTest {
    @Rule
    public final Robot robot = new Robot();

    @Before
    public void backend() {
        Robot.backend();
    }

    private HomeFragment openHome() {
        robot.start(PageConfig.getInstance().getContainActivityClazz(), HomeSetup.page(HomeFragment.class, null));
        // Right after start, Home is the container's first fragment, so get(0) is cast to it.
        return (HomeFragment) ((androidx.fragment.app.FragmentActivity) robot.activity)
                .getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void homeShowsOthersCardsAndTheGenderFilterKeepsOnlyThatGender() {
        String her = Robot.signIn("13910000001", "红红H1");
        JsonObject female = new JsonObject();
        // This user's profile gets sex 2 before her card is made, while the other card's owner
        // keeps the server default.
        female.addProperty("sex", 2);
        Robot.call("update-user-info", female, her);
        HomeSetup.card(her, "找个女生一起玩");
        HomeSetup.card(Robot.signIn("13910000002", "刚刚H1"), "男生求带飞");
        HomeSetup.signIn(robot, "13910000003", "明明H1");

        HomeFragment home = openHome();
        // Both cards must be listed before filtering, or their later absence would prove nothing.
        robot.waitFor(() -> HomeSetup.listed(home, "找个女生一起玩") && HomeSetup.listed(home, "男生求带飞"));
        robot.tap("性别");
        robot.tap("男");
        // After 男 is picked, the wait ends only when the sex-2 user's card has left the list.
        robot.waitFor(() -> !HomeSetup.listed(home, "找个女生一起玩"));

        assertTrue(HomeSetup.listed(home, "男生求带飞"));
        assertFalse(HomeSetup.listed(home, "找个女生一起玩"));
    }

    @Test
    public void cardTapOpensItsDetailAndGoChatOpensAChatAboutIt() {
        String cardId = HomeSetup.card(Robot.signIn("13910000011", "阿珍H1"), "今晚五排来人");
        HomeSetup.signIn(robot, "13910000012", "阿强H1");
        openHome();
        // Waits until scrollTo can bring the card's text on screen, because the list loads after
        // start.
        robot.waitFor(() -> robot.scrollTo("今晚五排来人"));

        tapInCard("今晚五排来人", "去聊聊");
        assertTrue(robot.activity instanceof ChatDetailActivity);
        // 去聊聊 on that card opens a chat whose intent carries the card id as chat_card_id.
        assertEquals(cardId, robot.activity.getIntent().getStringExtra("chat_card_id"));
    }

    @Test
    public void pullingToRefreshBringsInCardsAddedMeanwhile() {
        String other = Robot.signIn("13910000041", "先来H1");
        HomeSetup.card(other, "第一张卡");
        HomeSetup.signIn(robot, "13910000042", "刷新人H1");
        HomeFragment home = openHome();
        robot.waitFor(() -> HomeSetup.listed(home, "第一张卡"));
        // A card of another game is added only after Home has loaded, so it can appear only
        // through a refresh.
        HomeSetup.card(other, "原神", "后来的卡", "天空岛", "30", "");

        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) robot.activity.findViewById(com.beltavex.wbhd.R.id.refreshLayout)).autoRefresh();
        // autoRefresh starts the pull-to-refresh without a gesture. After the reload both the new
        // card and the first one must be listed.
        robot.waitFor(() -> HomeSetup.listed(home, "后来的卡"));

        assertTrue(HomeSetup.listed(home, "后来的卡"));
        assertTrue(HomeSetup.listed(home, "第一张卡"));
    }

    @Test
    public void tappingACardOpensItsPageAndTheAvatarOpensTheOwnersProfile() {
        HomeSetup.card(Robot.signIn("13910000031", "卡主H1"), "点我看详情");
        HomeSetup.signIn(robot, "13910000032", "路人H1");
        openHome();
        robot.waitFor(() -> robot.scrollTo("点我看详情"));

        tapInCard("点我看详情", "点我看详情");
        // The card's page is recognised by its title, which names the card's game.
        robot.waitFor(() -> robot.screen().endsWith("MyCardDetailFragment") && robot.shows("王者荣耀扩列卡"));
        assertTrue(robot.screen().endsWith("MyCardDetailFragment"));
        // Finishing the detail activity returns to Home, where the same card is found again to
        // reach its avatar.
        robot.activity.finish();
        robot.settle();

        View avatar = find(robot.activity.getWindow().getDecorView(), "点我看详情");
        // Climbs from the text up to the card's rootLayout, so the avatar is looked up within that
        // one card.
        while (avatar.getId() != com.beltavex.wbhd.R.id.rootLayout) {
            avatar = (View) avatar.getParent();
        }
        robot.tap(avatar.findViewById(com.beltavex.wbhd.R.id.card_item_user_avar));
        // If the profile did not open, the failure message shows the current screen.
        assertTrue(robot.screen(), robot.screen().endsWith("MyFragment"));
    }

    @Test
    public void pickingAGameUnderMoreFiltersTheCardsAndMovesItIntoTheBar() {
        String token = Robot.signIn("13910000021", "玩家甲H2");
        HomeSetup.card(token, "王者来人");
        HomeSetup.card(token, "原神", "原神来人", "天空岛", "55", "");
        HomeSetup.signIn(robot, "13910000022", "玩家乙H2");
        HomeFragment home = openHome();
        robot.waitFor(() -> HomeSetup.listed(home, "王者来人") && HomeSetup.listed(home, "原神来人"));
        androidx.recyclerview.widget.RecyclerView bar = robot.activity.findViewById(com.beltavex.wbhd.R.id.ry_game);
        // The game bar is scrolled to its last item, and only then is 更多 tapped.
        bar.scrollToPosition(bar.getAdapter().getItemCount() - 1);
        robot.settle();

        robot.tap("更多");
        robot.waitFor(() -> robot.dialog() != null && robot.shows("原神"));
        robot.tap("原神");
        // Picking 原神 leaves only that game's cards in the list.
        robot.waitFor(() -> !HomeSetup.listed(home, "王者来人"));

        assertTrue(HomeSetup.listed(home, "原神来人"));
        assertFalse(HomeSetup.listed(home, "王者来人"));
        bar.scrollToPosition(0);
        robot.settle();
        // Back at the bar's start, position 1 must now hold 原神, which shows the picked game was
        // moved into the bar.
        assertEquals("原神", ((TextView) bar.getLayoutManager().findViewByPosition(1)
                .findViewById(com.beltavex.wbhd.R.id.home_game_name)).getText().toString());
    }

    @Test
    public void sameCityKeepsOnlyCardsOfPlayersFromMyCity() {
        // Each user signs in and makes a card under the location set just before. The first user
        // is in 杭州; the second user and the viewer are in 上海. The setting is then cleared.
        Robot.server().setting("location", "杭州");
        HomeSetup.card(Robot.signIn("13910000051", "杭州人H1"), "杭州求组队");
        Robot.server().setting("location", "上海");
        HomeSetup.card(Robot.signIn("13910000052", "上海人H1"), "上海求组队");
        HomeSetup.signIn(robot, "13910000053", "上海我H1");
        Robot.server().setting("location", "");
        HomeFragment home = openHome();
        robot.waitFor(() -> HomeSetup.listed(home, "杭州求组队") && HomeSetup.listed(home, "上海求组队"));

        robot.tap("同城");
        robot.waitFor(() -> !HomeSetup.listed(home, "杭州求组队"));

        assertTrue(HomeSetup.listed(home, "上海求组队"));
        assertFalse(HomeSetup.listed(home, "杭州求组队"));
        robot.tap("同城");
        // A second tap on 同城 must not bring the 杭州 card back. waitFor with 3000 is expected to
        // give up and return false.
        assertFalse("a second tap keeps 同城", robot.waitFor(() -> HomeSetup.listed(home, "杭州求组队"), 3000));
    }

    /** Taps the view with that text on the card whose text is the other one. */
    void tapInCard(String cardText, String text) {
        // find returns the first match in the window, so the card's text must be unique on screen.
        View card = find(robot.activity.getWindow().getDecorView(), cardText);
        while (card.getId() != com.beltavex.wbhd.R.id.rootLayout) {
            card = (View) card.getParent();
        }
        robot.tap(find(card, text));
    }

    /**
     * Searches depth-first, in child order, for a TextView whose text equals the given text. It
     * returns the first match, or null if none matches.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
