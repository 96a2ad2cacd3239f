/*
 * Stateless helpers, all on the companion object, that bind list-item data to Android views: app
 * bar scroll flags, outline shadows, count strings, the game card, follow buttons, like and
 * comment labels, the gender icon, the relation label and rich text for posts and comments. Counts
 * travel as strings, and increment, decrement, parseCount and countDifference convert them with
 * toIntOrNull, either keeping non-numeric input or treating it as zero. The two rich-text binders
 * take a collapse callback. It receives true when the FaceView expands, false when the pack-up
 * view is tapped, and the passed collapsed value at the end of every bind. Strings and colors come
 * from the application context held by AppConfigHelper.
 */
package com.beltavex.wbhd.utils

import android.annotation.TargetApi
import android.app.Dialog
import android.content.Context
import android.graphics.Outline
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.beltavex.basictool.config.AppConfigHelper
import com.beltavex.basictool.utils.MyLogUtils
import com.beltavex.basictool.utils.MyToastUtils
import com.beltavex.basictool.utils.StringUtils
import com.beltavex.wbhd.R
import com.beltavex.wbhd.bean.dynamic.DynamicCommentBean
import com.beltavex.wbhd.bean.dynamic.DynamicListBean
import com.beltavex.wbhd.bean.dynamic.DynamicLocalMentionBean
import com.beltavex.wbhd.bean.share.ShareInfoBean
import com.beltavex.wbhd.core.http.entity.home.GameCarBean
import com.beltavex.wbhd.databinding.LayoutSelectExpandCardBinding
import com.beltavex.wbhd.ui.widget.base.FaceView
import com.beltavex.wbhd.ui.widget.dialog.ShareFriendDialog
import com.google.android.material.appbar.AppBarLayout
import com.hyphenate.easeui.utils.SystemUtils
import com.qmuiteam.qmui.span.QMUITouchableSpan
import com.xuexiang.xui.widget.imageview.ImageLoader

class ViewUtils {
    companion object {
        /**
         * 游戏名片存在的吐司提示
         */
        private fun showCardExistToast(view: View) {
            MyToastUtils.show(StringUtils.getString(R.string.global_game_card_exist))
        }

        /**
         * 复制游戏id
         */
        private fun copyGameId(bean: GameCarBean.ItemsBean, view: View) {
            // Uses the application context from AppConfigHelper rather than the tapped view's
            // context, both for the copy and for the toast string.
            val context = AppConfigHelper.getInstance().context
            SystemUtils.copy(context, bean.userGameId)
            MyToastUtils.show(
                AppConfigHelper.getInstance().context.getString(
                    R.string.global_successful_replication
                )
            )
        }

        /**
         * 动态富文本收起事件
         */
        private fun onRichTextCollapse(func: (collapsed: Boolean) -> Unit, view: View) {
            // Tapping the pack-up view reports false, the opposite of FaceView.onExpand, which
            // reports true.
            func(false)
        }

        /**
         * 评论富文本收起事件
         */
        private fun onCommentCollapse(func: (collapsed: Boolean) -> Unit, view: View) {
            // Same contract as onRichTextCollapse, used for comment items.
            func(false)
        }

        /**
         * 设置滚动flag
         */
        fun setAppBarScrollFlags(enable: Boolean, view: View) {
            // The cast throws ClassCastException unless the view's layout params are
            // AppBarLayout.LayoutParams, that is, the view is a direct child of an AppBarLayout.
            val params = view.layoutParams as AppBarLayout.LayoutParams
            params.scrollFlags =
                if (enable) AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL else AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
            // Assigning the params back makes the view request a new layout, so the changed flag
            // takes effect.
            view.layoutParams = params
        }

        /**
         * 设置字体加粗
         */
        fun setBoldText(text: TextView) {
            // Fake bold thickens the strokes on this TextView's paint only, and the typeface
            // itself stays the same.
            text.paint.isFakeBoldText = true
        }

        /**
         * 设置View的阴影
         * @param view 要设置阴影的View
         * @param cornerRadius 轮廓圆角，小于等于0时为矩形轮廓
         * @param elevation 阴影高度
         * @param shadowColor 用于设置阴影的颜色
         * @param shadowAlpha 用于设置阴影的透明度
         */
        fun setViewShadow(
            view: View?,
            cornerRadius: Int,
            elevation: Int,
            shadowColor: Int,
            shadowAlpha: Float
        ) {
            // Elevation and outline providers need API 21; below that, only the final invalidate
            // runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                view ?: return
                // Shadow tint is only available from API 28; on older versions shadowColor has no
                // effect.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    view.outlineAmbientShadowColor = shadowColor
                    view.outlineSpotShadowColor = shadowColor
                }
                view.elevation = elevation.toFloat()
                // A new provider is installed on each call and captures cornerRadius, elevation
                // and shadowAlpha from this call.
                view.outlineProvider = object : ViewOutlineProvider() {
                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                    override fun getOutline(view: View, outline: Outline) {
                        // The outline is computed from the laid-out size; before layout both
                        // values are 0 and the outline is left empty.
                        val width = view.width
                        val height = view.height
                        if (width == 0 || height == 0) {
                            return
                        }
                        // Example: a 100x50 view gets an outline from (-2, -4) to (112, 50).
                        val left = -2
                        val top = -4
                        val scrollX = 12
                        val right = scrollX + width

                        // With elevation 0 the outline is fully opaque; otherwise shadowAlpha sets
                        // the shadow opacity.
                        outline.alpha =
                            if (elevation == 0) 1f else shadowAlpha
                        // A cornerRadius of 0 or less gives a plain rectangle, and clipToOutline
                        // below is only turned on when it is positive.
                        if (cornerRadius <= 0) {
                            outline.setRect(left, top, right, height)
                        } else {
                            outline.setRoundRect(
                                left, top, right, height,
                                cornerRadius.toFloat()
                            )
                        }
                    }
                }

                // 是否裁掉超出自身轮廓的部分
                view.clipToOutline = cornerRadius > 0
            }
            // Forces a redraw so the new elevation and outline are drawn.
            view!!.invalidate()
        }

        /**
         * 打开分享窗口
         */
        fun showShareDialog(context: Context, bean: ShareInfoBean?) {
            // A null bean shows nothing and is not logged.
            if (bean == null) {
                return
            }
            val dialog: Dialog =
                ShareFriendDialog(context, bean)
            MyLogUtils.log("shareDgShow->shareDto:$bean")
            dialog.show()
        }

        /**
         * 数字加1
         * @param s
         * @return
         */
        fun increment(s: String?): String {
            var s = s
            // Example: null, "" or "0" give "1", "9" gives "10", and a formatted value such as
            // "1.0k" comes back unchanged because toIntOrNull fails on it.
            if (TextUtils.isEmpty(s) || "0" == s) {
                s = "1"
            } else {
                // 非数字时保持原值
                s = s!!.toIntOrNull()?.plus(1)?.toString() ?: s
            }
            return s!!
        }

        fun parseCount(s: String?): Int {
            // Empty, "0", null and non-numeric input all give 0; "12" gives 12.
            return if (TextUtils.isEmpty(s) || "0" == s) {
                0
            } else {
                s?.toIntOrNull() ?: 0
            }
        }

        /**
         * 数字减1
         * @param old
         * @return
         */
        fun decrement(old: String): String {
            var s = old
            // Example: "" and "0" give "0", "5" gives "4", and "2.3k" is returned unchanged.
            if (TextUtils.isEmpty(s) || TextUtils.equals("0", s)) {
                s = "0"
            } else {
                // "1.0k" is the only formatted value handled here; it steps down to "999", while
                // any other formatted value stays unchanged.
                if (TextUtils.equals("1.0k", s)) {
                    return "999"
                }
                // 非数字时保持原值
                s = s.toIntOrNull()?.minus(1)?.toString() ?: s
            }
            return s
        }

        /**
         * 获取两个数的减法差值
         * @param s
         * @param s1
         * @return
         */
        fun countDifference(s: String?, s1: String?): String {
            var s = s
            var s1 = s1
            // Both sides go through parseCount first, so null or non-numeric values count as 0 and
            // the toInt calls below cannot fail.
            s = parseCount(s).toString()
            s1 = parseCount(s1).toString()
            // Example: ("5", "3") gives "2"; ("3", "5") gives "3", the first value, instead of a
            // negative number; (null, "4") gives "0".
            return if ((s?.toInt() ?: 0) < (s1?.toInt() ?: 0)) {
                s as String
            } else ((s?.toInt() ?: 0) - (s1?.toInt() ?: 0)).toString()
        }

        /**
         * 绑定游戏名片
         */
        fun bindGameCard(bean: GameCarBean.ItemsBean?, binding: LayoutSelectExpandCardBinding) {
            // A null bean means there is no card: only the placeholder is shown, and tapping it
            // shows the card-exists toast.
            if (bean == null) {
                //游戏名片不存在，显示占位图
                binding.imgNotExist.visibility = View.VISIBLE
                binding.imgNotExist.setOnClickListener { showCardExistToast(it) }
                binding.layoutCard.visibility = View.GONE
            } else {
                binding.imgNotExist.visibility = View.GONE
                binding.layoutCard.visibility = View.VISIBLE
                ImageLoader.get().loadImage(binding.imgCard, bean.gameLogo)
                binding.tvCardGameName.text = bean.gameName
                // The id row is hidden when userGameId is empty, but its text is still set below.
                if (TextUtils.isEmpty(bean.userGameId)) {
                    binding.layoutCardId.visibility = View.GONE
                } else {
                    binding.layoutCardId.visibility = View.VISIBLE
                }
                binding.tvCardId.text = "游戏昵称:" + bean.userGameId
                val wantFind = bean.wantFind
                // Entries are joined with "/", so [a, b] becomes "a/b"; a null list leaves only
                // the prefix.
                val joinToString = wantFind?.joinToString("/") ?: ""
                binding.tvCardDesc.text = "想找：$joinToString"
                // Tapping the id row copies userGameId and shows a success toast.
                binding.layoutCardId.setOnClickListener { copyGameId(bean, it) }
            }
        }

        /**
         * 动态，更新关注按钮UI
         * @param followed 是否是已关注
         * @param tvAttention 按钮UI
         */
        fun updateFollowButton(followed: Boolean, tvAttention: TextView) {
            // Not followed: the follow label in white on the attention background. Followed: the
            // already-followed label in its muted color on the unattention background.
            if (!followed) {
                tvAttention.text = AppConfigHelper.getInstance().context.getString(R.string.global_attention)
                tvAttention.setTextColor(
                    ContextCompat.getColor(
                        AppConfigHelper.getInstance().context,
                        R.color.white
                    )
                )
                tvAttention.setBackgroundResource(R.drawable.bg_tv_attention)
            } else {
                tvAttention.text =
                    AppConfigHelper.getInstance().context.getString(R.string.global_already_attention)
                tvAttention.setTextColor(
                    ContextCompat.getColor(
                        AppConfigHelper.getInstance().context,
                        R.color.tx_attention_already
                    )
                )
                tvAttention.setBackgroundResource(R.drawable.bg_tv_unattention)
            }
        }

        /**
         * 动态，更新关注按钮UI，未关注时使用主题色样式
         * @param followed 是否是已关注
         * @param tvAttention 按钮UI
         */
        fun updateFollowButtonPrimary(followed: Boolean, tvAttention: TextView) {
            // Differs from updateFollowButton only in the not-followed state, which uses
            // primary-colored text on a white stroked background.
            if (!followed) {
                tvAttention.text = AppConfigHelper.getInstance().context.getString(R.string.global_attention)
                tvAttention.setTextColor(
                    ContextCompat.getColor(
                        AppConfigHelper.getInstance().context,
                        R.color.colorPrimary
                    )
                )
                tvAttention.setBackgroundResource(R.drawable.rectangle_solid_white_stroke_3fcecb_05_radius_13)
            } else {
                tvAttention.text =
                    AppConfigHelper.getInstance().context.getString(R.string.global_already_attention)
                tvAttention.setTextColor(
                    ContextCompat.getColor(
                        AppConfigHelper.getInstance().context,
                        R.color.tx_attention_already
                    )
                )
                tvAttention.setBackgroundResource(R.drawable.bg_tv_unattention)
            }
        }

        /**
         * 动态，根据关注状态，更新关注或者发消息的按钮UI
         * @param followed 是否是已关注
         * @param tvAttention 按钮UI
         */
        fun updateFollowOrChatButton(followed: Boolean, tvAttention: TextView) {

            // For a followed user the chat label replaces the already-followed label. Both states
            // keep white text on the same attention background, so only the text changes.
            if (!followed) {
                tvAttention.text = AppConfigHelper.getInstance().context.getString(R.string.global_attention)
                tvAttention.setTextColor(
                    ContextCompat.getColor(
                        AppConfigHelper.getInstance().context,
                        R.color.white
                    )
                )
                tvAttention.setBackgroundResource(R.drawable.bg_tv_attention)
            } else {
                tvAttention.text = AppConfigHelper.getInstance().context.getString(R.string.global_chat)
                tvAttention.setTextColor(
                    ContextCompat.getColor(
                        AppConfigHelper.getInstance().context,
                        R.color.white
                    )
                )
                tvAttention.setBackgroundResource(R.drawable.bg_tv_attention)
            }
        }

        /**
         * 动态，更新TextView的width
         */
        fun setTextWidthByScreen(text: TextView) {
            val like_btn_params = text.layoutParams
            // The width is the screen width from AppConfigHelper plus 10 px, truncated to Int, and
            // the view must already have layout params.
            like_btn_params.width = AppConfigHelper.getInstance().screenWidth.toInt() + 10
            text.layoutParams = like_btn_params
        }

        /**
         * 动态，设置评论数（0，显示评论）
         * @param CommendNumberStr 评论数的字符串值
         * @param mText 实际执行设置的TextView
         */
        fun setCommentNumberText(CommendNumberStr: String, mText: TextView) {
            // "0" or an empty count shows the comment label instead of a number; any other string,
            // such as "12" or "1.0k", is shown as is.
            val text: String =
                if ("0" == CommendNumberStr || TextUtils.isEmpty(CommendNumberStr)) {
                    AppConfigHelper.getInstance().context.getString(R.string.global_comment)
                } else {
                    CommendNumberStr
                }
            mText.text = text
        }

        /**
         * 动态用户昵称前的性别图标
         */
        fun setGenderIcon(integer: Int?, mImgGender: ImageView) {
            // Only 1 selects the male icon; null and every other value fall back to the female
            // icon.
            if (integer == null || integer != 1) {
                //未设置，或者为女
                mImgGender.setImageResource(R.mipmap.ic_gender_female)
            } else {
                //男
                mImgGender.setImageResource(R.mipmap.ic_gender_male)
            }
        }

        /**
         * 动态，设置来源标签的显示，类型为3时不显示
         * @param visibility 是否显示
         * @param integer 来源类型
         * @param mText 实际执行设置的TextView
         */
        fun setSourceLabelVisibility(visibility: Boolean, integer: Int?, mText: TextView) {
            // Shown only when visibility is true and the type is not 3; a null type counts as not
            // 3.
            mText.visibility =
                if (visibility && (integer == null || integer != 3)) View.VISIBLE else View.GONE
        }

        /**
         * 动态，设置喜欢图标
         * @param liked 是否已喜欢
         * @param mImageView 实际执行设置的ImageView
         */
        fun setLikeIcon(liked: Boolean, mImageView: ImageView) {
            //设置喜欢图标
            val id = if (liked) R.mipmap.ic_like else R.mipmap.ic_unlike
            mImageView.setImageResource(id)
        }

        /**
         * 动态，设置喜欢数（0或空时，显示喜欢）
         * @param likeNumberStr 喜欢数的字符串值
         * @param mText 实际执行设置的TextView
         */
        fun setLikeNumberText(likeNumberStr: String, mText: TextView) {
            val defaultValue = AppConfigHelper.getInstance().context.getString(R.string.global_like)
            // Delegates with the like label as the text to show for a zero or empty count.
            setLikeNumberTextWithEmpty(likeNumberStr, mText, defaultValue)
        }

        fun setLikeNumberTextWithEmpty(likeNumberStr: String, mText: TextView,emptyStr: String) {
            // "0" or empty shows emptyStr; any other string is shown unchanged.
            val text: String =
                if ("0" == likeNumberStr || TextUtils.isEmpty(likeNumberStr)) {
                    emptyStr
                } else {
                    likeNumberStr
                }
            mText.text = text
        }

        /**
         * 动态,精选评论项的富文本设置
         * @param mTvRich 渲染富文本的TextView
         * @param mTvPackUp 折叠TextView
         * @param data 评论实体，如果是回复数据则使用相关的字段
         * @param collapsed 当前收起状态
         * @param isReply 是否是回复项
         * @param func 折叠的回调
         */
        fun bindCommentRichText(
            context: Context,
            mTvRich: FaceView,
            mTvPackUp: TextView,
            data: DynamicCommentBean.ItemsBean,
            collapsed: Boolean,
            isReply: Boolean,
            func: (collapsed: Boolean) -> Unit
        ) {
            // Whitespace-only comments are hidden, except replies, which always have the reply
            // prefix to show.
            val trim = data.content?.trim() ?: ""
            if (!TextUtils.isEmpty(trim) || isReply) {
                mTvRich.visibility = View.VISIBLE
                // Expanding the FaceView reports true to func, which marks the item as expanded.
                mTvRich.setListener(object : FaceView.QQFaceViewListener {
                    override fun onExpand() {
                        func(true)
                    }

                    override fun onFaceSelected(index: Int) {
                    }
                })
                //回复项手动拼接“回复 xx: ”的格式，并记录昵称的起止位置
                val atList = mutableListOf<DynamicLocalMentionBean>()
                var parseMentionText: String
                var start = 0
                var end = 0
                // Example: nickname "Ann" and content "hi" give "回复 Ann: hi", with start 3 and end
                // 6 marking the nickname for the span below.
                if (isReply) {
                    //回复评论
                    val builder = StringBuilder()
                        .append("回复 ")
                    start = builder.length
                    builder.append(data.commentNickname)
                    end = builder.length
                    builder.append(": ")
                        .append(data.content)
                    parseMentionText = builder.toString()
                } else {
                    //发布评论
                    parseMentionText = data.content.toString()
                }
                // Colors are read on every bind: primary for mentions, black_898989 for the reply
                // nickname, and transparent for both the normal and pressed backgrounds.
                val blueColor =
                    ContextCompat.getColor(AppConfigHelper.getInstance().context, R.color.colorPrimary)
                val transparentColor =
                    ContextCompat.getColor(AppConfigHelper.getInstance().context, R.color.transparent)
                val blackColor =
                    ContextCompat.getColor(AppConfigHelper.getInstance().context, R.color.black_898989)
                //解析@用户
                val mattingList: List<DynamicListBean.ItemsBean.AtListBean>? =
                    data.atList
                // Each mention that has an id and whose placeholder @{{id}} appears in the text
                // goes to RichParseUtil.replaceMention. That call returns the new text and is
                // handed atList, which the span loop below reads back; the 3 passed to it matches
                // the type checked there.
                if (!mattingList.isNullOrEmpty()) {
                    for (bean in data.atList) {
                        if (!TextUtils.isEmpty(bean.id)) {
                            val replaceStr = "@{{" + bean.id + "}}" //要替换的
                            if (parseMentionText.contains(replaceStr)) {
                                parseMentionText = RichParseUtil.replaceMention(
                                    bean.id,
                                    3,
                                    parseMentionText,
                                    bean.name!!,
                                    atList,
                                    true
                                )
                            }
                        }
                    }
                }
                //添加超链接
                val spannableString = SpannableString(parseMentionText)

                //@相关用户
                atList.forEach {
                    // Only type-3 entries whose range fits inside the final text get a span, so
                    // setSpan is never called with an index outside the string.
                    if (it.type == 3) {
                        if (RichParseUtil.isValidRange(it.begin, it.end, parseMentionText)) {
                            val span: QMUITouchableSpan = object : QMUITouchableSpan(
                                blueColor, blueColor,
                                transparentColor, transparentColor
                            ) {
                                override fun onSpanClick(widget: View) {
                                    // Tapping a mention opens that user's page by the mention id.
                                    BusinessUtils.openUserFragment(context, it.id)
                                }
                            }
                            // SPAN_INCLUSIVE_EXCLUSIVE extends the span over text inserted at its
                            // start but not at its end.
                            spannableString.setSpan(span, it.begin, it.end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        }
                    }
                }

                //回复位置，添加超链接
                if (isReply) {
                    // The reply nickname range start..end gets a clickable span that opens the
                    // commenter's page by commentUserId.
                    val span: QMUITouchableSpan = object : QMUITouchableSpan(
                        blackColor, blackColor,
                        transparentColor, transparentColor
                    ) {
                        override fun onSpanClick(widget: View) {
                            BusinessUtils.openUserFragment(context, data.commentUserId)
                        }
                    }
                    spannableString.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }

                mTvRich.setText(spannableString)

                // The pack-up view collapses the item through onCommentCollapse, which reports
                // false.
                mTvPackUp.setOnClickListener { onCommentCollapse(func, it) }
            } else {
                // A hidden item keeps whatever pack-up listener it had before, and func still
                // receives collapsed below.
                mTvRich.visibility = View.GONE
            }
            //更新收起状态
            func(collapsed)
        }

        /**
         *
         * 动态,精选动态内容的富文本设置
         *
         * @param context
         * @param mTvRich 渲染富文本的TextView
         * @param mTvPackUp 折叠TextView
         * @param data 动态
         * @param collapsed 当前收起状态
         * @param func 折叠的回调
         */
        fun bindDynamicRichText(
            context: Context,
            mTvRich: FaceView,
            mTvPackUp: TextView,
            data: DynamicListBean.ItemsBean,
            collapsed: Boolean,
            func: (Boolean) -> Unit
        ) {
            // Posts have no reply mode, so whitespace-only content always hides the text.
            val trim = data.content?.trim() ?: ""
            if (!TextUtils.isEmpty(trim)) {
                mTvRich.visibility = View.VISIBLE
                // Mention and link parsing for posts is done entirely by
                // RichParseUtil.parseContent.
                mTvRich.setText(RichParseUtil.parseContent(context, data))
                mTvRich.setListener(object : FaceView.QQFaceViewListener {
                    override fun onExpand() {
                        func(true)
                    }

                    override fun onFaceSelected(index: Int) {
                    }
                })
                // Tapping pack-up reports false through onRichTextCollapse, matching the comment
                // binder.
                mTvPackUp.setOnClickListener { onRichTextCollapse(func, it) }
            } else {
                mTvRich.visibility = View.GONE
            }
            //更新收起状态
            func(collapsed)
        }

        /**
         * 动态,评论的关系标签
         * @param filterType 关系类型：1 关注的人；2 好友；3 作者；4 粉丝；5 我
         * @param mText 需要设置的TextView
         */
        fun setRelationLabel(filterType: Int?, mText: TextView) {
            val currentRelation: String
            // Null, or any value outside 1 to 5, gives an empty string, and that hides the label
            // below.
            currentRelation = when (filterType) {
                5 -> {
                    //我自己
                    "我"
                }
                3 -> {
                    //楼主
                    "作者"
                }
                2 -> {
                    //好友
                    "你的好友"
                }
                1 -> {
                    //关注
                    "你的关注"
                }
                4 -> {
                    //粉丝
                    "粉丝"
                }
                else -> {
                    ""
                }
            }
            //判断，如果为空
            if (TextUtils.isEmpty(currentRelation)) {
                //不显示关系标签
                mText.visibility = View.GONE
            } else {
                //显示关系标签
                mText.visibility = View.VISIBLE
            }
            // The text is set even when the label is hidden, so a hidden label holds an empty
            // string.
            mText.text = currentRelation
        }
    }
}
