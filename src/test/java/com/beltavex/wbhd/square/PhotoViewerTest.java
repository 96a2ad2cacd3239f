/*
 * Drives the square feed to a dynamic's photo and checks the viewer it opens: the position label,
 * the publisher name, liking, commenting, the author's profile, sharing and closing by a tap.
 * openPhoto starts the main activity, opens the square and waits until the dynamic's text is
 * shown. It then finds the dynamic's feed row with item and taps one of the photo views that
 * photos collects from that row. Posting goes through Square.postWithPhotos and reading back
 * through Robot.call, each with the token Square.signIn returned; the viewer is the user signed in
 * last.
 */
package com.beltavex.wbhd.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.activity.MainActivity;
import com.beltavex.wbhd.testing.Robot;
import com.beltavex.wbhd.ui.activity.ReplayInputActivity;
import com.beltavex.wbhd.ui.widget.dialog.ShareFriendDialog;
import com.beltavex.wbhd.ui.activity.DynamicPhotoPreviewActivity;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The photo viewer of a dynamic, opened from a photo in the square feed. */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {
    @Rule
    public final Robot robot = new Robot();

    @Before
    public void backend() {
        Robot.backend();
    }

    /** Opens the square as the user and taps the photo at that index of the dynamic with that text. */
    private DynamicPhotoPreviewActivity openPhoto(String content, int index) {
        robot.start(MainActivity.class);
        Square.openSquare(robot);
        robot.waitFor(() -> Square.showsText(robot.root(), content));
        robot.tap(photos(item(robot.root(), content)).get(index));
        // Settling lets the tap start the viewer; robot.activity is then expected to be that
        // viewer, or the cast fails.
        robot.settle();
        return (DynamicPhotoPreviewActivity) robot.activity;
    }

    /** The feed row (a child of the feed's list) that shows the text. */
    private static View item(View view, String content) {
        // A view matches only when its direct parent is a RecyclerView, so the whole feed row is
        // returned rather than the text view inside it. This check comes before the visibility
        // test, so only the descent below is limited to visible groups.
        if (view.getParent() instanceof RecyclerView && Square.showsText(view, content)) {
            return view;
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = item(((ViewGroup) view).getChildAt(i), content);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no row shows the text; openPhoto passes the result straight to photos, which
        // needs a view.
        return null;
    }

    private static List<View> photos(View view) {
        List<View> out = new ArrayList<>();
        // Collects every view with the id mImg in depth-first child order, whatever its
        // visibility, so the index given to openPhoto counts photos in layout order.
        if (view.getId() == R.id.mImg) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(photos(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static String text(DynamicPhotoPreviewActivity viewer, int id) {
        return ((TextView) viewer.findViewById(id)).getText().toString();
    }

    @Test
    public void aFeedPhotoOpensTheViewerAtItWhereTheDynamicIsLiked() {
        String author = Square.signIn("13900004001", "摄影师");
        String id = Square.postWithPhotos(author, "两张海边的照片", 2).get("id").getAsString();
        String token = Square.signIn("13900004002", "看图者");

        DynamicPhotoPreviewActivity viewer = openPhoto("两张海边的照片", 1);
        // Index 1 is the second of the two photos, so the viewer opens at position 2 of 2.
        assertEquals("2/2", text(viewer, R.id.tv_position));
        assertEquals("摄影师", text(viewer, R.id.tv_title_bar_publisher));

        robot.tap("点赞");
        robot.waitFor(() -> "1".equals(text(viewer, R.id.tv_like_number)));

        assertEquals("1", text(viewer, R.id.tv_like_number));
        JsonObject body = new JsonObject();
        body.addProperty("id", id);
        // The like is checked with the viewer's token against square/dynamic-detail, whose data
        // must report hasLike.
        assertTrue(Robot.call("square/dynamic-detail", body, token).getAsJsonObject("data").get("hasLike").getAsBoolean());
    }

    @Test
    public void theCommentButtonOpensTheDynamicToCommentOn() {
        Square.postWithPhotos(Square.signIn("13900004003", "画家"), "一幅新画", 1);
        Square.signIn("13900004004", "评论者");
        DynamicPhotoPreviewActivity viewer = openPhoto("一幅新画", 0);

        robot.tap("评论");
        // The comment button leads on to the comment input page, which the test waits for as the
        // current activity.
        robot.waitFor(() -> robot.activity instanceof ReplayInputActivity);

        // the dynamic opens, and on it the comment input
        assertTrue(robot.screen(), robot.activity instanceof ReplayInputActivity);
    }

    @Test
    public void theAuthorsNameOpensTheirProfile() {
        Square.postWithPhotos(Square.signIn("13900004005", "旅行家"), "山顶日出", 1);
        Square.signIn("13900004006", "访客");
        DynamicPhotoPreviewActivity viewer = openPhoto("山顶日出", 0);

        robot.tap("旅行家");

        // Tapping the author's name is expected to show a screen described as MyFragment that
        // shows the author's nickname.
        assertTrue(robot.screen(), robot.screen().contains("MyFragment"));
        assertTrue(robot.shows("旅行家"));
    }

    @Test
    public void theShareButtonOffersTheShareChannels() {
        Square.postWithPhotos(Square.signIn("13900004009", "美食家"), "今天的晚饭", 1);
        Square.signIn("13900004010", "馋猫");
        DynamicPhotoPreviewActivity viewer = openPhoto("今天的晚饭", 0);

        robot.tap("分享");

        assertTrue(robot.screen(), robot.dialog() instanceof ShareFriendDialog);
        // The share dialog lists the share channels, checked through the string resource of one of
        // them; on failure the message is the list of shown texts.
        assertTrue(robot.texts().toString(), robot.shows(viewer.getString(R.string.share_wechat)));
        // the actions on the author (report, follow ...) are under the other button, "more"
        assertFalse(robot.shows(viewer.getString(R.string.action_report)));
    }

    @Test
    public void aTapOnThePhotoClosesTheViewer() {
        Square.postWithPhotos(Square.signIn("13900004007", "随手拍"), "街角的猫", 1);
        Square.signIn("13900004008", "路人");
        DynamicPhotoPreviewActivity viewer = openPhoto("街角的猫", 0);

        robot.tap(R.id.img_pre);
        // Tapping the photo itself is expected to finish the viewer and uncover the main activity.
        robot.waitFor(viewer::isFinishing, 3000);

        assertTrue(viewer.isFinishing());
        assertTrue(robot.activity instanceof MainActivity);
    }
}
