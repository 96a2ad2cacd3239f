/*
 * Tests the share sheet opened from DynamicDetailActivity. shareSheet() signs in two users, posts
 * a dynamic through the backend as the other user or as me, opens its detail page, waits for the
 * comment count and taps the share icon. The other, me and dynamicId fields it sets are then read
 * by the tests and by dynamicGone(). Each test taps one entry of the sheet and checks the result
 * on the clipboard, in the log, in a toast, on the backend or on screen. On my own dynamic the
 * sheet has no 举报 entry and offers 删除.
 */
package com.beltavex.wbhd.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.testing.Robot;
import com.beltavex.wbhd.ui.activity.DynamicDetailActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** SH1: the share sheet of a dynamic, its share targets and its actions. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @Rule
    public final Robot robot = new Robot();

    private String other;
    private String me;
    private String dynamicId;

    @Before
    public void backend() {
        Robot.backend();
    }

    /** Opens the share sheet of a dynamic posted by B (or by me) from its detail page. */
    private void shareSheet(String phoneB, String phoneA, boolean mine) {
        // me is signed in last, so the app runs as that user; both tokens are kept for backend
        // calls.
        other = Robot.signIn(phoneB, "u" + phoneB);
        me = Robot.signIn(phoneA, "u" + phoneA);
        dynamicId = Robot.call("square/add-dynamic", Misc.json("content", "周末组队"), mine ? me : other)
                .getAsJsonObject("data").get("id").getAsString();
        robot.start(DynamicDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class)
                .putExtra("dynamic_id", dynamicId));
        // "共0条评论" appears once the detail has loaded, and waiting for it means the share icon is
        // tapped on a loaded page.
        robot.waitFor(() -> robot.shows("共0条评论"));
        robot.tap(R.id.img_share);
    }

    @Test
    public void copyLinkPutsTheShareUrlOnTheClipboard() {
        shareSheet("13955550001", "13955550002", false);

        robot.tap("复制链接");

        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text only has to contain the dynamic id, not match a whole URL.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains(dynamicId));
        assertEquals("复制成功", Robot.toast());
    }

    @Test
    public void qqShareSendsTheLinkAndCloses() {
        shareSheet("13955550003", "13955550004", false);

        robot.tap("QQ好友");

        assertNull(robot.dialog());
        // A QQ share leaves no dialog open, and the share shows up as log lines under tag
        // "Tencent" that mention the dynamic id.
        assertTrue(ShadowLog.getLogsForTag("Tencent").stream().anyMatch(l -> l.msg.contains(dynamicId)));
    }

    @Test
    public void weChatShareWithoutWeChatSaysSo() {
        shareSheet("13955550005", "13955550006", false);

        robot.tap("微信好友");

        // The test environment has no WeChat installed, so the tap ends in this toast.
        assertEquals("您还没有安装微信", Robot.toast());
    }

    @Test
    public void followFromTheSheetFollowsTheAuthor() {
        shareSheet("13955550007", "13955550008", false);

        robot.tap("关注");
        // Following goes through asynchronously, so my following list is polled until the author's
        // nickname is in it.
        robot.waitFor(() -> Robot.call("mine/following", Misc.json("pageNum", 1, "pageSize", 20), me).toString().contains("u13955550007"));

        assertTrue(Robot.call("mine/following", Misc.json("pageNum", 1, "pageSize", 20), me).toString().contains("u13955550007"));
    }

    @Test
    public void reportFromTheSheetOpensTheReportPageForTheDynamic() {
        shareSheet("13955550009", "13955550010", false);

        robot.tap("举报");
        robot.waitFor(() -> robot.shows("垃圾广告"));

        assertTrue(robot.screen(), robot.screen().endsWith("TipoffFragment"));
    }

    @Test
    public void ownDynamicOffersOnlyDeleteWhichDeletesIt() {
        shareSheet("13955550011", "13955550012", true);
        assertFalse(robot.shows("举报"));

        robot.tap("删除");
        robot.waitFor(this::dynamicGone);

        assertEquals("删除成功", Robot.toast());
        assertTrue(dynamicGone());
    }

    /**
     * For a deleted id the detail call is expected to fail with an AssertionError from Robot.call,
     * which counts as gone; a normal return means the dynamic is still there.
     */
    private boolean dynamicGone() {
        try {
            Robot.call("square/dynamic-detail", Misc.json("id", dynamicId), me);
            return false;
        } catch (AssertionError gone) {
            return true;
        }
    }

    @Test
    public void chatFromTheSheetOpensTheChat() {
        shareSheet("13955550013", "13955550014", false);

        robot.tap("私聊");

        assertTrue(robot.screen(), robot.screen().contains("Chat"));
    }
}
