/*
 * A card view that shows one CommendBell entry with a countdown label, placed by CommendBellFloat
 * into an activity's content FrameLayout. attachTo registers the view with CommendBellFloat for
 * countdown ticks and adds it near the top of the layout; detachFrom undoes both. setBellData
 * stores the data and wires the clicks: the chat button opens a chat, the close area ends the
 * bell, and the describe image opens a confirmation dialog. Opening a chat, the close area and the
 * dialog's cancel button each end in CommendBellFloat.reset, which removes the bell from every
 * activity.
 */
package com.beltavex.wbhd.ui.widget.commendbell

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.beltavex.basictool.config.AppConfigHelper
import com.beltavex.basictool.utils.MyScreenUtils
import com.beltavex.basictool.utils.StringUtils
import com.beltavex.wbhd.R
import com.beltavex.wbhd.bean.common.CommendBell
import com.beltavex.wbhd.databinding.LayoutRecommendBellBinding
import com.beltavex.wbhd.activity.PrivacyActivity
import com.beltavex.wbhd.ui.widget.dialog.TipDialog
import com.beltavex.wbhd.utils.BusinessUtils
import com.xuexiang.xui.widget.imageview.ImageLoader
import java.lang.ref.WeakReference

class CommendBellView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * When CommendBellFloat creates the view this is the activity; the click handlers cast it back
     * to Activity and skip the activity work if the cast fails.
     */
    var mContext: Context = context

    /**
     * Inflated and attached to this view during construction, so the binding fields are usable
     * right after the constructor.
     */
    var binding: LayoutRecommendBellBinding = LayoutRecommendBellBinding.inflate(LayoutInflater.from(mContext), this, true)

    var commendBell: CommendBell? = null

    // 所挂载的父布局
    private var containerRef: WeakReference<FrameLayout>? = null

    // 私有访问器
    private val container: FrameLayout?
        get() = containerRef?.get()

    /**
     * A new LayoutParams is built on each read, so attachTo can change topMargin without affecting
     * later reads: wrap content, centered at the top, 64 dp down.
     */
    private val parentLayoutParams: LayoutParams
        get() {
            val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            layoutParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            layoutParams.topMargin = MyScreenUtils.dp2px(AppConfigHelper.getInstance().context, 64.0f)
            return layoutParams
        }

    /**
     * 检查Activity状态有效性
     */
    fun isActivityGone(activity: Activity?): Boolean =
        activity == null || activity.isFinishing || activity.isDestroyed

    /**
     * 点击入群助手
     */
    private fun onBellClick(view: View) {
        val activity = mContext as? Activity
        if (!isActivityGone(activity)) {
            // tvChat gets this listener only inside setBellData, after commendBell is assigned; an
            // empty userId leaves the bell and countdown running.
            if (!TextUtils.isEmpty(commendBell!!.userId)) {
                BusinessUtils.openChat(activity!!, commendBell!!.userId)
                CommendBellFloat.reset()
            }
        }
    }

    /**
     * 点击关闭
     */
    private fun onCloseClick(view: View) {
        TipDialog(this@CommendBellView.mContext).apply {
            setTitleText(StringUtils.getString(R.string.title_close_commend))
            setDescribeText(StringUtils.getString(R.string.hit_describe_close_commend))
            setCancelText(StringUtils.getString(R.string.btn_describe_close_left))
            setConfirmText(StringUtils.getString(R.string.btn_describe_close_right))
            setDelegate(object : TipDialog.Delegate {
                // Confirm does nothing, so the bell and its countdown keep running.
                override fun onConfirm(userId: String?) {
                }

                override fun onCancel() {
                    // 取消，前往设置
                    val activity = this@CommendBellView.mContext as? Activity
                    if (!this@CommendBellView.isActivityGone(activity)) {
                        val intent = Intent(activity, PrivacyActivity::class.java)
                        activity!!.startActivity(intent)
                    }
                    // Reset runs whether or not the settings screen could be opened.
                    CommendBellFloat.reset()
                }
            })
            show()
        }
    }

    /**
     * 设置时间
     */
    fun setTime(time: String) {
        // For example, a tick of "7" is shown as "7s".
        binding.tvCloseTimeShow.text = String.format("%ss", time)
    }

    /**
     * 设置数据
     */
    fun setBellData(commendBellView: CommendBell?) {
        // A null argument leaves the previous data and listeners untouched.
        if (commendBellView == null) return
        commendBell = commendBellView
        binding.run {
            // An empty listener makes the root clickable, so taps on the card are consumed and do
            // not reach the views beneath it.
            root.setOnClickListener { /* 拦截点击事件 */ }
            layoutClose.setOnClickListener { CommendBellFloat.reset() }
            tvChat.setOnClickListener { onBellClick(it) }
            imgDescribe.setOnClickListener { onCloseClick(it) }

            tvName.text = commendBellView.nickname
            tvDescribe.text = commendBellView.title
            ImageLoader.get().loadImage(imgPortrait, commendBellView.avatar)
        }
    }

    /**
     * 安全附着到布局
     */
    fun attachTo(layout: FrameLayout?, isFullScreen: Boolean) {
        layout?.let {
            containerRef = WeakReference(it)
            val params = parentLayoutParams.apply {
                if (!isFullScreen) {
                    // The status-bar height is subtracted only for layouts that are not
                    // fullscreen; for example, 64 dp is 192 px at density 3, and with a 72 px
                    // status bar the margin becomes 120 px.
                    topMargin -= AppConfigHelper.getInstance().statusBarHeight
                }
            }
            // Registered before it is added, so the next countdown tick already reaches it.
            CommendBellFloat.addBellView(this)
            it.addView(this, params)
        }
    }

    /**
     * 安全从布局分离
     */
    fun detachFrom(layout: FrameLayout?) {
        layout?.removeView(this)
        CommendBellFloat.removeBellView(this)
        // The reference is cleared only when the view leaves its own container, while
        // removeBellView runs for any layout passed in.
        if (container == layout) {
            containerRef = null
        }
    }
}
