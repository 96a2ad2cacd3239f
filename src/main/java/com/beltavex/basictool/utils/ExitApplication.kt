package com.beltavex.basictool.utils

import android.app.Activity

/**
 * Registry of the open activities, keyed by each activity's tag, in the order they were opened.
 */
class ExitApplication private constructor() {
    private val activities = LinkedHashMap<String, Activity>()

    fun addActivity(tag: String?, activity: Activity) {
        val key = tag ?: activity.toString()
        // Re-adding moves the entry to the end, so the newest activity is last.
        activities.remove(key)
        activities[key] = activity
    }

    fun removeActivity(tag: String?) {
        activities.remove(tag ?: return)
    }

    /**
     * The most recently added activity that is still open, or null.
     */
    fun getCurrentActivity(): Activity? {
        return activities.values.lastOrNull { !it.isFinishing }
    }

    /**
     * Finishes every registered activity.
     */
    fun exit() {
        val open = ArrayList(activities.values)
        activities.clear()
        for (activity in open) {
            if (!activity.isFinishing) activity.finish()
        }
    }

    companion object {
        private val instance = ExitApplication()

        @JvmStatic
        fun getInstance(): ExitApplication = instance
    }
}
