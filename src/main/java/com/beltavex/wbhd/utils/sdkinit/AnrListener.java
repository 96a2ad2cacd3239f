/*
 * Singleton ANRWatchDog listener that hands each reported ANRError to ANRWatchDogInit.handleAnr.
 */
package com.beltavex.wbhd.utils.sdkinit;

import com.github.anrwatchdog.ANRError;
import com.github.anrwatchdog.ANRWatchDog;

public final class AnrListener implements ANRWatchDog.ANRListener {
    /**
     * One shared instance; the private constructor keeps it the only one.
     */
    public static final AnrListener INSTANCE = new AnrListener();

    private AnrListener() {}

    @Override
    public final void onAppNotResponding(ANRError error) {
        ANRWatchDogInit.handleAnr(error);
        throw null;
    }
}
