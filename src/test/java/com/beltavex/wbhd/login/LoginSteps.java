package com.beltavex.wbhd.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.beltavex.wbhd.testing.Robot;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Steps of the login screens shared by the login tests: views by id, typing, the last toast. */
final class LoginSteps {
    private LoginSteps() {
    }

    /** The view of that id on the page on top, else anywhere in the current activity. */
    static View view(Robot robot, int id) {
        Fragment top = page(robot);
        View view = top != null && top.getView() != null ? top.getView().findViewById(id) : null;
        if (view == null) {
            view = robot.activity.findViewById(id);
        }
        if (view == null) {
            throw new AssertionError("no view " + robot.activity.getResources().getResourceEntryName(id) + " on " + robot.screen());
        }
        return view;
    }

    static void click(Robot robot, int id) {
        robot.tap(view(robot, id));
    }

    /** Types into the EditText of that id, or into the first EditText inside it. */
    static void type(Robot robot, int id, String text) {
        EditText edit = firstEdit(view(robot, id));
        edit.requestFocus();
        edit.setText(text);
        robot.settle();
    }

    private static EditText firstEdit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The page on top of the current activity. */
    static Fragment page(Robot robot) {
        if (!(robot.activity instanceof FragmentActivity)) {
            return null;
        }
        List<Fragment> fragments = ((FragmentActivity) robot.activity).getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).isVisible()) {
                return fragments.get(i);
            }
        }
        return null;
    }

    static boolean on(Robot robot, Class<?> page) {
        return page.isInstance(page(robot));
    }

    /** Signs a phone number up on the backend without a profile; returns the token. */
    static String signUpOnly(String phone) {
        JsonObject sms = new JsonObject();
        sms.addProperty("phone", phone);
        sms.addProperty("type", 1);
        Robot.call("open/sms-code", sms, null);
        JsonObject login = new JsonObject();
        login.addProperty("phone", phone);
        login.addProperty("smsCode", Robot.server().smsCode(phone));
        return Robot.call("open/phone-login", login, null).getAsJsonObject("data").get("token").getAsString();
    }

    static JsonObject userInfo(String token) {
        return Robot.call("user-info", new JsonObject(), token).getAsJsonObject("data");
    }
}
