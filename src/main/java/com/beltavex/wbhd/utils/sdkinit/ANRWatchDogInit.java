package com.beltavex.wbhd.utils.sdkinit;

import com.beltavex.basictool.utils.MyLogUtils;
import com.github.anrwatchdog.ANRError;
import com.github.anrwatchdog.ANRWatchDog;

/**
 * ANR watchdog: a background thread checks that the main thread answers within the timeout, and
 * reports an ANR to AnrListener when it does not.
 */
public final class ANRWatchDogInit {

    private static final int ANR_TIMEOUT = 5000;

    private static ANRWatchDog sANRWatchDog;

    private ANRWatchDogInit() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void init() {
        if (sANRWatchDog != null) {
            return;
        }
        sANRWatchDog = new ANRWatchDog(ANR_TIMEOUT);
        sANRWatchDog.setANRListener(AnrListener.INSTANCE).start();
    }

    /**
     * Logs the ANR, with the main thread's stack, and rethrows it so it ends the watchdog thread
     * as an uncaught error.
     */
    static void handleAnr(ANRError error) {
        MyLogUtils.logError("ANR: 主线程无响应");
        MyLogUtils.logException(error);
        throw error;
    }
}
