package com.beltavex.wbhd.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.beltavex.basictool.config.AppConfigHelper;
import com.beltavex.wbhd.utils.MsharedPreferencesDate;
import com.beltavex.wbhd.utils.SettingUtils;
import com.beltavex.wbhd.utils.TokenUtils;
import com.beltavex.wbhd.wxapi.WXEntryActivity;
import com.xuexiang.xutil.XUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.AuthActivity;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uses the app as a person would under Robolectric: starts activities the app starts, lets the
 * main looper and the backend replacement answer, finds what is on screen and taps it by its text.
 */
public class Robot extends ExternalResource {
    /** Singletons that keep the previous test's application context or state. */
    private static final String[] SINGLETONS = {
            "com.beltavex.wbhd.utils.MsharedPreferencesDate",
            "com.beltavex.wbhd.emoji.EmojiResource",
            "com.hyphenate.world.cache.NimRecentChatCacheHelper",
            "com.hyphenate.easeui.manager.EasePreferenceManager",
            "com.cmic.gen.sdk.auth.GenAuthnHelper",
            "update.UpdateAppUtils",
    };

    private static BackendServer server;

    /** Starts the backend replacement once, on the port of the app's base-URL setting. */
    public static synchronized void backend() {
        if (server == null) {
            URI uri = URI.create(System.getProperty("wbhd.baseUrl", "http://127.0.0.1:8301/"));
            // The previous test class's JVM may still hold the port for a moment while it exits.
            for (int i = 0; i < 50 && server == null; i++) {
                try {
                    server = BackendServer.start(uri.getPort());
                } catch (RuntimeException alreadyRunning) {
                    // another sandbox of this JVM, or the JVM before, has it open
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
        }
    }

    /** The running backend replacement (for setting up what only its operators could change). */
    public static BackendServer server() {
        backend();
        return server;
    }

    /**
     * Signs a new user up through the backend replacement (SMS code, phone login, profile) and
     * stores the token and profile as the app does after its own login, with consent given.
     */
    public static String signIn(String phone, String nickname) {
        JsonObject sms = new JsonObject();
        sms.addProperty("phone", phone);
        sms.addProperty("type", 1);
        call("open/sms-code", sms, null);
        JsonObject login = new JsonObject();
        login.addProperty("phone", phone);
        login.addProperty("smsCode", server.smsCode(phone));
        String token = call("open/phone-login", login, null).getAsJsonObject("data").get("token").getAsString();
        JsonObject profile = new JsonObject();
        profile.addProperty("nickname", nickname);
        profile.addProperty("sex", 1);
        profile.addProperty("birthday", "2000-01-01");
        // a test run again (surefire's retry) finds its user already made
        if (!nickname.equals(call("user-info", new JsonObject(), token).getAsJsonObject("data").get("nickname").getAsString())) {
            call("update-user-info", profile, token);
        }
        JsonObject info = call("user-info", new JsonObject(), token).getAsJsonObject("data");
        // The first start stores the privacy version it was shown along with is_first_privacy.
        int privacyVersion = call("open/privacy/check-update", new JsonObject(), null)
                .getAsJsonObject("data").get("versionCode").getAsInt();
        TokenUtils.setToken(token);
        SettingUtils.setPrivacyAgreed(true);
        SettingUtils.setRealPrivacyAgreed(true);
        // as SplashActivity does once consent is given: IM, push and the other SDKs start
        com.beltavex.wbhd.utils.BusinessUtils.Companion.initSdks(RuntimeEnvironment.getApplication());
        MsharedPreferencesDate.getInstance().put("user_profile", info.toString())
                .put("is_first_enter", false).put("is_first_privacy", false)
                .put("privacy_version", privacyVersion).commit();
        return token;
    }

    /** The picture picker's answer: one picked PNG handed to the page's onActivityResult. */
    public static void pick(Fragment page, int requestCode) throws IOException {
        File png = File.createTempFile("picked", ".png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        com.luck.picture.lib.entity.LocalMedia media = com.luck.picture.lib.entity.LocalMedia.generateLocalMedia(page.requireContext(), png.getAbsolutePath());
        media.setCompressPath(png.getAbsolutePath());
        ArrayList<com.luck.picture.lib.entity.LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        page.onActivityResult(requestCode, Activity.RESULT_OK, com.luck.picture.lib.basic.PictureSelector.putIntentResult(picked));
    }

    /** The user id of the signed-in user with that token. */
    public static String userId(String token) {
        return call("user-info", new JsonObject(), token).getAsJsonObject("data").get("userId").getAsString();
    }

    /** The text of the latest toast, "" when none was shown. */
    public static String toast() {
        CharSequence text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return text == null ? "" : text.toString();
    }

    /** Posts to the backend replacement as the app would and returns its whole reply. */
    public static JsonObject call(String path, JsonObject body, String token) {
        Request.Builder request = new Request.Builder()
                .url(System.getProperty("wbhd.baseUrl", "http://127.0.0.1:8301/") + "api/v1/" + path)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString()));
        if (token != null) {
            request.header("token", token);
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            if (reply.get("code").getAsInt() != 0) {
                throw new AssertionError(path + ": " + reply);
            }
            return reply;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    public Activity activity;
    /** The intent of the activity the app started last (it may have closed again since). */
    public Intent started;

    public Robot() {
        // A device has an id; Robolectric's settings start empty.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), "android_id", "5c1b2a3d4e5f6071");
    }
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private boolean longPress;
    private String lastScreen = "";
    private File shots;
    private int shotCount;

    /** Each test of a class starts from a new application, as a new process would. */
    @Override
    protected void after() {
        for (String name : SINGLETONS) {
            setStatic(name, "instance", null);
        }
        // The clock starts again each test: a click of the test before is no repeat of this one's.
        freshClicks();
        setStatic("com.xuexiang.xutil.common.ClickUtils", "sLastClickViewId", View.NO_ID);
        // PictureSelector's double-tap guard (e.g. the comment send button) keeps a time too.
        setStatic("com.luck.picture.lib.utils.DoubleUtils", "lastClickTime", -600_000L);
        // A new process has not been refused by the IM service (the account-disabled flag).
        setStatic("com.beltavex.wbhd.utils.UserUtils", "accountBanned", false);
        // Nor has it a publish still running (one the test before left in flight blocks a new one).
        setStatic("com.beltavex.wbhd.mannager.PublishDynamicManager", "publishing", false);
        // A new process has no IM connection still taking this test's user's messages.
        com.hyphenate.chat.EMClient.getInstance().logout(false);
        // Nor the message listeners of this test's screens, which stay open when it ends.
        setField(com.hyphenate.chat.EMChatManager.class, com.hyphenate.chat.EMClient.getInstance().chatManager(),
                "listeners", new java.util.concurrent.CopyOnWriteArrayList<>());
        // Until the next test's application starts there is no context: work still running on
        // another thread cannot build a singleton from this test's one for the next test.
        setField(AppConfigHelper.class, AppConfigHelper.getInstance(), "context", null);
    }

    /** Lets the next tap on a view pass the app's double-click guard (it keeps the last id statically). */
    public static void freshClicks() {
        setStatic("com.xuexiang.xaop.util.ClickUtils", "sLastClickViewId", View.NO_ID);
    }

    private static void setStatic(String className, String fieldName, Object value) {
        try {
            setField(Class.forName(className), null, fieldName, value);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void setField(Class<?> type, Object target, String fieldName, Object value) {
        try {
            Field field = type.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Prints each new screen and saves a PNG of it into the folder. */
    public Robot recordTo(File folder) {
        shots = folder;
        folder.mkdirs();
        return this;
    }

    public <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        activity = controller.get();
        settle();
        return (T) activity;
    }

    /** Brings the current activity back to the front as the system does (pause, resume), e.g. after the one above it finished. */
    public void resume() {
        settle();
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                controller.pause().resume();
            }
        }
        settle();
    }

    /** Makes the current activity again as the system does on a rotation, its fragments restored, and follows the new one. */
    public void recreate() {
        activity.recreate();
        settle();
        activity = XUtil.getActivityLifecycleHelper().getCurrentActivity();
    }

    /** Runs the main looper for a while, following the activities the app starts. */
    public void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            followStarted();
            frame();
        }
        report();
    }

    private Bitmap frame;

    /** Draws the screen as the device does each frame: what moves as it is drawn (a pager turning its page) moves on. */
    private void frame() {
        View decor = activity == null ? null : activity.getWindow().getDecorView();
        if (decor == null || decor.getWidth() == 0 || decor.getHeight() == 0) {
            return;
        }
        if (frame == null || frame.getWidth() != decor.getWidth() || frame.getHeight() != decor.getHeight()) {
            frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        }
        decor.draw(new Canvas(frame));
    }

    /** Waits, running the looper, until the condition holds (network replies come on other threads). */
    public boolean waitFor(BooleanSupplier condition) {
        return waitFor(condition, 20_000);
    }

    public boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            followStarted();
            frame();
            if (condition.getAsBoolean()) {
                settle();
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        report();
        return false;
    }

    private void followStarted() {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            started = next;
            // Another app's screen (e.g. WeChat's) is not this app's to open.
            if (next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName())) {
                continue;
            }
            try {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class);
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
                controllers.add(controller);
                activity = controller.get();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        if (activity != null && activity.isFinishing()) {
            for (int i = controllers.size() - 1; i >= 0; i--) {
                Activity a = controllers.get(i).get();
                if (!a.isFinishing()) {
                    activity = a;
                    return;
                }
            }
        }
    }

    /** QQ's part: its authorization page answers the activity that asked for it. */
    public void qqAnswers(Activity host) {
        ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        ActivityController<AuthActivity> qq = Robolectric.buildActivity(AuthActivity.class, asked.intent).setup();
        shadowOf(host).receiveResult(asked.intent, shadowOf(qq.get()).getResultCode(), shadowOf(qq.get()).getResultIntent());
        settle();
    }

    /** WeChat's part: it opens the app's WXEntryActivity with its answer to the request of that command type. */
    public WXEntryActivity weChatAnswers(BaseResp resp, int commandType) {
        return start(WXEntryActivity.class, weChatAnswer(resp, commandType));
    }

    /** WeChat's answer to a sign-in (auth) request: the code, for the request's state. */
    public void weChatSignsIn(String state, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        resp.state = state;
        // The entry page closes and the app moves on, so the started page is not returned.
        start(WXEntryActivity.class, weChatAnswer(resp, 1));
    }

    private static Intent weChatAnswer(BaseResp resp, int commandType) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 0x27000D00)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x27000D00, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", commandType);
    }

    public Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The popup window shown now, or null. */
    private static View popup() {
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup.getContentView().getRootView() : null;
    }

    /** The views a person sees now: a popup or the dialog on top, else the current activity. */
    public View root() {
        View popup = popup();
        if (popup != null) {
            return popup;
        }
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    public String screen() {
        return page() + (popup() != null ? " > popup" : "");
    }

    private String page() {
        if (dialog() != null) {
            return activity.getClass().getSimpleName() + " > " + dialog().getClass().getSimpleName();
        }
        if (activity == null) {
            return "(none)";
        }
        String name = activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : "");
        if (activity instanceof FragmentActivity) {
            List<Fragment> fragments = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
            for (int i = fragments.size() - 1; i >= 0; i--) {
                // a pager keeps its other pages "visible" beside the window
                if (fragments.get(i).isVisible() && fragments.get(i).requireView().getGlobalVisibleRect(new Rect())) {
                    return name + " > " + fragments.get(i).getClass().getSimpleName();
                }
            }
        }
        return name;
    }

    /**
     * Taps the word (or a field's hint) as a person does: the view must be drawn with a size and
     * lie inside the window once scrolled into view; the click goes to the clickable view that
     * holds it.
     */
    public void tap(String text) {
        List<View> found = views(root(), view -> shows(view, text));
        if (found.isEmpty()) {
            throw new AssertionError("no \"" + text + "\" on " + screen() + "; texts: " + texts());
        }
        tapFirstReachable(found, "\"" + text + "\"");
    }

    /** Presses the word long, as tap(text) taps it. */
    public void longPress(String text) {
        pressLong(() -> tap(text));
    }

    /** Presses that view long, as tap(view) taps it. */
    public void longPress(View view) {
        pressLong(() -> tap(view));
    }

    private void pressLong(Runnable tap) {
        longPress = true;
        try {
            tap.run();
        } finally {
            longPress = false;
        }
    }

    /** Taps the control with that id, for a control with no word by design (an icon). */
    public void tap(int id) {
        // pages below the one on top keep views of the same id
        List<View> found = views(root(), view -> view.getId() == id);
        if (found.isEmpty()) {
            throw new AssertionError("no view " + name(id) + " on " + screen());
        }
        tapFirstReachable(found, name(id));
    }

    /** Taps that view (one found in a given row of a list), as tap(text) taps a word. */
    public void tap(View view) {
        tapFirstReachable(java.util.Collections.singletonList(view), view.getId() == View.NO_ID ? view.toString() : name(view.getId()));
    }

    /** Types into the field that shows that hint, as a person taps it and types. */
    public void type(String hint, String text) {
        List<View> found = views(root(), view -> view instanceof android.widget.EditText && shows(view, hint));
        if (found.isEmpty()) {
            throw new AssertionError("no field \"" + hint + "\" to type in on " + screen());
        }
        ((TextView) tapFirstReachable(found, "\"" + hint + "\"")).setText(text);
        settle();
    }

    /** Types the code into the code box on screen (a field over its cells), as a person types an SMS code. */
    public void typeCode(String code) {
        List<View> found = views(root(), view -> view instanceof android.widget.EditText
                && view.getParent() instanceof com.wynsbin.vciv.VerificationCodeInputView);
        if (found.isEmpty()) {
            throw new AssertionError("no code box on " + screen());
        }
        ((TextView) tapFirstReachable(found, "the code box")).setText(code);
        settle();
    }

    /** Taps the first of the views that a person can reach and returns it; fails with why the first can't be. */
    private View tapFirstReachable(List<View> found, String name) {
        String why = null;
        for (View view : found) {
            String not = reachable(view);
            if (not == null) {
                click(view, name);
                return view;
            }
            why = why == null ? not : why;
        }
        throw new AssertionError(name + " on " + screen() + " can't be tapped: " + why);
    }

    private void click(View view, String name) {
        Rect word = new Rect();
        view.getGlobalVisibleRect(word);
        View target = view;
        while (!(longPress ? target.isLongClickable() : target.isClickable()) && target.getParent() instanceof View) {
            if (!longPress && target.getParent() instanceof android.widget.AdapterView) {
                // a row of a list view (a menu's item): the list takes the tap as that item's click
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) target.getParent();
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
                settle();
                return;
            }
            target = (View) target.getParent();
        }
        Rect area = new Rect();
        if (!(longPress ? target.isLongClickable() : target.isClickable()) || !target.getGlobalVisibleRect(area)
                || !area.contains(word.centerX(), word.centerY())) {
            throw new AssertionError(name + " on " + screen() + " lies in no clickable view");
        }
        if (longPress) {
            target.performLongClick();
        } else {
            target.performClick();
        }
        settle();
    }

    /** Null when a person can reach the view (scrolling it into view first), else why not. */
    private String reachable(View view) {
        if (!view.isShown()) {
            return "hidden";
        }
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return "size " + view.getWidth() + "x" + view.getHeight();
        }
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        // the scroll, and a window shown just now, are laid out on the next frames
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        if (!inWindow(view)) {
            // a person pushes the page up: a collapsing header makes way for what it pins below it
            for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
                if (v instanceof com.google.android.material.appbar.AppBarLayout) {
                    ((com.google.android.material.appbar.AppBarLayout) v).setExpanded(false, false);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                }
            }
        }
        return inWindow(view) ? null : "outside the window";
    }

    private static boolean inWindow(View view) {
        Rect seen = new Rect();
        View window = view.getRootView();
        return view.getGlobalVisibleRect(seen) && !seen.isEmpty()
                && new Rect(0, 0, window.getWidth(), window.getHeight()).contains(seen.centerX(), seen.centerY());
    }

    private static String name(int id) {
        return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
    }

    /** Scrolls the lists on screen, as a person does, until the text shows; false when no list holds it. */
    public boolean scrollTo(String text) {
        for (View view : views(root(), view -> view instanceof androidx.recyclerview.widget.RecyclerView)) {
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) view;
            if (shows(text)) {
                return true;
            }
            list.scrollToPosition(0);
            settle();
            while (!shows(text) && list.canScrollVertically(1)) {
                list.scrollBy(0, list.getHeight() / 2);
                settle();
            }
        }
        return shows(text);
    }

    public boolean shows(String text) {
        return !views(root(), view -> shows(view, text)).isEmpty();
    }

    /** Whether the view shows the text, or is a field that shows it as its hint. */
    private static boolean shows(View view, String text) {
        if (!(view instanceof TextView)) {
            return false;
        }
        TextView field = (TextView) view;
        return text.equals(field.getText().toString().trim())
                || field.getText().length() == 0 && field.getHint() != null && text.equals(field.getHint().toString().trim());
    }

    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View view : views(root(), view -> view instanceof TextView && ((TextView) view).getText().length() > 0)) {
            String text = ((TextView) view).getText().toString().trim();
            out.add(text.length() > 40 ? text.substring(0, 40) + "…" : text);
        }
        return out;
    }

    /** The views, in order, that are visible with their parents and that are of the kind asked. */
    public static List<View> views(View root, java.util.function.Predicate<View> which) {
        List<View> out = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (which.test(root)) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i), which));
            }
        }
        return out;
    }

    private void report() {
        if (shots == null || activity == null) {
            return;
        }
        String screen = screen();
        if (screen.equals(lastScreen)) {
            return;
        }
        lastScreen = screen;
        File png = new File(shots, String.format("%02d-%s.png", ++shotCount,
                screen.replaceAll("[^A-Za-z0-9]+", "_")));
        screenshot(png);
        System.out.println("SCREEN " + shotCount + ": " + screen + "  " + texts() + "  -> " + png);
    }

    /** Draws the activity, and the dialog and popup over it, into a PNG. */
    public void screenshot(File png) {
        View base = activity.getWindow().getDecorView();
        int w = Math.max(base.getWidth(), 1);
        int h = Math.max(base.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        base.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null) {
            View top = dialog.getWindow().getDecorView();
            canvas.drawColor(0x66000000);
            canvas.save();
            canvas.translate(Math.max(0, (w - top.getWidth()) / 2f), Math.max(0, (h - top.getHeight()) / 2f));
            top.draw(canvas);
            canvas.restore();
        }
        View popup = popup();
        if (popup != null) {
            android.view.WindowManager.LayoutParams at = (android.view.WindowManager.LayoutParams) popup.getLayoutParams();
            Rect place = new Rect();
            android.view.Gravity.apply(at.gravity, popup.getWidth(), popup.getHeight(), new Rect(0, 0, w, h), at.x, at.y, place);
            canvas.save();
            canvas.translate(place.left, place.top);
            popup.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
