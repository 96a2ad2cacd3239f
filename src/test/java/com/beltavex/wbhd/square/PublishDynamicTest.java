/*
 * Tests the publish page for dynamics: sending text, taking a topic from the topic panel, refusing
 * blank or moderated text, keeping a draft, the nine-photo limit, publishing photos from the
 * square, resending after a network failure, and deleting a mention with one backspace. Most tests
 * sign in, start PublishDynamicActivity, type into the field whose hint is 分享新鲜事 and tap 发布. They
 * then poll Square.dynamicsOf(token) until the backend holds the dynamic. The static helpers pick
 * and allowPhotos feed photos into the page's album fragment and are also used by
 * PublishExtrasTest.
 */
package com.beltavex.wbhd.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.luck.picture.custom.HookedSelectorFragment;
import com.luck.picture.lib.PictureSelectorFragment;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.testing.Robot;
import com.beltavex.wbhd.ui.activity.PublishDynamicActivity;
import org.robolectric.shadows.ShadowToast;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Publishing a dynamic and its draft. */
@RunWith(RobolectricTestRunner.class)
public class PublishDynamicTest {
    @Rule
    public final Robot robot = new Robot();

    @Before
    public void backend() {
        Robot.backend();
    }

    @Test
    public void publishesText() {
        String token = Square.signIn("13900002001", "发布者");
        PublishDynamicActivity publish = robot.start(PublishDynamicActivity.class);

        robot.type("分享新鲜事", "第一条动态");
        robot.tap("发布");
        // Publishing is asynchronous, so the test polls the backend for exactly one dynamic before
        // reading its content; the page is finishing once it has sent.
        robot.waitFor(() -> Square.dynamicsOf(token).size() == 1);

        assertEquals("第一条动态", Square.dynamicsOf(token).get(0).getAsJsonObject().get("content").getAsString());
        assertTrue(publish.isFinishing());
    }

    private static EditText input(PublishDynamicActivity publish) {
        return publish.findViewById(R.id.edit_rich_input);
    }

    @Test
    public void aTopicPickedFromTheTopicPanelGoesIntoTheText() {
        Square.signIn("13900002011", "话题控");
        PublishDynamicActivity publish = robot.start(PublishDynamicActivity.class);

        robot.tap("#话题");
        // The topic panel fills later, so the topic is tapped only after it shows; the picked
        // topic is then expected inside the input text.
        robot.waitFor(() -> robot.shows("今天玩什么"));
        robot.tap("今天玩什么");

        assertTrue(input(publish).getText().toString(), input(publish).getText().toString().contains("今天玩什么"));
    }

    @Test
    public void emptyContentIsNotSent() {
        String token = Square.signIn("13900002002", "空白者");
        PublishDynamicActivity publish = robot.start(PublishDynamicActivity.class);

        robot.type("分享新鲜事", "   ");
        robot.tap("发布");
        robot.settle();

        // Whitespace-only text leaves the send button disabled, so the tap does nothing: the page
        // stays open and nothing reaches the backend.
        assertFalse(publish.findViewById(R.id.tv_publish_dynamic_send).isEnabled());
        assertFalse(publish.isFinishing());
        assertEquals(0, Square.dynamicsOf(token).size());
    }

    @Test
    public void textTheModerationRejectsIsNotSent() {
        String token = Square.signIn("13900002003", "违规者");
        PublishDynamicActivity publish = robot.start(PublishDynamicActivity.class);

        robot.type("分享新鲜事", "来玩赌博吧");
        robot.tap("发布");
        // The moderation answer arrives as a toast; the test waits for any toast and then expects
        // it to name the rejected word.
        robot.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("赌博"));
        assertFalse(publish.isFinishing());
        assertEquals(0, Square.dynamicsOf(token).size());
    }

    @Test
    public void aSavedDraftIsRestoredWhenThePageIsOpenedAgain() {
        Square.signIn("13900002004", "草稿者");
        PublishDynamicActivity publish = robot.start(PublishDynamicActivity.class);
        robot.type("分享新鲜事", "还没写完的草稿");

        robot.tap(R.id.img_publish_dynamic_close);
        // Confirming with 确定 in the close dialog keeps the draft; PublishExtrasTest checks that 取消
        // drops it.
        robot.tap("确定");
        robot.waitFor(publish::isFinishing);
        assertTrue(publish.isFinishing());

        PublishDynamicActivity again = robot.start(PublishDynamicActivity.class);
        // The restored text is polled for rather than read at once, since the field fills after
        // the page starts.
        robot.waitFor(() -> input(again).getText().length() > 0);
        assertEquals("还没写完的草稿", input(again).getText().toString());
    }

    /** Picks n new photo files in the page's album, as the album reports each tap on a photo. */
    static HookedSelectorFragment pick(PublishDynamicActivity publish, int n) {
        // The album is looked up by the library's tag and cast to the hooked subclass, so pick
        // needs a page whose album fragment is already attached.
        HookedSelectorFragment album = (HookedSelectorFragment) publish.getSupportFragmentManager()
                .findFragmentByTag(PictureSelectorFragment.TAG);
        for (int i = 0; i < n; i++) {
            // Each photo is a real 8×8 PNG in the cache directory, named by its index, so repeated
            // calls reuse photo0.png, photo1.png and so on.
            File file = new File(publish.getCacheDir(), "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            // Each file goes through confirmSelect one at a time, as a tap in the album would
            // report it.
            album.confirmSelect(LocalMedia.generateLocalMedia(publish, file.getAbsolutePath()), false);
        }
        return album;
    }

    static void allowPhotos() {
        // Grants the media and storage read permissions on the shadow application; the tests call
        // it before starting the page that picks photos.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void theTenthPhotoIsRefused() {
        Square.signIn("13900002005", "九图者");
        allowPhotos();
        PublishDynamicActivity publish = robot.start(PublishDynamicActivity.class);

        pick(publish, 10);
        robot.settle();

        // Ten picks leave nine images in the page's image layout, so the tenth is refused.
        assertEquals(9, ((com.beltavex.wbhd.base.imagelayout.ImageLayout) publish.findViewById(R.id.image_layout_publish_dynamic)).getData().size());
    }

    @Test
    public void publishesPhotosFromTheSquareAndShowsTheNewDynamic() {
        String token = Square.signIn("13900002006", "晒图者");
        allowPhotos();
        robot.start(com.beltavex.wbhd.activity.MainActivity.class);
        Square.openSquare(robot);
        robot.tap("发动态");
        // The 发动态 button on the square opens the publish page, which is taken as the current
        // activity.
        PublishDynamicActivity publish = (PublishDynamicActivity) robot.activity;

        pick(publish, 2);
        robot.type("分享新鲜事", "周末的战绩截图");
        robot.tap("发布");
        robot.waitFor(() -> Square.dynamicsOf(token).size() == 1);
        robot.waitFor(() -> Square.showsText(robot.root(), "周末的战绩截图"));

        assertEquals(2, Square.dynamicsOf(token).get(0).getAsJsonObject().getAsJsonArray("images").size());
        assertTrue(Square.showsText(robot.root(), "周末的战绩截图"));
        // Once the dynamic shows in the feed, the publishing banner on the square is gone.
        assertEquals(android.view.View.GONE, robot.activity.findViewById(R.id.layout_publishing_dynamic).getVisibility());
    }

    @Test
    public void aPublishThatFailedIsResentFromTheBanner() {
        String token = Square.signIn("13900002008", "断网者");
        robot.start(com.beltavex.wbhd.activity.MainActivity.class);
        Square.openSquare(robot);
        com.beltavex.wbhd.bean.dynamic.DynamicPublishBean sent = new com.beltavex.wbhd.bean.dynamic.DynamicPublishBean();
        sent.content = "断网时发的动态";
        // a busy phone: background work starts a moment late, and work cancelled by then never runs
        io.reactivex.plugins.RxJavaPlugins.setScheduleHandler(run -> () -> {
            try {
                if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
                    Thread.sleep(300);
                }
            } catch (InterruptedException cancelled) {
                return;
            }
            run.run();
        });
        try {
            // the network is gone while the dynamic is sent, and back before the resend
            com.xuexiang.xhttp2.XHttpSDK.setBaseUrl("http://127.0.0.1:9/");
            com.beltavex.wbhd.mannager.PublishDynamicManager.INSTANCE.startPublish(sent);
            robot.waitFor(() -> robot.shows("重新发送"));
            // The real base URL is restored after the failure banner shows, so only the first send
            // meets the unreachable address and the resend can succeed.
            com.xuexiang.xhttp2.XHttpSDK.setBaseUrl(com.beltavex.basictool.config.AppConfigHelper.getInstance().getBaseUrl());

            robot.tap("重新发送");
            robot.waitFor(() -> Square.dynamicsOf(token).size() == 1);
        } finally {
            // RxJavaPlugins is process-wide, so the handler is cleared even when the test fails;
            // otherwise later tests would inherit the delay.
            io.reactivex.plugins.RxJavaPlugins.setScheduleHandler(null);
        }

        assertEquals("断网时发的动态", Square.dynamicsOf(token).get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void backspaceDeletesAMentionWhole() {
        Square.signIn("13900002007", "删除者");
        PublishDynamicActivity publish = robot.start(PublishDynamicActivity.class);
        robot.type("分享新鲜事", "你好");
        // Selection 2 puts the cursor after 你好, where the mention is inserted.
        input(publish).setSelection(2);
        com.beltavex.wbhd.ui.widget.richEditText.mention.MentionHelper.INSTANCE.insertMention(
                (com.beltavex.wbhd.ui.widget.richEditText.RichEditText) input(publish), "100001", "阿飞", 3);
        assertEquals("你好@阿飞", input(publish).getText().toString().trim());

        input(publish).setSelection(input(publish).getText().length());
        // One delete key at the end is expected to remove the whole mention, not only its last
        // character; trim leaves out any whitespace around it.
        input(publish).dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DEL));

        assertEquals("你好", input(publish).getText().toString().trim());
    }
}
