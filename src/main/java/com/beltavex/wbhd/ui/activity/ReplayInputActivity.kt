/*
 * A full-screen input screen for replying to a dynamic post or to one of its comments. The user
 * writes text with mentions and emoji, and may attach either one image or one expansion card, but
 * not both. The reply target arrives as a serialized DynamicCommentLocalBean through start, and
 * its ids decide which request fields are filled. Sending is a chain of success callbacks: text
 * moderation (only when there is text), then an optional image upload, then the comment request,
 * which posts a CommentAddEvent and closes the screen. The draft and its mention positions are
 * cached per user in onStop and restored in onCreate, and a global layout listener keeps the
 * keyboard and the emoji panel from showing together.
 */
package com.beltavex.wbhd.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import com.beltavex.wbhd.base.recycleview.BaseRecyclerViewAdapter
import com.beltavex.basictool.utils.EmojiStringUtils
import com.beltavex.basictool.utils.FileUtils
import com.beltavex.basictool.utils.MyLogUtils
import com.beltavex.basictool.utils.MyScreenUtils
import com.beltavex.basictool.utils.MyToastUtils
import com.beltavex.basictool.utils.StringUtils
import com.beltavex.wbhd.R
import com.beltavex.wbhd.base.imagelayout.ImageLayout
import com.beltavex.wbhd.bean.dynamic.DynamicCommentBean
import com.beltavex.wbhd.bean.dynamic.DynamicCommentLocalBean
import com.beltavex.wbhd.bean.dynamic.DynamicLocalMentionBean
import com.beltavex.wbhd.bean.dynamic.DynamicReplyLocalBean
import com.beltavex.wbhd.bean.file.MultiFileListBean
import com.beltavex.wbhd.core.SupportActivity
import com.beltavex.wbhd.core.http.api.ApiService
import com.beltavex.wbhd.core.http.entity.home.GameCarBean
import com.beltavex.wbhd.core.http.entity.mine.FansList
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber
import com.beltavex.wbhd.databinding.ActivityReplayInputBinding
import com.beltavex.wbhd.databinding.LayoutSelectExpandCardBinding
import com.beltavex.wbhd.enums.InputActionMenuEnum
import com.beltavex.wbhd.event.CommentAddEvent
import com.beltavex.wbhd.ui.widget.adapter.ActionMenuAdapter
import com.beltavex.wbhd.ui.widget.dialog.MyProgressDialog
import com.beltavex.wbhd.ui.widget.dialog.SelectDialogFriend
import com.beltavex.wbhd.ui.widget.richEditText.IRichParseInput
import com.beltavex.wbhd.ui.widget.richEditText.PersonParser
import com.beltavex.wbhd.ui.widget.richEditText.RichEditText
import com.beltavex.wbhd.ui.widget.richEditText.mention.MentionHelper
import com.beltavex.wbhd.utils.MMKVUtils
import com.beltavex.wbhd.utils.PostFileUtils
import com.beltavex.wbhd.utils.PostUtils
import com.beltavex.wbhd.utils.RichParseUtil
import com.beltavex.wbhd.utils.UserUtils
import com.beltavex.wbhd.utils.ViewUtils
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.hyphenate.easeui.domain.EaseEmojicon
import com.hyphenate.easeui.modules.chat.EaseEmojiconMenu
import com.hyphenate.easeui.modules.chat.interfaces.EaseEmojiconMenuListener
import com.hyphenate.easeui.modules.chat.interfaces.IChatEmojiconMenu
import com.hyphenate.easeui.utils.EaseSmileUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.lxj.xpopup.util.KeyboardUtils
import com.xuexiang.xhttp2.XHttp
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xhttp2.request.CustomRequest
import com.xuexiang.xpage.utils.GsonUtils
import com.xuexiang.xui.utils.StatusBarUtils
import java.io.File
import org.greenrobot.eventbus.EventBus

class ReplayInputActivity : SupportActivity<ActivityReplayInputBinding?>(), View.OnClickListener,
    EaseEmojiconMenuListener {
    /**
     * Created on the first showEmojiMenu call and reused after that; it is placed into
     * layoutMenuContainer only when the implementation is also a View.
     */
    private var emojiconMenu: IChatEmojiconMenu? = null
    /**
     * Flipped only by toggleEmojiMenu. The layout listener reads it to close the panel when the
     * soft keyboard rises.
     */
    private var emojiconMenuShown = false
    /**
     * Built once, with its callback attached once, and reused on every later open.
     */
    private var friendDialog: SelectDialogFriend? = null
    /**
     * Mutually exclusive with imageMode. The picture menu item is ignored while a card is set, and
     * the card menu item is ignored while imageMode is on.
     */
    private var selectedCard // 已选卡牌
            : GameCarBean.ItemsBean? = null
    /**
     * Turned on when the picker returns a non-empty list, and off when the image layout reports it
     * is empty. It decides whether sendMessage uploads first and whether the send button works
     * without text.
     */
    private var imageMode // true：启用图片墙
            = false
    /**
     * Null when the intent extra is missing or has another type. Reads go through safe calls, and
     * onClick refuses to send without a dynamicId.
     */
    private var commentRecord //所发布评论的主体信息
            : DynamicCommentLocalBean? = null
    private lateinit var rootView: View
    /**
     * One request object is shared by the moderation call and the comment call.
     */
    private val request: CustomRequest = XHttp.custom()

    // 上一次软键盘状态
    private var keyboardVisible = false

    /**
     * The hidden height in pixels measured on the previous layout pass. The next pass compares
     * against it to tell a keyboard that is just rising from one that was already up.
     */
    private var keyboardHeight = 0

    override fun createBinding(inflater: LayoutInflater?): ActivityReplayInputBinding? {
        return ActivityReplayInputBinding.inflate(inflater!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.initStatusBarStyle(this, false)
        // readIntentRecord must run before initView, which reads the record's nickname for the
        // hint. initData runs last so the cached draft is restored after the parsers and the text
        // watcher are set up.
        readIntentRecord()
        initView()
        initData()
    }

    private fun initData() {
        //获取缓存
        restoreReplyCache()
    }

    private fun initView() {
        binding!!.editRichInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // 输入不超过500字符
                if (EmojiStringUtils.getTextLength(binding!!.editRichInput) > 500) {
                    // Length is measured by EmojiStringUtils rather than by the string length, and
                    // the text is cut back to 500 in that same measure. The toast appears on every
                    // change that goes over the limit.
                    EmojiStringUtils.limitLength(binding!!.editRichInput, 500)
                    MyToastUtils.showToast(getString(R.string.global_input_text_beyond_the_range))
                }
                // 更新发送按钮状态
                updateSendButton()
            }
        })
        binding!!.editRichInput.delegate = object : RichEditText.RichInputDelegate {
            override fun onTextAppended(text: String?) {
            }

            // Typing @ opens the same friend dialog as the PEOPLE menu item.
            override fun onAtTyped() {
                showFriendDialog()
            }
        }
        // The parsers must exist before restoreReplyCache re-applies mentions and before
        // buildContentWithMentions or onStop read them.
        binding!!.editRichInput.getRichManager().initParsers()
        // A click that reaches the root view closes the screen.
        binding!!.getRoot().setOnClickListener(View.OnClickListener { finish() })
        // For example, a nickName of "Ann" gives the hint "回复Ann". Without a nickname the layout's
        // own hint stays.
        if (!TextUtils.isEmpty(commentRecord?.nickName)) {
            binding!!.editRichInput.hint = String.format(
                "回复%s",
                commentRecord?.nickName
            )
        }
        // 图片选择 最大张数
        binding!!.layoutImg.setMaxCount(1)
        binding!!.layoutImg.setDelegate(object : ImageLayout.Delegate {
            // Removing the last image leaves image mode, which hides the preview area and can
            // disable the send button.
            override fun onListEmpty() {
                setImageMode(false)
            }

            override fun onMediaRemoved(media: LocalMedia?) {}
        })
        setupActionMenu()
        // 软件盘状态
        rootView = this.findViewById(android.R.id.content)
        // 注册监听器
        rootView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        binding!!.layoutSelectCard.imgCardDelete.setOnClickListener(this)
        binding!!.tvInputSend.setOnClickListener(this)
    }

    /**
     * 提交回复
     */
    private fun submitReply() {
        val text: Editable = binding!!.editRichInput.text!!
        // Non-blank text is moderated first and is sent only if that call succeeds. A reply with
        // only an image or a card skips moderation. Moderation receives the plain editor text,
        // while sendComment later sends the mention-encoded version.
        if (!TextUtils.isEmpty(text.trim())) {
            postTextReply()
        } else {
            sendMessage()
        }
    }

    private fun postTextReply() {
        val params = PostUtils.buildPostParams()
        params.addProperty("content", binding!!.editRichInput.text.toString())
        request.call(
            request.create(ApiService.IDynamic::class.java)
                .moderateText(params)
        ).subscribeWith(object : NoTipRequestSubscriber<Any?>() {
            override fun onSuccess(o: Any?) {
                sendMessage()
            }

            // A rejected or failed moderation ends the flow here. No progress dialog has been
            // shown yet, so a toast is all that is needed.
            override fun onError(e: ApiException) {
                MyToastUtils.showToast(e.displayMessage)
            }
        })
    }

    /**
     * 回复缓存的key
     */
    private fun getReplyCacheKey(): String {
        // Keyed only by user id, so user 42 uses "cache_reply42" and one draft is shared by every
        // reply target that user opens.
        return "cache_reply" + UserUtils.getUserId()
    }

    /**
     * 加载页面内容：获取缓存信息
     */
    private fun restoreReplyCache() {
        val record =
            MMKVUtils.getString(getReplyCacheKey(), "")
        // An empty value means there is no draft; onStop writes an empty string whenever the
        // editor is blank.
        if (!TextUtils.isEmpty(record)) {
            MyLogUtils.log("获取reply缓存")
            val replyBean: DynamicReplyLocalBean? = GsonUtils.fromJson(
                record, DynamicReplyLocalBean::class.java
            )
            if (replyBean == null) {
                return
            }
            try {
                binding!!.editRichInput
                    .setText(
                        Editable.Factory.getInstance()
                            .newEditable(if (replyBean.content == null) "" else replyBean.content)
                    )
                // Mentions are re-applied over the restored plain text using the begin/end offsets
                // that onStop recorded against that same saved string.
                if (replyBean.mentionTag != null && !replyBean.mentionTag.isEmpty()) {
                    var mention: DynamicLocalMentionBean
                    for (i in replyBean.mentionTag.indices) {
                        mention = replyBean.mentionTag[i]
                        MentionHelper.replaceWithMention(
                            binding!!.editRichInput
                                .getText()!!, mention.id, mention.name,
                            mention.type, mention.begin, mention.end
                        )
                    }
                }
                // The cursor goes to the end of the restored draft.
                binding!!.editRichInput.setSelection(binding!!.editRichInput.text!!.length)
            } catch (e: Exception) {
                // Any failure while rebuilding, such as offsets that fall outside the text,
                // discards both the editor content and the cached draft, so the same draft is not
                // restored again.
                MyLogUtils.logError(e)
                binding!!.editRichInput.setText(Editable.Factory.getInstance().newEditable(""))
                MMKVUtils.put(getReplyCacheKey(), "")
            }
        }
    }

    /**
     * 生成带人员标识符的内容
     */
    private fun buildContentWithMentions(): String {
        // 1. 获取Mention列表
        val mentionList: List<IRichParseInput> =
            binding!!.editRichInput.getRichManager().getParsers()

        // 2. 从原始字符串开始
        var content = binding!!.editRichInput.text.toString()

        // A snapshot of every item with its current positions, taken before the loop shifts them.
        // These items are live objects that sendComment and onStop read again afterwards.
        val savedPositions = mentionList.flatMap { it.items }.map { Triple(it, it.start, it.end) }

        // 3. 处理所有Mention
        for (mention in mentionList) {
            for (item in mention.items) {
                val prefix: String
                var lengthAdjustment = 0

                // 1：话题 2：圈子 3：人员
                prefix = when (mention.getParseType()) {
                    3 -> "@{{"
                    1 -> "#{{"
                    2 -> "&{{"
                    else -> ""
                }
                // An unknown parse type gets no replacement and a zero adjustment, so no positions
                // move for it.
                when (mention.getParseType()) {
                    3 -> {
                        MyLogUtils.log("person_old的长度:${content.length}mentionText:${item.mentionText}itemStart:${item.start}")
                        // For example, mentionText "@Bob" becomes "@{{Bob}}", four characters
                        // longer, which matches the fixed adjustment of 4.
                        content = StringUtils.replaceRange(content, item.start, item.end,
                            "$prefix${item.mentionText.replace("@", "")}}}")
                        lengthAdjustment = 4
                        MyLogUtils.log("person_new的长度:${content.length}")
                    }
                    1 -> {
                        MyLogUtils.log("topic_old的长度:${content.length}mentionText:${item.mentionText}itemStart:${item.start}")
                        // For example, "#fun" becomes "#{{fun}}". Every '#' in the mention text is
                        // removed before it is wrapped.
                        content = StringUtils.replaceRange(content, item.start, item.end,
                            "$prefix${item.mentionText.replace("#", "")}}}")
                        lengthAdjustment = 4
                        MyLogUtils.log("topic_new的长度:${content.length}")
                    }
                    2 -> {
                        MyLogUtils.log("circle_old的长度:${content.length}mentionText:${item.mentionText}itemStart:${item.start}")
                        // For circles, spaces are stripped rather than a prefix symbol, and later
                        // items are shifted by a fixed 3.
                        content = StringUtils.replaceRange(content, item.start, item.end,
                            "$prefix${item.mentionText.replace(" ", "")}}}")
                        lengthAdjustment = 3
                        MyLogUtils.log("circle_new的长度:${content.length}")
                    }
                }
                // This mutates the stored start/end of every item at or after the current item's
                // start, the current item included, so later replacements land on positions in the
                // already-rewritten string. The original positions are put back before returning.
                for (otherInput in mentionList) {
                    for (otherItem in otherInput.items) {
                        if (item.start <= otherItem.start) {
                            otherItem.start = otherItem.start + lengthAdjustment
                            otherItem.end = otherItem.end + lengthAdjustment
                        }
                    }
                }
            }
        }
        savedPositions.forEach { (item, start, end) -> item.start = start; item.end = end }
        return content
    }

    /**
     * 回复主体根据数据判断
     */
    private fun sendComment() {
        // dynamicId and topCommentId come straight from the record, image is the first uploaded
        // file name, gameCardId comes from the card, and content and atList are added only when
        // there is text. Empty values are left out of the request.
        val params = PostUtils.buildPostParams()
        //主动态
        if (!TextUtils.isEmpty(commentRecord?.dynamicId)) {
            params.addProperty("dynamicId", commentRecord?.dynamicId)
        }
        //最初一级评论/二级回复
        if (!TextUtils.isEmpty(commentRecord?.commentId)) {
            params.addProperty("topCommentId", commentRecord?.commentId)
        }
        //图片
        if (imageMode && uploadedImages != null && !uploadedImages!!.isEmpty()) {
            // Only the first uploaded item is sent, which matches the image layout's limit of one.
            params.addProperty("image", uploadedImages!![0].name)
        }
        //评论回复ID，即将回复的评论ID，若回复非评论主体则无改字段
        val commentId: String?
        //需要文字回复或者评论的需要回传回复的uid
        if (!TextUtils.isEmpty(commentRecord?.replayId)) {
            // replayId wins when it is set; otherwise the record's commentId is reused. Example:
            // commentId "c1" with replayId "r9" sends topCommentId c1 and commentId r9, while an
            // empty replayId sends c1 for both fields.
            commentId = commentRecord?.replayId
        } else if (commentRecord != null) {
            commentId = commentRecord?.commentId
        } else {
            commentId = null
        }
        if (!TextUtils.isEmpty(commentId) && params != null) {
            params.addProperty("commentId", commentId)
        }
        val text: Editable = binding!!.editRichInput.text!!
        if (!TextUtils.isEmpty(text.trim())) {
            // The content carries the {{ }}-wrapped mention markup built from the live spans.
            params.addProperty("content", buildContentWithMentions())
            val atList = JsonArray()
            // atList holds one id/name pair for each item of every parser, so topics and circles
            // are included as well as people.
            for (mentionInput in binding!!.editRichInput.getRichManager().getParsers()) {
                for (mentionPerson in mentionInput.items) {
                    val data = JsonObject()
                    data.addProperty("id", mentionPerson.data.id)
                    data.addProperty("name", mentionPerson.data.name)
                    atList.add(data)
                }
            }
            params.add("atList", atList)
        }
        if (selectedCard != null) {
            params.addProperty("gameCardId", selectedCard?.getId())
        }
        request.call(
            request.create(ApiService.IDynamic::class.java)
                .addDynamicComment(params)
        ).subscribeWith(object : NoTipRequestSubscriber<Any?>() {
            override fun onSuccess(o: Any?) {
                // The progress dialog opened in sendMessage is dismissed whether the request
                // succeeds or fails.
                MyProgressDialog.dismiss()
                try {
                    // The untyped result is converted to JSON and back to map it onto ItemsBean.
                    // The locally picked image is then set on the new item.
                    val newComment: DynamicCommentBean.ItemsBean? = Gson().fromJson<DynamicCommentBean.ItemsBean>(
                        Gson().toJson(o),
                        DynamicCommentBean.ItemsBean::class.java
                    )
                    if (newComment != null) {
                        //默认有图设置
                        val data = binding!!.layoutImg.getData()
                        if (data != null && !data.isEmpty()) {
                            newComment.setLocalImage(data[0])
                        }
                    }
                    // 设置被回复人id、昵称
                    if (commentRecord != null) {
                        newComment?.setCommentUserId(commentRecord!!.userId)
                    }
                    if (commentRecord != null) {
                        newComment?.setCommentNickname(commentRecord!!.nickName)
                    }
                    // If building or posting the event throws, the error is only logged; the
                    // success toast and finish below still run.
                    EventBus.getDefault()
                        .post(CommentAddEvent(commentRecord?.dynamicId!!, newComment!!))
                } catch (e: Exception) {
                    MyLogUtils.logError(e)
                }
                // The editor is cleared after finish, so the onStop that follows sees blank text
                // and erases the cached draft.
                MyToastUtils.showToast("发送成功")
                finish()
                //清除
                binding!!.editRichInput.setText(Editable.Factory.getInstance().newEditable(""))
            }

            override fun onError(e: ApiException) {
                // On failure the screen stays open with its text, image and card kept, so the user
                // can send again.
                MyProgressDialog.dismiss()
                MyToastUtils.showToast(e.displayMessage)
            }
        })
    }

    /**
     * Filled from the upload response just before sendComment runs. sendComment reads it only
     * while imageMode is on.
     */
    private var uploadedImages: List<MultiFileListBean.ItemsBean>? = ArrayList()

    private fun sendMessage() {
        // The dialog stays up until sendComment's callbacks or the upload error path dismiss it.
        MyProgressDialog.showLoadingMessage(context, false, "发送中...")
        //图片传递
        if (imageMode) {
            val images: MutableList<File> = ArrayList()
            //上传素材得到地址列表
            val strs = binding!!.layoutImg.getData()
            // Only the first picked item is uploaded. If it cannot be turned into a File, the
            // dialog closes and nothing is sent, with no message shown.
            val file = FileUtils.toFile(strs[0])
            if (file != null) {
                images.add(file)
                // The callbacks are, in order: upload error (dismiss and toast), progress
                // (ignored), and success, which stores the file list and then sends the comment.
                PostFileUtils.postMultipleFile(
                    images,
                    {
                        MyProgressDialog.dismiss()
                        MyToastUtils.showToast(it)
                    },
                    { index: Int, current: Long, total: Long, finished: Boolean -> },
                    { result ->
                        val datas = GsonUtils.fromJson(
                            result.toString(),
                            MultiFileListBean::class.java
                        )
                        // If the response cannot be parsed, this becomes null and the comment goes
                        // out without an image field.
                        uploadedImages = datas?.items
                        sendComment()
                    }
                )
            } else {
                MyProgressDialog.dismiss()
            }
        } else {
            sendComment()
        }
    }

    //设置卡牌信息
    private fun refreshSelectedCard() {
        if (selectedCard != null) {
            // Showing the card makes its delete button visible too, and that button clears the
            // card through onClick.
            binding!!.layoutPictureOrCard.visibility = View.VISIBLE
            binding!!.layoutSelectCard.root.visibility = View.VISIBLE
            binding!!.layoutSelectCard.imgCardDelete.visibility = View.VISIBLE
            val gameCardBean: GameCarBean.ItemsBean = selectedCard!!
            val binder: LayoutSelectExpandCardBinding =
                binding!!.layoutSelectCard
            ViewUtils.bindGameCard(gameCardBean, binder)
        } else {
            binding!!.layoutPictureOrCard.visibility = View.GONE
            binding!!.layoutSelectCard.root.visibility = View.GONE
        }
        // The card alone can enable sending, so the button is re-evaluated after every card
        // change.
        updateSendButton()
    }

    /**
     * 发送按钮状态是否可用：文字、图片、卡牌 3选1
     */
    private fun updateSendButton() {
        val text: Editable = binding!!.editRichInput.text!!
        // Example: blank text, no image and no card disable the button and give it the pale
        // background; any one of the three enables it. onClick checks the same conditions again.
        if (TextUtils.isEmpty(text.trim()) && !imageMode && selectedCard == null) {
            binding!!.tvInputSend.isEnabled = false
            binding!!.tvInputSend.setBackgroundResource(R.drawable.rectangle_solid_ffb5e5e4_radius_20)
        } else {
            binding!!.tvInputSend.isEnabled = true
            binding!!.tvInputSend.setBackgroundResource(R.drawable.rectangle_solid_primary_radius_20)
        }
    }

    override fun finish() {
        // The keyboard is hidden before the activity finishes, and the exit uses the slide-down
        // animation pair.
        KeyboardUtils.hideSoftInput(binding!!.getRoot())
        super.finish()
        //上出下回
        overridePendingTransition(
            R.anim.in_from_down_400s,
            R.anim.out_to_down_400s
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results leave the current image and card untouched.
        if (resultCode == RESULT_OK) {
            // 273：图片选择结果，546：扩展卡牌选择结果
            if (requestCode == 273) {
                val list = PictureSelector.obtainSelectorList(data)
                // The list is handed to the image layout even when it is empty; only a non-empty
                // list turns image mode on.
                binding!!.layoutImg.setList(list)
                if (list != null && !list.isEmpty()) {
                    setImageMode(true)
                }
            } else if (requestCode == 546 && data != null) {
                val serializable = data.getSerializableExtra("selectCard")
                // A missing or wrongly typed extra clears the card and hides its view.
                selectedCard =
                    if (serializable is GameCarBean.ItemsBean) serializable else null
                refreshSelectedCard()
            }
        }
    }

    override fun onDestroy() {
        //移除监听器
        rootView.viewTreeObserver.removeOnGlobalLayoutListener(
            layoutListener
        )
        // The listener registered in initView is removed before the activity is torn down.
        super.onDestroy()
    }

    private val layoutListener =
        ViewTreeObserver.OnGlobalLayoutListener { //当前键盘的高度
            val rect = Rect()
            rootView.getWindowVisibleDisplayFrame(rect)
            //计算rootView被遮挡的高度
            val rootInvisibleHeight = MyScreenUtils.getScreenHeight(this@ReplayInputActivity.context) - rect.bottom
            // Example: a screen height of 2400 px and a visible frame bottom of 1500 px leave 900
            // px hidden. Where 100dp is 300 px, that counts as the keyboard being shown.
            val keyboardV = rootInvisibleHeight > MyScreenUtils.dp2px(this@ReplayInputActivity.context, 100f)
            if (keyboardV) {
                keyboardVisible = true
                // 表情框已显示
                if (emojiconMenuShown) {
                    //高度小于当前 那就是键盘升起了 反之是降下了
                    if (keyboardHeight < MyScreenUtils.dp2px(this@ReplayInputActivity.context, 100f)) {
                        //表情框已经显示 键盘从底部升上来了 因为两个键盘重叠占用地方了
                        //关闭显示emoji
                        toggleEmojiMenu()
                    }
                }
            } else {
                //没键盘升起
                keyboardVisible = false
            }
            // Stored after the comparison, so the next pass compares against this pass's value.
            keyboardHeight = rootInvisibleHeight
        }

    override fun onResume() {
        // Runs on every resume, including returns from the picture picker or the card screen, so
        // the keyboard reopens 300 ms later each time.
        super.onResume()
        //延迟打开软件盘
        Handler(Looper.getMainLooper()).postDelayed({
            KeyboardUtils.showSoftInput(
                binding!!.editRichInput
            )
        }, 300)
    }

    override fun onStop() {
        KeyboardUtils.hideSoftInput(binding!!.getRoot())
        //存在内容则缓存到本地 清空编辑框清除缓存信息
        val text: Editable = binding!!.editRichInput.text!!
        // Runs on every stop, including after a successful send. A blank editor writes an empty
        // string so that restoreReplyCache finds no draft.
        if (TextUtils.isEmpty(text.trim())) {
            MMKVUtils.put(getReplyCacheKey(), "")
            MyLogUtils.log("onStop清空reply缓存")
        } else {
            val content: Editable? = binding!!.editRichInput.text
            val bean = DynamicReplyLocalBean()
            bean.content = content.toString()
            // The mention positions are collected against the same content string, which is what
            // restoreReplyCache needs to re-apply them.
            bean.mentionTag = RichParseUtil.collectMentions(
                binding!!.editRichInput.getRichManager().getParsers()
            )
            MMKVUtils.put(
                getReplyCacheKey(),
                GsonUtils.toJson(bean)
            )
            MyLogUtils.log("onStop保存reply缓存")
        }
        super.onStop()
    }

    /** ------------------------------------输入部分------------------------------------  */
    //显示表情页
    private fun showEmojiMenu() {
        if (emojiconMenu == null) {
            emojiconMenu = EaseEmojiconMenu(context)
            (emojiconMenu as EaseEmojiconMenu).init()
        }
        // The menu is attached to the container only when it is a View; the container's old
        // children are removed first so the panel is never added twice.
        if (emojiconMenu is View) {
            binding!!.layoutMenuContainer.visibility = View.VISIBLE
            //移除子孩子集合,添加新的容器列表
            binding!!.layoutMenuContainer.removeAllViews()
            binding!!.layoutMenuContainer.addView(emojiconMenu as View?)
            emojiconMenu!!.setEmojiconMenuListener(this)
        }
    }

    //显示好友列表
    private fun showFriendDialog() {
        // Only the first open creates the dialog and its callback; later opens reuse them.
        if (friendDialog == null) {
            friendDialog = SelectDialogFriend(context)
            friendDialog!!.setCallBack(object : SelectDialogFriend.ISelectFriendCallBack {
                override fun onFriendsSelected(
                    selectedFriends: List<FansList.ItemsBean>
                ) {
                    //本地会话@列表
                    val richPersons = binding!!.editRichInput.getRichManager().getMentionNames()
                    // Ids that are mentioned in the text but no longer selected. Example: the text
                    // mentions A and B and the dialog returns B and C; A lands here and its spans
                    // are deleted, B is left alone, and C is inserted.
                    val nwesSet: MutableList<String> = ArrayList()
                    //找到本地多余部分删除剩下新增
                    for (person in richPersons) {
                        var omit = false
                        for (friend in selectedFriends) {
                            if (person == friend.userId) {
                                omit = true
                            }
                        }
                        if (!omit) {
                            nwesSet.add(person)
                        }
                    }
                    val editContent: Editable? = binding!!.editRichInput.text
                    if (editContent != null) {
                        for (person in nwesSet) {
                            // Spans are queried again for each removed id, because every delete
                            // changes the text.
                            val persons: Array<PersonParser.MentionPerson>? = editContent.getSpans(
                                0, binding!!.editRichInput.length(),
                                PersonParser.MentionPerson::class.java
                            )
                            if (persons == null || persons.size == 0) {
                                break
                            }
                            for (cur in persons) {
                                //找到该人员的@信息
                                if (person == cur.personId) {
                                    binding!!.editRichInput.text!!.delete(
                                        editContent.getSpanStart(cur),
                                        editContent.getSpanEnd(cur)
                                    )
                                }
                            }
                        }

                        //本地不包含的id且用户通过选择新加上
                        for (cur in selectedFriends) {
                            // richPersons was taken before the deletions, so an id that is already
                            // mentioned is never inserted a second time.
                            var omit = false
                            for (person in richPersons) {
                                if (cur.userId == person) {
                                    omit = true
                                    break
                                }
                            }
                            if (!omit) {
                                // 3：人员类型
                                MentionHelper.insertMention(
                                    binding!!.editRichInput, cur.userId,
                                    cur.nickname, 3
                                )
                            }
                        }
                    }
                }
            })
        }
        // Every open preselects the users already mentioned in the text.
        friendDialog!!.selectUsers(binding!!.editRichInput.getRichManager().getMentionNames())
        friendDialog!!.show(supportFragmentManager, "dg_friend")
    }

    //打开扩展卡牌
    private fun openExpansionCardSelect() {
        // Request code 546 is the one onActivityResult treats as a card result.
        startActivityForResult(
            Intent(
                this,
                SelectExpansionCardActivity::class.java
            ), 546
        )
    }

    /**
     * Called from the image layout's delegate when its list empties and from onActivityResult
     * after a non-empty pick.
     */
    fun setImageMode(image: Boolean) {
        imageMode = image
        binding!!.layoutPictureOrCard.visibility =
            if (image) View.VISIBLE else View.GONE
        binding!!.layoutImg.visibility = if (image) View.VISIBLE else View.GONE

        // Turning image mode on hides the card view but does not clear selectedCard.
        if (imageMode) {
            binding!!.layoutSelectCard.root.visibility = View.GONE
        }
        updateSendButton()
    }

    //切换表情包
    private fun toggleEmojiMenu() {
        //切换表情显示
        emojiconMenuShown = !emojiconMenuShown
        // Showing the panel hides the keyboard so the two do not overlap. Hiding the panel does
        // not reopen the keyboard.
        if (emojiconMenuShown) {
            //隐藏键盘
            KeyboardUtils.hideSoftInput(binding!!.getRoot())
        }
        if (emojiconMenuShown) {
            showEmojiMenu()
        } else {
            binding!!.layoutMenuContainer.visibility = View.GONE
        }
    }

    /**--------------发送管理-------------  */
    override fun onClick(v: View?) {
        val id = v?.id
        // The checks here mirror updateSendButton, plus a debounce and a check that a reply target
        // exists.
        if (id == R.id.tv_input_send) {
            // 防抖（连点2下回复消息）
            if (DoubleUtils.isFastDoubleClick()) {
                return
            }
            //如果没有回复评论主体id，不了了之
            if (TextUtils.isEmpty(commentRecord?.dynamicId)) {
                // Without a dynamicId, for example when the intent carried no record, the tap does
                // nothing.
                return
            }
            val text: Editable = binding!!.editRichInput.text!!
            if (TextUtils.isEmpty(text.trim())) {
                //如果没有图片也没有选中卡牌 不了了之
                if (!imageMode && selectedCard == null) {
                    return
                }
            }
            //发送
            submitReply()
        } else if (id == R.id.img_card_delete) {
            //删除已选卡牌
            selectedCard = null
            refreshSelectedCard()
        }
    }


    // 代替系统默认的delete删除按钮
    override fun onDeleteImageClicked() {
        // A soft-keyboard DEL key-down is dispatched to the editor, so the panel's delete goes
        // through the editor's normal key handling instead of editing the text directly. Nothing
        // is sent when the editor is empty.
        if (!TextUtils.isEmpty(binding!!.editRichInput.text)) {
            // 代表删除键按下
            val event = KeyEvent(
                0, 0, KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE
            )
            binding!!.editRichInput.dispatchKeyEvent(event)
        }
    }

    /**
     * 表情点击事件
     */
    override fun onExpressionClicked(o: Any?) {
        // Big expressions and emojicons without emojiText are ignored. Other emojicons are
        // converted by EaseSmileUtils and appended at the end of the text, not at the cursor.
        if (o is EaseEmojicon) {
            val emojicon = o
            if (emojicon.type != EaseEmojicon.Type.BIG_EXPRESSION) {
                if (emojicon.emojiText != null) {
                    binding!!.editRichInput.append(EaseSmileUtils.getSmiledText(this, emojicon.emojiText))
                }
            }
        }
    }

    private fun readIntentRecord() {
        // Reads the extra that start stores under "record".
        val serializable = intent?.getSerializableExtra("record")
        commentRecord =
            if (serializable is DynamicCommentLocalBean) serializable else null
    }

    companion object {
        /**
         * The record is sent as a serializable extra under "record", which readIntentRecord reads
         * back.
         */
        fun start(context: Context, record: DynamicCommentLocalBean) {
            val starter = Intent(context, ReplayInputActivity::class.java)
            starter.putExtra("record", record)
            context.startActivity(starter)
        }
    }

    /** ------------------------------------菜单部分------------------------------------  */
    private fun setupActionMenu() {
        //构造菜单：表情、 @好友、图片、拓展
        val actionMenuEnums = ArrayList<InputActionMenuEnum>()
        // The list order here is the order in which the items appear in the horizontal bar.
        actionMenuEnums.add(InputActionMenuEnum.EMOJI)
        actionMenuEnums.add(InputActionMenuEnum.PEOPLE)
        actionMenuEnums.add(InputActionMenuEnum.PICTURE)
        actionMenuEnums.add(InputActionMenuEnum.EXPANSION)
        binding!!.ryMenuBottom.layoutManager =
            LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        val adapter = ActionMenuAdapter(
            actionMenuEnums
        )
        // Only the tapped menu value is used; the position is ignored.
        adapter.delegate = BaseRecyclerViewAdapter.BaseDelegate { menu, position ->
            //处理菜单点击事件
            if (menu === InputActionMenuEnum.EMOJI) {
                toggleEmojiMenu()
            } else if (menu === InputActionMenuEnum.PEOPLE) {
                //好友列表
                showFriendDialog()
            } else if (menu === InputActionMenuEnum.PICTURE) {
                //图片选择 隐藏键盘
                if (selectedCard == null) {
                    // The picker opens only while no card is selected, which keeps the image and
                    // the card mutually exclusive.
                    KeyboardUtils.hideSoftInput(binding!!.getRoot())
                    binding!!.layoutImg.openSelector()
                }
            } else if (menu === InputActionMenuEnum.EXPANSION) {
                //扩展卡牌
                if (!imageMode) {
                    // The card screen opens only while image mode is off.
                    openExpansionCardSelect()
                }
            }
        }
        binding!!.ryMenuBottom.adapter = adapter
    }
}
