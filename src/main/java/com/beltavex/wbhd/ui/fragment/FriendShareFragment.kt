/*
 * Shows a single-choice list of users to send a share to. onCreate reads a type string and a
 * ShareInfoBean from the arguments. onLazyLoad uses the type to pick recent chat users or followed
 * fans, stores that list in items and passes it to onDataLoaded. updateAdapter draws items through
 * showFriends. Tapping a row opens ShareSendDialog for that user, but only when a share payload
 * was passed in. filterFriends shows a nickname-filtered copy of items and leaves items itself
 * unchanged, so clearing the keyword brings the full list back.
 */
package com.beltavex.wbhd.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cache.UserCacheHelper
import com.beltavex.basictool.utils.StringUtils
import com.beltavex.wbhd.base.recycleview.BaseRecycleFragment
import com.beltavex.wbhd.base.recycleview.BaseRecyclerViewAdapter
import com.beltavex.wbhd.bean.share.ShareInfoBean
import com.beltavex.wbhd.core.http.entity.mine.FansList
import com.beltavex.wbhd.databinding.FragmentShareFriendSelectBinding
import com.beltavex.wbhd.ui.widget.adapter.SelectFriendAdapter
import com.beltavex.wbhd.ui.widget.dialog.ShareSendDialog
import com.hyphenate.world.cache.NimRecentChatCacheHelper
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xpage.enums.CoreAnim
import com.xuexiang.xui.widget.actionbar.TitleBar

/**
 * 选择好友的分享页面
 */
@Page(anim = CoreAnim.none)
class FriendShareFragment : BaseRecycleFragment<FragmentShareFriendSelectBinding>() {

    companion object {
        /**
         * When type equals this value, loadRecentUsers reads recent chat users; any other value,
         * including the empty default, reads followed fans.
         */
        private const val KEY_RECENT = "1"
    }

    /**
     * Stays null when the argument is missing or is not a ShareInfoBean, and then tapping a row
     * does nothing.
     */
    private var shareInfo: ShareInfoBean? = null
    private var type: String = ""

    /**
     * Created on the first showFriends call; while it is null, nothing has been shown yet.
     */
    private var friendAdapter: SelectFriendAdapter? = null

    override fun inflateBinding(
        inflater: LayoutInflater?,
        container: ViewGroup?
    ): FragmentShareFriendSelectBinding {
        return FragmentShareFriendSelectBinding.inflate(inflater!!, container, false)
    }

    override fun initTitleBar(): TitleBar? {
        return null
    }

    override fun initViews() {
        // Stores the layout's list in the inherited recyclerView field, which showFriends later
        // hands the adapter.
        recyclerView = binding.ryFriend
        recyclerView.layoutManager = LinearLayoutManager(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireArguments throws if the fragment was created without an arguments bundle, so
        // callers must always supply one.
        type = requireArguments()?.getString("type_extra") ?: ""
        shareInfo = requireArguments()?.getSerializable("object_extra") as? ShareInfoBean
    }

    override fun onLazyLoad() {
        loadRecentUsers()
    }

    /**
     * 加载好友列表
     */
    private fun loadRecentUsers() {
        val dataList = if (type == KEY_RECENT) {
            NimRecentChatCacheHelper.getInstance().recentUser
        } else {
            UserCacheHelper.getFollowedFans()
        }
        // items keeps the full, unfiltered source list, and filterFriends always searches this
        // list rather than what is on screen.
        items = dataList
        onDataLoaded(true, dataList, 0)
    }

    override fun updateAdapter() {
        showFriends(items)
    }

    private fun showFriends(dataList: List<Any>) {
        if (friendAdapter == null) {
            // The adapter is built only once, from items. Later calls, including filtered results,
            // only pass their list to setData.
            friendAdapter = SelectFriendAdapter(items as MutableList<FansList.ItemsBean>?)
            // SINGLE mode lets at most one friend be marked as selected at a time.
            friendAdapter!!.selectionMode = SelectFriendAdapter.SelectionMode.SINGLE
            friendAdapter!!.delegate = object : BaseRecyclerViewAdapter.BaseDelegate {
                override fun onItemAction(item: Any?, position: Int) {
                    // apply runs only when shareInfo is non-null, so no dialog opens when there is
                    // no payload.
                    shareInfo?.apply {
                        val dialog = ShareSendDialog(context, this)
                        // The safe cast passes null as the target when the tapped item is not a
                        // FansList.ItemsBean.
                        dialog.setTargetUser(item as? FansList.ItemsBean)
                        dialog.show()
                    }
                }
            }
            adapter = friendAdapter
            recyclerView.adapter = adapter
        } else {
            // Replaces the rows on screen with dataList, which is the full items list or a
            // filtered result.
            friendAdapter!!.setData(dataList)
        }
    }

    fun filterFriends(keyWord: String) {
        // An empty keyword shows the full items list again.
        if (TextUtils.isEmpty(keyWord)) {
            updateAdapter()
        } else {
            val uItems = items
            // When items is null or empty, nothing is redrawn and the current rows stay.
            if (uItems != null && uItems.isNotEmpty()) {
                val results: MutableList<Any> = ArrayList()
                for (item in uItems) {
                    // Every item in items must be a FansList.ItemsBean for this cast to succeed.
                    // Matching ignores case.
                    if (StringUtils.containsIgnoreCase((item as FansList.ItemsBean).nickname, keyWord)) {
                        results.add(item)
                    }
                }
                // Only the shown rows change; items stays whole for the next search.
                showFriends(results)
            }
        }
    }

}
