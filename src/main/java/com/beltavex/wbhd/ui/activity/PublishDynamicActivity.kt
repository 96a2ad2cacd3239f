/*
 * Runs the screen for writing and sending a dynamic post: a rich text editor with mentions and
 * topic tags, an image grid fed by an embedded album picker, an optional game card chosen on
 * another screen, a location, and a sliding bottom panel that holds either the album or an emoji
 * grid. Menu clicks, text changes and picker callbacks all feed a few shared flags (imageMode,
 * gameCard, emojiPanelShown, keyboardVisible, panelShown, inputPanelVisible), and these decide
 * what is shown and whether sending is enabled. A global layout listener measures the soft
 * keyboard, saves its height and sizes the panel, album container and emoji grid to match. Sending
 * first runs a text moderation request and, only on success, hands the assembled post to
 * PublishDynamicManager. Leaving with content offers to save a JSON draft, which restoreDraft
 * loads again on the next open.
 */
package com.beltavex.wbhd.ui.activity

import android.content.pm.ActivityInfo
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.beltavex.basictool.config.AppConfigHelper
import com.beltavex.basictool.utils.EmojiStringUtils
import com.beltavex.basictool.utils.MyLogUtils
import com.beltavex.basictool.utils.MyScreenUtils
import com.beltavex.basictool.utils.MyToastUtils
import com.beltavex.basictool.utils.StringUtils
import com.beltavex.basicui.slidinguppanel.SlidingUpPanelLayout
import com.beltavex.basicui.slidinguppanel.SlidingUpPanelLayout.PanelState
import com.beltavex.wbhd.R
import com.beltavex.wbhd.base.imagelayout.ImageLayout
import com.beltavex.wbhd.base.permission.NimPermission
import com.beltavex.wbhd.base.permission.PermissionBuilder
import com.beltavex.wbhd.base.recycleview.BaseRecyclerView
import com.beltavex.wbhd.base.recycleview.BaseRecyclerViewAdapter
import com.beltavex.wbhd.bean.common.Location
import com.beltavex.wbhd.bean.dynamic.DynamicListBean
import com.beltavex.wbhd.bean.dynamic.DynamicPublishBean
import com.beltavex.wbhd.bean.dynamic.DynamicTagBean
import com.beltavex.wbhd.core.SupportActivity
import com.beltavex.wbhd.core.http.api.ApiService
import com.beltavex.wbhd.core.http.entity.home.GameCarBean
import com.beltavex.wbhd.core.http.entity.mine.FansList
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber
import com.beltavex.wbhd.databinding.ActivitiyPublishDynamicBinding
import com.beltavex.wbhd.db.CustomDisposable
import com.beltavex.wbhd.db.DataBaseHelper
import com.beltavex.wbhd.db.model.TCacheDto
import com.beltavex.wbhd.enums.InputActionMenuEnum
import com.beltavex.wbhd.event.DynamicPublishEvent
import com.beltavex.wbhd.mannager.PublishDynamicManager
import com.beltavex.wbhd.ui.adapter.PublishLabelSelectAdapter
import com.beltavex.wbhd.ui.widget.adapter.ActionMenuAdapter
import com.beltavex.wbhd.ui.widget.adapter.PwLabelSelectAdapter
import com.beltavex.wbhd.ui.widget.dialog.SelectDialogFriend
import com.beltavex.wbhd.ui.widget.dialog.SelectDialogLocation
import com.beltavex.wbhd.ui.widget.dialog.TipDialog
import com.beltavex.wbhd.ui.widget.itemDivider.HorizontalItemDivider
import com.beltavex.wbhd.ui.widget.richEditText.PersonParser
import com.beltavex.wbhd.ui.widget.richEditText.RichEditText
import com.beltavex.wbhd.ui.widget.richEditText.mention.MentionHelper
import com.beltavex.wbhd.utils.BusinessUtils
import com.beltavex.wbhd.utils.MMKVUtils
import com.beltavex.wbhd.utils.PostUtils
import com.beltavex.wbhd.utils.RichParseUtil
import com.beltavex.wbhd.utils.ViewUtils
import com.hyphenate.easeui.domain.EaseEmojicon
import com.hyphenate.easeui.modules.chat.interfaces.EaseEmojiconMenuListener
import com.hyphenate.easeui.utils.EaseSmileUtils
import com.luck.picture.custom.GlideEngine
import com.luck.picture.custom.SelectStyleUtil
import com.luck.picture.custom.SelectorHelper
import com.luck.picture.custom.HookedSelectorFragment
import com.luck.picture.custom.interfaces.OnAlbumChangeListener
import com.luck.picture.lib.PictureSelectorFragment
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.permissions.PermissionChecker
import com.luck.picture.lib.permissions.PermissionConfig
import com.luck.picture.lib.utils.AnimUtils
import com.lxj.xpopup.util.KeyboardUtils
import com.xuexiang.xaop.util.ClickUtils
import com.xuexiang.xhttp2.XHttp
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xhttp2.request.CustomRequest
import com.xuexiang.xpage.utils.GsonUtils

import org.greenrobot.eventbus.EventBus

/**
 * 发布动态界面
 */
class PublishDynamicActivity : SupportActivity<ActivitiyPublishDynamicBinding?>(), View.OnClickListener,
    EaseEmojiconMenuListener {
    /**
     * 上次计算出的键盘高度
     */
    private var keyboardHeight = 0

    /**
     * 我的圈子标签集合
     */
    private var tagItems: MutableList<DynamicTagBean.ItemsBean>? = null

    /**
     * 动态所属的位置
     */
    private var location: DynamicListBean.ItemsBean.LocationBean? = null

    /**
     * 选择照片界面
     */
    var pictureFragment: HookedSelectorFragment? = null
        /**
         * Set by beginLoadData each time the album picker is launched. Removing an image from the
         * grid and opening the album drop-down both go through it, and while it is still null both
         * are skipped.
         */
        private set

    /**
     * 面板展开时相册容器可增加的高度
     */
    var maxPanelHeight = 0
        /**
         * Extra album container height added between half and full expansion. updatePanelHeights
         * computes it as screen height minus 105 dp minus listHeight, so a fully expanded
         * container is screen height minus 105 dp tall.
         */
        private set

    /**
     * 面板展开时相册容器顶部边距的变化范围
     */
    var topMarginRange = 0
        /**
         * Set in initSlidingPanel to 62 dp minus panelBaseTopMargin, so the container's top margin
         * grows from 28 dp to 62 dp as the panel slides from half open to fully open; that is 34
         * dp, or 102 px on a 3x screen.
         */
        private set

    /**
     * 面板收起时相册容器的顶部边距
     */
    var panelBaseTopMargin = 0
        /**
         * Always 28 dp. onPanelSlide puts the top margin back to this value when the slide offset
         * reaches 0.
         */
        private set

    /**
     * 面板收起时相册容器的高度
     */
    var listHeight = 0
        /**
         * Album container height at the collapsed panel height. applyKeyboardHeight keeps it at
         * panel height minus 30 dp.
         */
        private set

    /**
     * 面板完全展开时相册容器的顶部边距
     */
    private var maxTopMargin = 0

    /**
     * 底部按钮的Adapter
     */
    private var actionMenuAdapter: ActionMenuAdapter? = null
    /**
     * Adapter for the horizontal tag strip under the editor. The type 1 request in getLabelData
     * fills it, and bindPublishLabelAdapter creates it only once.
     */
    private var publishLabelAdapter: PublishLabelSelectAdapter? = null

    /**
     * 表情是否已经初始化
     */
    private var emojiInitialized = false

    /**
     * 表情面板是否已经打开
     */
    private var emojiPanelShown = false

    /**
     * 好友选择弹窗
     */
    private var friendDialog: SelectDialogFriend? = null

    /**
     * 游戏数据
     */
    private var gameCard: GameCarBean.ItemsBean? = null

    /**
     * 底部显示的是否是图片
     */
    private var imageMode = false

    //===============================   添加 #话题标签  ================================
    /*
     * "#话题标签"标签view
     * */
    private lateinit var labelAllView: View

    /*
     * "#话题标签" 标签列表
     * */
    private lateinit var ryLabelAll: BaseRecyclerView

    /*
     * PwLabelSelectAdapter 适配器
     * */
    private var labelAllAdapter: PwLabelSelectAdapter? = null

    /*
     * "我的圈子"标签view
     * */
    private lateinit var labelCircleView: View

    /*
     * "我的圈子" 标签列表
     * */
    private lateinit var ryLabelCircle: BaseRecyclerView

    /*
     * PwLabelSelectAdapter 适配器
     * */
    private var labelCircleAdapter: PwLabelSelectAdapter? = null

    /*
     * 标签面板是否显示
     * */
    private var inputPanelVisible = false

    /**
     * 全局根布局
     */
    private lateinit var rootView: View

    /**
     * 键盘是否显示
     */
    private var keyboardVisible = false

    /**
     * 网络请求对象
     */
    private val request: CustomRequest = XHttp.custom()

    /**
     * 是否从首页进入
     */
    private var fromHome = true

    /**
     * 是否显示面板
     */
    var panelShown = true

    /**
     * 从拓展卡片页返回后是否重新加载相册
     */
    private var pendingPictureSelect = false

    /**
     * 主线程 Handler
     */
    var mainHandler = Handler(Looper.getMainLooper())
        /**
         * Carries only the delayed finish posted by the draft dialog; onStop removes whatever is
         * still queued on it.
         */
        private set

    /**
     * 创建视图ViewBinding
     * @param inflater       LayoutInflater对象
     * @return               ViewBinding对象
     */
    override fun createBinding(inflater: LayoutInflater?): ActivitiyPublishDynamicBinding? {
        // Needs a non-null inflater; a null one throws here.
        return ActivitiyPublishDynamicBinding.inflate(inflater!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // initView must run before initData, because initData's callbacks write into the adapters,
        // the editor and the lateinit label views that initView sets up; loadDynamicTags, for
        // example, adds labelCircleView to the animator.
        super.onCreate(savedInstanceState)

        /**
         * 恢复状态
         */
        if (savedInstanceState != null) {
            // Runs before initView. On recreation with the panel shown, this only sets the title
            // bar's status-bar margin; the saved flag is not copied back into panelShown.
            restorePanelState(savedInstanceState)
        }

        // 读取首页来源参数
        readFromHomeExtra()

        /**
         * 初始化视图
         */
        initView()

        /**
         * 初始化数据
         */
        initData()
    }

    /**
     * 恢复面板状态
     * @param savedInstanceState       上次保存的数据对象
     */
    private fun restorePanelState(savedInstanceState: Bundle?) {
        MyLogUtils.logMessage("应用被销毁重启")
        // Reads the flag that onSaveInstanceState writes under the same key; the outer null check
        // already guarantees a bundle here.
        if (savedInstanceState != null && savedInstanceState.getBoolean("isPanelShow")) {
            applyStatusBarTopMargin()
        }
    }

    /**
     * 初始化所有视图和事件
     */
    private fun initView() {
        /**
         * 绑定话题数据
         */
        binding!!.ryPublishLabel.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false))
        binding!!.ryPublishLabel.addItemDecoration(
            HorizontalItemDivider(this, R.drawable.rectangle_solid_white_height_10)
        )
        //初始化底部扩展按钮
        initActionMenu()
        //初始化话题面板
        initLabelViews()
        /**
         * 监听删除游戏卡片
         */
        binding!!.layoutSelectCard.imgCardDelete.setOnClickListener(this)
        /**
         * 监听关闭按钮
         */
        binding!!.imgPublishDynamicClose.setOnClickListener(this)
        /**
         * 监听添加话题按钮
         */
        binding!!.layoutAddLabel.setOnClickListener(this)

        /**
         * 发送内容
         */
        binding!!.tvPublishDynamicSend.setOnClickListener(this)
        binding!!.layoutSelectLocation.setOnClickListener(this)
        /**
         * 监听@好友和话题输入
         */
        binding!!.editRichInput.delegate = object : RichEditText.RichInputDelegate {
            // Opens the same friend picker as the PEOPLE menu button.
            override fun onAtTyped() {
                showFriendDialog()
            }

            override fun onTextAppended(tag: String?) {
                // A null tag becomes an empty search. Type 3 makes getLabelData strip a leading
                // '#' and send the rest as a search, and the results fill the topic list of the
                // label panel.
                onLabelTypeSelected(3, if (tag != null) tag else "")
            }
        }
        binding!!.editRichInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Text longer than 5000, as counted by EmojiStringUtils, is cut back to 5000 and a
                // toast explains the limit. The send button state is refreshed after every change
                // either way.
                if (EmojiStringUtils.getTextLength(binding!!.editRichInput) > 5000) {
                    EmojiStringUtils.truncateText(binding!!.editRichInput, 5000)
                    MyToastUtils.showToast(getString(R.string.global_input_text_beyond_the_range_of_dynamic))
                }
                // 内容变化时调用
                updateSendButtonState()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // 获取根布局
        rootView = findViewById(android.R.id.content)
        // 添加全局布局监听器
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener)
        /**
         * 下面是面板的代码逻辑了
         */
        initSlidingPanel()
    }

    /**
     * 底部按钮的点击
     * @param menuActionEnum          按钮枚举
     * @param position                按钮位置
     */
    private fun onActionMenuClick(menuActionEnum: Any?, position: Int) {
        // initActionMenu fixes the order EMOJI, PEOPLE, PICTURE, EXPANSION, so these branches
        // match adapter positions 0 to 3. The enum is compared by identity, and position is not
        // used.
        if (menuActionEnum === InputActionMenuEnum.EMOJI) {
            toggleEmojiPanel()
        } else if (menuActionEnum === InputActionMenuEnum.PEOPLE) {
            // The friend dialog has no open state to mark on the button, so the panel is hidden
            // and the menu highlight is cleared around it.
            hidePanel()
            showFriendDialog()
            clearActionMenuSelection()
        } else if (menuActionEnum === InputActionMenuEnum.PICTURE) {
            //有游戏卡片时点击无效
            if (gameCard == null) {
                // Pictures and a game card exclude each other: this branch does nothing while a
                // card is attached, and the EXPANSION branch does nothing while images are
                // selected.
                clearActionMenuSelection()
                expandPanel()
            }
        } else if (menuActionEnum === InputActionMenuEnum.EXPANSION) {
            if (!imageMode) {
                // Set before leaving, so onResume runs showPictureSelector again and relaunches
                // the album picker when the card screen returns.
                pendingPictureSelect = true
                hidePanel()
                openExpansionCardSelector() //跳转选中游戏扩展
                clearActionMenuSelection()
            }
        }
    }

    /**
     * 切换表情面板显示/隐藏
     */
    private fun toggleEmojiPanel() {
        // The flag flips first. A first tap shows the emoji grid and highlights position 0, and a
        // second tap hides the whole panel and removes the highlight. In both directions the soft
        // keyboard is closed if it is up.
        emojiPanelShown = !emojiPanelShown
        if (keyboardVisible) {
            //键盘存在的情况直接隐藏键盘
            KeyboardUtils.hideSoftInput(binding!!.root)
        }
        if (emojiPanelShown) {
            //显示表情面板
            showEmojiPanel()
            //选中表情按钮
            updateActionMenuSelection(0, true)
        } else {
            /**
             * 隐藏面板
             */
            hidePanel()
            //取消选中
            updateActionMenuSelection(0, false)
        }
    }

    /**
     * 显示表情面板。
     * 若未初始化表情控件会先完成初始化，然后把滑动面板设为收起状态。
     */
    private fun showEmojiPanel() {
        // The emoji widget is set up on first use only, with 4 rows and this activity as the
        // listener that receives onExpressionClicked and onDeleteImageClicked.
        if (!emojiInitialized) {
            binding!!.layoutEmoji.setemojiconRow(4)
            binding!!.layoutEmoji.init()
            binding!!.layoutEmoji.setEmojiconMenuListener(this)
            emojiInitialized = true
        }
        //表情面板显示时禁止拖动面板
        if (binding!!.slidingPanel.isPanelExpanded()) {
            // Dragging stays locked while the emoji grid is up; expandPanel turns it back on.
            binding!!.slidingPanel.setTouchEnabled(false)
        }
        if (binding!!.layoutEmoji.getVisibility() == View.GONE) {
            binding!!.layoutEmoji.setVisibility(View.VISIBLE)
        }
        if (binding!!.slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
            // The emoji grid is shown at the collapsed height, which applyKeyboardHeight keeps
            // equal to the panel height.
            binding!!.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
        }
        //隐藏权限提示
        if (binding!!.layoutPermission.getVisibility() == View.VISIBLE) {
            // The album permission prompt is hidden while emojis are shown. expandPanel shows it
            // again if read access is still missing.
            binding!!.layoutPermission.setVisibility(View.GONE)
        }
    }

    /**
     * 展开相册面板
     */
    private fun expandPanel() {
        //表情面板是否显示
        if (binding!!.layoutEmoji.getVisibility() == View.VISIBLE) {
            //如果显示就要隐藏
            binding!!.layoutEmoji.setVisibility(View.GONE)
        }
        // Clearing emojiPanelShown here sends the next emoji tap down the show path of
        // toggleEmojiPanel.
        emojiPanelShown = false
        //面板滑动功能开关对象
        if (!binding!!.slidingPanel.isPanelExpanded()) {
            binding!!.slidingPanel.setTouchEnabled(true)
        }
        //判断是否已经授予读取相册权限
        if (!PermissionChecker.isCheckReadStorage(1, this)) {
            /**
             * 没有授权时显示权限提示
             */
            binding!!.layoutPermission.setVisibility(View.VISIBLE)
        } else {
            // With read access the prompt is removed. Without it the prompt stays over the album,
            // and applyMediaAlpha then refuses to fade in the title and complete button.
            binding!!.layoutPermission.setVisibility(View.GONE)
        }
        if (binding!!.root.getPanelState() != PanelState.EXPANDED) {
            binding!!.root.setPanelState(PanelState.EXPANDED)
        }
    }

    /**
     *   底部按钮变为灰色
     */
    private fun clearActionMenuSelection() {
        // Refreshes the adapter only when a button is actually highlighted, so repeated calls do
        // no work.
        if (actionMenuAdapter?.selectedPosition != -1) {
            actionMenuAdapter?.selectedPosition = -1
            actionMenuAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * 将滑动面板设为隐藏状态。
     */
    private fun hidePanel() {
        // Also resets emojiPanelShown. The panel listener then sets panelShown to false and drops
        // the bottom menu and topic selector margins to 0.
        emojiPanelShown = false
        if (binding!!.root.getPanelState() != PanelState.HIDDEN) {
            binding!!.root.setPanelState(PanelState.HIDDEN)
        }
    }

    /**
     * 更新底部操作按钮的选中状态，并在需要时设置对应项。
     *
     * 若 `set` 为 true，则将 `position` 对应的按钮设为选中；否则清除选中状态。
     * 然后刷新适配器以更新界面。
     *
     * @param position 需要选中的按钮位置
     * @param set 是否设置为选中状态
     */
    private fun updateActionMenuSelection(position: Int, set: Boolean) {
        // -1 means no button is highlighted, which is the same value clearActionMenuSelection
        // uses.
        actionMenuAdapter?.selectedPosition = if (set) position else -1
        actionMenuAdapter?.notifyDataSetChanged()
    }

    /**
     * 初始化底部操作菜单（表情、@某人、图片、拓展选项）的 RecyclerView 及其适配器。
     * 创建按钮列表，设置水平方向的布局管理器，并配置点击事件分发到 onActionMenuClick。
     */
    private fun initActionMenu() {
        //设置菜单
        val list = ArrayList<InputActionMenuEnum>()
        // This order fixes the adapter positions: 0 emoji, 1 people, 2 picture, 3 expansion.
        // refreshGameCard and updateImageMode look up the holders at 2 and 3 by these positions.
        list.add(InputActionMenuEnum.EMOJI)
        list.add(InputActionMenuEnum.PEOPLE)
        list.add(InputActionMenuEnum.PICTURE)
        list.add(InputActionMenuEnum.EXPANSION)
        binding!!.ryMenuBottom.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
        actionMenuAdapter = ActionMenuAdapter(list)
        actionMenuAdapter!!.delegate = BaseRecyclerViewAdapter.BaseDelegate { menuActionEnum, position ->
            onActionMenuClick(menuActionEnum, position)
        }
        binding!!.ryMenuBottom.setAdapter(actionMenuAdapter)
    }

    /**
     * 初始化话题标签面板：加载话题和圈子布局，配置其 RecyclerView，
     * 设置关闭按钮和切换按钮点击监听，并将视图添加到 ViewAnimator 中。
     */
    private fun initLabelViews() {
        // Only the topic list is added to the animator here, as child 0. loadDynamicTags adds the
        // circle list later as child 1, and only when the user has circles.
        initAllLabelView()
        initCircleLabelView()
        binding!!.layoutPwLabelViewAnimator.addView(labelAllView)
        binding!!.pwLayoutAddLabel.setOnClickListener(this)
        binding!!.pwLayoutMyCircle.setOnClickListener(this)
        binding!!.imgPwLabelClose.setOnClickListener(this)
    }

    /**
     * 初始化滑动面板相关的交互和数据：拖拽视图、相册选择器、图片布局回调、
     * 面板滑动监听等，用于控制图片预览和发布流程的 UI 行为。
     */
    private fun initSlidingPanel() {
        binding!!.slidingPanel.setDragView(binding!!.layoutTop)
        binding!!.imageLayoutPublishDynamic.setDelegate(object : ImageLayout.Delegate {
            override fun onMediaRemoved(localMedia: LocalMedia) {
                // Removing an image in the grid also unselects it in the album picker, so both
                // lists stay in step. If no picker exists yet, only the grid changes.
                pictureFragment?.confirmSelect(localMedia, true)
            }

            // When the last image is removed the screen leaves image mode. That restores the
            // expansion button icon and may disable send.
            override fun onListEmpty() {
                //更新界面是图片还是游戏卡片
                updateImageMode(false)
            }
        })

        binding!!.imageLayoutPublishDynamic.setDialogSelectDelegate(object : ImageLayout.DialogSelectPhotoDelegate {
            override fun onAddClick() {
                // The grid's add tile opens the album panel in the same way as the PICTURE button,
                // but without the game card check.
                expandPanel()
            }

            override fun onPreview(position: Int, media: MutableList<LocalMedia>?) {
                // A null list is replaced by an empty one before the preview opens.
                SelectorHelper.openPreview(this@PublishDynamicActivity, position, media ?: ArrayList())
            }
        })

        /**
         * 配置picture位置视图高度
         */
        val lParams = binding!!.layoutContent.getLayoutParams()
        // The content area is the screen height minus 43 dp, for example 2400 - 129 = 2271 px on a
        // 3x screen.
        lParams.height = MyScreenUtils.getScreenHeight(context) - MyScreenUtils.dp2px(context, 43f)
        binding!!.layoutContent.setLayoutParams(lParams)

        binding!!.tvTitle.setOnClickListener(View.OnClickListener { view ->
            showAlbumPopup(view)
        })
        // The title and complete button start invisible and fade in only while the panel is more
        // than half open.
        applyMediaAlpha(0f)
        // Must run before the slide listener uses listHeight and maxPanelHeight. It also sets both
        // bottom margins to the saved or default keyboard height.
        updatePanelHeights()
        panelBaseTopMargin = MyScreenUtils.dp2px(context, 28f)
        topMarginRange = MyScreenUtils.dp2px(this, 62f) - panelBaseTopMargin
        maxTopMargin = MyScreenUtils.dp2px(this, 62f)
        binding!!.slidingPanel.addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
            override fun onPanelSlide(panel: View?, slideOffset: Float) {
                // Only the upper half of the slide resizes the container: p = (offset - 0.5) * 100
                // / 50 maps 0.5..1 onto 0..1. At offset 0.75, p is 0.5, so the height is
                // listHeight plus half of maxPanelHeight, the top margin is 28 dp plus 17 dp, and
                // the alpha is 0.5. At offset 1 the margin reaches 62 dp.
                if (slideOffset.toDouble() >= 0.5) {
                    //按滑动进度调整相册容器的高度和顶部边距
                    val paramsSend = binding!!.fragmentContainer.getLayoutParams()
                    (paramsSend as RelativeLayout.LayoutParams).height =
                        (((slideOffset - 0.5) * 100) / 50f * maxPanelHeight + listHeight).toInt()
                    paramsSend.topMargin =
                        (((slideOffset - 0.5) * 100f) / 50f * topMarginRange + panelBaseTopMargin).toInt()
                    binding!!.fragmentContainer.setLayoutParams(paramsSend)
                    applyMediaAlpha((((slideOffset - 0.5) * 100f) / 50f).toFloat())
                }
                if (slideOffset == 0f) {
                    // At offset 0 the sum below reduces to panelBaseTopMargin, so the margin goes
                    // back to its collapsed value and the title fades out completely.
                    val params = binding!!.fragmentContainer.getLayoutParams()
                    (params as RelativeLayout.LayoutParams).topMargin =
                        params.topMargin + (panelBaseTopMargin - params.topMargin)
                    binding!!.fragmentContainer.setLayoutParams(params)
                    applyMediaAlpha(0f)
                }
                // The up arrow shows only when the panel is fully collapsed; at any other offset
                // the line takes its place.
                if (slideOffset == 0f) {
                    binding!!.imgUp.visibility = View.VISIBLE
                    binding!!.tvLine.visibility = View.INVISIBLE
                } else {
                    binding!!.imgUp.visibility = View.GONE
                    binding!!.tvLine.visibility = View.VISIBLE
                }
            }

            override fun onPanelStateChanged(panel: View?, previousState: PanelState?, newState: PanelState?) {
                // panelShown is true in every state except HIDDEN. The keyboard listener and
                // onSaveInstanceState both read it.
                panelShown = newState != PanelState.HIDDEN
                if (newState == PanelState.HIDDEN) {
                    // With the panel hidden, the bottom menu and the topic selector drop to the
                    // bottom of the screen.
                    setBottomMargins(0)
                }
            }
        })
    }

    /**
     * 显示图片相册选择下拉窗口，锚定到顶部布局下方。
     * @param view 被点击的标题视图
     */
    private fun showAlbumPopup(view: View) {
        // Does nothing until the picker has been launched. The clicked view is not used; the popup
        // is always anchored under layoutTop.
        pictureFragment?.albumPopWindow?.showAsDropDown(binding!!.layoutTop)
    }

    /**
     * 根据相册标题更新顶部输入标题。
     * @param title 相册名称
     */
    private fun onAlbumTitleChanged(title: String?) {
        binding!!.tvTitle.setText(title)
    }

    /**
     * 加载话题、草稿、圈子和相册数据。
     */
    private fun initData() {
        // Type 1 tags fill the strip under the editor, and then the draft, the circle list and the
        // album picker load. The network results arrive through callbacks, so they can finish in
        // any order.
        getLabelData(1, "")
        restoreDraft()
        loadDynamicTags()
        showPictureSelector()
    }


    /**
     * 选中图片变化后刷新九宫格并切换图片模式。
     */
    private fun onPictureSelectionChanged(selectedList: List<LocalMedia>?) {
        // A null or empty selection leaves image mode; any other selection enters it.
        binding!!.imageLayoutPublishDynamic.setList(selectedList)
        updateImageMode(selectedList != null && !selectedList.isEmpty())
    }

    /**
     * 切换图片模式下的界面元素显隐
     * @param on
     */
    fun updateImageMode(on: Boolean) {
        // Also re-evaluates the send button, since a selected image alone is enough to allow
        // sending.
        imageMode = on
        if (on) {
            binding!!.tvComplete.setTextColor(ContextCompat.getColor(this, R.color.btn_enable_color))
        } else {
            binding!!.tvComplete.setTextColor(ContextCompat.getColor(this, R.color.btn_un_enable_color))
        }
        // The expansion button at position 3 gets its disabled icon while images are present. The
        // holder lookup returns null when that row is not laid out yet, and the icon is then left
        // as it is.
        val viewHolder = binding!!.ryMenuBottom.findViewHolderForAdapterPosition(3)
        val holder = viewHolder as? ActionMenuAdapter.ActionMenuViewHolder
        holder?.binding?.actionMenuImage?.setImageResource(
            if (on) R.mipmap.ic_card_enable_false else R.mipmap.ic_action_expansion
        )
        // Turning image mode on hides any game card view. Turning it off hides the shared
        // picture-or-card container, including a card inside it.
        binding!!.layoutPictureOrCard.visibility = if (on) View.VISIBLE else View.GONE
        binding!!.imageLayoutPublishDynamic.visibility = if (on) View.VISIBLE else View.GONE
        if (on) {
            binding!!.layoutSelectCard.root.visibility = View.GONE
        }
        updateSendButtonState()
    }

    /**
     * 请求话题标签数据
     */
    private fun getLabelData(tagType: Int, tag: String) {
        // Every call posts to getDynamicTags with the given type. Type 1 results go to the strip
        // under the editor, and all other types go to the topic list in the label panel. Errors
        // are ignored, so a failed request leaves the previous list in place.
        val body = PostUtils.buildPostParams()
        body.addProperty("type", tagType)
        var resultTag = tag

        if (tagType == 3) {
            //去掉开头的#
            if (!TextUtils.isEmpty(resultTag) && resultTag.startsWith("#")) {
                // For example, '#game' is sent as 'game'. An empty tag, or one without a leading
                // '#', is sent unchanged.
                resultTag = resultTag.substring(1, resultTag.length)
            }
            body.addProperty("content", resultTag)
        }
        request.call(request.create(ApiService.IDynamic::class.java)
            .getDynamicTags(body)).subscribeWith(object : NoTipRequestSubscriber<DynamicTagBean>() {
            override fun onSuccess(result: DynamicTagBean?) {
                val items = result?.items
                if (tagType == 1) {
                    bindPublishLabelAdapter(items)
                } else {
                    bindLabelAllAdapter(items)
                }
            }

            override fun onError(e: ApiException) {
            }
        })
    }

    /**
     * 初始化所有标签的列表view
     */
    private fun initAllLabelView() {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        // Both lists inflate the same layout with no parent; they only get one when they are added
        // to the view animator.
        labelAllView = inflater.inflate(R.layout.pw_layout_label_list, null)
        ryLabelAll = labelAllView.findViewById<BaseRecyclerView>(R.id.ry_label_list)
        ryLabelAll.setLayoutManager(LinearLayoutManager(context))
    }

    /**
     * 初始化我的圈子标签的列表view
     */
    private fun initCircleLabelView() {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        labelCircleView = inflater.inflate(R.layout.pw_layout_label_list, null)
        ryLabelCircle = labelCircleView.findViewById<BaseRecyclerView>(R.id.ry_label_list)
        ryLabelCircle.setLayoutManager(LinearLayoutManager(context))
    }

    /**
     * 读取默认参数
     */
    private fun readFromHomeExtra() {
        val intent = getIntent()
        // A missing intent or missing extra counts as coming from home, which makes a successful
        // send simply finish.
        fromHome = if (intent == null) true else intent.getBooleanExtra("isFromHome", true)
    }

    /**
     * 根据内容是否输入、图片和游戏卡片的状态更新发送按钮的可用性和背景。
     */
    private fun updateSendButtonState() {
        // Send is enabled when the trimmed text is non-empty, or images are selected, or a game
        // card is set. Text made only of spaces does not count, so '   ' with no media keeps the
        // button disabled, with the other background.
        if (TextUtils.isEmpty(binding!!.editRichInput.text!!.trim()) && !imageMode && gameCard == null) {
            binding!!.tvPublishDynamicSend.setEnabled(false)
            binding!!.tvPublishDynamicSend.setBackgroundResource(R.drawable.rectangle_solid_ffb5e5e4_radius_12)
        } else {
            binding!!.tvPublishDynamicSend.setEnabled(true)
            binding!!.tvPublishDynamicSend.setBackgroundResource(R.drawable.rectangle_solid_primary_radius_12)
        }
    }


    /**
     * 恢复草稿
     */
    private fun restoreDraft() {
        // Loads the cached draft that showSaveDraftDialog saved and rebuilds the screen in this
        // order: card, images, text, then mention spans. A null cache, a result that is not a
        // TCacheDto, or JSON that parses to null leaves the screen empty.
        DataBaseHelper.getPublishCache(object : DataBaseHelper.Delegate {
            override fun onResult(result: Any?) {
                val dto = result as? TCacheDto
                if (dto != null) {
                    val data = GsonUtils.fromJson(dto.json, DynamicPublishBean::class.java)
                    if (data != null) {
                        val gameCard = data.gameCard
                        if (gameCard != null) {
                            this@PublishDynamicActivity.gameCard = gameCard
                            // refreshGameCard also gives the picture button its disabled icon and
                            // re-evaluates send.
                            refreshGameCard()
                        }
                        // Restored images are also added to the selector configuration, so the album shows
                        // them as selected.
                        if (!data.localImages.isNullOrEmpty()) {
                            val tempList = ArrayList<LocalMedia>()
                            for (url in data.localImages) {
                                // Each stored entry becomes a LocalMedia again through
                                // generateLocalMedia.
                                val localMedia = LocalMedia.generateLocalMedia(context, url)
                                tempList.add(localMedia)
                            }
                            binding!!.imageLayoutPublishDynamic.setList(tempList)
                            updateImageMode(true)
                            //同步相册的选中状态
                            SelectorProviders.getInstance().selectorConfig.addAllSelectResult(tempList)
                        }

                        val text = data.content
                        // Setting the text fires the TextWatcher from initView, so the length
                        // limit and the send button state are applied to the restored text as
                        // well.
                        binding!!.editRichInput.setText(
                            Editable.Factory.getInstance().newEditable(
                                if (text != null) text else ""
                            )
                        )
                        // Mention spans are rebuilt from the begin and end offsets stored with the
                        // draft. Those offsets refer to the plain text that createPublishBean
                        // saved, not to the {{}} form used when sending.
                        if (!data.mentionTag.isNullOrEmpty()) {
                            for (mentionTag in data.mentionTag) {
                                MentionHelper.replaceWithMention(
                                    binding!!.editRichInput.text!!, mentionTag.id, mentionTag.name, mentionTag.type,
                                    mentionTag.begin, mentionTag.end
                                )
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * 刷新位置选择按钮的显示
     */
    private fun refreshLocationView() {
        // A null location, including one cleared through the dialog, brings back the unselected
        // background, icon and default label.
        if (location == null) {
            binding!!.layoutSelectLocation.setBackgroundResource(R.drawable.rectangle_solid_white_stroke_dedede_05_radius_12)
            binding!!.imgLocation.setImageResource(R.mipmap.ic_location_unselect)
            binding!!.tvLocation.setText(getString(R.string.btn_select_location))
            binding!!.tvLocation.setTextColor(ContextCompat.getColor(context, R.color.black_959595))
        } else {
            binding!!.layoutSelectLocation.setBackgroundResource(R.drawable.rectangle_solid_f1ffff_radius_12)
            binding!!.imgLocation.setImageResource(R.mipmap.ic_location)
            binding!!.tvLocation.setText(location!!.name)
            binding!!.tvLocation.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        }
    }

    /**
     * 构建草稿用的发布动态体
     */
    private fun createPublishBean(): DynamicPublishBean {
        // Used only for the draft. Unlike the send path, it stores the editor text as typed,
        // without {{}} wrapping, and it never stores the location, so a restored draft has none.
        // The text check is not trimmed, so whitespace-only text is saved too.
        val data = DynamicPublishBean()
        if (!TextUtils.isEmpty(binding!!.editRichInput.text)) {
            data.content = binding!!.editRichInput.text.toString()
            val list = binding!!.editRichInput.getRichManager().getParsers()
            val tag = RichParseUtil.collectMentions(list)
            data.mentionTag = tag
        }
        if (gameCard != null) {
            data.gameCard = gameCard
        }
        if (imageMode) {
            data.localImages = binding!!.imageLayoutPublishDynamic.getData()
        }
        return data
    }

    /**
     * 刷新选择的游戏卡片界面
     */
    private fun refreshGameCard() {
        // Showing a card also shows its delete icon and binds the card's data into the included
        // layout.
        if (gameCard != null) {
            binding!!.layoutPictureOrCard.setVisibility(View.VISIBLE)
            binding!!.layoutSelectCard.root.setVisibility(View.VISIBLE)
            binding!!.layoutSelectCard.imgCardDelete.setVisibility(View.VISIBLE)
            ViewUtils.bindGameCard(gameCard!!, binding!!.layoutSelectCard)
        } else {
            binding!!.layoutPictureOrCard.setVisibility(View.GONE)
            binding!!.layoutSelectCard.root.setVisibility(View.GONE)
        }
        // The picture button at position 2 gets its disabled icon while a card is set. It is only
        // updated if that row is currently laid out.
        val viewHolder = binding!!.ryMenuBottom.findViewHolderForAdapterPosition(2)
        val holder = viewHolder as? ActionMenuAdapter.ActionMenuViewHolder
        holder?.binding?.actionMenuImage?.setImageResource(
            if (gameCard != null) R.mipmap.ic_picture_enable_false else R.mipmap.ic_action_picture
        )
        updateSendButtonState()
    }

    /**
     * 打开图片选择器。
     */
    private fun beginLoadData() {
        binding!!.layoutPermission.setVisibility(View.GONE)
        // Configures the album picker on the shared selector settings, then embeds
        // HookedSelectorFragment into fragment_container. The selected images reach this screen
        // through the select-change listener below, not through the result callback passed to
        // launch.
        PictureSelector.create(this)
            .openGallery(1)
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .setSelectFilterListener(SelectorHelper.sizeFilter)
            .isMaxSelectEnabledMask(true)
            .isSelectZoomAnim(true)
            .isGif(true)
            .setSelectorUIStyle(SelectStyleUtil.buildDefaultStyle(this))
            .setImageEngine(GlideEngine.getInstance())
        val fragment = HookedSelectorFragment.launch(this, R.id.fragment_container, object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                }

                override fun onCancel() {
                }
            })
        // Each change in the album's selection replaces the grid's list and switches image mode on
        // or off.
        fragment.setOnSelectChangeListener { selectedList ->
                //选中的照片通过九宫格 imageLayoutPublishDynamic 展示
                onPictureSelectionChanged(selectedList)
            }
        fragment.setOnAlbumChangeListener(object : OnAlbumChangeListener {
                override fun onAlbumOpened() {
                    AnimUtils.rotateArrow(binding!!.imgArrow, true)
                }

                override fun onAlbumClosed() {
                    AnimUtils.rotateArrow(binding!!.imgArrow, false)
                }
            })
        // Choosing another folder in the album drop-down shows that folder's name as the panel
        // title.
        fragment.setOnFolderSelectChangeListener { title ->
                //相册名称变化时更新标题
                onAlbumTitleChanged(title)
            }
        pictureFragment = fragment
        // If the panel is already fully open, no slide event will fade the title and complete
        // button in, so they are shown at once.
        if (binding!!.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            //面板已展开时标题和完成按钮完全显示
            applyMediaAlpha(1f)
        }
        applyStatusBarTopMargin()
    }

    private fun applyStatusBarTopMargin() {
        // Places the title bar below the status bar. It runs on every picker launch and on
        // recreation with the panel shown.
        val params = binding!!.layoutPublishDynamicTitleBar.getLayoutParams() as ConstraintLayout.LayoutParams
        params.topMargin = MyScreenUtils.getStatusBarHeight(this)
        binding!!.layoutPublishDynamicTitleBar.setLayoutParams(params)
    }

    /**
     * 设置底部菜单和话题面板的底部边距
     * @param bottomMargin
     */
    private fun setBottomMargins(bottomMargin: Int) {
        // Gives the bottom menu and the topic selector the same bottom margin, so both sit above
        // the keyboard or the panel. Layout params are replaced only when the value changes. This
        // runs inside the global layout listener, and setLayoutParams requests another layout, so
        // the check keeps the listener from triggering itself over and over. Params that are not
        // margin params are skipped.
        val lp1 = binding!!.layoutMenuBottom.getLayoutParams()
        var param: ViewGroup.MarginLayoutParams? = null
        if (lp1 is ViewGroup.MarginLayoutParams) {
            param = lp1
        }
        val lp2 = binding!!.layoutTopicSelect.getLayoutParams()
        var param2: ViewGroup.MarginLayoutParams? = null
        if (lp2 is ViewGroup.MarginLayoutParams) {
            param2 = lp2
        }
        if (param != null && param.bottomMargin != bottomMargin) {
            param.bottomMargin = bottomMargin
            binding!!.layoutMenuBottom.setLayoutParams(param)
        }
        if (param2 != null && param2.bottomMargin != bottomMargin) {
            param2.bottomMargin = bottomMargin
            binding!!.layoutTopicSelect.setLayoutParams(param2)
        }
    }

    /**
     * 显示或隐藏标签输入面板
     * @param show true显示框，false关闭
     */
    private fun animateInputPanel(show: Boolean) {
        // On show, the view becomes visible before the enter animation starts. On hide, it turns
        // GONE only when the exit animation ends. In both cases inputPanelVisible changes at once.
        if (show) {
            // 显示视图
            binding!!.layoutTopicSelect.setVisibility(View.VISIBLE)
            // 加载并播放动画
            val enterAnimationRight = AnimationUtils.loadAnimation(this, R.anim.in_from_down_400s)
            binding!!.layoutTopicSelect.startAnimation(enterAnimationRight)
            //输入框失去焦点
            binding!!.editRichInput.clearFocus()
        } else {
            // 加载退出动画
            val exitAnimationDown = AnimationUtils.loadAnimation(this, R.anim.out_to_down_400s)
            // 添加动画监听器
            exitAnimationDown.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    // 动画结束后隐藏视图
                    binding!!.layoutTopicSelect.setVisibility(View.GONE)
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
            // 开始动画
            binding!!.layoutTopicSelect.startAnimation(exitAnimationDown)
        }
        inputPanelVisible = show
    }

    /**
     * 全局布局监听器，用于监听键盘显示/隐藏变化并处理布局调整。
     */
    private val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        // Runs on every layout of the content view. keypadHeight is the part of the screen below
        // the visible frame: with a 2400 px screen and a frame ending at 1500, it is 900. Above
        // 100 dp (300 px at 3x) the keyboard counts as shown, and that height plus the bottom
        // inset is saved as keyBoardHeight for updatePanelHeights.
        override fun onGlobalLayout() {
            // 获取当前根视图的可见区域
            val r = Rect()
            rootView.getWindowVisibleDisplayFrame(r)

            // 计算屏幕高度
            val screenHeight: Int = MyScreenUtils.getScreenHeight(context)

            // 键盘高度 = 屏幕高度 - 可见区域底部
            val keypadHeight = screenHeight - r.bottom
            val keyBoardHeight =
                AppConfigHelper.getInstance().getBottomInset() + keypadHeight
            val threshold = MyScreenUtils.dp2px(context, 100f)
            // 判断键盘是否显示
            if (keypadHeight > threshold) {
                // 键盘显示
                keyboardVisible = true
                MMKVUtils.put("keyBoardHeight", keyBoardHeight)
                // 面板高度与键盘高度不一致时重新计算
                if (panelShown && binding!!.slidingPanel.getPanelHeight() != keyBoardHeight) {
                    updatePanelHeights()
                }
                // 键盘显示时如果面板隐藏，则应用键盘高度作为底部边距
                if (binding!!.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.HIDDEN) {
                    // With the panel hidden, the menu and topic selector are raised directly by
                    // the keyboard height.
                    setBottomMargins(keyBoardHeight)
                }
            } else {
                // 键盘隐藏
                keyboardVisible = false
                // 隐藏话题面板
                if (inputPanelVisible && keyboardHeight > threshold) {
                    // keyboardHeight still holds the previous pass's value, so the topic panel
                    // closes only on the pass where the keyboard goes from shown to hidden, not on
                    // every later layout.
                    animateInputPanel(false)
                }
                // 面板显示时保留键盘高度的底部边距
                if (panelShown) {
                    // While the panel is showing, the margins keep the last saved keyboard height,
                    // and -1 means none was ever saved, so 230 dp is used instead. This keeps the
                    // menu above the panel after the keyboard closes.
                    var lastKeyboardHeight =
                        MMKVUtils.getInt("keyBoardHeight", -1)
                    if (lastKeyboardHeight == -1) {
                        lastKeyboardHeight = MyScreenUtils.dp2px(
                            context, defaultPanelHeight
                        )
                    }
                    setBottomMargins(lastKeyboardHeight)
                } else {
                    setBottomMargins(0)
                }
            }
            // Saved after the checks so that the next pass can spot a shown-to-hidden change. This
            // is the raw height, without the bottom inset.
            keyboardHeight = keypadHeight
        }
    }

    /**
     * Panel height in dp, used until a real keyboard height has been measured and saved.
     */
    var defaultPanelHeight = 230f //键盘默认高度
        private set

    /**
     * 设置滑动面板、相册容器和表情面板的高度
     * @param expandedHeight
     */
    private fun applyKeyboardHeight(expandedHeight: Int) {
        //重设面板高度
        binding!!.slidingPanel.setPanelHeight(expandedHeight)
        //重新设置相册容器高度
        val paramsIt = binding!!.fragmentContainer.getLayoutParams()
        // The album container is 30 dp shorter than the panel. On a 3x screen a 690 px panel gives
        // a 600 px container, which becomes listHeight.
        paramsIt.height = expandedHeight - MyScreenUtils.dp2px(context, 30f)
        binding!!.fragmentContainer.setLayoutParams(paramsIt)
        listHeight = paramsIt.height
        //设置表情面板高度
        val paramsEmoji = binding!!.layoutEmoji.getLayoutParams()
        paramsEmoji.height = expandedHeight
        binding!!.layoutEmoji.setLayoutParams(paramsEmoji)
        // The emoji grid fills the panel, and its pager gets the panel height minus 37.5 dp minus
        // another 40 px, roughly 690 - 112 - 40 = 538 px at 3x.
        binding!!.layoutEmoji.setPagerViewHeight(
            expandedHeight - MyScreenUtils.dp2px(context, 37.5f) - 40
        )
    }

    /**
     * 向EditText发送一个退格键事件以模拟删除操作，前提是编辑框内容不为空。
     */
    override fun onDeleteImageClicked() {
        // Only a key-down is dispatched, so the editor handles it like one backspace press from
        // the soft keyboard. With empty text nothing is sent.
        if (!TextUtils.isEmpty(binding!!.editRichInput.text)) {
            val event = KeyEvent(
                0L, 0L, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE
            )
            binding!!.editRichInput.dispatchKeyEvent(event)
        }
    }

    /**
     * 处理表情图标被点击的事件，将对应的表情文本插入输入框。
     * @param emojicon 被点击的表情对象，若类型为大表情则忽略。 */
    override fun onExpressionClicked(emojicon: Any?) {
        // Big expressions and emojis without text are ignored. All others are appended at the end
        // of the text, not at the cursor, as smiley text built by EaseSmileUtils.
        if (emojicon is EaseEmojicon) {
            if (emojicon.type != EaseEmojicon.Type.BIG_EXPRESSION) {
                if (emojicon.emojiText != null) {
                    binding!!.editRichInput.append(
                        EaseSmileUtils.getSmiledText(this@PublishDynamicActivity, emojicon.emojiText)
                    )
                }
            }
        }
    }

    /**
     * 打开好友选择dialog弹窗
     */
    private fun showFriendDialog() {
        // The dialog and its callback are built once and reused on every later open.
        if (friendDialog == null) {
            friendDialog = SelectDialogFriend(context)
            friendDialog!!.setCallBack(object : SelectDialogFriend.ISelectFriendCallBack {
                override fun onFriendsSelected(friends: List<FansList.ItemsBean>) {
                    //已经选中的对象id里面，删除在新选择里面没出现的
                    val beforeIdSelected: List<String> = binding!!.editRichInput.getRichManager().getMentionNames()
                    val overdueSelectId: MutableList<String> = ArrayList<String>()
                    for (beforeItemId in beforeIdSelected) {
                        var newSelected = false
                        for (item in friends) {
                            if (beforeItemId == item.userId) {
                                newSelected = true
                            }
                        }
                        if (!newSelected) {
                            overdueSelectId.add(beforeItemId)
                        }
                    }
                    val editable = binding!!.editRichInput.getText()
                    if (editable != null) {
                        for (itemId in overdueSelectId) {
                            // Spans are fetched again for each removed id, because each deletion
                            // shifts the text. Once no mention spans are left, the loop stops
                            // early.
                            val spans = editable.getSpans(
                                0,
                                binding!!.editRichInput.length(),
                                PersonParser.MentionPerson::class.java
                            )
                            if (spans == null || spans.size == 0) {
                                break
                            }
                            for (span in spans) {
                                if (itemId == span.personId) {
                                    binding!!.editRichInput.getText()!!.delete(
                                        editable.getSpanStart(span),
                                        editable.getSpanEnd(span)
                                    )
                                }
                            }
                        }
                        //遍历一遍新选择的列表，已经选择的人不处理
                        for (item in friends) {
                            if (!beforeIdSelected.contains(item.userId)) {
                                MentionHelper.insertMention(
                                    binding!!.editRichInput,
                                    item.userId, item.nickname, 3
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

    /**
     * 显示选择地理位置弹窗
     */
    private fun showLocationDialog() {
        // A new dialog is made on each open. The chosen bean, which may be null, replaces the
        // current location.
        val dialog = SelectDialogLocation()
        dialog.callBack = object : SelectDialogLocation.SelectCallBack {
            override fun onLocationSelected(bean: DynamicListBean.ItemsBean.LocationBean?) {
                location = bean
                refreshLocationView()
            }
        }
        dialog.show(supportFragmentManager, "select")
    }

    //==========================================================
    override fun onClick(v: View?) {
        when (v?.getId()) {
            R.id.img_publish_dynamic_close -> {
                // Any text, image or card leads to the draft prompt; otherwise the screen closes
                // straight away.
                if (hasUnsavedContent()) {
                    showSaveDraftDialog()
                } else {
                    finish()
                }
            }

            R.id.tv_publish_dynamic_send -> {
                if (ClickUtils.isFastDoubleClick(v, 1000L)) {
                    // 防抖
                    return
                }
                //文字内容为空,并且没图片,没有游戏卡片
                if (TextUtils.isEmpty(binding!!.editRichInput.text!!.trim()) && !imageMode && gameCard == null) {
                    return
                }

                // The raw editor text goes to moderateText first. Nothing is published unless that
                // call succeeds, and a failure shows the server's message in a toast.
                val body = PostUtils.buildPostParams()
                body.addProperty("content", binding!!.editRichInput.text.toString())
                request.call(
                    request.create(ApiService.IDynamic::class.java).moderateText(body)
                ).subscribeWith(object : NoTipRequestSubscriber<Any>() {
                    override fun onSuccess(result: Any?) {
                        val mData = DynamicPublishBean()
                        if (!TextUtils.isEmpty(binding!!.editRichInput.text!!.trim())) {
                            // The content sent uses the {{}} form from buildContentWithMentions.
                            // The mention list is then read from the same parsers, after that
                            // method has shifted their offsets.
                            mData.content = buildContentWithMentions()
                            mData.mentionTag = RichParseUtil.collectMentions(
                                binding!!.editRichInput.getRichManager().getParsers()
                            )
                        }
                        if (gameCard != null) {
                            mData.gameCard = gameCard
                        }
                        if (imageMode) {
                            mData.localImages = binding!!.imageLayoutPublishDynamic.getData()
                        }
                        if (location != null) {
                            // Only longitude, latitude, city and name are copied into the Location
                            // that is published.
                            val publishLocation = Location()
                            publishLocation.lon = location!!.lon
                            publishLocation.lat = location!!.lat
                            publishLocation.city = location!!.city
                            publishLocation.name = location!!.name
                            mData.location = publishLocation
                        }
                        // PublishDynamicManager carries on with the publish after this screen is
                        // gone, and start() refuses to open a new screen while it reports a
                        // publish in progress.
                        PublishDynamicManager.startPublish(mData)
                        if (fromHome) {
                            finish()
                        } else {
                            // This branch does not call finish. It releases the picker settings,
                            // the keyboard and the subscriptions, then opens the main activity
                            // with to_dynamic set.
                            cleanupOnFinish()
                            //跳转到主页的动态页
                            val intent = Intent()
                            intent.putExtra("to_dynamic", true)
                            BusinessUtils.startMainActivity(context, intent)
                        }
                    }

                    override fun onError(e: ApiException) {
                        MyToastUtils.showToast(e.displayMessage)
                    }
                })
            }

            // Opens the topic panel and appends '#' to the text; see onLabelTypeSelected.
            R.id.layout_add_label -> onLabelTypeSelected(2, "")

            //删除游戏扩展卡片
            R.id.img_card_delete -> {
                // Clearing the card hides its view, restores the picture button icon and
                // re-evaluates send.
                gameCard = null
                refreshGameCard()
            }

            //选择位置
            R.id.layout_select_location ->
                showLocationDialog()

            //点击打开我的圈子标签
            R.id.pw_layout_my_circle -> if (binding!!.layoutPwLabelViewAnimator.getDisplayedChild() != 1) {
                // Child 1 exists only after loadDynamicTags has added the circle list, and the tab
                // is hidden when there are no circles.
                binding!!.layoutPwLabelViewAnimator.setDisplayedChild(1)
                setCircleIconState(true) //圈子打开
                updateTabStyle(true, binding!!.tvMyCircle, binding!!.pwLayoutMyCircle)
                setLabelIconState(false)
                updateTabStyle(false, binding!!.tvAddLabel, binding!!.pwLayoutAddLabel)
            }

            //点击打开#话题标签
            R.id.pw_layout_add_label -> if (binding!!.layoutPwLabelViewAnimator.getDisplayedChild() != 0) {
                resetLabelTabs()
            }

            //点击关闭标签面板
            R.id.img_pw_label_close -> {
                // Closes at once, without the exit animation that animateInputPanel(false) plays.
                binding!!.layoutTopicSelect.setVisibility(View.GONE)
                //标记标签面板已关闭
                inputPanelVisible = false
            }
        }
    }

    /**
     * 切换到话题标签页
     */
    private fun resetLabelTabs() {
        // Shows the topic list, marks the topic tab active and marks the circle tab inactive.
        binding!!.layoutPwLabelViewAnimator.setDisplayedChild(0)
        setLabelIconState(true)
        updateTabStyle(true, binding!!.tvAddLabel, binding!!.pwLayoutAddLabel)
        setCircleIconState(false)
        updateTabStyle(false, binding!!.tvMyCircle, binding!!.pwLayoutMyCircle)
    }

    /**
     * 设置标签icon状态
     * @param open true 打开状态
     */
    private fun setLabelIconState(open: Boolean) {
        binding!!.imgAddLabel.setImageResource(if (open) R.mipmap.ic_add_label else R.mipmap.ic_add_lable_unselect)
    }

    /**
     * 设置圈子icon的状态
     * @param open
     */
    private fun setCircleIconState(open: Boolean) {
        binding!!.imgMyCircle.setImageResource(if (open) R.mipmap.ic_circle_select else R.mipmap.ic_circle_unselect)
    }

    /**
     * 标签tab按钮状态 切换
     * @param open
     * @param tvLabelTab
     * @param layoutTab
     */
    private fun updateTabStyle(open: Boolean, tvLabelTab: TextView?, layoutTab: ViewGroup?) {
        // Active and inactive tabs use the same colors and backgrounds as the location button's
        // selected and unselected states.
        if (open) {
            tvLabelTab!!.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            layoutTab!!.setBackgroundResource(R.drawable.rectangle_solid_f1ffff_radius_12)
        } else {
            tvLabelTab!!.setTextColor(ContextCompat.getColor(context, R.color.black_959595))
            layoutTab!!.setBackgroundResource(R.drawable.rectangle_solid_white_stroke_dedede_05_radius_12)
        }
    }

    /**
     * 打开话题面板并按类型加载标签
     * @param position
     * @param tag
     */
    private fun onLabelTypeSelected(position: Int, tag: String) {
        // Brings up the keyboard and the topic panel, loads tags of the given type and always
        // switches to the topic tab. Type 2 comes from the add-topic button, and type 3 comes from
        // text typed in the editor.
        if (!keyboardVisible) {
            KeyboardUtils.showSoftInput(binding!!.editRichInput)
        }
        if (!inputPanelVisible) {
            animateInputPanel(true) // 打开标签面板
        }
        getLabelData(position, tag)
        resetLabelTabs()
        if (position == 2)  //如果点击插入的是#话题
        {
            // '#' is appended only when MentionHelper.endsWithHash does not already report one, so
            // repeated taps add a single '#'. The cursor then moves to the end.
            if (!MentionHelper.endsWithHash(binding!!.editRichInput.text!!)) {
                binding!!.editRichInput.setUserAppend(true)
                binding!!.editRichInput.append("#")
                binding!!.editRichInput.setSelection(binding!!.editRichInput.text!!.length)
            }
        }
    }

    /**
     * 申请读取相册的权限，授权后打开图片选择器，拒绝时跳转到设置页。
     */
    private fun checkStoragePermission() {
        // On denial the app details settings page opens with request code 273, and
        // onActivityResult runs showPictureSelector again when the user comes back.
        // Never-ask-again does nothing here.
        val permissions = PermissionConfig.getReadPermissionArray(AppConfigHelper.getInstance().getContext(), 1)
        PermissionBuilder.with(this)
            .setPermissions(permissions)
            .deniedMessage("")
            .neverAskAgainMessage("")
            .callback(object : NimPermission.Delegate {
                override fun onGranted(`object`: Any?, requestCode: Int) {
                    beginLoadData()
                }

                override fun onDenied(`object`: Any?, requestCode: Int) {
                    startActivityForResult(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)), 273)
                }

                override fun onNeverAskAgain(`object`: Any?, requestCode: Int) {
                }
            })
            .request()
    }

    /**
     * 显示图片选择器，先检查存储权限，若已授予则直接打开相册，否则显示权限请求界面并引导用户授权。
     */
    private fun showPictureSelector() {
        MyLogUtils.logMessage("重新设置相册设置")
        //判断存储权限是否授权
        if (PermissionChecker.isCheckReadStorage(1, this)) {
            // With read access, the picker is launched again on every call, including on return
            // from settings or from the card screen.
            beginLoadData()
        } else {
            //显示设置权限按钮
            binding!!.layoutPermission.setVisibility(View.VISIBLE)

            //移除已有的相册 Fragment
            val picSelectTag: String = PictureSelectorFragment.TAG
            // Removes an album picker left from an earlier grant, then waits for the user to tap
            // the open button.
            removeFragmentByTag(picSelectTag)
            binding!!.tvOpen.setOnClickListener { checkStoragePermission() }
        }
    }

    /**
     * 移除指定标签名的旧 fragment，避免重复显示。
     * @param tag 要移除的 fragment 标签
     */
    private fun removeFragmentByTag(tag: String) {
        val oldFragment = supportFragmentManager.findFragmentByTag(tag)
        if (oldFragment != null) {
            // commitAllowingStateLoss lets the removal go through even after the instance state
            // has been saved, which is possible when this is reached from onActivityResult.
            supportFragmentManager.beginTransaction().remove(oldFragment).commitAllowingStateLoss()
        }
    }

    /**
     * 加载我的圈子标签列表，成功后更新圈子标签适配器。
     */
    private fun loadDynamicTags() {
        val body = PostUtils.buildPostParams()
        request.call(request.create(ApiService.IDynamic::class.java)
            .getMineCircles(body)).subscribeWith(object : NoTipRequestSubscriber<DynamicTagBean>() {
            override fun onSuccess(result: DynamicTagBean?) {
                // The cast gives null when items is not a MutableList, and that is handled the
                // same way as an empty result.
                tagItems = result?.items as? MutableList<DynamicTagBean.ItemsBean>

                if (!tagItems.isNullOrEmpty()) {
                    // Every circle is marked type 2 before binding, and insertMention receives
                    // that type when a circle is picked.
                    for (itemsBean in tagItems!!) {
                        //类型都是2代表我的圈子
                        itemsBean.type = 2
                    }
                    bindLabelCircleAdapter(tagItems)
                    // Added as child 1 of the animator. On error nothing changes, and the circle
                    // tab keeps its layout state.
                    binding!!.layoutPwLabelViewAnimator.addView(labelCircleView)
                    binding!!.pwLayoutMyCircle.setVisibility(View.VISIBLE)
                } else {
                    //没有圈子时隐藏我的圈子入口
                    binding!!.pwLayoutMyCircle.setVisibility(View.GONE)
                }
            }

            override fun onError(e: ApiException) {
            }
        })
    }

    /**
     * 结束前释放资源
     */
    override fun finish() {
        // Every finish releases the selector settings, hides the keyboard and clears the Rx
        // subscriptions before the activity closes.
        cleanupOnFinish()
        super.finish()
    }

    /**
     * 释放相册选择器配置、收起键盘并取消 Rx 订阅。
     */
    private fun cleanupOnFinish() {
        SelectorProviders.getInstance().destroy()
        KeyboardUtils.hideSoftInput(binding!!.root)
        CustomDisposable.clearAll()
    }

    /**
     * 移除全局布局监听
     */
    override fun onDestroy() {
        MyLogUtils.logMessage("publish:destroy")
        // rootView is set in initView during onCreate, so it is initialized by the time this runs.
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener)
        super.onDestroy()
    }

    /**
     * 移除未执行的延迟任务
     */
    override fun onStop() {
        MyLogUtils.logMessage("publish:stop")
        // If the screen stops before a delayed finish from the draft dialog has run, that finish
        // is dropped here.
        mainHandler.removeCallbacksAndMessages(null)
        super.onStop()
    }

    /**
     * 点击返回按钮时的处理逻辑，监听面板是否展开，是否保存草稿
     */
    override fun onBackPressed() {
        MyLogUtils.logWithTag("BackGesture", "onBackPressed()")
        // Back first collapses a fully open panel. Otherwise it offers the draft prompt when there
        // is content, and only then closes.
        if (binding!!.slidingPanel.getPanelState() == PanelState.EXPANDED) {
            //展开先收起
            binding!!.slidingPanel.setPanelState(PanelState.COLLAPSED)
        } else if (hasUnsavedContent()) {
            showSaveDraftDialog()
        } else {
            super.onBackPressed()
        }
    }

    /**
     *   上拉面板时相册标题和完成按钮的透明度
     * @param alpha
     */
    private fun applyMediaAlpha(alpha: Float) {
        // While the permission prompt is visible only an alpha of 0 is applied, so the title and
        // complete button stay hidden above the prompt.
        if (binding!!.layoutPermission.getVisibility() == View.VISIBLE && alpha != 0f) {
            return
        }
        // 上移过程中渐显标题和完成控件
        binding!!.layoutTitle.setAlpha(alpha)
        binding!!.tvComplete.setAlpha(alpha)
    }

    /**
     * 将话题、圈子和@好友替换为接口需要的 {{}} 格式
     * @return
     */
    private fun buildContentWithMentions(): String {
        // Rewrites each rich item in the plain text into the server form. Type 1 becomes #{{name}}
        // with '#' removed, type 2 becomes &{{name}} with spaces removed and a trailing space
        // added, and type 3 becomes @{{name}} with '@' removed. The start and end offsets are
        // changed on the parser items themselves.
        val richItems = binding!!.editRichInput.getRichManager().getParsers()
        var content: String = binding!!.editRichInput.getText().toString()
        for (richItem in richItems) {
            for (item in richItem.items) {
                var changedLength = 0
                //如果是话题
                if (richItem.getParseType() == 1) {
                    // A topic whose text is 31 or more characters long and has no mention id is
                    // left as plain text. Because changedLength stays 0 in that case, no later
                    // offset moves.
                    if (item.mentionText.length >= 31 && TextUtils.isEmpty(item.data.id)) {
                        continue
                    }
                    val replacement = "#{{" + item.mentionText.replace("#", "") + "}}"
                    content = StringUtils.replaceRange(content, item.start, item.end, replacement)
                    // Each replacement changes the text length, so every item starting at or after
                    // the replaced one moves by the difference. For '@Tom' at 6..10, '@{{Tom}}' is
                    // 4 characters longer, so an item at 12..15 moves to 16..19.
                    changedLength = replacement.length - item.mentionText.length
                } else if (richItem.getParseType() == 2) {
                    // A mention text 'My Circle' becomes '&{{MyCircle}} ', which is 5 characters
                    // longer, and that is the shift applied to later items.
                    val replacement = "&{{" + item.mentionText.replace(" ", "") + "}} "
                    content = StringUtils.replaceRange(content, item.start, item.end, replacement)
                    changedLength = replacement.length - item.mentionText.length
                } else if (richItem.getParseType() == 3) {
                    val replacement = "@{{" + item.mentionText.replace("@", "") + "}}"
                    content = StringUtils.replaceRange(content, item.start, item.end, replacement)
                    changedLength = replacement.length - item.mentionText.length
                }
                val mentionStart = item.start
                //后面的index需要加上替换字符的偏移
                for (re in richItems) {
                    for (i in re.items) {
                        if (i.start >= mentionStart) {
                            i.start = i.start + changedLength
                            i.end = i.end + changedLength
                        }
                    }
                }
            }
        }
        return content
    }

    /**
     * 是否有未保存内容
     * @return
     */
    private fun hasUnsavedContent(): Boolean {
        // Unlike the send check, this does not trim, so text made only of whitespace still
        // triggers the draft prompt.
        return !TextUtils.isEmpty(binding!!.editRichInput.text) || imageMode || gameCard != null
    }

    /**
     *  重写onSaveInstanceState方法
     * @param outState
     */
    override fun onSaveInstanceState(outState: Bundle) {
        MyLogUtils.logWithTag("TabFragmentAdapter", "PublishDynamicActivity被销毁")
        // restorePanelState reads this back under the same key.
        outState.putBoolean("isPanelShow", panelShown)
        super.onSaveInstanceState(outState)
    }

    /**
     * 显示草稿箱弹窗
     */
    private fun showSaveDraftDialog() {
        // Confirm saves the current state as a JSON draft. Cancel deletes any saved draft and
        // posts DynamicPublishEvent(4). Both clear the Rx subscriptions first and finish after 100
        // ms on mainHandler.
        val tipDialog: TipDialog = TipDialog(context)
        tipDialog.setTitleText(getString(R.string.hit_save_publish_dynamic))
        tipDialog.setDelegate(object : TipDialog.Delegate {
            override fun onConfirm(type: String?) {
                CustomDisposable.clearAll()
                //缓存当前动态
                val json: String = GsonUtils.toJson(createPublishBean())
                DataBaseHelper.savePublishCache(json)
                mainHandler.postDelayed(Runnable { finishActivity(this@PublishDynamicActivity) }, 100)
            }

            override fun onCancel() {
                CustomDisposable.clearAll()
                DataBaseHelper.clearPublishCache()
                mainHandler.postDelayed(
                    Runnable { postEventAndFinish(this@PublishDynamicActivity) }, 100
                )
            }

            private fun finishActivity(activity: PublishDynamicActivity) {
                activity.finish()
            }

            private fun postEventAndFinish(activity: PublishDynamicActivity) {
                // 通知动态更新
                EventBus.getDefault().post(DynamicPublishEvent(4))
                activity.finish()
            }
        })
        tipDialog.show()
    }

    /**
     * 跳转选择游戏配置卡片页面
     */
    private fun openExpansionCardSelector() {
        // Request code 546 is matched in onActivityResult, which reads the chosen card from the
        // selectCard extra.
        startActivityForResult(Intent(this, SelectExpansionCardActivity::class.java), 546)
    }

    /**
     * 按保存的键盘高度设置面板高度
     */
    private fun updatePanelHeights() {
        // Uses the saved keyboard height, or 230 dp when none is saved, for the panel, album
        // container, emoji grid and bottom margins, and then derives maxPanelHeight. With a 2400
        // px screen at 3x and no saved height: panel 690, listHeight 600, maxPanelHeight 2400 -
        // 315 - 600 = 1485.
        val keyHeight = MMKVUtils.getInt("keyBoardHeight", -1)
        if (keyHeight != -1) {
            applyKeyboardHeight(keyHeight)
            setBottomMargins(keyHeight)
        } else {
            applyKeyboardHeight(MyScreenUtils.dp2px(this, defaultPanelHeight))
            setBottomMargins(MyScreenUtils.dp2px(this, defaultPanelHeight))
        }

        val screenHeight = MyScreenUtils.getScreenHeight(context)
        val titleBarHeight = MyScreenUtils.dp2px(context, 105f)
        maxPanelHeight = screenHeight - titleBarHeight - listHeight
    }

    /**
     * 跨页面操作获取Activity返回值的回调方法
     * @param requestCode
     * @param resultCode
     * @param data
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 273 is the return from the app settings page that opens on a denied permission. The
        // picker check runs again whatever the result code is.
        if (requestCode == 273) {
            //从设置页返回后重新检查权限
            showPictureSelector()
            return
        }
        if (resultCode == RESULT_OK && requestCode == 546 && data != null) {
            val selectCard = data.getSerializableExtra("selectCard")
            // A missing extra, or one of the wrong type, gives null, and that clears any existing
            // card.
            gameCard = selectCard as? GameCarBean.ItemsBean
            refreshGameCard()
        }
    }

    /**
     * 从拓展卡片页返回后重新加载相册
     */
    override fun onResume() {
        super.onResume()
        // The flag is set before the card screen opens. The picker is relaunched once on return,
        // and the flag is then cleared.
        if (pendingPictureSelect) {
            showPictureSelector()
            pendingPictureSelect = false
        }
    }

    /**
     * 绑定标签适配器
     * 数据 => 底部动态发布标签列表内容
     * @param list
     */
    private fun bindPublishLabelAdapter(list: List<DynamicTagBean.ItemsBean>?) {
        // Builds the adapter on the first result and afterwards only replaces its data. Picking a
        // tag inserts it as a mention with the tag's own type and leaves the strip as it is.
        if (publishLabelAdapter == null) {
            publishLabelAdapter = PublishLabelSelectAdapter(list)
            publishLabelAdapter!!.setDelegate { item, position ->
                if (item is DynamicTagBean.ItemsBean) {
                    val dynamicTagBean: DynamicTagBean.ItemsBean = item
                    MentionHelper.insertMention(
                        binding!!.editRichInput, dynamicTagBean.id,
                        dynamicTagBean.name, dynamicTagBean.type
                    )
                }
            }
            binding!!.ryPublishLabel.setAdapter(publishLabelAdapter)
        } else {
            publishLabelAdapter!!.setData(list)
        }
    }

    /**
     * 绑定标签适配器
     * 数据 => 话题标签列表
     * @param list list
     */
    private fun bindLabelAllAdapter(list: List<DynamicTagBean.ItemsBean>?) {
        // Shows an empty layout when a search returns nothing. Picking a topic inserts it and
        // closes the panel with its exit animation.
        if (labelAllAdapter == null) {
            labelAllAdapter = PwLabelSelectAdapter(list)
            labelAllAdapter!!.setEmptyLayoutId(R.layout.adapter_base_center_empty)
            labelAllAdapter!!.delegate = BaseRecyclerViewAdapter.BaseDelegate { item, position ->
                if (item is DynamicTagBean.ItemsBean) {
                    val dynamicTagBean: DynamicTagBean.ItemsBean = item
                    MentionHelper.insertMention(
                        binding!!.editRichInput, dynamicTagBean.id,
                        dynamicTagBean.name, dynamicTagBean.type
                    )
                    animateInputPanel(false)
                }
            }
            ryLabelAll.setAdapter(labelAllAdapter)
        } else {
            labelAllAdapter!!.setData(list)
        }
    }

    /**
     * 绑定标签适配器
     * 数据 => 我的圈子列表
     * @param list
     */
    private fun bindLabelCircleAdapter(list: List<DynamicTagBean.ItemsBean>?) {
        // Unlike in the topic list, picking a circle keeps the panel open.
        if (labelCircleAdapter == null) {
            labelCircleAdapter = PwLabelSelectAdapter(list)
            labelCircleAdapter!!.delegate = BaseRecyclerViewAdapter.BaseDelegate { item, position ->
                if (item is DynamicTagBean.ItemsBean) {
                    val dynamicTagBean: DynamicTagBean.ItemsBean = item
                    MentionHelper.insertMention(
                        binding!!.editRichInput, dynamicTagBean.id,
                        dynamicTagBean.name, dynamicTagBean.type
                    )
                }
            }
            ryLabelCircle.setAdapter(labelCircleAdapter)
        } else {
            labelCircleAdapter!!.setData(list)
        }
    }

    companion object {
        /**
         * 打开发布动态界面，有未完成的发布时只提示
         * @param context
         * @param isFromHome 是否从首页进入
         */
        fun start(context: Context, isFromHome: Boolean) {
            // Opening is refused with a toast while PublishDynamicManager reports a publish in
            // progress, so only one send runs at a time.
            if (PublishDynamicManager.isPublishing()) {
                MyToastUtils.showToast("您有发布未完成,请稍后再试")
                return
            }
            val intent = Intent(context, PublishDynamicActivity::class.java)
            intent.putExtra("isFromHome", isFromHome)
            context.startActivity(intent)
        }
    }
}
