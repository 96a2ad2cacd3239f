/*
 * Forwards each MediaPlayer completion to the static listener in playBgmp3, which must be set
 * before playback ends.
 */
package com.beltavex.wbhd.utils;

import android.media.MediaPlayer;

// 用于转发播放完成事件
class CompletionForwarder implements MediaPlayer.OnCompletionListener {

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // 转发给 playBgmp3 中设置的监听器
        playBgmp3.completionListener.onCompleted(mediaPlayer);
    }
}
