/*
 * Reports whether the system's active network is connected or connecting; the aliases all call
 * isConnected.
 */
package com.beltavex.basictool.utils

import android.content.Context
import android.net.ConnectivityManager

/**
 * Network reachability as the system reports it.
 */
class NetUtils {
    companion object {
        /**
         * True when the active network is connected (or connecting).
         */
        @JvmStatic
        fun isConnected(context: Context?): Boolean {
            if (context == null) return false
            // The service is looked up on the application context; a missing ConnectivityManager
            // gives false.
            val manager = context.applicationContext
                .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
            // No default network gives false.
            val info = manager.activeNetworkInfo ?: return false
            // isConnectedOrConnecting also covers the connected case, so a network that is still
            // connecting counts as available.
            return info.isConnected || info.isConnectedOrConnecting
        }

        @JvmStatic
        fun isNetworkAvailable(context: Context?): Boolean = isConnected(context)

        @JvmStatic
        fun isNetworkConnected(context: Context?): Boolean = isConnected(context)
    }
}
