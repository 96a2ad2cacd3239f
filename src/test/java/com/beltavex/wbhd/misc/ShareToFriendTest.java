package com.beltavex.wbhd.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.activity.MainActivity;
import com.beltavex.wbhd.activity.SplashActivity;
import com.beltavex.wbhd.chat.Im;
import com.beltavex.wbhd.testing.Robot;
import com.beltavex.wbhd.ui.activity.DynamicDetailActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** SH2: sharing a dynamic with a message to a friend picked under "more" in the share sheet. */
@RunWith(RobolectricTestRunner.class)
public class ShareToFriendTest {
    @Rule
    public final Robot robot = new Robot();

    @Before
    public void backend() {
        Robot.backend();
        // Logs out any earlier chat session, so the getCurrentUser wait in shareSheet sees this
        // test's login.
        EMClient.getInstance().logout(true);
    }

    /**
     * Set by shareSheet and read in the tests' assertions.
     */
    private String dynamicId;

    /**
     * Signs me in (phone base + "0") after n friends (phones base + "1".., nicknames name + i) who
     * each wrote me, opens the chat tab as the app's start does, then the share sheet of a dynamic.
     */
    private String[] shareSheet(String base, String name, int n) {
        return shareSheet(base, name, n, false);
    }

    /** As above; with follows, friend 0 and I follow each other, I follow friend 1, and I look at my 玩伴 list. */
    private String[] shareSheet(String base, String name, int n, boolean follows) {
        // The author's phone ends in "9", outside the suffixes 1..n used by friends for any n up
        // to 8.
        String author = Robot.signIn(base + "9", "u" + base + "9");
        dynamicId = Robot.call("square/add-dynamic", Misc.json("content", "周末组队"), author)
                .getAsJsonObject("data").get("id").getAsString();
        String[] friends = new String[n];
        String[] friendTokens = new String[n];
        for (int i = 0; i < n; i++) {
            // With base "1398888000" and n 5, friends get phones 13988880001 to 13988880005 and
            // nicknames 友0 to 友4.
            friendTokens[i] = Robot.signIn(base + (i + 1), name + i);
            friends[i] = Robot.userId(friendTokens[i]);
        }
        // Phone base + "0", for example 13988880000; signed in last, so the app runs as me.
        String token = Robot.signIn(base + "0", "u" + base + "0");
        String me = Robot.userId(token);
        if (follows) {
            Robot.call("mine/follow", Misc.json("userId", me), friendTokens[0]);
            Robot.call("mine/follow", Misc.json("userId", friends[0]), token);
            Robot.call("mine/follow", Misc.json("userId", friends[1]), token);
        }
        robot.start(SplashActivity.class);
        // Waits for both the main screen and the chat client reporting my id as current user, so
        // the messages from Im.receive arrive to me.
        robot.waitFor(() -> robot.activity instanceof MainActivity && me.equals(EMClient.getInstance().getCurrentUser()));
        for (int i = 0; i < n; i++) {
            Im.receive(friends[i], name + i, "在吗");
        }
        // Tapping R.id.nav_mall opens the chat tab, and the "在吗" wait confirms the conversations
        // are listed.
        robot.tap(R.id.nav_mall);
        robot.waitFor(() -> robot.shows("在吗"));
        if (follows) {
            // the friends list the app keeps comes from the chat tab's 玩伴 list
            robot.tap("玩伴");
            robot.waitFor(() -> robot.shows(name + "1"));
        }

        robot.start(DynamicDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class)
                .putExtra("dynamic_id", dynamicId));
        robot.waitFor(() -> robot.shows("共0条评论"));
        robot.tap(R.id.img_share);
        return friends;
    }

    @Test
    public void friendPickedUnderMoreGetsTheMessageAndTheDynamic() {
        String[] friends = shareSheet("1398888000", "友", 5);

        robot.tap("更多");
        robot.waitFor(() -> robot.shows("最近聊天") && robot.shows("友2"));
        robot.tap("友2");
        robot.type("说点什么吧", "一起来玩");
        robot.tap("发送");

        assertNull(robot.dialog());
        List<EMMessage> sent = EMClient.getInstance().chatManager().getConversation(friends[2]).getAllMessages();
        // Three messages: the friend's "在吗" at index 0, my typed text at 1, and the custom
        // "dynamic" message at 2, whose "data" param holds the id.
        assertEquals(3, sent.size());
        assertEquals("一起来玩", ((EMTextMessageBody) sent.get(1).getBody()).getMessage());
        EMCustomMessageBody shared = (EMCustomMessageBody) sent.get(2).getBody();
        assertEquals("dynamic", shared.event());
        assertTrue(shared.getParams().get("data").contains(dynamicId));
        assertEquals(EMMessage.Status.SUCCESS, sent.get(2).getStatus());
    }

    @Test
    public void thePickerIsBackAfterTheSystemMakesThePageAgain() {
        String[] friends = shareSheet("1398888004", "伴", 5);
        robot.tap("更多");
        robot.waitFor(() -> robot.shows("最近聊天") && robot.shows("伴2"));

        // as on a rotation: the activity is made again, and the open picker with it
        robot.recreate();
        robot.waitFor(() -> robot.shows("伴2"));
        robot.tap("伴2");
        robot.type("说点什么吧", "转过来了");
        robot.tap("发送");

        assertNull(robot.dialog());
        List<EMMessage> sent = EMClient.getInstance().chatManager().getConversation(friends[2]).getAllMessages();
        assertEquals("转过来了", ((EMTextMessageBody) sent.get(1).getBody()).getMessage());
    }

    @Test
    public void withFewerThanFiveRecentChatsTheSheetOffersNoMore() {
        // With 4 recent chats all four friends show right in the sheet and 更多 is absent, while the
        // tests with 5 find it.
        shareSheet("1398888001", "伙伴", 4);

        assertTrue(robot.shows("伙伴0") && robot.shows("伙伴3"));
        assertFalse(robot.shows("更多"));
    }

    @Test
    public void searchInThePickerKeepsOnlyMatchingFriends() {
        shareSheet("1398888002", "队友", 5);
        robot.tap("更多");
        robot.waitFor(() -> robot.shows("队友1"));

        robot.type("搜索好友昵称", "队友3");
        // settle lets the search filter run before the list is read.
        robot.settle();

        assertTrue(robot.shows("队友3"));
        assertFalse(robot.shows("队友1"));
    }

    @Test
    public void myFriendsTabListsThoseWhoFollowMeBack() {
        shareSheet("1398888003", "好友", 5, true);
        robot.tap("更多");
        robot.tap("我的好友");

        View myFriends = null;
        // The picker is the fragment with tag "111", and its 我的好友 tab is the child fragment whose
        // "type_extra" argument is "2".
        Fragment picker = ((FragmentActivity) robot.activity).getSupportFragmentManager().findFragmentByTag("111");
        for (Fragment tab : picker.getChildFragmentManager().getFragments()) {
            if ("2".equals(tab.requireArguments().getString("type_extra"))) {
                myFriends = tab.getView();
            }
        }
        assertNotNull(Misc.find(myFriends, "好友0"));
        assertNull(Misc.find(myFriends, "好友1"));
    }
}
