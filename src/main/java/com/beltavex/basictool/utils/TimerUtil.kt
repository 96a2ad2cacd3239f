package com.beltavex.basictool.utils

import android.os.Handler

/**
 * One-shot timers on a Handler: schedule(handler, delay, what) delivers message `what` to the
 * handler after delay milliseconds; cancel() drops every message scheduled and not yet delivered.
 */
class TimerUtil {
    private val scheduled = mutableListOf<Pair<Handler, Int>>()

    fun schedule(handler: Handler?, delayMillis: Long, what: Int) {
        if (handler == null) return
        scheduled.add(Pair(handler, what))
        handler.sendEmptyMessageDelayed(what, delayMillis)
    }

    fun cancel() {
        for ((handler, what) in scheduled) {
            handler.removeMessages(what)
        }
        scheduled.clear()
    }
}
