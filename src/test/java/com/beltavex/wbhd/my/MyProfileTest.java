/*
 * Drives the edit-profile page and the background page, both opened through MyPages.open. It
 * checks that nickname, signature, birthday, avatar and background changes reach the backend. Each
 * test signs in a fresh user and edits through taps, set text, the birthday wheel or a picked
 * image. It then polls user-info with that user's token until the field has changed.
 */
package com.beltavex.wbhd.my;

import static com.beltavex.wbhd.my.MyAccounts.body;
import static com.beltavex.wbhd.my.MyAccounts.data;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.dialog.pickdatetime.view.WheelView;
import com.beltavex.wbhd.fragment.my.userinfo.MyEditBackdgroundFragment;
import com.beltavex.wbhd.fragment.my.userinfo.MyEditUserInfoFragment;
import com.beltavex.wbhd.testing.Robot;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Avatar, nickname and signature, from the edit-profile page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the pages decode the picked file for their preview; one sandbox for all tests
public class MyProfileTest {
    @Rule
    public final Robot robot = new Robot();

    @Before
    public void backend() {
        Robot.backend();
    }

    private void openEditPage() {
        MyPages.open(robot, MyEditUserInfoFragment.class);
        // The page counts as loaded once any shown text contains 小明, which every nickname used
        // here starts with.
        robot.waitFor(() -> robot.texts().toString().contains("小明"));
    }

    /**
     * Sets the text of the EditText with this id directly instead of going through robot.type,
     * then settles before the caller checks the field.
     */
    private void type(int id, String text) {
        ((EditText) robot.activity.findViewById(id)).setText(text);
        robot.settle();
    }

    @Test
    public void nicknameIsSaved() {
        String token = Robot.signIn("13900001301", "小明P1");
        openEditPage();

        robot.tap("小明P1");
        type(R.id.my_name, "大明");
        robot.tap("完成");
        robot.waitFor(() -> data("user-info", body(), token).get("nickname").getAsString().equals("大明"));

        assertEquals("大明", data("user-info", body(), token).get("nickname").getAsString());
    }

    @Test
    public void nicknameOverTheLimitIsCutToTwelve() {
        Robot.signIn("13900001302", "小明P2");
        openEditPage();
        robot.tap("小明P2");

        // Fourteen characters are set; the field must keep only the first twelve and show a toast.
        type(R.id.my_name, "一二三四五六七八九十壹贰叁肆");

        assertEquals("一二三四五六七八九十壹贰", ((EditText) robot.activity.findViewById(R.id.my_name)).getText().toString());
        assertTrue(ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void signatureIsSavedAndAnEmptyOneIsNot() {
        String token = Robot.signIn("13900001303", "小明P3");
        openEditPage();
        robot.tap("签名");

        // Finishing with nothing typed must keep 个性签名 on screen and leave the stored signature
        // empty.
        robot.tap("完成");
        assertTrue(robot.shows("个性签名"));
        assertEquals("", data("user-info", body(), token).get("signature").getAsString());

        robot.type("请输入个性签名", "今天也要开心");
        robot.tap("完成");
        robot.waitFor(() -> data("user-info", body(), token).get("signature").getAsString().equals("今天也要开心"));
        assertEquals("今天也要开心", data("user-info", body(), token).get("signature").getAsString());
    }

    private static String info(String token, String key) {
        return data("user-info", body(), token).get(key).getAsString();
    }

    /**
     * The first fragment in the container's support fragment manager is the open page, and the
     * picked image is later handed to it.
     */
    private Fragment page() {
        return ((FragmentActivity) robot.activity).getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void pickedAvatarIsUploadedAndSaved() throws Exception {
        String token = Robot.signIn("13900001304", "小明P4");
        openEditPage();
        Fragment page = page();
        // The URL is read before the change, so the wait can end as soon as the stored value
        // differs.
        String before = info(token, "avatarUrl");

        robot.tap("更换头像");
        // Hands a picked image to the page after the tap has started the pick; the upload must
        // then change the stored avatar URL.
        Robot.pick(page, 188);
        robot.waitFor(() -> !info(token, "avatarUrl").equals(before));

        assertNotEquals(before, info(token, "avatarUrl"));
    }

    @Test
    public void pickedBackgroundIsUploadedAndSaved() throws Exception {
        String token = Robot.signIn("13900001305", "小明P5");
        openEditPage();
        Fragment page = page();
        String before = info(token, "backgroundImgUrl");

        robot.tap("背景图");
        Robot.pick(page, 188);
        robot.waitFor(() -> !info(token, "backgroundImgUrl").equals(before));

        assertNotEquals(before, info(token, "backgroundImgUrl"));
    }

    @Test
    public void birthdayPickedOnTheWheelIsSaved() {
        String token = Robot.signIn("13900001306", "小明P6");
        openEditPage();
        robot.tap("生日");

        // The first WheelView in the dialog's view tree is taken as the year wheel; moving it back
        // five items and confirming must store 1995-01-01.
        WheelView year = firstWheel(robot.dialog().getWindow().getDecorView());
        year.setCurrentItem(year.getCurrentItem() - 5);
        robot.tap("确定");
        robot.waitFor(() -> info(token, "birthday").equals("1995-01-01"));

        assertEquals("1995-01-01", info(token, "birthday"));
        assertTrue(robot.texts().toString(), robot.texts().toString().contains("1995-01-01"));
    }

    /**
     * Searches the tree depth first, in child order. It returns the view itself when it is a
     * WheelView, otherwise the first wheel found among its children, or null when the tree has
     * none.
     */
    private static WheelView firstWheel(View view) {
        if (view instanceof WheelView) return (WheelView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WheelView w = firstWheel(((ViewGroup) view).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    @Test
    public void backgroundPageUploadsThePickedImage() throws Exception {
        String token = Robot.signIn("13900001307", "小明P7");
        // The background page opens directly with an empty mySignature argument. Its image view
        // and confirm button are found through the page's own view, so they are looked up in the
        // right fragment.
        MyPages.open(robot, MyEditBackdgroundFragment.class, "mySignature", "");
        Fragment page = page();
        String before = info(token, "backgroundImgUrl");

        robot.tap(page.requireView().findViewById(R.id.show_images));
        Robot.pick(page, 188);
        robot.tap(page.requireView().findViewById(R.id.sure_bg_image));
        robot.waitFor(() -> !info(token, "backgroundImgUrl").equals(before));

        assertNotEquals(before, info(token, "backgroundImgUrl"));
    }
}
