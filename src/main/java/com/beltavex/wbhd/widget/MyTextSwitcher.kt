package com.beltavex.wbhd.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.TextSwitcher
import android.widget.TextView
import android.widget.ViewSwitcher
import com.beltavex.wbhd.R
import java.util.Timer
import java.util.TimerTask

/**
 * The context must be an Activity, because the timer task casts it to post text changes to the UI
 * thread.
 */
class MyTextSwitcher(private val mContext: Context, attrs: AttributeSet?) : TextSwitcher(mContext, attrs),
    ViewSwitcher.ViewFactory {
    /**
     * 现在的位置
     */
    private var position = 0

    /**
     * 具体数据
     */
    private val dataList: MutableList<String> = ArrayList()
    private val colorList: MutableList<Int> = ArrayList()

    /**
     * 是否正在滚动
     */
    private var scrolling = false

    /**
     * 计算现在的下标  下标 = position%数据总个数
     */
    val currentPosition: Int
        get() = if (dataList.size > 0) position % dataList.size else -1
    // 轮播任务
    private var timer: Timer? = null

    private var textSize = 0f
    private var textColor = 0
    private var maxLines //显示行数
        =
        0
    private var ellipsizeMode: String? = null
    private var typefaceStyle = 0
    private var animationType = 0
    private fun applyTranslateAnimations(
        inFromXType: Int, inFromXValue: Float, inToXType: Int, inToXValue: Float,
        inFromYType: Int, inFromYValue: Float, inToYType: Int, inToYValue: Float,
        outFromXType: Int, outFromXValue: Float, outToXType: Int, outToXValue: Float,
        outFromYType: Int, outFromYValue: Float, outToYType: Int, outToYValue: Float
    ) {
        // 设置入场动画
        val inAnim = TranslateAnimation(
            inFromXType, inFromXValue, inToXType, inToXValue,
            inFromYType, inFromYValue, inToYType, inToYValue
        )
        // A scroll period under 1000 ms starts the next switch before this animation ends.
        inAnim.duration = 1000
        // fillAfter keeps the view at its end position once the animation finishes.
        inAnim.fillAfter = true
        setInAnimation(inAnim)

        // 设置出场动画
        val outAnim = TranslateAnimation(
            outFromXType, outFromXValue, outToXType, outToXValue,
            outFromYType, outFromYValue, outToYType, outToYValue
        )
        outAnim.duration = 1000
        outAnim.fillAfter = true
        setOutAnimation(outAnim)
    }

    // 由下至上进入
    private fun setSlideUpAnimation() {
        // New text starts one parent height below and rises into place, while the old text moves
        // one height up and out.
        applyTranslateAnimations(
            TranslateAnimation.ABSOLUTE, 0f, TranslateAnimation.ABSOLUTE, 0f, //入场：水平方向不动
            TranslateAnimation.RELATIVE_TO_PARENT,
            1f,
            TranslateAnimation.ABSOLUTE,
            0f, //从控件底部位置开始，终点重合
            TranslateAnimation.ABSOLUTE, 0f, TranslateAnimation.ABSOLUTE, 0f, //出场：水平方向不动
            TranslateAnimation.ABSOLUTE, 0f, TranslateAnimation.RELATIVE_TO_PARENT, -1f //起始重合，终点在顶部位置
        )
    }

    // 由上至下进入
    private fun setSlideDownAnimation() {
        applyTranslateAnimations(
            TranslateAnimation.ABSOLUTE, 0f, TranslateAnimation.ABSOLUTE, 0f, //入场：水平方向不动
            TranslateAnimation.RELATIVE_TO_PARENT,
            -1f,
            TranslateAnimation.ABSOLUTE,
            0f, //从控件顶部位置开始，终点重合
            TranslateAnimation.ABSOLUTE, 0f, TranslateAnimation.ABSOLUTE, 0f, //出场：水平方向不动
            TranslateAnimation.ABSOLUTE, 0f, TranslateAnimation.RELATIVE_TO_PARENT, 1f //起始重合，终点在底部位置
        )
    }

    /**
     * 按照自己设定的节奏滚动
     */
    fun startScroll(period: Long, maxPosition: Int) {
        // A cancelled Timer cannot schedule again, so a new one is created after stopScroll.
        if (null == timer) {
            timer = Timer()
        }
        // The flag keeps a second call from adding another task to the same timer.
        if (!scrolling) {
            // A zero delay means the first tick runs at once and advances position before anything
            // is shown, so from 0 the first item shown is index 1.
            timer?.schedule(object : TimerTask() {
                override fun run() {
                    // From position 0 with maxPosition 2, positions 1, 2 and 3 are shown and the
                    // fourth tick stops. The position is never reset, so a later start resumes
                    // from it.
                    if (position > maxPosition) {
                        stopScroll()
                    } else {
                        position++
                        (mContext as Activity).runOnUiThread {
                            // 改变前后显示的文字
                            if (dataList.size > 0) {
                                // The modulo wraps the ever-growing position onto the list.
                                setText(dataList[position % dataList.size])
                            }
                        }
                    }
                }
            }, 0, period)
            scrolling = true
        }
    }

    fun stopScroll() {
        if (null != timer) {
            timer?.cancel()
        }
        // Cleared so that the next startScroll builds a fresh Timer.
        timer = null
        scrolling = false
    }

    override fun makeView(): View {
        val textView = TextView(mContext)
        val mode = ellipsizeMode
        if (mode != null) {
            // Only "1" to "4" set an ellipsize mode; other values keep the TextView default.
            when (mode) {
                "1" -> textView.ellipsize = TextUtils.TruncateAt.START
                "2" -> textView.ellipsize = TextUtils.TruncateAt.MIDDLE
                "3" -> textView.ellipsize = TextUtils.TruncateAt.END
                "4" -> textView.ellipsize = TextUtils.TruncateAt.MARQUEE
            }
        }
        when (typefaceStyle) {
            1 -> textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            2 -> textView.typeface = Typeface.defaultFromStyle(Typeface.ITALIC)
        }
        if (maxLines > 0) {
            textView.maxLines = maxLines
        }
        // getDimension already returns pixels, so PX avoids scaling the size a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        textView.setTextColor(textColor)
        textView.gravity = Gravity.CENTER
        textView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        return textView
    }


    /**
     * 设置颜色数据
     */
    fun setColorList(theData: List<Int>) {
        stopScroll()
        colorList.clear()
        colorList.addAll(theData)
    }

    fun setDataList(theData: List<String>) {
        // Replacing the data stops the scroll but keeps the position. The caller must start it
        // again.
        stopScroll()
        dataList.clear()
        dataList.addAll(theData)
    }

    /**
     * 设置下一个视图的文字和颜色，并切换显示
     *
     * @param index 要显示的文字
     * @param colorResId 文字颜色资源 id
     */
    fun setText(index: CharSequence?, colorResId: Int) {
        // Writes into the hidden child, then showNext animates it in.
        val t = nextView as TextView
        t.text = index
        t.setTextColor(resources.getColor(colorResId))
        showNext()
    }

    init {
        val typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.MyTextSwitcherStyle)
        // A missing text size falls back to 15 px.
        textSize = typedArray.getDimension(R.styleable.MyTextSwitcherStyle_switcherTextSize, 15f)
        textColor = typedArray.getColor(R.styleable.MyTextSwitcherStyle_switcherTextColor, Color.WHITE)
        maxLines = typedArray.getInt(R.styleable.MyTextSwitcherStyle_switcherMaxLines, 1)
        ellipsizeMode = typedArray.getString(R.styleable.MyTextSwitcherStyle_switcherEllipsize)
        typefaceStyle = typedArray.getInt(R.styleable.MyTextSwitcherStyle_switcherTypeface, 0)
        animationType = typedArray.getInt(R.styleable.MyTextSwitcherStyle_switcherAnimationType, 0)
        typedArray.recycle()
        // Animation types other than 0 and 1 leave no in or out animation.
        when (animationType) {
            0 -> setSlideUpAnimation()
            1 -> setSlideDownAnimation()
        }
        // setFactory calls makeView for the child views, so every attribute must be read before
        // this line.
        setFactory(this)
    }
}
