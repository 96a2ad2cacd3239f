/*
 * Robolectric tests of commenting on a dynamic's detail page. Each test seeds a dynamic and its
 * comments through Detail's backend calls, signs in the acting account last and opens
 * DynamicDetailActivity with Detail.open. It then taps, types or long-presses rows found with
 * Detail.row and Detail.own. Writing goes through ReplayInputActivity, which send drives and which
 * finishes once a comment is accepted. Results are checked both on screen and against the backend
 * through Detail.find and Detail.comments, and the photo test feeds a generated PNG to the picture
 * selector and hands its result back to the input page.
 */
package com.beltavex.wbhd.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.bean.dynamic.DynamicCommentLocalBean;
import com.beltavex.wbhd.fragment.chat.TipoffFragment;
import com.beltavex.wbhd.testing.Robot;
import com.beltavex.wbhd.ui.activity.DynamicDetailActivity;
import com.beltavex.wbhd.ui.activity.ReplayInputActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorFragment;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Commenting, replying, liking a comment and the comment long-press menu. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {
    @Rule
    public final Robot robot = new Robot();

    @Before
    public void backend() {
        // Runs Robot.backend() before each test.
        Robot.backend();
    }

    /** Types into the input page the detail page opened, whose field shows the hint, and sends. */
    private void send(String hint, String text) {
        // The input page is captured before sending because robot.activity moves back to the
        // detail page once the input finishes. send returns only when that page is finishing,
        // which a refused comment never reaches.
        ReplayInputActivity input = (ReplayInputActivity) robot.activity;
        robot.type(hint, text);
        robot.tap("发送");
        robot.waitFor(input::isFinishing);
    }

    @Test
    public void commentsOnADynamic() {
        String author = Square.signIn("13900008001", "楼主甲");
        String id = Detail.dynamic(author, "今晚谁来开黑");
        String me = Square.signIn("13900008002", "评论甲");
        DynamicDetailActivity detail = Detail.open(robot, id, "今晚谁来开黑");

        // Tapping the 说点什么吧 bar opens the input page, whose field carries the same hint.
        robot.tap("说点什么吧");
        send("说点什么吧", "算我一个");

        // The comment is checked three ways: the backend has it, the robot is back on the same
        // detail page, and the list shows its row with the count 共1条评论.
        assertNotNull(Detail.find(me, id, "算我一个"));
        assertEquals(detail, robot.activity);
        assertNotNull(Detail.row(Detail.list(detail), "算我一个"));
        assertTrue(robot.shows("共1条评论"));
    }

    @Test
    public void tappingACommentRepliesToIt() {
        String author = Square.signIn("13900008003", "楼主乙");
        String id = Detail.dynamic(author, "新赛季上分攻略");
        String top = Detail.comment(author, id, null, "有问题问我");
        String me = Square.signIn("13900008004", "回复乙");
        DynamicDetailActivity detail = Detail.open(robot, id, "新赛季上分攻略");
        robot.waitFor(() -> Detail.row(Detail.list(detail), "有问题问我") != null);

        // Tapping a top comment opens the input with the hint 回复 plus that comment's writer;
        // settle lets the new page come up before its hint is read.
        robot.tap(Detail.row(Detail.list(detail), "有问题问我"));
        robot.settle();
        assertEquals("回复楼主乙", ((EditText) robot.activity.findViewById(R.id.edit_rich_input)).getHint().toString());
        send("回复楼主乙", "打野怎么玩");

        JsonObject reply = Detail.find(me, id, "打野怎么玩");
        // A reply to a top comment carries that comment's id as topCommentId. The top row then
        // lists exactly one reply, whose shown text ends with the typed words.
        assertEquals(top, reply.get("topCommentId").getAsString());
        List<String> shown = Detail.replies(Detail.row(Detail.list(detail), "有问题问我"));
        assertEquals(1, shown.size());
        assertTrue(shown.get(0), shown.get(0).endsWith("打野怎么玩"));
    }

    @Test
    public void likesAComment() {
        String author = Square.signIn("13900008005", "楼主丙");
        String id = Detail.dynamic(author, "晒晒新皮肤");
        Detail.comment(author, id, null, "好看吗");
        String me = Square.signIn("13900008006", "点赞丙");
        DynamicDetailActivity detail = Detail.open(robot, id, "晒晒新皮肤");
        robot.waitFor(() -> Detail.row(Detail.list(detail), "好看吗") != null);

        // Detail.own stays out of nested lists, so this is the top comment's own like button and
        // not one inside its replies.
        robot.tap(Detail.own(Detail.row(Detail.list(detail), "好看吗"), R.id.layout_content_like));
        // The count text goes from empty to 1 once the like lands, and the backend then reports
        // hasLike for the viewer.
        robot.waitFor(() -> likes(detail, "好看吗").equals("1"));

        assertEquals("1", likes(detail, "好看吗"));
        assertTrue(Detail.find(me, id, "好看吗").get("hasLike").getAsBoolean());
    }

    /**
     * Reads a row's like count text. An unliked comment shows an empty string rather than 0, as
     * the assertions below rely on.
     */
    private static String likes(DynamicDetailActivity detail, String comment) {
        return ((TextView) Detail.own(Detail.row(Detail.list(detail), comment), R.id.tv_like_number)).getText().toString();
    }

    @Test
    public void aSecondTapOnAReplysLikeTakesItBack() {
        String author = Square.signIn("13900008026", "楼主寅");
        String id = Detail.dynamic(author, "新出的角色强吗");
        String top = Detail.comment(author, id, null, "我觉得一般");
        Detail.comment(author, id, top, "补充一下");
        String me = Square.signIn("13900008027", "点赞寅");
        DynamicDetailActivity detail = Detail.open(robot, id, "新出的角色强吗");
        robot.waitFor(() -> Detail.row(Detail.list(detail), "补充一下") != null);

        // The reply's own like is tapped twice: the first tap sets the count to 1 and hasLike to
        // true, and the second clears both.
        robot.tap(Detail.own(Detail.row(Detail.list(detail), "补充一下"), R.id.layout_content_like));
        robot.waitFor(() -> likes(detail, "补充一下").equals("1"));
        assertEquals("1", likes(detail, "补充一下"));
        assertTrue(Detail.find(me, id, "补充一下").get("hasLike").getAsBoolean());
        robot.tap(Detail.own(Detail.row(Detail.list(detail), "补充一下"), R.id.layout_content_like));
        robot.waitFor(() -> likes(detail, "补充一下").isEmpty());

        assertEquals("", likes(detail, "补充一下"));
        assertFalse(Detail.find(me, id, "补充一下").get("hasLike").getAsBoolean());
        // The top comment above the reply keeps an empty count, so neither tap touched it.
        assertEquals("", likes(detail, "我觉得一般"));
    }

    /** Long-presses a comment row and returns once the action sheet is up. */
    private void longPress(DynamicDetailActivity detail, String content) {
        // A row exists only after the comments load, so this waits for it before pressing; settle
        // then lets the action sheet show.
        robot.waitFor(() -> Detail.row(Detail.list(detail), content) != null);
        robot.longPress(Detail.row(Detail.list(detail), content));
        robot.settle();
    }

    @Test
    public void deletesMyOwnComment() {
        // The dynamic's author and the commenter are different accounts, and the commenter signs
        // in last.
        String id = Detail.dynamic(Square.signIn("13900008007", "楼主丁"), "周末约球");
        String me = Square.signIn("13900008008", "删评丁");
        Detail.comment(me, id, null, "说错话了");
        DynamicDetailActivity detail = Detail.open(robot, id, "周末约球");

        longPress(detail, "说错话了");
        // The menu for one's own comment has no 举报 entry. 删除 must remove the comment both from the
        // list and from the backend.
        assertFalse(robot.shows("举报"));
        robot.tap("删除");
        robot.waitFor(() -> Detail.row(Detail.list(detail), "说错话了") == null);

        assertNull(Detail.find(me, id, "说错话了"));
        assertNull(Detail.row(Detail.list(detail), "说错话了"));
    }

    @Test
    public void anothersCommentOffersCopyAndReportButNoDelete() {
        String author = Square.signIn("13900008009", "楼主戊");
        String id = Detail.dynamic(author, "推荐一款手柄");
        Detail.comment(author, id, null, "八位堂不错");
        Square.signIn("13900008010", "看客戊");
        DynamicDetailActivity detail = Detail.open(robot, id, "推荐一款手柄");

        longPress(detail, "八位堂不错");
        // On someone else's comment the sheet offers 回复 and 举报 but no 删除. 复制 puts the exact text
        // on the clipboard and shows 复制成功.
        assertTrue(robot.shows("回复") && robot.shows("举报"));
        assertFalse(robot.shows("删除"));
        robot.tap("复制");

        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("八位堂不错", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAuthorMayDeleteAnyCommentOnTheDynamic() {
        // The passer signs in first and the author last, so the dynamic's author deletes a comment
        // written by another account.
        String passer = Square.signIn("13900008012", "路人己");
        String author = Square.signIn("13900008011", "楼主己");
        String id = Detail.dynamic(author, "别在我这里吵架");
        Detail.comment(passer, id, null, "就吵");
        DynamicDetailActivity detail = Detail.open(robot, id, "别在我这里吵架");

        longPress(detail, "就吵");
        robot.tap("删除");
        robot.waitFor(() -> Detail.row(Detail.list(detail), "就吵") == null);

        assertNull(Detail.find(author, id, "就吵"));
    }

    @Test
    public void reportingACommentOpensTheReportPage() {
        String author = Square.signIn("13900008013", "楼主庚");
        String id = Detail.dynamic(author, "组队打副本");
        String comment = Detail.comment(author, id, null, "加我");
        Square.signIn("13900008014", "举报庚");
        DynamicDetailActivity detail = Detail.open(robot, id, "组队打副本");

        longPress(detail, "加我");
        robot.tap("举报");
        // The report page is recognised by a screen name ending in TipoffFragment; its arguments
        // carry category "4" and the comment's id as contentId.
        robot.waitFor(() -> robot.screen().endsWith("TipoffFragment"));

        assertTrue(robot.screen(), robot.screen().endsWith("TipoffFragment"));
        Bundle page = ((FragmentActivity) robot.activity).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TipoffFragment).findFirst().get().getArguments();
        assertEquals("4", page.getString("category"));
        assertEquals(comment, page.getString("contentId"));
    }

    @Test
    public void tappingAReplyAnswersItsWriter() {
        String author = Square.signIn("13900008015", "楼主辛");
        String id = Detail.dynamic(author, "开黑缺一");
        String top = Detail.comment(author, id, null, "还差辅助");
        // A third account replies under the top comment, and the viewer then taps that reply
        // rather than the top comment.
        String answer = Detail.comment(Square.signIn("13900008016", "辅助辛"), id, top, "我来辅助");
        String me = Square.signIn("13900008017", "插话辛");
        DynamicDetailActivity detail = Detail.open(robot, id, "开黑缺一");
        robot.waitFor(() -> Detail.row(Detail.list(detail), "我来辅助") != null);

        robot.tap(Detail.row(Detail.list(detail), "我来辅助"));
        robot.settle();
        assertEquals("回复辅助辛", ((EditText) robot.activity.findViewById(R.id.edit_rich_input)).getHint().toString());
        send("回复辅助辛", "带我一个");

        JsonObject reply = Detail.find(me, id, "带我一个");
        // Answering a reply keeps the thread's top comment as topCommentId and names the answered
        // reply as commentId. The top row shows it as 回复 辅助辛: 带我一个.
        assertEquals(top, reply.get("topCommentId").getAsString());
        assertEquals(answer, reply.get("commentId").getAsString());
        assertTrue(Detail.replies(Detail.row(Detail.list(detail), "还差辅助")).contains("回复 辅助辛: 带我一个"));
    }

    @Test
    public void deletesMyOwnReply() {
        String author = Square.signIn("13900008018", "楼主壬");
        String id = Detail.dynamic(author, "求个师傅");
        String top = Detail.comment(author, id, null, "要求不高");
        String me = Square.signIn("13900008019", "徒弟壬");
        Detail.comment(me, id, top, "我来拜师");
        DynamicDetailActivity detail = Detail.open(robot, id, "求个师傅");

        longPress(detail, "我来拜师");
        robot.tap("删除");
        // Detail.replies counts only replies whose layout_content is visible, so the wait ends
        // once the deleted reply is gone or hidden.
        robot.waitFor(() -> Detail.replies(Detail.row(Detail.list(detail), "要求不高")).isEmpty());

        assertNull(Detail.find(me, id, "我来拜师"));
        assertTrue(Detail.replies(Detail.row(Detail.list(detail), "要求不高")).isEmpty());
    }

    @Test
    public void aCommentTheModerationRejectsIsNotSent() {
        String id = Detail.dynamic(Square.signIn("13900008020", "楼主癸"), "有什么赚钱门路");
        String me = Square.signIn("13900008021", "违规癸");
        DynamicDetailActivity detail = Detail.open(robot, id, "有什么赚钱门路");
        robot.tap("说点什么吧");
        ReplayInputActivity input = (ReplayInputActivity) robot.activity;

        // The typed text is one that moderation refuses, so the test waits for any toast instead
        // of for the page to finish.
        robot.type("说点什么吧", "来玩赌博");
        robot.tap("发送");
        robot.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        // The toast names the refused word, the input page stays open, and the backend holds no
        // comment from this account.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("赌博"));
        assertFalse(input.isFinishing());
        assertEquals(0, Detail.comments(me, id).size());
    }

    @Test
    public void anUnsentCommentIsKeptForTheNextInput() {
        String id = Detail.dynamic(Square.signIn("13900008022", "楼主子"), "周末去哪玩");
        Square.signIn("13900008023", "草稿子");
        // A record with only dynamicId set is the input's extra. The same intent is reused, so the
        // second page gets the same record.
        DynamicCommentLocalBean record = new DynamicCommentLocalBean();
        record.dynamicId = id;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplayInputActivity.class)
                .putExtra("record", record);

        // The first page is set up, given text and then run through pause, stop and destroy
        // without sending; a new page built from the same intent must show that text.
        ActivityController<ReplayInputActivity> first =
                Robolectric.buildActivity(ReplayInputActivity.class, intent).setup();
        ((EditText) first.get().findViewById(R.id.edit_rich_input)).setText("我想去爬山");
        first.pause().stop().destroy();

        ReplayInputActivity again = Robolectric.buildActivity(ReplayInputActivity.class, intent).setup().get();
        assertEquals("我想去爬山", ((EditText) again.findViewById(R.id.edit_rich_input)).getText().toString());
    }

    /** Opens the input's photo menu and picks one new photo in the album it opens. */
    private void pickPhoto(ReplayInputActivity input) {
        // Both the newer media permissions and the older storage permission are granted before the
        // album is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView menu = input.findViewById(R.id.ry_menu_bottom);
        // The item at adapter position 2 is scrolled into view and laid out first, because
        // findViewHolderForAdapterPosition returns null for a position with no bound holder.
        menu.scrollToPosition(2);
        robot.settle();
        robot.tap(menu.findViewHolderForAdapterPosition(2).itemView);
        robot.settle();
        // The album is now the robot's current activity. An 8 by 8 PNG is written to its cache dir
        // so that the selector has a real file to turn into LocalMedia.
        FragmentActivity album = (FragmentActivity) robot.activity;
        File file = new File(album.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A failed write fails the test as an AssertionError rather than as a checked
            // exception.
            throw new AssertionError(e);
        }
        ((PictureSelectorFragment) album.getSupportFragmentManager().findFragmentByTag(PictureSelectorFragment.TAG))
                .confirmSelect(LocalMedia.generateLocalMedia(album, file.getAbsolutePath()), false);
        robot.settle();
        // Completing the selection finishes the album with a result code and intent.
        album.findViewById(com.luck.picture.lib.R.id.ps_complete_select).performClick();
        robot.settle();
        // the system hands the album's result back to the page that asked for it
        shadowOf(input).receiveResult(album.getIntent(),
                shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        robot.settle();
    }

    @Test
    public void commentsWithAPhotoOnly() {
        String id = Detail.dynamic(Square.signIn("13900008024", "楼主丑"), "晒战绩");
        String me = Square.signIn("13900008025", "晒图丑");
        DynamicDetailActivity detail = Detail.open(robot, id, "晒战绩");
        robot.tap("说点什么吧");
        ReplayInputActivity input = (ReplayInputActivity) robot.activity;

        // With only a photo picked and no text, 发送 must still finish the input page.
        pickPhoto(input);
        assertEquals(input, robot.activity);
        robot.tap("发送");
        robot.waitFor(input::isFinishing);

        // The only comment here must have a non-empty image value, and the first list row must
        // show its img_commend view.
        JsonObject sent = Detail.comments(me, id).get(0).getAsJsonObject();
        assertTrue(sent.toString(), sent.get("image").getAsString().length() > 0);
        assertEquals(View.VISIBLE, Detail.own(Detail.list(detail).getChildAt(0), R.id.img_commend).getVisibility());
    }
}
