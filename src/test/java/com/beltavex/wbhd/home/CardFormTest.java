/*
 * Fills the card form reached from Home, and checks both what the form shows and what the server
 * stores. openForm walks from Home to the form for one game and returns the live AddCardFragment.
 * choose and type fill fields through their pickers and text dialogs. pickImages hands the
 * fragment a picture-selector result directly rather than going through a gallery. addButtonsShown
 * counts the add cells in the image strip, and myCards reads the user's cards from the server, so
 * a refused form can be told apart from a sent one.
 */
package com.beltavex.wbhd.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.fragment.HomeFragment;
import com.beltavex.wbhd.fragment.home.AddCardFragment;
import com.beltavex.wbhd.testing.Robot;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.xuexiang.xpage.PageConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/** Creating a game card from Home, with its form rules and the three-image limit. */
@RunWith(RobolectricTestRunner.class)
public class CardFormTest {
    @Rule
    public final Robot robot = new Robot();

    @Before
    public void backend() {
        Robot.backend();
    }

    /** Home → "发布" → the game grid → 王者荣耀 opens the card form built from the game's info. */
    private AddCardFragment openForm() {
        robot.start(PageConfig.getInstance().getContainActivityClazz(), HomeSetup.page(HomeFragment.class, null));
        robot.tap(R.id.my_text_switcher);
        robot.waitFor(() -> robot.dialog() != null && robot.shows("王者荣耀"));
        robot.tap("王者荣耀");
        // Waits until the info list has exactly three rows. Looking earlier would find the list
        // empty or still filling.
        robot.waitFor(() -> robot.activity.findViewById(R.id.card_info_list) != null
                && ((ViewGroup) robot.activity.findViewById(R.id.card_info_list)).getChildCount() == 3);
        // The form is found by its type among the activity's fragments, not by its position. If it
        // is missing, the error names the current screen.
        for (Fragment f : ((FragmentActivity) robot.activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof AddCardFragment) {
                return (AddCardFragment) f;
            }
        }
        throw new AssertionError("no card form on " + robot.screen());
    }

    /**
     * Opens the field, taps each option in the order given, and only then confirms with 确定.
     */
    private void choose(String field, String... options) {
        robot.tap(field);
        for (String option : options) {
            robot.tap(option);
        }
        robot.tap("确定");
    }

    /**
     * The hint finds the dialog's input field, so it must match that field's hint text exactly.
     */
    private void type(String field, String hint, String text) {
        robot.tap(field);
        robot.type(hint, text);
        robot.tap("确定");
    }

    /**
     * Each image is a real 8×8 PNG written to a temp file, so code that reads the path finds an
     * image file there. Path and real path both point at the same file.
     */
    private void pickImages(AddCardFragment form, int count) throws IOException {
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File file = File.createTempFile("card", ".png");
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
            LocalMedia media = LocalMedia.create();
            media.setPath(file.getPath());
            media.setRealPath(file.getPath());
            picked.add(media);
        }
        // Feeds the list to the fragment's onActivityResult with request code 10 and RESULT_OK, as
        // if the picture selector had just returned it.
        form.onActivityResult(10, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
    }

    /**
     * Counts the strip cells whose add button is visible. That is one before any image, and the
     * last test expects none once three images are in.
     */
    private int addButtonsShown() {
        ViewGroup strip = robot.activity.findViewById(R.id.imgs_recyclerView);
        int shown = 0;
        for (int i = 0; i < strip.getChildCount(); i++) {
            if (strip.getChildAt(i).findViewById(R.id.con_add_img).getVisibility() == View.VISIBLE) {
                shown++;
            }
        }
        return shown;
    }

    private static JsonArray myCards(String token) {
        return Robot.call("mine/game-card/list", new JsonObject(), token).getAsJsonObject("data").getAsJsonArray("items");
    }

    @Test
    public void aFilledFormWithThreeImagesCreatesTheCardShownOnHome() throws IOException {
        HomeSetup.card(Robot.signIn("13930000002", "邻座H3"), "随便看看");
        String token = HomeSetup.signIn(robot, "13930000001", "发卡人H3");
        AddCardFragment form = openForm();

        choose("区服", "安卓QQ");
        choose("段位", "王者");
        type("游戏昵称", "请输入您的游戏昵称", "峡谷小王子");
        choose("交友需求", "开黑上分");
        type("写下你的扩列宣言", "请输入内容", "来个会玩辅助的");
        pickImages(form, 3);
        // card_upload_img reads "3" once the form holds all three images. Waiting for it means 发布
        // is tapped with every image in place.
        robot.waitFor(() -> "3".contentEquals(((android.widget.TextView) robot.activity.findViewById(R.id.card_upload_img)).getText()));
        robot.tap("发布");
        // Waits for both the toast and the return to Home before it asserts.
        robot.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && robot.screen().endsWith("HomeFragment"));

        assertEquals("创建成功，为你匹配嗒伴", ShadowToast.getTextOfLatestToast());
        assertTrue(robot.screen().endsWith("HomeFragment"));
        assertTrue(robot.shows("来个会玩辅助的"));
        // get(0) is the only card this user has made, so its nickname and its three images show
        // what the form sent.
        JsonObject card = myCards(token).get(0).getAsJsonObject();
        assertEquals("峡谷小王子", card.get("userGameId").getAsString());
        assertEquals(3, card.getAsJsonArray("images").size());
    }

    @Test
    public void aRequiredFieldLeftEmptyKeepsTheCardFromBeingSent() {
        // 段位 is left unset while every other field is filled.
        String token = HomeSetup.signIn(robot, "13930000011", "缺项人H3");
        openForm();

        choose("区服", "安卓QQ");
        type("游戏昵称", "请输入您的游戏昵称", "缺个段位");
        choose("交友需求", "开黑上分");
        type("写下你的扩列宣言", "请输入内容", "段位没填");
        robot.tap("发布");
        // Nothing should change, so instead of waitFor the test only lets pending work finish
        // before it checks.
        robot.settle();

        assertEquals("请先完善信息", ShadowToast.getTextOfLatestToast());
        // An empty list shows that no card was created for this user.
        assertEquals(0, myCards(token).size());
    }

    @Test
    public void afterThreeImagesNoFourthCanBeAdded() throws IOException {
        HomeSetup.signIn(robot, "13930000021", "多图人H3");
        AddCardFragment form = openForm();
        // Before any image is picked, the strip shows exactly one add cell.
        assertEquals(1, addButtonsShown());

        pickImages(form, 3);
        robot.waitFor(() -> addButtonsShown() == 0);

        assertEquals(0, addButtonsShown());
    }
}
