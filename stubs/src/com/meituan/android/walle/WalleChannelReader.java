/* Stand-in for the walle channel library (com.meituan.android.walle.WalleChannelReader): only the members this app calls. */
package com.meituan.android.walle;

import android.content.Context;

/**
 * Reads the distribution channel. Walle writes it into the APK signing block, which a build
 * without an APK does not have; the channel is the system property {@code walle.channel} here.
 */
public final class WalleChannelReader {
    private WalleChannelReader() {
    }

    /** The channel, or null when none is set. */
    public static String getChannel(Context context) {
        return getChannel(context, null);
    }

    /** The channel, or defaultChannel when none is set. */
    public static String getChannel(Context context, String defaultChannel) {
        String channel = System.getProperty("walle.channel");
        return channel == null || channel.isEmpty() ? defaultChannel : channel;
    }
}
