package com.beltavex.wbhd;

import com.beltavex.wbhd.activity.SplashActivity;
import com.beltavex.wbhd.testing.Robot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The app's start (README): launches SplashActivity through the real SccuApp with the backend
 * replacement running, then taps, in order, the texts given in -Dtap=a,b,c. Each screen reached
 * is printed and saved as a PNG (an open popup drawn over it) under target/screens; a toast the
 * app shows after a step is printed too. An entry hint=text types the text into the field that
 * shows that hint; 短信=phone types the SMS code that was sent to that phone; #id taps the icon of
 * that id. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() {
        Robot.backend();
        Robot robot = new Robot().recordTo(new File("target/screens"));
        robot.start(SplashActivity.class);
        for (String text : System.getProperty("tap", "").split(",")) {
            android.widget.Toast before = ShadowToast.getLatestToast();
            String[] typed = text.trim().split("=", 2);
            if (typed.length == 2 && typed[0].equals("短信")) {
                // the person reads the SMS that the backend replacement sent to that phone
                System.out.println("TYPE the SMS code for " + typed[1]);
                robot.typeCode(Robot.server().smsCode(typed[1]));
            } else if (text.trim().startsWith("#")) {
                // a control with no word (an icon, a checkbox): its id
                System.out.println("TAP " + text.trim());
                robot.tap(robot.activity.getResources().getIdentifier(text.trim().substring(1), "id", robot.activity.getPackageName()));
            } else if (typed.length == 2) {
                System.out.println("TYPE " + typed[1] + " into " + typed[0]);
                robot.type(typed[0], typed[1]);
            } else if (!text.trim().isEmpty()) {
                System.out.println("TAP " + text.trim());
                robot.tap(text.trim());
            }
            robot.waitFor(() -> false, 3000);
            if (ShadowToast.getLatestToast() != before) {
                // what the app says back (a wrong code, a missing field)
                System.out.println("TOAST " + Robot.toast());
            }
        }
        System.out.println("NOW ON: " + robot.screen() + "  " + robot.texts());
    }
}
