/*
 * Shows a full-height bottom sheet for picking a friend to share an item with. It has two tabs,
 * both FriendShareFragment, and a search field that filters the visible tab. The share item is
 * handed in through setShareInfo and passed to both tabs when the view is built, so setShareInfo
 * must run before the view is created. The sheet listens on EventBus for ShareSendEvent, which
 * ShareSendDialog posts after sending, and closes itself. It also closes when a drag is released
 * past a small offset.
 */
package com.beltavex.wbhd.ui.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.beltavex.basictool.config.AppConfigHelper
import com.beltavex.basictool.utils.MyLogUtils
import com.beltavex.basictool.utils.MyScreenUtils
import com.beltavex.wbhd.R
import com.beltavex.wbhd.bean.share.ShareInfoBean
import com.beltavex.wbhd.databinding.DgLayoutSelectShareFriendBinding
import com.beltavex.wbhd.event.ShareSendEvent
import com.beltavex.wbhd.ui.fragment.FriendShareFragment
import com.beltavex.wbhd.ui.widget.adapter.TabFragmentAdapter
import com.beltavex.wbhd.utils.MyObjectUtils
import com.beltavex.wbhd.utils.ViewUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

/**
 * The context passed in is used for string lookups and the screen height.
 */
class SelectDialogShareFriend(mContext: Context) : BottomSheetDialogFragment() {
    private lateinit var binding: DgLayoutSelectShareFriendBinding

    private var context = mContext

    private var fragments: Array<Fragment?>? = null
    private var tabTitles: Array<String>? = null
    private var tabClassNames: Array<String>? = null
    private var tabIds: Array<String>? = null
    /**
     * Size of the last offset reported by onSlide. The sheet callback reads it to decide whether a
     * settle should close the dialog.
     */
    private var slideOffset = 0f
    /**
     * The callback added in onStart is kept here so a later onStart can remove it before adding a
     * new one.
     */
    private var sheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

    private var shareInfos: Array<ShareInfoBean?>? = null

    private var keyword: String = ""

    private var shareInfo: ShareInfoBean? = null

    // The system makes the dialog again this way, with the app's context, when it recreates
    // the activity.
    constructor() : this(AppConfigHelper.getInstance().context)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.bottomSheetDialogTheme)
        isCancelable = true
        // Registering here pairs with the unregister in onDestroy, so this instance gets events
        // for its whole fragment lifetime.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DgLayoutSelectShareFriendBinding.inflate(inflater)
        initView()
        return binding.root
    }


    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Fires on the main thread once ShareSendDialog has sent the share, so the picker closes
     * together with the send dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ShareSendEvent) {
        dismiss()
    }

    private fun initView() {
        tabTitles =
            arrayOf(
                context.getString(R.string.tab_share_friend_recent),
                context.getString(R.string.tab_share_friend_my)
            )
        tabIds = arrayOf("1", "2")
        tabClassNames =
            arrayOf(
                FriendShareFragment::class.java.name,
                FriendShareFragment::class.java.name
            )
        // The array is one slot per tab and is handed to the adapter. applyKeyword later reads the
        // slot at the current page and skips it while it is still null.
        fragments = arrayOfNulls(tabClassNames!!.size)

        // Both tabs get the same share item. shareInfo is read at this point, so a later
        // setShareInfo call does not reach the tabs.
        shareInfos = arrayOfNulls(2)
        shareInfos?.set(1, shareInfo)
        shareInfos?.set(0, shareInfo)
        binding.viewPager.adapter =
            TabFragmentAdapter(childFragmentManager, fragments, tabTitles, tabClassNames!!, tabIds, shareInfos, null)
        // With a limit equal to the tab count (2), both pages stay alive while the user switches
        // between them.
        binding.viewPager.offscreenPageLimit = tabClassNames!!.size
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        binding.imgClose.setOnClickListener {
            dismiss()
        }

        ViewUtils.setBoldText(binding.tvShareTitle)

        binding.itemSearch.setOnEditTextChangedListener {
            // When every value the field reports is empty, the handler returns before keyword
            // changes.
            if (MyObjectUtils.isAllEmpty(*it)) return@setOnEditTextChangedListener
            keyword = it[0] as String
            applyKeyword()
        }

    }

    private fun applyKeyword() {
        // Only the page on screen is filtered. The other tab keeps its previous filter until the
        // keyword changes while it is shown.
        fragments!![binding.viewPager.currentItem]?.let {
            if (it is FriendShareFragment) {
              it.filterFriends(keyword)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // Looks up the Material bottom-sheet container inside the dialog window. The !! throws if
        // the dialog has not been created yet.
        val bottomSheet = dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = MyScreenUtils.getScreenHeight(context)
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.peekHeight = 3000
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // onStart runs each time the dialog becomes visible again. Removing the old callback stops
        // callbacks from piling up on the same behavior.
        sheetCallback?.let { behavior.removeBottomSheetCallback(it) }
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // For example, a drag that reports -0.25 stores 0.25, so the following
                // STATE_SETTLING closes the dialog. A drag of 0.05 is below 0.1, so the sheet just
                // settles.
                if (newState == BottomSheetBehavior.STATE_SETTLING && slideOffset >= 0.1) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                this@SelectDialogShareFriend.slideOffset = abs(slideOffset)
                MyLogUtils.log("SelectDialogFriend:${this@SelectDialogShareFriend.slideOffset}")
            }
        }.also { sheetCallback = it })
    }

      fun setShareInfo(shareInfo: ShareInfoBean?) {
         this.shareInfo = shareInfo
      }
}
