/*
 * Tests TipoffFragment, opened in SupportActivity through Misc.page with the reported user's id
 * and, in one case, a category and content id, all as String arguments. A reason has to be picked
 * before 提交. With one, the report reaches the server, a success toast shows and the page finishes.
 * With none, the confirm button is disabled, and tapping 提交 gives a prompt toast and a visible
 * hint.
 */
package com.beltavex.wbhd.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.core.SupportActivity;
import com.beltavex.wbhd.fragment.chat.TipoffFragment;
import com.beltavex.wbhd.testing.Robot;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reporting a user or a piece of content from TipoffFragment. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    @Rule
    public final Robot robot = new Robot();

    @Before
    public void backend() {
        Robot.backend();
    }

    @Test
    public void reportingAUserWithAReasonIsSentAndClosesThePage() {
        // Robot.userId gets the first user's id from that user's token; the second, later sign-in
        // is the reporter.
        String other = Robot.userId(Robot.signIn("13911110001", "u13911110001"));
        Robot.signIn("13911110002", "u13911110002");
        robot.start(SupportActivity.class, Misc.page(TipoffFragment.class, "userID", other));
        robot.waitFor(() -> robot.shows("垃圾广告"));

        robot.tap("垃圾广告");
        robot.tap("提交");
        // The reply to the report comes back asynchronously, so the toast is polled until it
        // shows.
        robot.waitFor(() -> Robot.toast().startsWith("举报成功"));

        assertEquals("举报成功，我们会尽快处理", Robot.toast());
        assertTrue(robot.activity.isFinishing());
        // The server recorded exactly one reason for the reported user, "4", which is the value
        // this assertion expects for 垃圾广告.
        assertEquals(java.util.Collections.singletonList("4"), Robot.server().reportReasons(other));
    }

    @Test
    public void aReportWithNoReasonChosenIsNotSent() {
        String other = Robot.userId(Robot.signIn("13911110003", "u13911110003"));
        Robot.signIn("13911110004", "u13911110004");
        // This time category "3" and contentId "x" are passed as well, which is the content form
        // of the report.
        robot.start(SupportActivity.class, Misc.page(TipoffFragment.class, "userID", other, "category", "3", "contentId", "x"));
        robot.waitFor(() -> robot.shows("垃圾广告"));

        assertFalse(robot.activity.findViewById(R.id.tipoff_confirm).isEnabled());
        robot.tap("提交");

        assertEquals("请选择举报原因", Robot.toast());
        assertTrue(robot.shows("请选择举报原因"));
    }
}
