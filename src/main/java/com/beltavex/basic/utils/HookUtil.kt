package com.beltavex.basic.utils

import android.app.Activity
import android.view.View
import android.view.ViewGroup

class HookUtil {
    companion object {
        /**
         * Every view of the activity's window, the decor view first, in depth-first order.
         */
        @JvmStatic
        fun getAllActivityViews(activity: Activity?): List<View> {
            val decorView = activity?.window?.decorView ?: return ArrayList()
            val views = ArrayList<View>()
            views.add(decorView)
            views.addAll(getAllChildViews(decorView))
            return views
        }

        /**
         * Every descendant of view (not view itself), in depth-first order.
         */
        @JvmStatic
        fun getAllChildViews(view: View?): List<View> {
            val views = ArrayList<View>()
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    val child = view.getChildAt(i)
                    views.add(child)
                    views.addAll(getAllChildViews(child))
                }
            }
            return views
        }
    }
}
