package com.beltavex.wbhd;

import com.beltavex.wbhd.activity.SplashActivity;
import com.beltavex.wbhd.testing.Robot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The app's start (README): launches SplashActivity through the real SccuApp with the backend
 * replacement running, then taps, in order, the texts given in -Dtap=a,b,c. Each screen reached
 * is printed and saved as a PNG under target/screens. Not part of the test run.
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
            if (!text.trim().isEmpty()) {
                System.out.println("TAP " + text.trim());
                robot.tap(text.trim());
                robot.waitFor(() -> false, 3000);
            }
        }
        System.out.println("NOW ON: " + robot.screen() + "  " + robot.texts());
    }
}
