/*
 * Shows one paged list chosen by fromType: followed users, fans, circles or system messages.
 * loadFeed routes each load to the matching request method. Every request sends the same pageSize
 * and pageNum, parses the reply as FansList and passes its items and total to the base class's
 * onDataLoaded. Nothing loads in onLazyLoad; the first load comes from onResume, which keeps
 * reloading until some request succeeds and clears needsRefresh. Pull-to-refresh exists only for
 * the "Interactive" type, while load-more works for every type.
 */
package com.beltavex.wbhd.fragment.my

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.beltavex.wbhd.base.recycleview.BaseRecycleFragment
import com.beltavex.wbhd.core.http.api.ApiService
import com.beltavex.wbhd.core.http.entity.mine.FansList
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber
import com.beltavex.wbhd.databinding.FragmentMyFollowListBinding
import com.beltavex.wbhd.fragment.my.adapter.MyFollowAdapter
import com.beltavex.wbhd.utils.PostUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.xuexiang.xhttp2.XHttp
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xhttp2.request.CustomRequest
import com.xuexiang.xui.widget.actionbar.TitleBar

/**
 * fromType picks the endpoint and header. "follow", "fans" and "ring" have their own requests, and
 * any other value, including "Interactive", loads the system messages. It is kept in the
 * arguments, so a page the system makes again loads the same list.
 */
class MyFollowListFragment() : BaseRecycleFragment<FragmentMyFollowListBinding>() {
    constructor(fromType: String) : this() {
        arguments = Bundle().apply { putString("fromType", fromType) }
    }

    /**
     * Read from arguments on every access. requireArguments throws when there are none, and the !!
     * throws when the key is missing, so both must be present before any view or load code runs.
     */
    private val fromType: String get() = requireArguments().getString("fromType")!!

    /**
     * 获取列表
     */
    private val request: CustomRequest = XHttp.custom()

    //列表适配器
    private var followAdapter: MyFollowAdapter? = null
    /**
     * Starts true and is cleared by the first successful response of any type. A failed load
     * leaves it true, so the next onResume tries again.
     */
    private var needsRefresh = true
    override fun updateAdapter() {
        if (followAdapter == null) {
            followAdapter = MyFollowAdapter(items)
            adapter = followAdapter
            recyclerView.adapter = followAdapter
            followAdapter!!.followType = fromType
            // Retrying from the empty state starts again at page 1 as a refresh, whatever page had
            // been reached.
            followAdapter!!.setEmptyDelegate { loadFeed(true, 1) }
            // No members are overridden here, so every Delegate method keeps its interface
            // default.
            followAdapter!!.delegate = object : MyFollowAdapter.Delegate {}
        } else {
            followAdapter!!.setData(items)
        }
    }

    /**
     * 根据类型获取列表
     *
     * @param isRefresh 1:下拉刷新  0:上拉刷新
     * @param page      当前页
     */
    fun loadFeed(isRefresh: Boolean, page: Int) {
        // Only the exact strings "follow", "fans" and "ring" get their own request. Any other
        // text, misspellings included, falls through to the system messages.
        when (fromType) {
            "follow" -> requestFollows(isRefresh, page)
            "fans" -> requestFans(isRefresh, page)
            "ring" -> requestCircles(isRefresh, page)
            else -> requestSystemList(isRefresh, page)
        }
    }

    /**
     * requestFollows, requestFans and requestCircles differ only in endpoint and header label, and
     * all of them parse the reply as FansList.
     */
    @SuppressLint("CheckResult")
    fun requestFollows(isRefresh: Boolean, page: Int) {
        val params: JsonObject = PostUtils.buildPostParams()
        params.addProperty("pageSize", pageSize)
        params.addProperty("pageNum", page)
        request.call(request.create(ApiService.Imine::class.java).getFollowing(params)).subscribeWith<NoTipRequestSubscriber<Any?>>(object : NoTipRequestSubscriber<Any?>() {
            override fun onError(e: ApiException) {
                onRequestError(e)
            }

            override fun onSuccess(`object`: Any?) {
                needsRefresh = false
                val resBean = Gson().fromJson(Gson().toJson(`object`), FansList::class.java)
                // For example, a total of 12 shows 我的关注(12), while a total of 0 hides the header
                // even though its text is still updated.
                binding.totalNum.visibility = if (resBean.total > 0) View.VISIBLE else View.GONE
                binding.totalNum.text = "我的关注(" + resBean.total + ")"
                onDataLoaded(isRefresh, resBean.items, resBean.total)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            // Reloads at pageIndex as a refresh, not at page 1; that value comes from the base
            // class.
            loadFeed(true, pageIndex)
        }
    }

    /**
     * 获取系统通知
     *
     * @param isRefresh 1:下拉刷新  0:上拉刷新
     * @param page      当前页
     */
    @SuppressLint("CheckResult")
    fun requestSystemList(isRefresh: Boolean, page: Int) {
        val params: JsonObject = PostUtils.buildPostParams()
        params.addProperty("pageSize", pageSize)
        params.addProperty("pageNum", page)
        request.call(request.create(ApiService.ISys::class.java).getInteractiveMessages(params)).subscribeWith<NoTipRequestSubscriber<Any?>>(object : NoTipRequestSubscriber<Any?>() {
            override fun onError(e: ApiException) {
                onRequestError(e)
            }

            override fun onSuccess(`object`: Any?) {
                needsRefresh = false
                val resBean = Gson().fromJson(Gson().toJson(`object`), FansList::class.java)
                // System messages never show the count header.
                binding.totalNum.visibility = View.GONE
                onDataLoaded(isRefresh, resBean.items, resBean.total)
            }
        })
    }

    @SuppressLint("CheckResult")
    fun requestCircles(isRefresh: Boolean, page: Int) {
        val params: JsonObject = PostUtils.buildPostParams()
        params.addProperty("pageSize", pageSize)
        params.addProperty("pageNum", page)
        request.call(request.create(ApiService.Imine::class.java).getMyCircles(params)).subscribeWith<NoTipRequestSubscriber<Any?>>(object : NoTipRequestSubscriber<Any?>() {
            override fun onError(e: ApiException) {
                onRequestError(e)
            }

            override fun onSuccess(`object`: Any?) {
                needsRefresh = false
                val resBean = Gson().fromJson(Gson().toJson(`object`), FansList::class.java)
                binding.totalNum.visibility = if (resBean.total > 0) View.VISIBLE else View.GONE
                binding.totalNum.text = "我的圈子(" + resBean.total + ")"
                onDataLoaded(isRefresh, resBean.items, resBean.total)
            }
        })
    }

    /**
     * 获取粉丝列表
     *
     * @param isRefresh 1:下拉刷新  0:上拉刷新
     * @param page      当前页
     */
    @SuppressLint("CheckResult")
    fun requestFans(isRefresh: Boolean, page: Int) {
        val params: JsonObject = PostUtils.buildPostParams()
        params.addProperty("pageSize", pageSize)
        params.addProperty("pageNum", page)
        request.call(request.create(ApiService.Imine::class.java).getFans(params)).subscribeWith<NoTipRequestSubscriber<Any?>>(object : NoTipRequestSubscriber<Any?>() {
            override fun onError(e: ApiException) {
                onRequestError(e)
            }

            override fun onSuccess(`object`: Any?) {
                needsRefresh = false
                val resBean = Gson().fromJson(Gson().toJson(`object`), FansList::class.java)
                binding.totalNum.visibility = if (resBean.total > 0) View.VISIBLE else View.GONE
                binding.totalNum.text = "我的粉丝(" + resBean.total + ")"
                onDataLoaded(isRefresh, resBean.items, resBean.total)
            }
        })
    }

    /*=======================================公共事件====================================*/
    override fun initViews() {
        recyclerView = binding.followList
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // Load-more also goes through loadFeed, so it uses the same endpoint as the first page,
        // one page past pageIndex.
        recyclerView.setOnLoadingListener { loadFeed(false, pageIndex + 1) }

        refreshLayout = binding.swipeRefresh
        // For every type except "Interactive" swipe-to-refresh is switched off. New data there
        // comes only from onResume, the empty-state retry and load-more.
        if(fromType!="Interactive"){
            refreshLayout.isEnabled=false;
        }else{
            refreshLayout.setOnRefreshListener { loadFeed(true, 1) }
        }
    }

    /**
     * Nothing happens here; the first load is started by onResume while needsRefresh is still
     * true.
     */
    override fun onLazyLoad() {
    }

    override fun initTitleBar(): TitleBar? {
        return null
    }

    override fun inflateBinding(inflater: LayoutInflater?, container: ViewGroup?): FragmentMyFollowListBinding {
        return FragmentMyFollowListBinding.inflate(inflater!!, container, false)
    }
}
