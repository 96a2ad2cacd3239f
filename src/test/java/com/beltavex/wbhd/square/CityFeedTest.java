/*
 * Robolectric tests of the city feed and of the 不喜欢 options on a post. Each test first seeds the
 * backend through Square.signIn and Places.post as another account. It then signs in the viewing
 * account last, drives the screens with the Robot rule and lets waitFor poll until the expected
 * rows appear before asserting. City tests either tap a post's location tag or start
 * DynamicLocationActivity directly with a "city" extra, while the dislike tests open a post's ⋯
 * sheet in the square. Ordering checks compare the adapter positions of two rows in the list that
 * the pager currently shows.
 */
package com.beltavex.wbhd.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.activity.MainActivity;
import com.beltavex.wbhd.testing.Robot;
import com.beltavex.wbhd.ui.activity.DynamicLocationActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The city feed, opened from a dynamic's location tag; not interested, from the share sheet. */
@RunWith(RobolectricTestRunner.class)
public class CityFeedTest {
    @Rule
    public final Robot robot = new Robot();

    /**
     * Runs Robot.backend() before each test; every test then creates its own accounts and posts
     * through it.
     */
    @Before
    public void backend() {
        Robot.backend();
    }

    @Test
    public void locationTagOpensTheCityFeed() {
        // Another account posts one dynamic tagged 上海 and one tagged 杭州, and the viewer signs in
        // only afterwards.
        String other = Square.signIn("13900003101", "城东");
        Places.post(other, "外滩边组队", "上海", null, null);
        Places.post(other, "西湖边开黑", "杭州", null, null);
        Square.signIn("13900003102", "城西");

        Places.squareRow(robot, "西湖边开黑");
        // Tapping the post's 杭州站 location tag must open DynamicLocationActivity for 杭州; waitFor
        // polls until the Hangzhou post is among the new page's rows.
        robot.tap("杭州站");
        robot.waitFor(() -> Places.row(robot.root(), "西湖边开黑") != null);

        assertTrue(robot.screen(), robot.activity instanceof DynamicLocationActivity);
        assertEquals("杭州", ((TextView) robot.activity.findViewById(R.id.tv_location)).getText().toString());
        assertTrue(robot.shows("推荐") && robot.shows("最新"));
        // The Shanghai post from the same author is absent, so the page lists only posts tagged
        // with its own city.
        assertNull(Places.row(robot.root(), "外滩边组队"));
    }

    /** Whether the first text's row comes before the second's in the list. */
    private static boolean before(RecyclerView list, String first, String second) {
        // shown() has no list until the pager has one; returning false here, or when either row is
        // not yet bound, lets waitFor keep polling instead of failing.
        if (list == null) {
            return false;
        }
        View a = Places.row(list, first);
        View b = Places.row(list, second);
        // Compares adapter positions, so the order is that of the adapter's data; positions 0 and
        // 1 give true, and a missing row gives false.
        return a != null && b != null && list.getChildAdapterPosition(a) < list.getChildAdapterPosition(b);
    }

    private RecyclerView shown() {
        // The list of the tab currently shown in location_viewpager. It changes when another tab
        // is picked, so callers fetch it afresh on each poll.
        return Places.shownList(robot.activity, R.id.location_viewpager);
    }

    private void openCity(String city) {
        // Starts the city page directly, with the city name in the "city" extra.
        robot.start(DynamicLocationActivity.class, new Intent(RuntimeEnvironment.getApplication(), DynamicLocationActivity.class)
                .putExtra("city", city));
    }

    @Test
    public void recommendedPutsTheLikedFirstAndLatestTheNewest() {
        String other = Square.signIn("13900003103", "城南");
        // The liked post is posted first, so it is the older of the two; only the viewer's like
        // can put it first on 推荐.
        String liked = Places.post(other, "苏堤散步", "苏州", null, null).get("id").getAsString();
        Places.post(other, "平江路打卡", "苏州", null, null);
        String me = Square.signIn("13900003104", "城北");
        // The viewer likes the older post through square/like, with just its dynamicId in the
        // body.
        Robot.call("square/like", Places.json("dynamicId", liked), me);

        openCity("苏州");
        // The default tab is 推荐: the older but liked 苏堤散步 must come before 平江路打卡.
        robot.waitFor(() -> before(shown(), "苏堤散步", "平江路打卡"));
        assertTrue(before(shown(), "苏堤散步", "平江路打卡"));

        // On 最新 the order flips to newest first, so the post made second leads.
        robot.tap("最新");
        robot.waitFor(() -> before(shown(), "平江路打卡", "苏堤散步"));
        assertTrue(before(shown(), "平江路打卡", "苏堤散步"));
    }

    @Test
    public void sharingTheCityCopiesTheCityLink() {
        String other = Square.signIn("13900003105", "城中");
        Places.post(other, "鼓楼夜市", "南京", null, null);
        Square.signIn("13900003106", "城外");
        openCity("南京");
        // Waits for the seeded post so the page has loaded before the share icon is tapped.
        robot.waitFor(() -> Places.row(robot.root(), "鼓楼夜市") != null);

        robot.tap(R.id.img_share);
        // Picks 复制链接 on the share sheet; the clipboard's first item must then hold a link
        // containing the /share/city/ path.
        robot.tap("复制链接");

        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("/share/city/"));
    }

    @Test
    public void withoutNetworkTheCityPageOffersARetryThatLoadsIt() {
        String other = Square.signIn("13900003107", "城郊");
        Places.post(other, "断网前的动态", "成都", null, null);
        Square.signIn("13900003108", "断网者");
        // Keeps the current network info so it can be restored, then clears it so that the app
        // sees no active network while the city page opens.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        openCity("成都");
        // Offline, the 推荐 tab never appears.
        assertFalse(robot.shows("推荐"));

        // Restores the network before tapping the error text. The retry must then load the post
        // and set layout_network_error to GONE.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        robot.tap("加载失败，请检查网络后重试");
        robot.waitFor(() -> Places.row(robot.root(), "断网前的动态") != null);

        assertNotNull(Places.row(robot.root(), "断网前的动态"));
        assertEquals(View.GONE, robot.activity.findViewById(R.id.layout_network_error).getVisibility());
    }

    /** Opens the share sheet of the dynamic from its ⋯ in the square, then 不喜欢. */
    private void dislikeSheet(String text) {
        Places.squareRow(robot, text);
        robot.tap(R.id.img_more);
        robot.tap("不喜欢");
    }

    @Test
    public void notInterestedInContentTakesItOutOfMyFeed() {
        String other = Square.signIn("13900003111", "路人甲");
        Places.post(other, "还想看的动态", null, null, null);
        Places.post(other, "不想再看的动态", null, null, null);
        Square.signIn("13900003112", "挑剔者");

        // Opens the post's ⋯ menu in the square and then its 不喜欢 options.
        dislikeSheet("不想再看的动态");
        robot.tap("不喜欢该内容");
        // Once the dialog closes, the toast confirms the choice with 将减少此类内容的推荐.
        robot.waitFor(() -> robot.dialog() == null);
        assertEquals("将减少此类内容的推荐", Robot.toast());

        // Brings the kept post up in the square, so the feed is on screen, and then checks that
        // the disliked post has no row.
        Places.squareRow(robot, "还想看的动态");
        assertNull(Places.row(robot.root(), "不想再看的动态"));
    }

    @Test
    public void notInterestedInTheAuthorTakesAllTheirDynamicsOut() {
        // Two other accounts post. 丙's post serves as the row that shows the feed has loaded.
        String other = Square.signIn("13900003113", "路人乙");
        String third = Square.signIn("13900003114", "路人丙");
        Places.post(third, "丙的动态", null, null, null);
        Places.post(other, "乙的第一条", null, null, null);
        Places.post(other, "乙的第二条", null, null, null);
        Square.signIn("13900003115", "挑剔者二");

        dislikeSheet("乙的第二条");
        // Disliking the author from one post must hide both of 乙's posts, not only the one the
        // sheet was opened from.
        robot.tap("不喜欢该作者");
        robot.waitFor(() -> robot.dialog() == null);

        Places.squareRow(robot, "丙的动态");
        assertNull(Places.row(robot.root(), "乙的第一条"));
        assertNull(Places.row(robot.root(), "乙的第二条"));
    }

    @Test
    public void aRefusedDislikeKeepsTheDialogOpenAndSaysWhy() {
        String other = Square.signIn("13900003116", "路人丁");
        String id = Places.post(other, "马上删掉的动态", null, null, null).get("id").getAsString();
        Square.signIn("13900003117", "挑剔者三");
        dislikeSheet("马上删掉的动态");
        // The author deletes the post after the viewer's sheet is already open, so the dislike
        // refers to a dynamic that no longer exists.
        Robot.call("square/del-dynamic", Places.json("id", id), other);

        robot.tap("不喜欢该内容");
        // The refusal arrives as a toast about the deletion, and 不喜欢该内容 stays on screen, so the
        // dialog was not closed.
        robot.waitFor(() -> Robot.toast().contains("删除"));

        assertEquals("动态不存在或已删除", Robot.toast());
        assertTrue(robot.shows("不喜欢该内容"));
    }
}
