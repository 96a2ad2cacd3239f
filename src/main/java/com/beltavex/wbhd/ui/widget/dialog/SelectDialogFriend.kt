/*
 * Bottom sheet fragment for picking several friends from the users the current user follows, with
 * a search box and a complete button. onCreateView binds the layout, wires the views and then
 * requests the following list. On success it keeps only entries with followState 1, applies any
 * preselection that was waiting, and shows the list. selectedFriends, keyed by userId, is handed
 * to each adapter that showFriendList builds, so every rebuilt or filtered list starts from the
 * same selection. onStart stretches the sheet to screen height, opens it expanded, and closes it
 * when a drag past a small offset starts to settle.
 */
package com.beltavex.wbhd.ui.widget.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.beltavex.wbhd.base.recycleview.BaseRecyclerViewAdapter
import com.beltavex.basictool.config.AppConfigHelper
import com.beltavex.basictool.utils.MyLogUtils
import com.beltavex.basictool.utils.MyScreenUtils
import com.beltavex.basictool.utils.StringUtils
import com.beltavex.wbhd.R
import com.beltavex.wbhd.core.http.api.ApiService
import com.beltavex.wbhd.core.http.entity.mine.FansList
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber
import com.beltavex.wbhd.databinding.DgLayoutSelectFriendBinding
import com.beltavex.wbhd.ui.widget.adapter.SelectFriendAdapter
import com.beltavex.wbhd.utils.MyObjectUtils
import com.beltavex.wbhd.utils.PostUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.xuexiang.xaop.logger.XLogger
import com.xuexiang.xhttp2.XHttp
import com.xuexiang.xhttp2.exception.ApiException

/**
 * 好友多选底部弹窗
 */
class SelectDialogFriend(private var mContext: Context) : BottomSheetDialogFragment() {
    private lateinit var binding: DgLayoutSelectFriendBinding
    private var adapter: SelectFriendAdapter? = null
    private var callBack: ISelectFriendCallBack? = null

    /**
     * Current search text. Empty means the full list is shown.
     */
    private var keyword: String = ""
    /**
     * Holds only entries with followState 1 and is refilled on each successful load. Searching
     * builds a separate list and never changes this one.
     */
    private var friendList: MutableList<FansList.ItemsBean> = ArrayList<FansList.ItemsBean>()
    /**
     * The one selection map, keyed by userId, given to every adapter instance and read again when
     * complete is tapped.
     */
    private val selectedFriends: MutableMap<String, FansList.ItemsBean> = HashMap<String, FansList.ItemsBean>()

    /**
     * Absolute value of the last offset reported while dragging, checked when the sheet starts
     * settling.
     */
    private var slideOffset = 0.0f
    /**
     * Kept so that onStart, which can run many times, removes the previous callback before adding
     * a new one and does not stack them.
     */
    private var sheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
    /**
     * Ids from a selectUsers call made before the list loaded. They are used once on load and then
     * cleared.
     */
    private var pendingSelectIds: List<String>? = null

    // The system makes the dialog again this way, with the app's context, when it recreates
    // the activity.
    constructor() : this(AppConfigHelper.getInstance().context)

    private fun initData() {
        val params = PostUtils.buildPostParams()
        val request = XHttp.custom()
        request.call(request.create<ApiService.Imine>(ApiService.Imine::class.java).getFollowing(params))
            .subscribeWith<NoTipRequestSubscriber<Any?>>(object :
                NoTipRequestSubscriber<Any?>() {
                override fun onSuccess(data: Any?) {
                    // The untyped response is sent through Gson again to map it onto FansList. A
                    // null result leaves friendList empty.
                    val fansList = Gson().fromJson<FansList?>(Gson().toJson(data), FansList::class.java)
                    val items = fansList?.items
                    friendList.clear()
                    if (!items.isNullOrEmpty()) {
                        for (itemsBean in items) {
                            if (itemsBean.followState == 1) {
                                friendList.add(itemsBean)
                            }
                        }
                    }
                    // Pending ids are applied before showFriendList, so the first adapter already
                    // finds them in selectedFriends. If the loaded list is empty, selectUsers
                    // stores the ids again and this block then clears them.
                    pendingSelectIds?.let { selectUsers(it); pendingSelectIds = null }
                    showFriendList(friendList)
                }

                override fun onError(e: ApiException) {
                    XLogger.debug("getFriendList onError")
                    super.onError(e)
                }
            })
    }

    private fun initView() {
        setupRecyclerView()

        binding.itemSearch!!.setOnEditTextChangedListener { s: Array<Any?> ->
            if (MyObjectUtils.isAllEmpty(*s)) return@setOnEditTextChangedListener
            // The first element of the event array is read as the search text.
            val searchText = s[0] as String
            this.keyword = searchText
            filterFriends()
        }

        binding.tvComplete.setOnClickListener { v: View? ->
            val selections: MutableList<FansList.ItemsBean> = ArrayList<FansList.ItemsBean>()
            // After showFriendList the adapter's map is the one it was given. Before any list is
            // shown, selectedFriends is read directly. Order follows HashMap iteration, not list
            // order.
            for (itemsBean in (adapter?.selectedItems ?: selectedFriends).values) {
                selections.add(itemsBean)
            }
            // With no callback set, the dialog still closes and the selection is not delivered.
            if (callBack != null) callBack!!.onFriendsSelected(selections)
            dismiss()
        }
    }

    private fun filterFriends() {
        if (TextUtils.isEmpty(keyword)) {
            showFriendList(friendList)
        } else {
            // With nothing loaded there is nothing to filter, and the list on screen stays as it
            // is.
            if (friendList.isEmpty()) {
                return
            }
            val list: MutableList<FansList.ItemsBean> = ArrayList<FansList.ItemsBean>()
            for (itemsBean in friendList) {
                // Example: the keyword "an" matches the nicknames "Anna" and "DAN", because case
                // is ignored.
                if (StringUtils.containsIgnoreCase(itemsBean.nickname, keyword)) {
                    list.add(itemsBean)
                }
            }
            showFriendList(list)
        }
    }

    private fun setupRecyclerView() {
        val recyclerView = binding.ryFriend
        recyclerView.setLayoutManager(LinearLayoutManager(context))
    }

    private fun showFriendList(friendList: List<FansList.ItemsBean>) {
        // A new adapter is built for every list shown, both full and filtered.
        adapter = SelectFriendAdapter(friendList)
        // The cast holds because selectedFriends is created as a HashMap even though it is
        // declared as a MutableMap.
        adapter!!.selectedItems = selectedFriends as HashMap<String, FansList.ItemsBean>
        binding.ryFriend.setAdapter(adapter)
        adapter!!.delegate = BaseRecyclerViewAdapter.BaseDelegate { o: Any?, i: Int -> }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to be called in onCreate, before the dialog is created, for the theme to
        // take effect.
        setStyle(STYLE_NORMAL, R.style.bottomSheetDialogTheme)
        setCancelable(true)

        MyLogUtils.log("SelectDialogFriend:onCreate")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding must be assigned first, because initView and the load callback both read it.
        binding = DgLayoutSelectFriendBinding.inflate(inflater)
        initView()
        initData()
        return binding.getRoot()
    }

    override fun onPause() {
        super.onPause()
        MyLogUtils.log("SelectDialogFriend:onPause")
    }

    override fun onResume() {
        super.onResume()
        MyLogUtils.log("SelectDialogFriend:onResume")
    }

    override fun onStart() {
        super.onStart()
        MyLogUtils.log("SelectDialogFriend:onStart")
        val dialog = getDialog()
        // design_bottom_sheet is the container from the Material bottom sheet. The !! below throws
        // if the dialog lacks it.
        val bottomSheet = dialog?.findViewById<FrameLayout?>(R.id.design_bottom_sheet)
        val params: ViewGroup.LayoutParams? = bottomSheet!!.getLayoutParams()
        // The container is made one screen tall. With a 3000 px peek height and the expanded
        // state, the sheet opens fully instead of partway.
        params!!.height = MyScreenUtils.getScreenHeight(mContext)
        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
        behavior.peekHeight = 3000
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        sheetCallback?.let { behavior.removeBottomSheetCallback(it) }
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Example: dragging down to an offset of 0.3 and letting go reaches STATE_SETTLING
                // with slideOffset 0.3, which is at least 0.1, so the dialog closes instead of
                // springing back. Any drag under 0.1 settles normally.
                if (newState == BottomSheetBehavior.STATE_SETTLING && slideOffset >= 0.1) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                this@SelectDialogFriend.slideOffset = Math.abs(slideOffset)
                MyLogUtils.log("SelectDialogFriend:" + this@SelectDialogFriend.slideOffset)
            }
        }.also { sheetCallback = it })
    }

    /**
     * Replaces the previous selection with the loaded friends whose userId is in ids; unknown ids
     * are ignored. Before the list has loaded, the ids are kept and applied once it loads.
     */
    fun selectUsers(ids: List<String>) {
        if (friendList.isEmpty()) { pendingSelectIds = ids; return }

        // The map is changed in place and the adapter is not told, so rows already on screen are
        // not redrawn by this call.
        this.selectedFriends.clear()
        for (id in ids) {
            for (itemsBean in friendList) {
                if (id == itemsBean.userId) {
                    selectedFriends.put(id, itemsBean)
                }
            }
        }
    }

    fun setCallBack(callBack: ISelectFriendCallBack?) {
        this.callBack = callBack
    }

    interface ISelectFriendCallBack {
        fun onFriendsSelected(friendList: List<FansList.ItemsBean>)
    }
}
