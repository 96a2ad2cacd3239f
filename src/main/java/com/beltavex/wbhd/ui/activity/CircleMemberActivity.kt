/*
 * Shows the members of one circle as a paged list and filters the loaded members by nickname as
 * the user types. The `start` helper passes the circle id as an extra, and `onCreate` reads it
 * before it builds the views and requests the first page. The first page and each load-more page
 * come from `loadMembers`, whose results go to the base class's `onDataLoaded`. The base class
 * then uses the `updateAdapter` override to show every loaded item. A non-empty keyword makes
 * `filterMembers` show a filtered copy through the same `showMembers` path, and `items` itself is
 * never changed.
 */
package com.beltavex.wbhd.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.beltavex.basictool.utils.StringUtils
import com.beltavex.wbhd.R
import com.beltavex.wbhd.base.recycleview.BaseRecyclerActivity
import com.beltavex.wbhd.bean.circle.CircleMemberListBean
import com.beltavex.wbhd.core.http.api.ApiService
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber
import com.beltavex.wbhd.databinding.ActivityCircleMenberBinding
import com.beltavex.wbhd.ui.adapter.CircleMemberAdapter
import com.beltavex.wbhd.utils.MyObjectUtils
import com.beltavex.wbhd.utils.PostUtils
import com.xuexiang.xhttp2.XHttp
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xhttp2.request.CustomRequest

class CircleMemberActivity : BaseRecyclerActivity<ActivityCircleMenberBinding>() {

    companion object {
        /**
         * The extra key "circleId" must match the one `readCircleId` reads back.
         */
        fun start(context: Context, circleId: String) {
            val intent = Intent(context, CircleMemberActivity::class.java)
            intent.putExtra("circleId", circleId)
            context.startActivity(intent)
        }
    }

    private var circleId = ""
    private var keyword = ""
    override fun createBinding(inflater: LayoutInflater?): ActivityCircleMenberBinding? {
        return ActivityCircleMenberBinding.inflate(inflater!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before `initData`, because `loadMembers` sends no request while `circleId`
        // is empty.
        readCircleId()
        initView()
        initData()
    }

    private fun initData() {
        loadMembers(true, pageIndex)
    }

    private fun initView() {
        binding.layoutTitleBar.imgBack.setOnClickListener { finish() }
        binding.layoutTitleBar.tvTitle.setText(getString(R.string.title_circle_member))
        recyclerView = binding.ryMember
        recyclerView.setLayoutManager(LinearLayoutManager(this))
        // Load-more asks for `pageIndex + 1`, and this code never advances `pageIndex`.
        recyclerView.setOnLoadingListener {
            loadMembers(false, pageIndex + 1)
        }
        binding.itemSearchMember.setOnEditTextChangedListener { value ->
            if (MyObjectUtils.isAllEmpty(*value)) {
                return@setOnEditTextChangedListener
            }
            // Only the first value is used, and it must be a String or the cast throws.
            keyword = value[0] as String
            filterMembers()

        }
    }

    private fun filterMembers() {
        // An empty keyword shows all loaded items again, through the same override the base class
        // uses.
        if (TextUtils.isEmpty(keyword)) {
            updateAdapter()
            return
        }
        // Filtering covers only loaded pages. A null or empty items leaves the list as it is.
        val list: List<Any?> = items ?: return
        if (list.isEmpty()) {
            return
        }
        val filteredList: MutableList<Any?> = ArrayList()
        for (item in list) {
            // Every item in items must be an ItemsBean, or the cast throws. Matching ignores case,
            // so keyword "an" matches nickname "Anna".
            if (StringUtils.containsIgnoreCase((item as CircleMemberListBean.ItemsBean).nickname, keyword)) {
                filteredList.add(item)
            }
        }
        // The filtered copy replaces the adapter's data, but `items` is untouched, so a later
        // empty keyword restores the full list.
        showMembers(filteredList)
    }

    private fun loadMembers(refresh: Boolean, pageNum: Int) {
        // Without a circle id no request is made and no callback fires.
        if (TextUtils.isEmpty(circleId)) {
            return
        }
        val params = PostUtils.buildPostParams()
        params.addProperty("circleId", circleId)
        params.addProperty("pageNum", pageNum)
        // The server pages by number and size, so page 2 with `pageSize` 20 asks for members 21 to
        // 40.
        params.addProperty("pageSize", pageSize)
        request.call(request.create(ApiService.IDynamic::class.java).getCircleUsers(params))
            .subscribeWith<NoTipRequestSubscriber<CircleMemberListBean?>>(object :
                NoTipRequestSubscriber<CircleMemberListBean?>() {
                override fun onError(e: ApiException?) {
                    onRequestError(e)
                }

                override fun onSuccess(result: CircleMemberListBean?) {
                    onDataLoaded(
                        refresh,
                        result?.items,
                        result!!.total
                    )
                }
            })
    }

    private val request: CustomRequest = XHttp.custom()

    private fun readCircleId() {
        circleId = intent.getStringExtra("circleId") ?: ""
    }

    private var memberAdapter: CircleMemberAdapter? = null
    /**
     * The first call creates the adapter and registers it as the base class's `adapter`, and later
     * calls only swap its data. In both branches `dataList` must be non-null.
     */
    private fun showMembers(dataList: List<Any?>?) {
        if (memberAdapter == null) {
            memberAdapter = CircleMemberAdapter(dataList!!)
            adapter = memberAdapter
            recyclerView.setAdapter(memberAdapter)
        } else {
            memberAdapter!!.setData(dataList!!)
        }
    }

    override fun updateAdapter() {
        showMembers(items)
    }
}
