/*
 * Tests the publish page's extras against the backend: discarding a draft, resending a failed
 * publish from the square, the emoji panel, picking a place, mentioning friends and attaching a
 * game card. Tests sign in through Square.signIn, start PublishDynamicActivity and act through
 * robot taps. menu reaches the buttons of the bar under the editor, and send taps 发布 and waits for
 * the page to finish. Follows made through mine/follow decide who counts as a friend. The place
 * tests pass their location in the amap.location system property, which nowhere clears after each
 * test.
 */
package com.beltavex.wbhd.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.activity.MainActivity;
import com.beltavex.wbhd.bean.dynamic.DynamicPublishBean;
import com.beltavex.wbhd.db.DataBaseHelper;
import com.beltavex.wbhd.testing.Robot;
import com.beltavex.wbhd.ui.activity.PublishDynamicActivity;
import com.beltavex.wbhd.ui.activity.SelectExpansionCardActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.xuexiang.xpage.utils.GsonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Discard, resend, location, @friends, game card: the extras of the publish page. */
@RunWith(RobolectricTestRunner.class)
public class PublishExtrasTest {
    @Rule
    public final Robot robot = new Robot();

    @Before
    public void backend() {
        Robot.backend();
    }

    @After
    public void nowhere() {
        // Clearing after every test keeps a location set by one test from reaching the next; the
        // no-location test needs the property unset.
        System.clearProperty("amap.location");
    }

    private static EditText input(Activity publish) {
        return publish.findViewById(R.id.edit_rich_input);
    }

    /** Taps a button of the bar under the editor: 0 emoji, 1 @, 2 picture, 3 game card. */
    private void menu(Activity publish, int position) {
        RecyclerView bar = publish.findViewById(R.id.ry_menu_bottom);
        // Scrolling and settling first lays out the holder at that position, since
        // findViewHolderForAdapterPosition returns null for one that is not laid out.
        bar.scrollToPosition(position);
        robot.settle();
        robot.tap(bar.findViewHolderForAdapterPosition(position).itemView);
        robot.settle();
    }

    private void send(Activity publish) {
        robot.tap("发布");
        // Only the finishing of the page is awaited; the tests then poll the backend for the
        // dynamic themselves.
        robot.waitFor(publish::isFinishing);
    }

    private static void follow(String token, String userId) {
        JsonObject body = new JsonObject();
        body.addProperty("userId", userId);
        Robot.call("mine/follow", body, token);
    }

    private static void befriend(String token, String friend) {
        follow(token, Robot.userId(friend));
        // A friend here is a mutual follow, so each user follows the other, using the ids
        // Robot.userId gives for their tokens.
        follow(friend, Robot.userId(token));
    }

    // ---- Discard a draft, resend a failed publish --------------------------------------

    @Test
    public void aDiscardedDraftIsNotRestored() {
        Square.signIn("13900003001", "弃稿者");
        PublishDynamicActivity publish = robot.start(PublishDynamicActivity.class);
        robot.type("分享新鲜事", "先存着的草稿");
        robot.tap(R.id.img_publish_dynamic_close);
        robot.tap("确定");
        robot.waitFor(publish::isFinishing);
        PublishDynamicActivity again = robot.start(PublishDynamicActivity.class);
        robot.waitFor(() -> input(again).length() > 0);

        robot.tap(R.id.img_publish_dynamic_close);
        // On the restored draft, 取消 in the close dialog is the discard choice, unlike 确定, which
        // keeps the draft.
        robot.tap("取消");
        robot.waitFor(again::isFinishing);
        robot.waitFor(() -> drafts() == 0); // the page drops the draft on Room's own thread
        PublishDynamicActivity third = robot.start(PublishDynamicActivity.class);
        robot.settle();

        assertTrue(again.isFinishing());
        // The third page starts empty, and the test reads it only after the draft row is gone from
        // the database.
        assertEquals("", input(third).getText().toString());
    }

    /** My drafts in the app's Room database (one for the whole process, as DataBaseHelper keeps it). */
    private static long drafts() {
        try {
            // The Room database is read by reflection through DataBaseHelper's static field
            // database, so f.get(null) needs no instance; if that field is renamed, this helper
            // fails with an AssertionError.
            java.lang.reflect.Field f = com.beltavex.wbhd.db.DataBaseHelper.class.getDeclaredField("database");
            f.setAccessible(true);
            androidx.room.RoomDatabase db = (androidx.room.RoomDatabase) f.get(null);
            // A draft row's id is the signed-in user's id followed by _publishDynamic, so user id
            // 42 gives 42_publishDynamic. COUNT(*) always yields one row, holding 0 when there is
            // no draft.
            try (android.database.Cursor c = db.getOpenHelper().getReadableDatabase().query("SELECT COUNT(*) FROM tb_cache WHERE id = ?",
                    new Object[] {com.beltavex.wbhd.utils.UserUtils.getUserInfo().getUserId() + "_publishDynamic"})) {
                c.moveToFirst();
                return c.getLong(0);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aFailedPublishIsResentFromTheSquareBanner() {
        String token = Square.signIn("13900003002", "重发者");
        // what the app keeps when it went away in the middle of a publish (SccuApp → markPublishFailed)
        DynamicPublishBean failed = new DynamicPublishBean();
        failed.content = "没发出去的动态";
        failed.isFail = true;
        // The failed publish is stored as JSON in the publish cache before the square opens, so
        // the square finds it and offers the resend banner.
        DataBaseHelper.INSTANCE.savePublishCache(GsonUtils.toJson(failed));
        robot.start(MainActivity.class);
        Square.openSquare(robot);
        robot.waitFor(() -> robot.shows("重新发送"));
        assertTrue(robot.shows("动态发布失败，已保存至草稿箱"));

        robot.tap("重新发送");
        robot.waitFor(() -> Square.dynamicsOf(token).size() == 1);
        robot.waitFor(() -> Square.showsText(robot.root(), "没发出去的动态"));

        assertEquals("没发出去的动态", Square.dynamicsOf(token).get(0).getAsJsonObject().get("content").getAsString());
        // Once the resent dynamic shows in the feed, the publishing banner is hidden.
        assertEquals(View.GONE, robot.activity.findViewById(R.id.layout_publishing_dynamic).getVisibility());
    }

    @Test
    public void theEmojiButtonOpensItsPanelAfterThePictureButton() {
        Square.signIn("13900003017", "表情者");
        PublishDynamicActivity publish = robot.start(PublishDynamicActivity.class);
        menu(publish, 0);
        menu(publish, 2);
        // Opening the picture button between two emoji taps must not stop the second emoji tap
        // from showing the emoji panel.
        menu(publish, 0);

        assertEquals(View.VISIBLE, publish.findViewById(R.id.layout_emoji).getVisibility());
    }

    // ---- Attach a location ----------------------------------------------------------------

    private void openLocations(Activity publish, String where) {
        if (where != null) {
            // With null the property stays unset, which the test without a location service relies
            // on.
            System.setProperty("amap.location", where);
        }
        // Both location permissions are granted before the tap on 你在哪里？ that opens the place list.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        robot.tap("你在哪里？");
    }

    @Test
    public void attachesAPlaceAroundMe() {
        String token = Square.signIn("13900003003", "打卡者");
        PublishDynamicActivity publish = robot.start(PublishDynamicActivity.class);
        robot.type("分享新鲜事", "广场打卡");
        openLocations(publish, "39.9040,116.3976");
        robot.waitFor(() -> robot.shows("天安门广场"));

        robot.tap("天安门广场");
        robot.tap("完成");
        // After 完成 the picked place name shows on the page, and the sent dynamic carries it, with
        // its city, as location.name and location.city.
        assertEquals("天安门广场", ((TextView) publish.findViewById(R.id.tv_location)).getText().toString());
        send(publish);
        robot.waitFor(() -> Square.dynamicsOf(token).size() == 1);

        JsonObject location = Square.dynamicsOf(token).get(0).getAsJsonObject().getAsJsonObject("location");
        assertEquals("天安门广场", location.get("name").getAsString());
        assertEquals("北京市", location.get("city").getAsString());
    }

    @Test
    public void aKeywordSearchesThePlacesAroundMe() {
        Square.signIn("13900003004", "寻址者");
        PublishDynamicActivity publish = robot.start(PublishDynamicActivity.class);
        openLocations(publish, "39.9040,116.3976");
        robot.waitFor(() -> robot.shows("天安门广场"));

        robot.type("搜索地点", "博物院");
        // A keyword replaces the nearby list with search results, so the test waits for the first
        // nearby place to disappear.
        robot.waitFor(() -> !robot.shows("天安门广场"));

        assertTrue(robot.shows("故宫博物院"));
        assertFalse(robot.shows("天安门广场"));
    }

    @Test
    public void withoutALocationServiceNoPlaceIsOffered() {
        Square.signIn("13900003005", "无定位");
        PublishDynamicActivity publish = robot.start(PublishDynamicActivity.class);
        openLocations(publish, null);

        // With no location set, a toast asks for the location service to be turned on, and the
        // list with its 不显示位置 entry never shows.
        assertEquals("定位服务没有开启，请在设置中打开定位服务开关", ShadowToast.getTextOfLatestToast());
        assertFalse(robot.shows("不显示位置"));
    }

    // ---- @mention friends -----------------------------------------------------------------

    @Test
    public void mentionsAFriendPickedFromTheList() {
        String friend = Square.signIn("13900003006", "阿朋");
        String token = Square.signIn("13900003007", "点名者");
        befriend(token, friend);
        PublishDynamicActivity publish = robot.start(PublishDynamicActivity.class);
        robot.type("分享新鲜事", "开黑 ");
        // The text 开黑 plus a space is three characters long, so selection 3 puts the cursor at its
        // end, where the mention goes.
        input(publish).setSelection(3);

        menu(publish, 1);
        robot.waitFor(() -> robot.shows("阿朋"));
        robot.tap("阿朋");
        robot.tap("完成");
        assertEquals("开黑 @阿朋", input(publish).getText().toString().trim());
        send(publish);
        robot.waitFor(() -> Square.dynamicsOf(token).size() == 1);

        JsonArray at = Square.dynamicsOf(token).get(0).getAsJsonObject().getAsJsonArray("atList");
        assertEquals(1, at.size());
        // The atList holds exactly one entry, whose id is the friend's user id.
        assertEquals(Robot.userId(friend), at.get(0).getAsJsonObject().get("id").getAsString());
    }

    @Test
    public void onlyFriendsWhoFollowBackAreOffered() {
        String friend = Square.signIn("13900003008", "互关的");
        String idol = Square.signIn("13900003009", "单关的");
        String token = Square.signIn("13900003010", "选人者");
        befriend(token, friend);
        follow(token, Robot.userId(idol));
        PublishDynamicActivity publish = robot.start(PublishDynamicActivity.class);

        menu(publish, 1);
        robot.waitFor(() -> robot.shows("互关的"));

        // A user followed only one way is not offered, while the mutual friend is.
        assertFalse(robot.shows("单关的"));
    }

    @Test
    public void typingAtOpensTheFriendListAndThePickTakesItsPlace() {
        String friend = Square.signIn("13900003013", "阿友");
        String token = Square.signIn("13900003014", "打字者");
        befriend(token, friend);
        PublishDynamicActivity publish = robot.start(PublishDynamicActivity.class);
        robot.type("分享新鲜事", "喊");
        input(publish).setSelection(1);

        // Inserting @ straight into the Editable, as typing would, is expected to open the friend
        // list. The pick then replaces that @, so the text holds a single one.
        input(publish).getText().insert(1, "@");
        robot.waitFor(() -> robot.shows("阿友"));
        robot.tap("阿友");
        robot.tap("完成");

        assertEquals("喊@阿友", input(publish).getText().toString().trim());
    }

    @Test
    public void theFriendListIsBackAfterTheSystemMakesThePageAgain() {
        String friend = Square.signIn("13900003018", "阿伴");
        String token = Square.signIn("13900003019", "转屏者");
        befriend(token, friend);
        PublishDynamicActivity publish = robot.start(PublishDynamicActivity.class);
        menu(publish, 1);
        robot.waitFor(() -> robot.shows("阿伴"));

        // as on a rotation: the activity is made again, and the open friend list with it
        robot.recreate();
        robot.waitFor(() -> robot.shows("阿伴"));

        assertTrue(robot.texts().toString(), robot.shows("阿伴") && robot.shows("完成"));
        robot.tap("阿伴");
        robot.tap("完成");
        // After recreation the list still works: 完成 closes it and leaves no dialog open.
        assertNull(robot.dialog());
    }

    @Test
    public void atMostFiveFriendsArePicked() {
        String[] friends = new String[6];
        for (int i = 0; i < 6; i++) {
            // Phone numbers 13900003020 to 13900003025 give six friends, 好友0 to 好友5, one more than
            // the limit.
            friends[i] = Square.signIn("1390000302" + i, "好友" + i);
        }
        String token = Square.signIn("13900003015", "人缘好");
        for (String friend : friends) {
            befriend(token, friend);
        }
        PublishDynamicActivity publish = robot.start(PublishDynamicActivity.class);

        menu(publish, 1);
        robot.waitFor(() -> robot.shows("好友5"));
        for (int i = 0; i < 6; i++) {
            robot.tap("好友" + i);
        }
        robot.tap("完成");

        // Mentions are counted by splitting on @: a text holding five mentions splits into six
        // parts, giving 5, so the sixth tap must add none.
        assertEquals(5, input(publish).getText().toString().split("@").length - 1);
    }

    // ---- Attach a game card ---------------------------------------------------------------

    @Test
    public void withPhotosTheGameCardButtonOpensNoPicker() {
        Square.card(Square.signIn("13900003016", "有图者"));
        PublishDynamicTest.allowPhotos();
        PublishDynamicActivity publish = robot.start(PublishDynamicActivity.class);
        // A photo is picked and in place before the game card button is tapped.
        PublishDynamicTest.pick(publish, 1);
        robot.settle();

        menu(publish, 3);

        assertEquals(publish, robot.activity);
        // With a photo attached, the card button leaves the publish page current and the card area
        // hidden.
        assertEquals(View.GONE, publish.findViewById(R.id.layout_select_card).getVisibility());
    }

    @Test
    public void attachesOneOfMyGameCards() {
        String token = Square.signIn("13900003011", "带卡者");
        String card = Square.card(token);
        PublishDynamicActivity publish = robot.start(PublishDynamicActivity.class);

        menu(publish, 3);
        // The picker opens as its own activity and lists the card the setup made, recognised by
        // its game name.
        robot.waitFor(() -> robot.activity instanceof SelectExpansionCardActivity && robot.shows("王者荣耀"));
        Activity cards = robot.activity;
        robot.tap("发送");
        robot.settle();
        assertTrue(cards.isFinishing());
        // The picker's result code and intent are handed to the publish page through Robolectric's
        // receiveResult, so the page's result handling runs and shows the card area.
        shadowOf(publish).receiveResult(cards.getIntent(), shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        robot.settle();
        assertEquals(View.VISIBLE, publish.findViewById(R.id.layout_select_card).getVisibility());
        send(publish);
        robot.waitFor(() -> Square.dynamicsOf(token).size() == 1);

        // The sent dynamic must carry, as gameCardId, the id that Square.card returned.
        assertEquals(card, Square.dynamicsOf(token).get(0).getAsJsonObject().get("gameCardId").getAsString());
    }

    @Test
    public void withoutCardsThePickerOffersToMakeOne() {
        Square.signIn("13900003012", "无卡者");
        PublishDynamicActivity publish = robot.start(PublishDynamicActivity.class);

        menu(publish, 3);
        robot.waitFor(() -> robot.activity instanceof SelectExpansionCardActivity);
        robot.settle();

        // With no cards, the picker shows its no-card view and hides the card view.
        assertEquals(View.VISIBLE, robot.activity.findViewById(R.id.con_not_card).getVisibility());
        assertEquals(View.GONE, robot.activity.findViewById(R.id.con_card).getVisibility());
    }
}
