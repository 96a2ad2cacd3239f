/*
 * Covers the upgrade prompt shown at start and the one reached from the check-for-updates page.
 * Before each test the backend settings offer version 2, unforced, with a fixed description. Each
 * test signs in a fresh user, starts the main activity or the check page in its container, and
 * waits for the prompt text. It then checks which buttons the dialog offers and whether the dialog
 * can be dismissed. Some tests change one setting before signing in: they force the upgrade, or
 * make the offered version equal to the app's own.
 */
package com.beltavex.wbhd.misc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.beltavex.wbhd.activity.MainActivity;
import com.beltavex.wbhd.core.SupportActivity;
import com.beltavex.wbhd.fragment.my.setting.MyCheckUpdataFragment;
import com.beltavex.wbhd.testing.Robot;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The update prompt at start and the check-for-updates page (the app is version 1). */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    @Rule
    public final Robot robot = new Robot();

    @Before
    public void backend() {
        Robot.backend();
        // These values hold for every test unless the test overrides one before signing in.
        Robot.server().setting("appVersionCode", "2");
        Robot.server().setting("appForceUpgrade", "0");
        Robot.server().setting("appUpgradeDesc", "新增了推荐铃");
    }

    @Test
    public void startShowsTheUpdatePromptWhichCanBePutOff() {
        Robot.signIn("13922220001", "u13922220001");
        robot.start(MainActivity.class);
        robot.waitFor(() -> robot.dialog() != null && robot.shows("新增了推荐铃"));

        assertTrue(robot.shows("立即更新"));
        robot.tap("以后再说");
        assertNull(robot.dialog());
    }

    @Test
    public void aForcedUpdateCannotBePutOff() {
        Robot.server().setting("appForceUpgrade", "1");
        Robot.signIn("13922220002", "u13922220002");
        robot.start(MainActivity.class);
        robot.waitFor(() -> robot.dialog() != null && robot.shows("新增了推荐铃"));

        assertFalse(robot.shows("以后再说"));
        // Back on a forced prompt must leave it showing, so the dialog is fetched again and
        // checked with isShowing.
        robot.dialog().onBackPressed();
        assertTrue(robot.dialog() != null && robot.dialog().isShowing());
    }

    @Test
    public void checkPageOffersTheNewVersionAndOpensThePrompt() {
        Robot.signIn("13922220003", "u13922220003");
        robot.start(SupportActivity.class, Misc.page(MyCheckUpdataFragment.class));
        robot.waitFor(() -> robot.shows("立即更新"));

        assertTrue(robot.shows("新增了推荐铃"));
        robot.tap("立即更新");
        assertTrue(robot.dialog() != null && robot.shows("以后再说"));
    }

    @Test
    public void updatingDownloadsTheApkTheOperatorsPublished() throws Exception {
        byte[] apk = "the APK of version 3".getBytes(java.nio.charset.StandardCharsets.UTF_8);
        Robot.server().appRelease(apk);
        Robot.signIn("13922220005", "u13922220005");
        robot.start(SupportActivity.class, Misc.page(MyCheckUpdataFragment.class));
        robot.waitFor(() -> robot.shows("立即更新"));
        // The first tap is on the check page and opens the prompt; the second tap is on the
        // prompt's own button and starts the download.
        robot.tap("立即更新");

        robot.tap("立即更新");
        java.io.File file = new java.io.File(robot.activity.getFilesDir(), "update/app-3.apk");
        // The wait ends only when the file has the published length, so the byte comparison never
        // reads a partial download.
        robot.waitFor(() -> file.length() == apk.length);

        assertArrayEquals(apk, java.nio.file.Files.readAllBytes(file.toPath()));
    }

    @Test
    public void checkWithNoNewVersionOffersNothing() {
        Robot.server().setting("appVersionCode", "1");
        Robot.signIn("13922220004", "u13922220004");
        robot.start(SupportActivity.class, Misc.page(MyCheckUpdataFragment.class));
        // The update button should never appear here, so this wait runs out its 2000 ms and lets
        // the page settle before the checks.
        robot.waitFor(() -> robot.shows("立即更新"), 2000);

        assertTrue(robot.shows("已是最新版本"));
        assertFalse(robot.shows("新增了推荐铃"));
        robot.tap("已是最新版本");
        assertNull(robot.dialog());
    }
}
