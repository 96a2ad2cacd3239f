/*
 * Builds analytics event descriptors, attaches them to views as tags, and reports them to Umeng. A
 * bound view carries the HookData under hook_data_tag plus a true hook_id flag. reportHookEvent
 * sends the key as the event id, with type and name as event attributes, using the global app
 * context.
 */
package com.beltavex.basic.utils

import android.view.View
import com.beltavex.basic.R
import com.beltavex.basic.model.HookData
import com.beltavex.basictool.config.AppConfigHelper
import com.beltavex.basictool.utils.MyLogUtils
import com.umeng.analytics.MobclickAgent

class HookDataHelper {
    companion object {
        fun createHookData(key: String, name: String, type: Int): HookData {
            val hookData = HookData()
            hookData.key = key
            hookData.type = type
            hookData.name = name
            return hookData
        }

        fun bindHookData(view: View, hookData: HookData) {
            view.setTag(R.id.hook_data_tag, hookData)
            view.setTag(R.id.hook_id, true)
        }

        fun reportHookEvent(hookData: HookData?) {
            // A null descriptor sends nothing and logs nothing.
            if (hookData == null) return
            val map: MutableMap<String, Any> = HashMap()
            map["type"] = hookData.type
            map["name"] = hookData.name
            MobclickAgent.onEventObject(AppConfigHelper.getInstance().context, hookData.key, map)
            MyLogUtils.printLog("事件:${hookData.key}类型:${hookData.type}上报数据")

        }
    }
}
