/*
 * Schedules delayed fetches of a recommendation bell and shows it as a floating widget, keeping
 * per-user start counts and start times in MMKV. onAppStart uses the stored last start time and
 * the same-day start count to decide whether to arm the shared TimerUtil with a delay from
 * showTimeList. When the timer fires, the main-looper handler calls getBellMessage, which requests
 * recommendRing data. If the returned user is in the recent-chat cache, no bell is shown: a
 * per-user show counter goes up instead, and the first time a second timed fetch is armed.
 * Otherwise showBell registers CommendBellFloat on the current activity; handler and timer are
 * created once in init and shared by every schedule call.
 */
package com.beltavex.wbhd.utils

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.cmic.gen.sdk.view.GenLoginAuthActivity
import com.beltavex.basictool.utils.ExitApplication
import com.beltavex.basictool.utils.MyLogUtils
import com.beltavex.basictool.utils.TimeUtils
import com.beltavex.basictool.utils.TimerUtil
import com.beltavex.wbhd.activity.ChatDetailActivity
import com.beltavex.wbhd.activity.LoginActivity
import com.beltavex.wbhd.activity.LoginPhoneActivity
import com.beltavex.wbhd.activity.ResultActivity
import com.beltavex.wbhd.bean.common.CommendBell
import com.beltavex.wbhd.core.http.api.ApiService
import com.beltavex.wbhd.core.http.entity.mine.FansList
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber
import com.beltavex.wbhd.ui.activity.PublishDynamicActivity
import com.beltavex.wbhd.ui.widget.commendbell.CommendBellFloat
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.hyphenate.world.cache.NimRecentChatCacheHelper
import com.xuexiang.xhttp2.XHttp
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xhttp2.request.CustomRequest

/**
 * 推荐铃工具
 */
object RecommendUtils {

    /**
     * 延时(毫秒)：[0]当天首次启动，[1]第二次显示，[2]当天第二次启动
     */
    private val showTimeList = arrayListOf<Long>(30 * 1000,2 * 60 * 1000, 60 * 1000)
    /**
     * One custom request object is created with the singleton and reused for every recommendRing
     * call.
     */
    private val request: CustomRequest = XHttp.custom()
    private var handler: Handler? = null
    private var timer: TimerUtil? = null
    private val excludedActivities = mutableListOf<Class<out Any>>().apply {
        add(LoginActivity::class.java)
        add(LoginPhoneActivity::class.java)
        add(PublishDynamicActivity::class.java)
        add(ChatDetailActivity::class.java)
        add(GenLoginAuthActivity::class.java)
    }

    init {
        // The callback runs on the main looper. Codes 0 and 1 both trigger a fetch; any other code
        // returns false and is left unhandled.
        handler = Handler(Looper.getMainLooper()) { msg ->
            when (msg.what) {
                //0:当天再次显示计时
                //1:当天首次启动计时
                0, 1 -> {
                    getBellMessage()
                    true
                }
                else -> false
            }
        }
        // The timer is set here, so the timer!! calls below never meet null once the object is
        // initialised.
        timer = TimerUtil()
    }

    /**
     * 检查是不是关联用户
     * @param userId 用户id
     */
    private fun isRecentUser(userId : String) : Boolean {
        // Linear scan over the cached recent-chat users; it returns true at the first userId match
        // and false for an empty cache.
        val allRecentUsers: List<FansList.ItemsBean> =
            NimRecentChatCacheHelper.getInstance().recentUser
        for (bean in allRecentUsers) {
            if (userId == bean.userId) {
                return true
            }
        }

        return false
    }
    /**
     * Both keys embed the user id, so start counts and start times are tracked separately for each
     * account.
     */
    private fun getStartCountKey() = "APP_START_COUNT_${UserUtils.getUserId()}"//app启动次数
    private fun getStartTimeKey() = "APP_START_TIME_${UserUtils.getUserId()}"//app启动时间
    private fun getBellMessage() {
        MyLogUtils.log("CommendBellFloat", "获取推荐数据")
        val params: JsonObject = PostUtils.buildPostParams()
        request.call(request.create(ApiService.IDynamic::class.java).recommendRing(params))
            .subscribeWith(object : NoTipRequestSubscriber<Any?>() {
                override fun onSuccess(data: Any?) {
                    val gson = Gson()
                    val json = gson.toJson(data)
                    // The untyped response is serialised back to JSON and parsed again to turn it
                    // into a CommendBell.
                    val commendBell = gson.fromJson(json, CommendBell::class.java)
                    if (commendBell != null) {
                        // For a user already in recent chats no bell is shown. The show counter is
                        // incremented instead, and only its step from 0 to 1 arms the 2-minute
                        // second fetch, so later hits schedule nothing.
                        if (isRecentUser(commendBell.userId)){//关联用户
                            var showCount = MMKVUtils.getInt(getBellShowCountKey(), 0)
                            if (showCount == 0){//初始化：还没显示过
                                scheduleSecondShow()
                            }
                            MMKVUtils.put(getBellShowCountKey(),++showCount)
                        }else{
                            showBell(commendBell, ExitApplication.getInstance().getCurrentActivity())
                        }
                    }
                }
                // Failures are dropped silently; no retry or reschedule happens here.
                override fun onError(e: ApiException) {}
            })
    }

    /**
     * 隐藏推荐铃
     */
    fun dismissBell() {
        // The pending delayed fetch is cancelled together with clearing the float.
        timer?.cancel()
        CommendBellFloat.reset()
    }

   /**
    * 推荐铃显示次数的key
    */
    fun getBellShowCountKey() : String{
       // The key is per user, like the start keys, so each account has its own show counter.
       return  "BELL_LAST_TIME_SHOW_COUNT_${UserUtils.getUserId()}"
    }

    /**
     * 记录启动次数
     */
    fun onAppStart() {
        //获取上次启动时间
        val lastStartTime = MMKVUtils.getLong(getStartTimeKey(), -1L)
        //获取当天启动次数
        var currentDayCount = MMKVUtils.getInt(getStartCountKey(), 0)
        // -1 marks that no start time is stored, so the first start for this user arms the
        // 30-second fetch.
        if (lastStartTime == -1L) {
            // 首次启动（从未启动过）
            currentDayCount = 0
            timer!!.schedule(handler, showTimeList[0], 1)
        } else {
            // On a new day the count restarts at 0 and the 30-second fetch is armed. On the same
            // day only the second start (stored count 1) arms the 60-second fetch. Example: a
            // day's starts store 1, 2, 3, and only the start that reads 1 schedules; the third and
            // later starts schedule nothing.
            when (TimeUtils.isSameDay(lastStartTime)) {
                false -> {
                    //隔天
                    currentDayCount = 0
                    timer!!.schedule(handler, showTimeList[0], 1)
                }
                true -> {
                    //当天启动第二次
                    if (currentDayCount == 1) {
                        timer!!.schedule(handler, showTimeList[2], 0)
                    }
                }
            }

        }
        // The start time is written after the isSameDay check, so the next start compares against
        // this one.
        MMKVUtils.put(getStartTimeKey(), System.currentTimeMillis())
        // The count is stored already incremented, so a reset day stores 1.
        MMKVUtils.put(getStartCountKey(), ++currentDayCount)
        // On the first start lastStartTime is still -1, and that value is what gets formatted and
        // logged.
        MyLogUtils.log("CommendBellFloat","推荐铃启动参数,app计时时间:毫秒数${lastStartTime};日期${TimeUtils.formatTimestamp(lastStartTime,"yyyy-MM-dd")},启动次数:${currentDayCount}")
    }

    /**
     * 当天启动后:第二次显示
     */
    fun scheduleSecondShow() {
        MyLogUtils.log("CommendBellFloat","当天启动后:第二次显示")
        // This uses the 2-minute delay with the same code 0 that the same-day second start passes.
        timer!!.schedule(handler, showTimeList[1], 0)
    }
    /**
     * 显示铃铛
     */
    fun showBell(commendBell: CommendBell?, context: Context?) {
        MyLogUtils.log("CommendBellFloat","获取完数据显示推荐铃:${commendBell?.toString()?:""},上下文：${context}")
        // Nothing happens unless both values are non-null. The context is cast with as?, so a
        // context that is not an Activity reaches register as null.
        if (commendBell != null && context != null) {
            // This list is rebuilt on every call and handed to CommendBellFloat through
            // addBlackList.
            val blackList = ArrayList<Class<*>>()
            blackList.add(LoginActivity::class.java)
            blackList.add(LoginPhoneActivity::class.java)
            blackList.add(PublishDynamicActivity::class.java)
            blackList.add(ChatDetailActivity::class.java)
            blackList.add(ResultActivity::class.java)

            CommendBellFloat
                .setCommendBell(commendBell)
                .addBlackList(blackList)
                .register(context as? Activity)
        }
    }
}
