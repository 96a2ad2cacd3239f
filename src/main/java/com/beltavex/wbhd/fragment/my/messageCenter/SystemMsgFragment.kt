/*
 * Shows a paged list of system notifications and opens a web page for entries marked as links.
 * Refresh, the empty-state action and onResume load page 1 with refresh set, while scrolling loads
 * pageIndex + 1. Each response is converted to SystemNotify before onDataLoaded receives it for
 * the shared items list that updateAdapter binds. Lazy loading does nothing here; the first load
 * happens on resume instead and is repeated on every resume until one succeeds.
 */
package com.beltavex.wbhd.fragment.my.messageCenter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.beltavex.wbhd.base.recycleview.BaseRecycleFragment
import com.beltavex.wbhd.core.http.api.ApiService
import com.beltavex.wbhd.core.http.entity.mine.SystemNotify
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber
import com.beltavex.wbhd.core.webview.XPageWebViewFragment
import com.beltavex.wbhd.databinding.FragmentSystemMsgListBinding
import com.beltavex.wbhd.fragment.my.adapter.SystemMsgAdapter
import com.beltavex.wbhd.utils.PostUtils
import com.google.gson.Gson
import com.xuexiang.xhttp2.XHttp
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xpage.enums.CoreAnim
import com.xuexiang.xui.widget.actionbar.TitleBar

@Page(anim = CoreAnim.none)
class SystemMsgFragment : BaseRecycleFragment<FragmentSystemMsgListBinding>() {


    private var systemAdapter: SystemMsgAdapter? = null
    private val request = XHttp.custom()
    /**
     * Cleared only in the success callback, so a failed first request is retried on the next
     * resume; after that, only refresh or scrolling loads data.
     */
    private var firstLoad: Boolean = true

    init {
        pageSize = 20
    }

    override fun initTitleBar(): TitleBar? = null

    override fun inflateBinding(inflater: LayoutInflater?, container: ViewGroup?): FragmentSystemMsgListBinding {
        return FragmentSystemMsgListBinding.inflate(inflater!!, container, false)
    }

    override fun initViews() {
        recyclerView = binding.recyclerView
        val linearLayoutManager = LinearLayoutManager(activity)

        recyclerView.layoutManager = linearLayoutManager
        recyclerView.setOnLoadingListener { loadPage(false, pageIndex + 1) }
        refreshLayout = binding.refreshLayout
        refreshLayout.setOnRefreshListener { loadPage(true, 1) }
    }

    /**
     * Left empty because onResume performs the initial load.
     */
    override fun onLazyLoad() {
    }

    /**
     * The first call creates the adapter over items and attaches its callbacks once; later calls
     * just pass the current list.
     */
    override fun updateAdapter() {
        val currentAdapter = systemAdapter
        if (currentAdapter == null) {
            systemAdapter = SystemMsgAdapter(items).also {
                adapter = it
                recyclerView.adapter = it
                it.setEmptyDelegate { loadPage(true, 1) }
                it.delegate = object : SystemMsgAdapter.Delegate {
                    override fun onItemClick(model: Any?, position: Int) {
                        // Models that are not notifications are ignored, and only clickType 1
                        // opens clickUrl in the in-app web view; other click types do nothing.
                        val item = model as? SystemNotify.ItemsBean ?: return
                        if (item.clickType == 1) {
                            XPageWebViewFragment.openUrl(this@SystemMsgFragment, item.clickUrl)
                        }
                    }
                }
            }
        } else {
            currentAdapter.setData(items)
        }
    }

    @SuppressLint("CheckResult")
    fun loadPage(refresh: Boolean, pageNum: Int) {
        val params = PostUtils.buildPostParams()
        params.addProperty("pageSize", pageSize)
        params.addProperty("pageNum", pageNum)

        request.call(request.create(ApiService.ISys::class.java)
                .getSystemNotify(params)).subscribeWith(object :
                NoTipRequestSubscriber<Any?>() {
            override fun onError(e: ApiException) {
                onRequestError(e)
            }

            override fun onSuccess(gameBeans: Any?) {

                // Any successful response marks the first load done, which stops the reload in
                // onResume.
                this@SystemMsgFragment.firstLoad = false
                // The untyped result is round-tripped through JSON to get typed items and the
                // total count.
                val page = Gson().fromJson(
                    Gson().toJson(gameBeans), SystemNotify::class.java)
                onDataLoaded(refresh, page.items, page.total)
            }

        })
    }

    override fun onResume() {
        super.onResume()
        // Loads page 1 as a refresh until a request has succeeded.
        if (firstLoad) {
            loadPage(true, 1)
        }
    }
}
