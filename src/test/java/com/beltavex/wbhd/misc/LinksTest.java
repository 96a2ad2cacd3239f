/*
 * Checks that tapping link spans leads where expected. An @mention in a dynamic's text opens that
 * user's page, the user-agreement link on the login page opens the in-app web fragment, and the
 * agreement link in the chat's privacy dialog opens AgentWebActivity. The tests prepare users and
 * content through backend calls and open the screen with robot.start. They then find the link span
 * in a TextView's Spanned text and call its onClick directly, apart from the login-page link,
 * which is tapped by its text.
 */
package com.beltavex.wbhd.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.activity.ChatDetailActivity;
import com.beltavex.wbhd.activity.LoginActivity;
import com.beltavex.wbhd.core.webview.AgentWebActivity;
import com.beltavex.wbhd.dialog.PrivacyDialog;
import com.beltavex.wbhd.testing.Robot;
import com.beltavex.wbhd.ui.activity.DynamicDetailActivity;
import com.beltavex.wbhd.ui.widget.base.FaceView;
import com.beltavex.wbhd.utils.BusinessUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.qmuiteam.qmui.span.QMUITouchableSpan;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An @user link in a dynamic's text opens that user's page; agreement links open in the in-app web page (page and activity). */
@RunWith(RobolectricTestRunner.class)
public class LinksTest {
    @Rule
    public final Robot robot = new Robot();

    @Before
    public void backend() {
        // Runs ahead of every test body.
        Robot.backend();
    }

    @Test
    public void mentionInADynamicOpensTheMentionedUsersPage() {
        // The user to be mentioned signs in first; the author signs in last and posts the dynamic.
        Robot.signIn("13988880301", "被点名");
        String author = Robot.signIn("13988880302", "u13988880302");
        // The content marks the mention as @{{name}}, and atList names the same user; the app
        // renders this as @ followed by the name.
        JsonObject body = Misc.json("content", "今晚叫上@{{被点名}}一起");
        JsonArray at = new JsonArray();
        at.add(Misc.json("name", "被点名"));
        body.add("atList", at);
        String dynamicId = Robot.call("square/add-dynamic", body, author).getAsJsonObject("data").get("id").getAsString();
        robot.start(DynamicDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class)
                .putExtra("dynamic_id", dynamicId));
        // Waits until the content view shows the rendered mention.
        robot.waitFor(() -> ((FaceView) robot.activity.findViewById(R.id.tv_content)).getText().toString().contains("@被点名"));

        FaceView text = robot.activity.findViewById(R.id.tv_content);
        Spanned spanned = (Spanned) text.getText();
        QMUITouchableSpan[] links = spanned.getSpans(0, spanned.length(), QMUITouchableSpan.class);
        assertEquals(1, links.length);
        // The single span must cover exactly the rendered mention text.
        assertEquals("@被点名", spanned.subSequence(spanned.getSpanStart(links[0]), spanned.getSpanEnd(links[0])).toString());
        links[0].onClick(text);
        robot.waitFor(() -> robot.shows("被点名"));

        // The user's page is a screen whose name ends in MyFragment.
        assertTrue(robot.screen(), robot.screen().endsWith("MyFragment"));
        assertTrue(robot.shows("被点名"));
    }

    @Test
    public void userAgreementLinkOnTheLoginPageOpensTheWebPage() {
        robot.start(LoginActivity.class);

        robot.tap("《用户协议》");

        assertTrue(robot.screen(), robot.screen().endsWith("XPageWebViewFragment"));
        // The web page must have loaded the URL that PrivacyDialog gives for the user agreement.
        assertEquals(PrivacyDialog.getUserAgreementUrl(), Misc.loadedUrl(robot.root()));
    }

    /** The text view under the view whose text holds the part, or null. */
    private static TextView textWith(View view, String part) {
        // Checks the view itself before its children, so the outermost matching TextView on the
        // first depth-first branch wins; returns null if no TextView contains the part.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textWith(((ViewGroup) view).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void agreementLinkInTheChatsPrivacyDialogOpensTheWebActivity() {
        // Robot.userId turns the tokens that signIn returns into ids; the peer becomes the other
        // end of the conversation.
        String peer = Robot.userId(Robot.signIn("13988880303", "u13988880303"));
        String me = Robot.userId(Robot.signIn("13988880304", "u13988880304"));
        // The IM client is logged out, its SDKs are set up again, and it then logs in as the
        // second user before the chat opens.
        EMClient.getInstance().logout(true);
        BusinessUtils.Companion.initSdks(RuntimeEnvironment.getApplication());
        EMClient.getInstance().loginWithToken(me, "im-token", null);
        robot.start(ChatDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatDetailActivity.class)
                .putExtra("conversationId", peer).putExtra("chatType", EMMessage.ChatType.Chat).putExtra("sourceType", 0));
        // Opens the privacy dialog from the chat screen.
        robot.tap("隐私协议");

        // The dialog's text is found by content anywhere under the root view.
        TextView text = textWith(robot.root(), "《用户协议》");
        Spanned spanned = (Spanned) text.getText();
        int at = spanned.toString().indexOf("《用户协议》");
        // Collects the spans over the first character of the agreement link.
        ClickableSpan[] links = spanned.getSpans(at, at + 1, ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(text);
        robot.settle();

        // the dialog stays over the chat, under the new activity
        assertTrue(robot.screen(), robot.activity instanceof AgentWebActivity);
        // Checks the URL loaded in the new activity's window.
        assertEquals("https://api.app.example/html/user.htm", Misc.loadedUrl(robot.activity.getWindow().getDecorView()));
    }
}
