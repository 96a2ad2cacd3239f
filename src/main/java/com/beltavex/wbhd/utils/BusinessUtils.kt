/*
 * Provides app-wide helpers for following users, liking dynamics, blacklisting, SDK start-up,
 * building share payloads and opening detail screens. Follow and like helpers read a state from a
 * list bean and send a request. On success they update that bean and broadcast the change through
 * MonitorUtils so other screens stay in sync. initSdks runs the chat SDK setup first, then the
 * analytics, push, app-info and crash setup. startMainActivity opens whatever activity class name
 * MultipleAppVariable.appVariable holds, and onRestoreState rewrites that value.
 */
package com.beltavex.wbhd.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import cache.UserCacheHelper
import com.beltavex.basictool.config.AppConfigHelper
import com.beltavex.basictool.config.MultipleAppVariable
import com.beltavex.basictool.utils.MyLogUtils
import com.beltavex.basictool.utils.MyToastUtils
import com.beltavex.basictool.utils.StringUtils
import com.beltavex.wbhd.R
import com.beltavex.wbhd.bean.circle.CircleListBean
import com.beltavex.wbhd.bean.dynamic.DynamicListBean
import com.beltavex.wbhd.bean.share.ShareInfoBean
import com.beltavex.wbhd.bean.topic.TopicBean
import com.beltavex.wbhd.core.SupportActivity
import com.beltavex.wbhd.core.http.api.ApiService
import com.beltavex.wbhd.core.http.entity.home.AllGameBarBean
import com.beltavex.wbhd.core.http.entity.home.CardDetailBean
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber
import com.beltavex.wbhd.fragment.MyFragment
import com.beltavex.wbhd.fragment.home.AddCardFragment
import com.beltavex.wbhd.fragment.my.MyCardDetailFragment
import com.beltavex.wbhd.ui.activity.CircleDetailActivity
import com.beltavex.wbhd.ui.activity.DynamicDetailActivity
import com.beltavex.wbhd.ui.activity.TopicDetailActivity
import com.beltavex.wbhd.ui.widget.dialog.TipDialog
import com.beltavex.wbhd.utils.chat.ChatUtils
import com.beltavex.wbhd.utils.sdkinit.AppInfoManagerUtils
import com.beltavex.wbhd.utils.sdkinit.UMengInit
import com.beltavex.wbhd.utils.user.MyAttentionUser
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMOptions
import com.hyphenate.easeui.EaseIM
import com.hyphenate.easeui.manager.EaseMessageTypeSetManager
import com.hyphenate.world.message.delegate.*
import com.igexin.sdk.IUserLoggerInterface
import com.igexin.sdk.PushManager
import com.tencent.bugly.crashreport.CrashReport
import com.xuexiang.xhttp2.XHttp
import com.xuexiang.xhttp2.exception.ApiException

class BusinessUtils {
    companion object {
        /**
         * Opens the system screen for this app's details. Two branches cover every SDK level: API
         * 9 and up uses the package URI form, and API 8 and below names the legacy settings
         * component directly. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the
         * application context, start the screen.
         */
        fun openAppSettings(context: Context) {
            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= Build.VERSION_CODES.GINGERBREAD) { // API 9
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                intent.data = Uri.fromParts("package", context.packageName, null)
            } else if (sdkInt <= Build.VERSION_CODES.FROYO) { // API 8
                intent.action = "android.intent.action.VIEW"
                intent.setClassName(
                    "com.android.settings", "com.android.settings.InstalledAppDetails"
                )
                intent.putExtra("com.android.settings.ApplicationPkgName", context.packageName)
            }
            context.startActivity(intent)
        }

        /**
         * 跳转到MainActivity
         *
         * @param context Context
         */
        fun startMainActivity(context: Context, intent: Intent?) {
            // The target class comes from MultipleAppVariable.appVariable rather than a fixed
            // class, so it follows whatever onRestoreState last recorded.
            val intent1 = Intent()
            intent1.setClassName(context.packageName, MultipleAppVariable.appVariable)
            MyLogUtils.info(
                """
            跳转包名：${context.packageName}
            跳转mainActivity:${MultipleAppVariable.appVariable}
            
            """.trimIndent()
            )
            // Only the extras of the passed intent are copied across, not its action or data; with
            // a null intent the main activity starts without extras.
            if (intent != null) {
                intent1.putExtras(intent)
            }
            context.startActivity(intent1)
        }

        /**
         * MainActivity rebuilt from saved state records itself again as the activity
         * startMainActivity opens.
         */
        fun onRestoreState(activity: Activity) {
            // Stores the fully qualified class name of the given activity, which is the form
            // setClassName in startMainActivity expects.
            MultipleAppVariable.appVariable = activity.javaClass.name
        }

        private fun notifyUnfollowResult(userId: String, result: String?) {
            // Acts only when the listener reports exactly "userId", the tag used by the user-level
            // calls; any other value, including null, is ignored.
            if (result == "userId") {
                MyToastUtils.show(AppConfigHelper.getInstance().context.getString(R.string.global_notice_attention_cancel))
                MonitorUtils.notifyUserAttentionChange(false, userId)
            }
        }

        fun toggleFollowUser(userId: String, followState: Int) {
            // Nothing is sent for an empty id or for the logged-in user's own id, so a user can
            // never follow themselves.
            if (TextUtils.isEmpty(userId) || UserUtils.getUserId().equals(userId)) {
                return
            }
            // Status 1 or 2 counts as followed and leads to an unfollow request; any other value,
            // including null, leads to a follow request.
            val followed: Boolean = isFollowedState(followState)
            val attentionUser = MyAttentionUser()
            if (followed) {
                MyAttentionUser.cancelAttention(userId, "userId")
                attentionUser.setListener { result -> this.notifyUnfollowResult(userId, result) }
            } else {
                MyAttentionUser.addAttention(userId, "userId")
                attentionUser.setListener { result -> this.notifyFollowResult(userId, result) }
            }
        }

        private fun notifyFollowResult(userId: String, result: String?) {
            if (result == "userId") {
                MyToastUtils.show(AppConfigHelper.getInstance().context.getString(R.string.global_notice_attention_success))
                MonitorUtils.notifyUserAttentionChange(true, userId)
            }
        }

        /**
         * 初始化SDK
         */
        fun initSdks(mContext: Context) {
            initImSdk(mContext)
            initNeedInfoSdk(mContext)
        }

        fun isStatusOne(status: Int?): Boolean {
            // True only for a non-null 1; null or any other number gives false.
            return status != null && status == 1
        }

        fun isBlackUser(userId: String?): Boolean {
            if (TextUtils.isEmpty(userId)) return false
            // Reads the cached blacklist map; a user missing from it yields null, which is treated
            // as not blacklisted.
            val isBlack: Boolean? = UserCacheHelper.getBlacklist().get(userId)
            return isBlack ?: false
        }

        fun isFollowedState(status: Int?): Boolean {
            // Both 1 and 2 mean followed. For example, 2 gives true, while 3, the value
            // onDynamicUnfollowResult writes, gives false.
            return status != null && status == 1 || status != null && status == 2
        }

        fun isStatusFive(status: Int?): Boolean {
            // True only for a non-null 5.
            return status != null && 5 == status
        }

        fun dealBlackAction(
            isBlacklisted: Boolean,
            context: Context,
            userId: String?,
            delegate: TipDialog.Delegate
        ) {
            if (TextUtils.isEmpty(userId)) return
            // One request builder and one parameter set are made before the branch and shared by
            // both the block and the unblock paths.
            val request = XHttp.custom()
            val params = PostUtils.buildPostParams()
            params.addProperty("userId", userId)
            //添加至黑名单
            if (!isBlacklisted) {
                // Blocking asks for confirmation first. Cancelling the dialog sends nothing and
                // leaves the caller's delegate untouched.
                val dialog = TipDialog(context)
                dialog.setTitleText(StringUtils.getString(R.string.dg_black_title))
                dialog.setDelegate(object : TipDialog.Delegate {
                    override fun onConfirm(editText: String?) {
                        // The caller's delegate is told to confirm before the block request is
                        // sent, so its UI changes at once. If the request then fails, onCancel
                        // lets the caller undo that change.
                        delegate?.onConfirm("")

                        request.call(request.create(ApiService.Imine::class.java).blockUser(params))
                            .subscribeWith(object : NoTipRequestSubscriber<Any?>() {
                                override fun onSuccess(aBoolean: Any?) {
                                    MyToastUtils.show(StringUtils.getString(R.string.toast_black_success))
                                    // The local blacklist cache is updated only after the server
                                    // accepts, so isBlackUser reflects the server result.
                                    UserCacheHelper.setBlacklisted(userId, true)
                                }

                                override fun onError(e: ApiException) {
                                    MyToastUtils.show(StringUtils.getString(R.string.toast_black_fail))
                                    delegate?.onCancel()
                                }
                            })
                    }

                    override fun onCancel() {}
                })
                dialog.show()
            } else {
                //从黑名单移除
                request.call(request.create(ApiService.Imine::class.java).removeBlockedUser(params))
                    .subscribeWith(object : NoTipRequestSubscriber<Any?>() {
                        override fun onSuccess(aBoolean: Any?) {
                            MyToastUtils.show(StringUtils.getString(R.string.toast_black_remove_success_success))
                            UserCacheHelper.setBlacklisted(userId, false)
                            delegate?.onConfirm("")
                        }

                        override fun onError(e: ApiException) {
                            MyToastUtils.show(StringUtils.getString(R.string.toast_black_fail))
                            delegate?.onCancel()
                        }
                    })
            }
        }

        private fun onDynamicUnfollowResult(dynamic: DynamicListBean.ItemsBean, result: String?) {
            // On a confirmed unfollow the bean's followState becomes 3. Because isFollowedState(3)
            // is false, the next toggle on the same bean sends a follow.
            if (result == "dynamic") {
                dynamic.followState = 3
                MyToastUtils.show(AppConfigHelper.getInstance().context.getString(R.string.global_notice_attention_cancel))
                MonitorUtils.notifyUserAttentionChange(false, dynamic.userId)
            }
        }

        fun toggleFollowDynamic(dynamic: DynamicListBean.ItemsBean?) {
            if (dynamic == null) {
                return
            }
            // Without a user id there is no one to follow, so no request is made.
            if (TextUtils.isEmpty(dynamic.userId)) {
                return
            }
            val followed: Boolean = isFollowedState(dynamic.followState)
            val attentionUser = MyAttentionUser()
            if (followed) {
                // The "dynamic" tag separates these calls from the user-level ones, whose result
                // handlers check for "userId" instead.
                MyAttentionUser.cancelAttention(dynamic.userId, "dynamic")
                attentionUser.setListener { result: String? ->
                    this.onDynamicUnfollowResult(
                        dynamic,
                        result
                    )
                }
            } else {
                MyAttentionUser.addAttention(dynamic.userId, "dynamic")
                attentionUser.setListener { result: String? ->
                    this.onDynamicFollowResult(
                        dynamic,
                        result
                    )
                }
            }
        }

        fun dynamicLike(dynamic: DynamicListBean.ItemsBean?) {
            if (dynamic == null) {
                return
            }
            if (TextUtils.isEmpty(dynamic.id)) {
                return
            }
            val params = PostUtils.buildPostParams()
            params.addProperty("dynamicId", dynamic.id)
            val request = XHttp.custom()
            // The same likeDynamic call is sent whether the dynamic is liked or not. The bean's
            // current isHasLike decides how the local state changes afterwards.
            request.call(request.create(ApiService.IDynamic::class.java).likeDynamic(params))
                .subscribeWith(object : NoTipRequestSubscriber<Any?>() {
                    override fun onSuccess(aBoolean: Any?) {
                        // The flag is flipped first, and its new value picks the count change. For
                        // example, isHasLike false with likeNumStr "5" becomes true, and
                        // ViewUtils.increment is applied to "5".
                        dynamic.isHasLike = !dynamic.isHasLike
                        val likeNumStr = if (dynamic.isHasLike) {
                            ViewUtils.increment(dynamic.likeNumStr)
                        } else {
                            ViewUtils.decrement(dynamic.likeNumStr)
                        }
                        dynamic.setLikeNumStr(likeNumStr)
                        // Broadcasts the new flag, count string and id so other views showing the
                        // same dynamic can update.
                        MonitorUtils.notifyDynamicLikeChange(
                            dynamic.isHasLike, dynamic.likeNumStr,
                            dynamic.id
                        )
                    }

                    // Errors are ignored, so the bean keeps its old like state and count.
                    override fun onError(e: ApiException) {
                    }
                })
        }

        private fun onDynamicFollowResult(dynamic: DynamicListBean.ItemsBean, result: String?) {
            if (result == "dynamic") {
                // On a confirmed follow, followState becomes 2, which isFollowedState treats as
                // followed, so the next toggle sends an unfollow.
                dynamic.followState = 2
                MyToastUtils.show(AppConfigHelper.getInstance().context.getString(R.string.global_notice_attention_success))
                MonitorUtils.notifyUserAttentionChange(true, dynamic.userId)
            }
        }

        /**
         * 初始化环信SDK
         */
        fun initImSdk(mContext: Context) {
            // The SDK receives the application context, so it does not hold on to a short-lived
            // activity.
            val appContext = mContext.applicationContext
            val options = EMOptions()
            // The isDemo flag chooses between the demo and the release app key.
            if (AppConfigHelper.getInstance().isDemo) {
                options.appKey = "YOUR_EASEMOB_APP_KEY_DEMO"
            } else {
                options.appKey = "YOUR_EASEMOB_APP_KEY"
            }
            // SDK debug logging is turned on only when EaseIM init reports success.
            if (EaseIM.getInstance().init(appContext, options)) {
                //设置是否需要打印sdk日志
                EMClient.getInstance().setDebugMode(true)
            }
            // The custom chat message delegates are registered whether or not init succeeded. Each
            // addMessageType returns the manager, so the calls chain in this order.
            EaseMessageTypeSetManager.getInstance().addMessageType(ChatBlankAdapterDelegate::class.java)
                .addMessageType(ChatDynamicAdapterDelegate::class.java).addMessageType(ChatDynamicCityAdapterDelegate::class.java)
                .addMessageType(ChatTopicAdapterDelegate::class.java).addMessageType(ChatCircleAdapterDelegate::class.java)
                .addMessageType(ChatGameCardAdapterDelegate::class.java)
        }

        fun getCrashReportAppId(): String {
            // Chooses the crash-report app id from the same isDemo flag that selects the chat app
            // key, so both SDKs point at matching environments.
            if (AppConfigHelper.getInstance().isDemo) {
                return "YOUR_BUGLY_APP_ID_DEMO"
            } else {
                return "YOUR_BUGLY_APP_ID"
            }
        }

        /**
         * 初始化三方SDK
         */
        fun initNeedInfoSdk(mContext: Context) {
            val applicationContext = mContext.applicationContext
            // 初始化友盟
            UMengInit.initUmeng()
            //推送初始化
            PushManager.getInstance().initialize(applicationContext)
            // The push SDK's log lines go to MyLogUtils only when debug logging is enabled. Empty
            // or null messages are dropped.
            if (AppConfigHelper.getInstance().isDebugLogEnabled) {
                PushManager.getInstance()
                    .setDebugLogger(
                        mContext, object : IUserLoggerInterface {
                            override fun log(message: String?) {
                                if (!TextUtils.isEmpty(message)) {
                                    MyLogUtils.debug(message ?: "")
                                }
                            }
                        })
            }
            // App info is saved only after the user has agreed to the privacy terms and only on
            // API 26 (O) or higher; otherwise this step is skipped.
            if (SettingUtils.isPrivacyAgreed()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    AppInfoManagerUtils.saveAppInfo(applicationContext)
                }
            }

            // Crash reporting starts last, after the push and analytics setup above.
            CrashReport.initCrashReport(applicationContext, getCrashReportAppId(), false)
        }

        /**
         * The type code marks what is being shared: 0 dynamic, 1 circle, 2 topic, 3 game card and
         * 4 city. This builder uses 1 and never returns null despite its nullable return type.
         */
        fun buildCircleShareInfo(circle: CircleListBean.ItemsBean): ShareInfoBean? {
            val shareInfoBean = ShareInfoBean()
            shareInfoBean.shareDto = circle
            shareInfoBean.id = circle.id
            shareInfoBean.isShowMore = false
            shareInfoBean.type = 1
            shareInfoBean.shareTitle = circle.shareTitle
            shareInfoBean.shareDesc = circle.shareDesc
            shareInfoBean.shareUrl = circle.shareUrl
            return shareInfoBean
        }

        fun buildDynamicShareInfo(
            shareDto: DynamicListBean.ItemsBean?,
            isShowMore: Boolean
        ): ShareInfoBean? {
            // Only the dynamic builder can return null, and it does so for a null bean.
            if (shareDto == null) {
                return null
            }
            val shareInfo = ShareInfoBean()
            shareInfo.shareDto = shareDto
            shareInfo.id = shareDto.id
            // Only dynamic shares carry the author's user id, report category "3" and a
            // caller-chosen isShowMore; every other builder sets isShowMore to false.
            shareInfo.userId = shareDto.userId
            shareInfo.isShowMore = isShowMore
            shareInfo.type = 0
            shareInfo.reportCategory = "3"
            shareInfo.shareTitle = shareDto.shareTitle
            shareInfo.shareDesc = shareDto.shareDesc
            shareInfo.shareUrl = shareDto.shareUrl
            return shareInfo
        }

        fun buildCityShareInfo(
            city: String?,
            shareUrl: String,
            shareDesc: String,
            shareTitle: String
        ): ShareInfoBean? {
            TextUtils.isEmpty(city)
            // A city share has no shareDto or id; it carries only the city and the given texts and
            // URL.
            val shareInfo = ShareInfoBean()
            shareInfo.shareUrl = shareUrl
            shareInfo.shareDesc = shareDesc
            shareInfo.shareTitle = shareTitle
            shareInfo.city = city
            shareInfo.isShowMore = false
            shareInfo.type = 4
            return shareInfo
        }

        /**
         * Game cards use type 3 and copy their id and share texts from the card detail bean.
         */
        fun buildGameCardShareInfo(gameCard: CardDetailBean): ShareInfoBean? {
            val shareInfoBean = ShareInfoBean()
            shareInfoBean.shareDto = gameCard
            shareInfoBean.id = gameCard.id
            shareInfoBean.isShowMore = false
            shareInfoBean.type = 3
            shareInfoBean.shareTitle = gameCard.shareTitle
            shareInfoBean.shareDesc = gameCard.shareDesc
            shareInfoBean.shareUrl = gameCard.shareUrl
            return shareInfoBean
        }

        /**
         * Topics use type 2 and copy their id and share texts from the topic bean.
         */
        fun buildTopicShareInfo(topic: TopicBean): ShareInfoBean? {
            val shareInfoBean = ShareInfoBean()
            shareInfoBean.shareDto = topic
            shareInfoBean.id = topic.id
            shareInfoBean.isShowMore = false
            shareInfoBean.type = 2
            shareInfoBean.shareTitle = topic.shareTitle
            shareInfoBean.shareDesc = topic.shareDesc
            shareInfoBean.shareUrl = topic.shareUrl
            return shareInfoBean
        }

        fun openChat(context: Context, chatId: String?) {
            if (TextUtils.isEmpty(chatId)) {
                return
            }
            // The context must be an Activity, because the hard cast throws for any other context,
            // such as the application context.
            ChatUtils.startChat(context as Activity, chatId, 0)
        }

        fun openCircleDetail(context: Context, circleId: String?) {
            if (TextUtils.isEmpty(circleId)) {
                return
            }
            // TextUtils.isEmpty is true for null, so the !! is reached only with a non-empty id.
            CircleDetailActivity.start(context, circleId!!)
        }

        /**
         * The page arguments are passed as key and value pairs. A context that is not a
         * SupportActivity makes the safe cast yield null, so nothing opens.
         */
        fun openAddCardFragment(context: Context, gameBean: AllGameBarBean.ItemsBean?, fromType: String) {
            if (gameBean == null) return
            (context as? SupportActivity<*>)?.newPage(
                AddCardFragment::class.java, "gameID",
                gameBean.id, "gameName", gameBean.name, "fromType", fromType
            )
        }

        fun openDynamicDetail(context: Context, dynamicId: String?) {
            if (TextUtils.isEmpty(dynamicId)) {
                return
            }
            // As in openCircleDetail, the empty check above guarantees a non-null id here.
            DynamicDetailActivity.startWithId(context, dynamicId!!)
        }

        /**
         * No id check is done here; any string, even an empty one, is passed as "cardID".
         */
        fun openMyCardDetail(context: Context, cardID: String) {
            (context as? SupportActivity<*>)?.newPage(
                MyCardDetailFragment::class.java, "cardID",
                cardID
            )
        }

        /**
         * A null or empty userId is passed through unchecked as "toUserID"; a context that is not
         * a SupportActivity opens nothing.
         */
        fun openUserFragment(context: Context, userId: String?) {
            (context as? SupportActivity<*>)?.newPage(MyFragment::class.java, "toUserID", userId)
        }

        fun openTopicDetail(context: Context, topicId: String?) {
            if (TextUtils.isEmpty(topicId)) {
                return
            }
            // The empty check above means only a non-empty topic id reaches the detail screen.
            TopicDetailActivity.start(context, topicId!!)
        }
    }
}
