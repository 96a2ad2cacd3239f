package com.beltavex.basic.utils

import android.view.View
import com.beltavex.basic.R
import com.beltavex.basic.model.HookData

/**
 * Replaces a view's click listener with one that first reports the HookData bound to the view
 * (HookDataHelper.bindHookData) and then runs the original listener.
 */
class HookViewClickUtil {
    companion object {
        @JvmStatic
        fun hookView(view: View) {
            val original = getOnClickListener(view) ?: return
            // A view hooked before keeps its single wrapper.
            if (original is HookedClickListener) return
            view.setOnClickListener(HookedClickListener(original))
        }

        /**
         * The listener set with setOnClickListener, read from View.mListenerInfo.mOnClickListener.
         */
        private fun getOnClickListener(view: View): View.OnClickListener? {
            return try {
                val infoField = View::class.java.getDeclaredField("mListenerInfo")
                infoField.isAccessible = true
                val info = infoField.get(view) ?: return null
                val listenerField = info.javaClass.getDeclaredField("mOnClickListener")
                listenerField.isAccessible = true
                listenerField.get(info) as? View.OnClickListener
            } catch (e: Exception) {
                null
            }
        }
    }

    private class HookedClickListener(private val original: View.OnClickListener) :
        View.OnClickListener {
        override fun onClick(v: View) {
            HookDataHelper.reportHookEvent(v.getTag(R.id.hook_data_tag) as? HookData)
            original.onClick(v)
        }
    }
}
