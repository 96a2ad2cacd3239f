/*
 * Checks that an emoji pack the server publishes is fetched at start and that its pictures replace
 * the faces in chat, on the publish page and on a dynamic's detail page. pack builds a real
 * resource APK with aapt2 from generated PNGs. startWithPack publishes it and waits for
 * FaceManager to register [玫瑰]. Each test then reads drawable widths, which tell which generated
 * picture was drawn.
 */
package com.beltavex.wbhd.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.activity.ChatDetailActivity;
import com.beltavex.wbhd.activity.MainActivity;
import com.beltavex.wbhd.activity.SplashActivity;
import com.beltavex.wbhd.emoji.EmojiResource;
import com.beltavex.wbhd.mannager.FaceManager;
import com.beltavex.wbhd.testing.Robot;
import com.beltavex.wbhd.ui.activity.DynamicDetailActivity;
import com.beltavex.wbhd.ui.activity.PublishDynamicActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** The custom emoji pack: a resource APK the operators publish, fetched at start and registered as faces, drawn in chat. */
@RunWith(RobolectricTestRunner.class)
public class EmojiPackTest {
    @Rule
    public final Robot robot = new Robot();

    @Before
    public void backend() {
        Robot.backend();
    }

    @Test
    public void aPublishedPackIsDownloadedAtStartAndItsPicturesBecomeTheFaces() throws Exception {
        String peer = Im.user("13740000102", "小红E2");
        startWithPack("13740000101", "小明E1");

        // The pack must have mapped [玫瑰] to a nonzero resource and made a skin active.
        int rose = FaceManager.Companion.getInstance().getQQfaceResource("[玫瑰]");
        assertNotEquals(0, rose);
        assertTrue(EmojiResource.getInstance().hasSkin());
        Drawable picture = EmojiResource.getInstance().getDrawable(rose);
        // Widths name the picture: face n is n+10 pixels wide, so 20 means ee_10 for [玫瑰] and 11
        // means ee_1 for [微笑].
        assertEquals(10 + 10, picture.getIntrinsicWidth());
        assertEquals(1 + 10, EmojiResource.getInstance().getDrawable(FaceManager.Companion.getInstance().getQQfaceResource("[微笑]")).getIntrinsicWidth());

        // a face in a received text shows as the pack's picture; the emoji panel (publish page) offers the pack
        Im.receive(peer, "送你[玫瑰]");
        robot.start(ChatDetailActivity.class, Im.chatWith(peer));
        ArrayList<View> texts = new ArrayList<>();
        robot.root().findViewsWithText(texts, "送你[玫瑰]", View.FIND_VIEWS_WITH_TEXT);
        Spanned text = (Spanned) ((TextView) texts.get(0)).getText();
        // The received text's first image span is the 20-pixel pack picture, not a built-in one.
        assertEquals(10 + 10, text.getSpans(0, text.length(), ImageSpan.class)[0].getDrawable().getIntrinsicWidth());
        PublishDynamicActivity publish = robot.start(PublishDynamicActivity.class);
        // Taps the item view at adapter position 0 of ry_menu_bottom, then settles so the panel is
        // laid out before its face names are looked for.
        robot.tap(((RecyclerView) publish.findViewById(R.id.ry_menu_bottom)).findViewHolderForAdapterPosition(0).itemView);
        robot.settle();
        assertTrue(robot.shows("[玫瑰]"));
    }

    @Test
    public void aPackFaceInADynamicAndItsCommentShowsAsThePackPicture() throws Exception {
        String token = startWithPack("13740000103", "小明E3");
        JsonObject post = new JsonObject();
        post.addProperty("content", "看[玫瑰]");
        post.add("topics", new JsonArray());
        post.add("circles", new JsonArray());
        post.add("atList", new JsonArray());
        // The post is made through the server with empty topics, circles and atList, and its id
        // comes back under data.id.
        String dynamic = Robot.call("square/add-dynamic", post, token).getAsJsonObject("data").get("id").getAsString();
        JsonObject comment = new JsonObject();
        comment.addProperty("dynamicId", dynamic);
        comment.addProperty("content", "回[玫瑰]");
        Robot.call("square/comment", comment, token);

        // the page draws each frame: the faces are drawn as it shows the text and the comment
        robot.start(DynamicDetailActivity.class, new Intent(robot.activity, DynamicDetailActivity.class).putExtra("dynamic_id", dynamic));
        // The wait is on the comment's text; the post's text is checked once that shows.
        robot.waitFor(() -> faceTexts(robot.root()).contains("回[玫瑰]"));

        assertTrue(faceTexts(robot.root()).contains("看[玫瑰]"));
        // getSpecialBoundsDrawable gives the 20-pixel ee_10 picture for [玫瑰].
        assertEquals(10 + 10, FaceManager.Companion.getInstance().getSpecialBoundsDrawable("[玫瑰]").getIntrinsicWidth());
    }

    /** Publishes a pack of ten faces, signs the user in and starts the app until the pack's faces are registered; returns the token. */
    private String startWithPack(String phone, String nickname) throws Exception {
        // The pack is published before the splash starts, so the start-up fetch finds it.
        Robot.server().emojiPack(pack(10));
        String token = Robot.signIn(phone, nickname);
        robot.start(SplashActivity.class);
        // MainActivity alone does not show that the pack is registered, hence the second condition
        // on [玫瑰].
        robot.waitFor(() -> robot.activity instanceof MainActivity && FaceManager.Companion.getInstance().getQQfaceResource("[玫瑰]") != 0);
        return token;
    }

    /**
     * Face text is drawn by QMUIQQFaceView rather than TextView, so its text is gathered from
     * every such view under root.
     */
    private static List<String> faceTexts(View root) {
        List<String> out = new ArrayList<>();
        for (View view : Robot.views(root, view -> view instanceof QMUIQQFaceView)) {
            out.add(String.valueOf(((QMUIQQFaceView) view).getText()));
        }
        return out;
    }

    /** A pack as its designers build it: an APK whose drawable ee_n (n+10 pixels wide) is the n-th face. */
    private static byte[] pack(int faces) throws IOException, InterruptedException {
        // Builds res/drawable in a fresh temp directory holding ee_1 through ee_faces, each a
        // square PNG n+10 pixels on a side.
        File dir = Files.createTempDirectory("emoji-pack").toFile();
        File drawables = new File(dir, "res/drawable");
        drawables.mkdirs();
        for (int n = 1; n <= faces; n++) {
            ImageIO.write(new BufferedImage(n + 10, n + 10, BufferedImage.TYPE_INT_RGB), "png", new File(drawables, "ee_" + n + ".png"));
        }
        // A bare manifest with only a package name and an empty application is enough to link a
        // resource-only APK.
        Files.write(new File(dir, "AndroidManifest.xml").toPath(), ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\""
                + " package=\"com.beltavex.wbhd.emojipack\"><application/></manifest>").getBytes("UTF-8"));
        // Tool locations come from the AAPT2 and FRAMEWORK_RES environment variables, and
        // otherwise from these defaults.
        String aapt2 = System.getenv().getOrDefault("AAPT2", "aapt2");
        String framework = System.getenv().getOrDefault("FRAMEWORK_RES", "/usr/share/android-framework-res/framework-res.apk");
        run(dir, aapt2, "compile", "--dir", "res", "-o", "res.zip");
        // compile turns the res directory into res.zip; link builds pack.apk against the framework
        // resources given with -I.
        run(dir, aapt2, "link", "-I", framework, "--manifest", "AndroidManifest.xml", "-R", "res.zip", "-o", "pack.apk");
        return Files.readAllBytes(new File(dir, "pack.apk").toPath());
    }

    private static void run(File dir, String... command) throws IOException, InterruptedException {
        Process process = new ProcessBuilder(command).directory(dir).inheritIO().start();
        // inheritIO sends the tool's output to the test log; a nonzero exit fails with the command
        // line as the message.
        assertEquals(String.join(" ", command), 0, process.waitFor());
    }
}
