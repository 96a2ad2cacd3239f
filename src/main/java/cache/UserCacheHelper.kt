/*
 * Holds process-wide, in-memory user state in a singleton: a fans list set from outside and a
 * blacklist map from user id to flag. getFollowedFans filters the stored list on each call.
 * getBlacklist hands out the same map typed as read-only, so later writes show through, and
 * entries are only added or overwritten here, never removed.
 */
package cache

import android.text.TextUtils
import com.beltavex.basictool.utils.MyLogUtils
import com.beltavex.wbhd.core.http.entity.mine.FansList

// 缓存用户的黑名单
object UserCacheHelper {
    private var cachedFansList: FansList? = null
    private var blacklist: MutableMap<String, Boolean> = HashMap()

    fun setCachedFansList(cachedFansList: FansList?) {
        this.cachedFansList = cachedFansList
    }

    fun getBlacklist(): Map<String, Boolean> {
        return blacklist
    }

    fun getFollowedFans(): List<FansList.ItemsBean> {
        val followedList = mutableListOf<FansList.ItemsBean>()
        // Only items with followState 1 are kept; a null list or empty items gives an empty
        // result.
        if (cachedFansList?.items.isNullOrEmpty().not()) {
            cachedFansList!!.items.forEach {
                if (it.followState == 1) {
                    followedList.add(it)
                }
            }
        }
        return followedList
    }

    fun setBlacklisted(userId: String?, result: Boolean) {
        // Null or empty ids are ignored, so the !! below cannot fail.
        if (TextUtils.isEmpty(userId)) return
        blacklist[userId!!] = result
    }

    fun addToBlacklist(list: List<String>) {
        list.forEach {
            blacklist[it] = true
        }
        MyLogUtils.logMessage("获取黑名单:$blacklist")
    }
}
