/*
 * Holds four process-wide listener registries (user follow state, dynamic comment count, dynamic
 * like state and count, dynamic deletion) and passes each notify call to every listener still
 * alive in the matching list. Listeners are held through WeakReference, so registering does not
 * keep a listener alive. Entries whose referent has been collected are pruned while a notify call
 * walks the list. Each list is a CopyOnWriteArrayList, so a notify loop iterates a snapshot and
 * can remove entries, and adds or removes from other threads do not disturb a loop in progress.
 */
package com.beltavex.wbhd.utils

import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

//全局实时监听
object MonitorUtils {
    private var attentionListeners: MutableList<WeakReference<UserAttentionChange>> =
        CopyOnWriteArrayList()

    private var dynamicLikeListeners: MutableList<WeakReference<DynamicLikeChange>> =
        CopyOnWriteArrayList()

    private var dynamicCommendListeners: MutableList<WeakReference<DynamicCommendChange>> =
        CopyOnWriteArrayList()

    private var dynamicDeleteListeners: MutableList<WeakReference<DynamicDelete>> =
        CopyOnWriteArrayList()

    /**
     * Skips the add when an equal live listener is already registered, so one listener is called
     * once per event. Cleared references are left in place until a notify call removes them.
     */
    fun addAttentionChangeListener(listener: UserAttentionChange) {
        for (l in attentionListeners) {
            if (l.get() == listener) {
                return
            }
        }
        attentionListeners.add(WeakReference(listener))
    }

    fun addDynamicCommendChangeListener(listener: DynamicCommendChange) {
        for (l in dynamicCommendListeners) {
            if (l.get() == listener) {
                return
            }
        }
        dynamicCommendListeners.add(WeakReference(listener))
    }

    fun addDynamicDeleteListener(listener: DynamicDelete) {
        for (l in dynamicDeleteListeners) {
            if (l.get() == listener) {
                return
            }
        }
        dynamicDeleteListeners.add(WeakReference(listener))
    }

    fun addDynamicLikeChangeListener(listener: DynamicLikeChange) {
        for (l in dynamicLikeListeners) {
            if (l.get() == listener) {
                return
            }
        }
        dynamicLikeListeners.add(WeakReference(listener))
    }

    /**
     * Matches by equality on the referent. Cleared references return null and never match, so they
     * stay in the list until the next notification for that list.
     */
    fun removeAttentionChangeListener(listener: UserAttentionChange) {
        attentionListeners.removeAll { it.get() == listener }
    }

    fun removeDynamicCommendChangeListener(listener: DynamicCommendChange) {
        dynamicCommendListeners.removeAll { it.get() == listener }
    }

    fun removeDynamicDeleteChangeListener(listener: DynamicDelete) {
        dynamicDeleteListeners.removeAll { it.get() == listener }
    }

    fun removeDynamicLikeChangeListener(listener: DynamicLikeChange) {
        dynamicLikeListeners.removeAll { it.get() == listener }
    }

    fun notifyUserAttentionChange(attention: Boolean, userId: String) {
        for (ref in attentionListeners) {
            val l = ref.get()
            if (l != null) {
                l.onAttentionChanged(attention, userId)
            } else {
                // Removing inside the for loop is allowed because the loop walks the snapshot
                // taken when iteration started.
                attentionListeners.remove(ref)
            }
        }
    }

    fun notifyDynamicCommendChange(commendNumberStr: String, dynamicId: String) {
        for (ref in dynamicCommendListeners) {
            val l = ref.get()
            if (l != null) {
                // Only the exact string "1000" is rewritten to "1.0k". Strings such as "999" or
                // "1001" reach listeners unchanged.
                if ("1000" == commendNumberStr)
                    l.onDynamicCommendChanged("1.0k", dynamicId)
                else
                    l.onDynamicCommendChanged(commendNumberStr, dynamicId)
            } else {
                dynamicCommendListeners.remove(ref)
            }
        }
    }

    fun notifyDynamicDelete(dynamicId: String) {
        for (ref in dynamicDeleteListeners) {
            val l = ref.get()
            if (l != null) {
                l.onDynamicDeleted(dynamicId)
            } else {
                dynamicDeleteListeners.remove(ref)
            }
        }
    }

    fun notifyDynamicLikeChange(like: Boolean, likeNumberStr: String, dynamicId: String) {
        for (ref in dynamicLikeListeners) {
            val l = ref.get()
            if (l != null) {
                // Same single-value rewrite as the comment count: "1000" becomes "1.0k", and any
                // other string is forwarded as given.
                if ("1000" == likeNumberStr)
                    l.onDynamicLikeChanged(like, "1.0k", dynamicId)
                else
                    l.onDynamicLikeChanged(like, likeNumberStr, dynamicId)
            } else {
                dynamicLikeListeners.remove(ref)
            }
        }
    }

    interface UserAttentionChange {
        /* *
    *
    * @param attention 是否关注
    * @param userId 现在关注的用户id
    * */
        fun onAttentionChanged(attention: Boolean, userId: String)
    }


    interface DynamicCommendChange {
        //动态评论变化监听
        fun onDynamicCommendChanged(commendNumberStr: String, dynamicId: String)
    }


    interface DynamicDelete {
        //动态删除监听
        fun onDynamicDeleted(dynamicId: String)
    }


    interface DynamicLikeChange {
        //动态点赞监听
        fun onDynamicLikeChanged(like: Boolean, likeNumberStr: String, dynamicId: String)
    }
}
