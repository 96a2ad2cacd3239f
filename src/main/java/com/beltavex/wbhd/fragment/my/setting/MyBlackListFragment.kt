/*
 * Shows the signed-in user's blacklist as a paged list. onLazyLoad and pull-to-refresh request
 * page 1, and load-more requests pageIndex + 1. Each request goes through loadPage, which posts
 * pageNum and pageSize to the blacklist endpoint and passes the items, total or error to the base
 * class's onDataLoaded and onRequestError. updateAdapter creates the adapter once and later only
 * swaps its data. Tapping a row opens that user's page. Confirming the action dialog removes the
 * row locally without reloading.
 */
package com.beltavex.wbhd.fragment.my.setting

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.beltavex.wbhd.base.recycleview.BaseRecycleFragment
import com.beltavex.wbhd.core.http.api.ApiService
import com.beltavex.wbhd.core.http.entity.mine.BlackListBean
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber
import com.beltavex.wbhd.databinding.FragmentMyBlacklistBinding
import com.beltavex.wbhd.fragment.my.adapter.BlackListAdapter
import com.beltavex.wbhd.ui.widget.dialog.TipDialog
import com.beltavex.wbhd.utils.BusinessUtils
import com.beltavex.wbhd.utils.PostUtils
import com.google.gson.JsonObject
import com.xuexiang.xhttp2.XHttp
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xpage.enums.CoreAnim
import com.xuexiang.xui.widget.actionbar.TitleBar

@Page(anim= CoreAnim.slide)
class MyBlackListFragment : BaseRecycleFragment<FragmentMyBlacklistBinding>() {
    private var adapter: BlackListAdapter? = null

    /**
     * One request builder is created with the fragment and reused for every page load.
     */
    private var request = XHttp.custom()


    override fun initTitleBar(): TitleBar? {
        val titleBar = super.initTitleBar()
        titleBar.setTitle("黑名单")
        return titleBar
    }


    override fun onLazyLoad() {
        loadPage(true, 1)
    }

    /**
     * 更新列表
     */
    override fun updateAdapter() {
        if (adapter == null) {
            adapter = BlackListAdapter(items)
            // The base class's adapter field is also set, so base paging code works on this same
            // instance.
            super.adapter = adapter
            recyclerView.setAdapter(adapter)
            adapter!!.delegate = object :BlackListAdapter.Delegate{
                override fun onItemClick(item: Any?, position: Int) {
                    val bean = item as? BlackListBean.ItemsBean
                    BusinessUtils.openUserFragment(this@MyBlackListFragment.context,bean?.userId)

                }

                override fun onActionClick(item: Any?, position: Int) {
                    val bean = item as? BlackListBean.ItemsBean
                    // This passes true as the first argument. The list changes only in onConfirm;
                    // cancelling leaves it as it was.
                    BusinessUtils.dealBlackAction(true,this@MyBlackListFragment.context,bean?.userId,object : TipDialog.Delegate{
                        override fun onConfirm(content: String?) {
                            // With 5 rows and position 2 removed, notifyItemRemoved(2) fires, and
                            // the new size 4 differs from 2. Rows 2 and 3 are then rebound so
                            // later taps pass their new positions. Removing the last row (position
                            // 4) leaves size 4, equal to position, so no rebind is needed.
                            items?.removeAt(position)
                            if (adapter != null) {
                                adapter!!.notifyItemRemoved(position)
                            }
                            if (position != items.size) {
                                if (adapter != null) {
                                    adapter!!.notifyItemRangeChanged(position, items.size - position)
                                }
                            }
                        }

                        override fun onCancel() {

                        }

                    })
                }

            }
        } else {
            // Later loads keep the existing adapter and delegate and only replace its data.
            adapter!!.setData(items)
        }
    }

    fun loadPage(isPullDown: Boolean, page: Int) {
        val params: JsonObject = PostUtils.buildPostParams()
        params.addProperty("pageNum", page)
        // pageSize comes from the base class, so every page asks for the same count.
        params.addProperty("pageSize", pageSize)
        request.call(request.create(ApiService.Imine::class.java).getBlackList(params)).subscribeWith(object :NoTipRequestSubscriber<BlackListBean?>(){
            override fun onError(t: ApiException) {
                onRequestError(t)
            }

            override fun onSuccess(t: BlackListBean?) {
                // A null response body is passed on as null items and a total of 0.
                onDataLoaded(isPullDown, t?.items, t?.total?:0)
            }

        })
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater?,
        container: ViewGroup?
    ): FragmentMyBlacklistBinding {
        // Inflation is not attached to the container; the !! throws if the base passes a null
        // inflater.
        return FragmentMyBlacklistBinding.inflate(layoutInflater!!, container,false)
    }

    override fun initViews() {
        recyclerView = binding.ryBlacklist
        recyclerView.setLayoutManager(LinearLayoutManager(activity))
        //加载更多
        recyclerView.setOnLoadingListener { loadPage(false, pageIndex + 1) }

        refreshLayout = binding.swipeRefreshBlacklist
        // Pull-to-refresh starts disabled, but the listener still reloads page 1 if it is ever
        // enabled.
        refreshLayout.setEnabled(false)
        refreshLayout.setOnRefreshListener { refreshLayout -> loadPage(true, 1) }
    }
}
