/*
 * Holds the package-wide completion listener that CompletionForwarder calls when playback
 * finishes.
 */
package com.beltavex.wbhd.utils;

import android.media.MediaPlayer;

public class playBgmp3 {

    public interface CompletionListener {
            // 当音频播放完成时调用的方法
        void onCompleted(MediaPlayer mediaPlayer);
    }

    static CompletionListener completionListener;
}
