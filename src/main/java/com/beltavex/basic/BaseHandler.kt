package com.beltavex.basic

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * A Handler that can be released when its owner goes away: release() drops every pending
 * callback and message, and after that nothing more is accepted.
 */
open class BaseHandler(looper: Looper) : Handler(looper) {
    @Volatile
    private var released = false

    override fun sendMessageAtTime(msg: Message, uptimeMillis: Long): Boolean {
        if (released) return false
        return super.sendMessageAtTime(msg, uptimeMillis)
    }

    fun release() {
        released = true
        removeCallbacksAndMessages(null)
    }
}
