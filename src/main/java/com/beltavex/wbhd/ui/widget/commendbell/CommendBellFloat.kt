/*
 * Keeps one floating recommendation bell on screen across the app's activities for a ten-second
 * countdown, driven by activity lifecycle callbacks. register mounts a CommendBellView on the
 * first activity if it is not blacklisted and registers the callbacks. After that, each started
 * activity gets its own view and each stopped one loses it, while activityRefs records which
 * activities already hold a bell. The first showBell call updates a persisted show counter, starts
 * a TimeCount whose ticks go to every view in bellViewRefs, and vibrates; when the countdown
 * finishes, reset tears everything down and re-arms firstShow. setCommendBell and addBlackList
 * belong before register, since each view copies the data when it is created.
 */
package com.beltavex.wbhd.ui.widget.commendbell

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.widget.FrameLayout
import com.beltavex.basictool.config.AppConfigHelper
import com.beltavex.basictool.utils.MyLogUtils
import com.beltavex.wbhd.bean.common.CommendBell
import com.beltavex.wbhd.ui.widget.timecount.TimeCount
import com.beltavex.wbhd.utils.MMKVUtils
import com.beltavex.wbhd.utils.RecommendUtils
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * As an object its state lives for the whole process; activities and views are reached only
 * through WeakReference, so a finished activity is not kept alive by these lists.
 */
@SuppressLint("StaticFieldLeak")
object CommendBellFloat : Application.ActivityLifecycleCallbacks {

    private const val TAG = "CommendBellFloat"

    // 存储黑名单Activity
    private val blackList = mutableListOf<Class<*>>()
    /**
     * One entry per activity that currently carries a bell; showBell checks it so an activity
     * started again does not get a second view.
     */
    private val activityRefs = CopyOnWriteArrayList<WeakReference<Activity>>()
    /**
     * Views that receive countdown text from updateTime; entries are added in
     * CommendBellView.attachTo and removed in detachFrom.
     */
    private val bellViewRefs = CopyOnWriteArrayList<WeakReference<CommendBellView>>()

    private var commendBell: CommendBell? = null

    // 默认间隔时间10秒
    private val intervalMillis = 10 * 1000L
    private var timeCount: TimeCount? = null
    /**
     * True until the first bell of a session is shown; it gates the counter, timer and vibration
     * so they run once per session, and reset sets it back.
     */
    private var firstShow = true

    // 添加黑名单
    fun addBlackList(list: List<Class<*>>): CommendBellFloat {
        // Entries are matched by exact class in isBlacklisted, so a subclass of a listed activity
        // is not blocked; duplicates do no harm.
        blackList.addAll(list)
        return this
    }

    // 设置入群助手展示数据
    fun setCommendBell(commendBellView: CommendBell): CommendBellFloat {
        this.commendBell = commendBellView
        return this
    }

    // 注册
    fun register(activity: Activity?) {
        // 再一次进应用需要清除上一次数据
        if (!firstShow) {
            // firstShow is false only after a bell was shown and reset has not run since, so
            // leftover bells and callbacks from that session are removed first.
            detachAll()
        }
        // isBlacklisted returns true for null, so the !! below is reached only with a non-null
        // activity.
        if (!isBlacklisted(activity)) {
            // 先挂载到首个非黑名单的界面上
            showBell(activity!!)
        }
        // Without an activity the callbacks go to the configured context, and only if it is an
        // Application.
        if (activity != null) {
            activity.application.registerActivityLifecycleCallbacks(this)
        } else {
            (AppConfigHelper.getInstance().context as? Application)?.registerActivityLifecycleCallbacks(this)
        }
    }

    // 解除全部绑定
    fun detachAll() {
        // hideBell removes entries while this loop runs; CopyOnWriteArrayList iterates a snapshot,
        // so every recorded activity is still visited.
        activityRefs.forEach {
            it.get()?.let { activity -> detach(activity) }
        }
        (AppConfigHelper.getInstance().context.applicationContext as? Application)?.unregisterActivityLifecycleCallbacks(this)
    }

    // 重置数据
    fun reset() {
        firstShow = true
        // The timer is cancelled before the views are removed, and the reference is then dropped
        // so the next first show builds a fresh TimeCount.
        timeCount?.cancel()
        detachAll()
        timeCount = null
    }

    // 解除界面绑定
    fun detach(activity: Activity) {
        // 清理当前界面挂载的Bell
        hideBell(activity)
        // 清理当前执行的生命周期事件
        activity.application.unregisterActivityLifecycleCallbacks(this)
    }

    // 更新倒计时显示
    fun updateTime(time: String) {
        bellViewRefs.forEach {
            it.get()?.setTime(time)
        }
    }

    fun addBellView(bellView: CommendBellView) {
        val weakReference = WeakReference(bellView)
        var isAdd = false
        bellViewRefs.forEach {
            // Compares the referent, so attaching the same view twice records it once; cleared
            // references give null and are skipped by updateTime.
            if (it.get() == bellView) {
                isAdd = true
            }
        }
        if (!isAdd) {
            bellViewRefs.add(weakReference)
        }
    }

    fun removeBellView(bellView: CommendBellView) {
        bellViewRefs.forEach {
            if (it.get() == bellView) {
                // Removing during forEach works because the CopyOnWriteArrayList iterator reads a
                // snapshot.
                bellViewRefs.remove(it)
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    /**
     * Each started activity that is not blacklisted gets a bell, so the bell follows the user
     * between screens while the countdown runs.
     */
    override fun onActivityStarted(activity: Activity) {
        if (isBlacklisted(activity)) return
        MyLogUtils.log(TAG, "onActivityStarted:$activity")
        showBell(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        if (isBlacklisted(activity)) return
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
        // Removes this activity's bell and its activityRefs entry, so a later start creates a new
        // view from the current commendBell.
        if (isBlacklisted(activity)) return
        MyLogUtils.log(TAG, "onActivityStopped:$activity")
        hideBell(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    private fun isBlacklisted(activity: Activity?): Boolean {
        if (activity == null) return true
        return blackList.contains(activity::class.java)
    }

    private fun showBell(activity: Activity) {
        // 该界面尚未记录时创建并挂载Bell
        if (!addActivity(activity)) {
            val bellView = CommendBellView(activity)
            bellView.setBellData(commendBell)
            bellView.attachTo(getContentLayout(activity), isFullscreen(activity))
        }
        if (firstShow) {
            val instance = RecommendUtils
            // The stored counter persists across launches: a stored 0 becomes 1 on the very first
            // show and schedules the second show, while later sessions write 2, 3 and so on and
            // skip that step.
            val showCount = MMKVUtils.getInt(instance.getBellShowCountKey(), 0) + 1
            MMKVUtils.put(instance.getBellShowCountKey(), showCount)
            // 入群助手首次展示
            if (showCount == 1) {
                instance.scheduleSecondShow()
            }
            firstShow = false
            // Built with the application context and a 10000 ms interval; its delegate forwards
            // each tick to all tracked views, and finishing calls reset.
            timeCount = TimeCount(AppConfigHelper.getInstance().context, intervalMillis)
            timeCount?.setTimeDelegate(object : TimeCount.TimeDelegate {
                override fun onSecondsLeft(tip: String) {
                    updateTime(tip)
                }

                override fun onFinish() {
                    // 10秒计时完成，入群助手自动销毁
                    reset()
                }
            })
            timeCount?.start()
            // 震动一下提示
            vibrate()
        }
    }

    private fun hideBell(activity: Activity) {
        getContentLayout(activity)?.let {
            // Every child of the content layout is checked, so a bell that another view covers is
            // removed as well.
            for (i in it.childCount - 1 downTo 0) {
                val child = it.getChildAt(i)
                if (child is CommendBellView) {
                    child.detachFrom(it)
                }
            }
        }
        // 销毁当前的activity引用
        removeActivity(activity)
    }

    /**
     * 判断界面是否为全屏布局
     */
    private fun isFullscreen(activity: Activity): Boolean {
        // Only SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN is tested; for example, flags 0x400 or 0x100 give
        // true, and 0x100 alone gives false.
        val systemUiVisibility = activity.window.decorView.systemUiVisibility
        return (systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) == View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    /**
     * 获取Activity的contentLayout
     */
    private fun getContentLayout(activity: Activity?): FrameLayout? {
        return activity?.let {
            try {
                // The cast throws if the content view is not a FrameLayout; the catch turns that
                // into null, and attachTo and hideBell then do nothing with the layout.
                it.window.decorView.findViewById<View>(android.R.id.content) as FrameLayout
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    private fun addActivity(activity: Activity?): Boolean {
        if (activity == null) return false
        var isAdd = false
        val weakReference = WeakReference(activity)
        activityRefs.forEach {
            if (it.get() == activity) {
                isAdd = true
            }
        }
        if (!isAdd) {
            activityRefs.add(weakReference)
        }
        MyLogUtils.log(TAG, "addActivityToList:长度:${activityRefs.size},内容:${activityRefs}")
        // Reports whether the activity was already present, not whether it was just added.
        return isAdd
    }

    private fun removeActivity(activity: Activity?) {
        if (activity == null) return
        activityRefs.forEach {
            if (it.get() == activity) {
                activityRefs.remove(it)
            }
        }
        MyLogUtils.log(TAG, "removeActivityToList:长度:${activityRefs.size},内容:${activityRefs}")
    }

    // 添加震动提醒
    private fun vibrate() {
        (AppConfigHelper.getInstance().context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)?.let {
            if (it.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // On Android 8.0 and newer this is one 300 ms pulse at amplitude 100 of 255;
                    // older versions wait 10 ms and then vibrate for 300 ms, with -1 meaning no
                    // repeat.
                    val vibrationEffect = VibrationEffect.createOneShot(300, 100)
                    it.vibrate(vibrationEffect)
                } else {
                    it.vibrate(longArrayOf(10, 300), -1)
                }
            }
        }
    }
}
