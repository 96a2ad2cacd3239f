/*
 * Shows a paged list of assist messages fetched with getLikeList, with pull-to-refresh and
 * load-more both going through loadData. Each successful response is converted to AssistData and
 * handed to the base class's onDataLoaded, and updateAdapter then shows items in the list. The
 * adapter is built on first use, and its delegate opens a profile, opens a post or asks to delete
 * a message on long press. Deletion calls deleteLikeMessage and removes the row from items only on
 * success.
 */
package com.beltavex.wbhd.fragment.my.messageCenter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.beltavex.wbhd.base.recycleview.BaseRecycleFragment
import com.beltavex.wbhd.core.http.api.ApiService
import com.beltavex.wbhd.core.http.entity.message.AssistData
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber
import com.beltavex.wbhd.databinding.FragmentAssistMsgBinding
import com.beltavex.wbhd.fragment.MyFragment
import com.beltavex.wbhd.fragment.my.adapter.AssistMsgAdapter
import com.beltavex.wbhd.ui.activity.DynamicDetailActivity
import com.beltavex.wbhd.utils.PostUtils
import com.beltavex.wbhd.utils.dialog.ConfirmPop
import com.beltavex.wbhd.utils.message.MsgCenterUtils
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.xuexiang.xhttp2.XHttp
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xui.widget.actionbar.TitleBar

class AssistMsgFragment : BaseRecycleFragment<FragmentAssistMsgBinding>() {

    /**
     * Stays true until a list load succeeds, so onResume keeps reloading page 1 after failed loads
     * but not after the first good one.
     */
    private var shouldRefresh = true
    /**
     * One request helper is shared by the list and delete calls.
     */
    private val request = XHttp.custom()
    init {
        // Sent as pageSize in every list request.
        this.pageSize = 20
    }
    override fun initTitleBar(): TitleBar? {
        return null
    }

    override fun inflateBinding(inflater: LayoutInflater?, container: ViewGroup?): FragmentAssistMsgBinding
    = FragmentAssistMsgBinding.inflate(inflater!!, container, false)

    override fun initViews() {
        recyclerView = binding.ryAssistMsg
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.setOnLoadingListener {
            // Asks for the page after the current one, for example page 3 when pageIndex is 2,
            // with isRefresh false.
            loadData(false, pageIndex + 1)
        }

        refreshLayout = binding.swipeRefreshAssistMsg
        refreshLayout.setOnRefreshListener {
            // A refresh always starts again from page 1.
            loadData(true, 1)
        }
    }

    override fun onLazyLoad() {
    }

        private var assistAdapter: AssistMsgAdapter? = null

    override fun updateAdapter() {
        // The adapter is built and wired once; later loads only hand it the new items.
        var adapter = assistAdapter
        if (adapter == null) {
            adapter = AssistMsgAdapter(items)
            assistAdapter = adapter
            this.adapter = adapter
            recyclerView.adapter = adapter
            // The empty-state action reloads the first page.
            assistAdapter!!.setEmptyDelegate {
                loadData(true, 1)
            }

            assistAdapter!!.setDelegate(object : AssistMsgAdapter.Delegate {
                override fun onAvatarClick(data: Any?, id: Int) {
                    val source = data as? AssistData.ItemsBean
                    // source!! throws if the adapter passes anything other than an ItemsBean.
                    createPageWithArg(MyFragment::class.java, "toUserID", source!!.userId)
                }

                override fun onContentClick(data: Any?, id: Int) {
                    val source = data as? AssistData.ItemsBean
                    // Items that MsgCenterUtils reports as hidden open nothing.
                    if (MsgCenterUtils.isAssistItemHidden(source!!)) {
                        return
                    }
                    DynamicDetailActivity.startWithId(context, source.dynamicId)
                }

                override fun onContentLongClick(data: Any?, id: Int) {
                    val popup = ConfirmPop(context, "确认删除该条消息？", "delReplyMsg")
                    XPopup.Builder(this@AssistMsgFragment.context)
                        .dismissOnBackPressed(true)
                        .dismissOnTouchOutside(true)
                        .asCustom(popup)
                        .show()
                    // The delete runs only when the popup returns the same tag that was given to
                    // ConfirmPop.
                    popup.setResult {
                        if (it == "delReplyMsg") {
                            deleteItem(data as? AssistData.ItemsBean, id)
                        }
                    }
                }

            })

        } else {
            adapter.setData(items)
        }
    }

    @SuppressLint("CheckResult")
    fun deleteItem(item: AssistData.ItemsBean?, id: Int) {
        val jsonObject = PostUtils.buildPostParams()
        // The server identifies the message by the item's id, not by its list position.
        jsonObject.addProperty("id",item?.id)
        request.call(request.create(ApiService.ISys::class.java).deleteLikeMessage(jsonObject))
            .subscribeWith(object : NoTipRequestSubscriber<Any?>() {
                override fun onSuccess(data:Any?) {
                    // The item is removed locally only after the server confirms the delete; id is
                    // the item's position in items.
                    items.removeAt(id)

                    // The adapter receives the whole list again after the removal.
                    assistAdapter!!.setData(items)
                }

                override fun onError(e: ApiException) {
                    // On failure the list is left unchanged and the error goes to the base class.
                    onRequestError(e)
                }
            })
    }

    override fun onResume() {
        super.onResume()
        if (shouldRefresh)
            loadData(true,1)
    }
    @SuppressLint("CheckResult")
    fun loadData(isRefresh: Boolean, page: Int) {
        val jsonObject = PostUtils.buildPostParams()
        jsonObject.addProperty("pageSize", this.pageSize)
        jsonObject.addProperty("pageNum", page)
        request.call(request.create(ApiService.ISys::class.java).getLikeList(jsonObject))
            .subscribeWith(object : NoTipRequestSubscriber<Any?>() {
                override fun onSuccess(data:Any?) {
                    // 进入页面时调用过一次即可，不需要每一次都调用
                    shouldRefresh = false

                    // Serializes the untyped response back to JSON and parses it as AssistData to
                    // get typed fields.
                    val data = Gson().fromJson(Gson().toJson(data), AssistData::class.java)
                    // Passes the server's total along with this page's items and the refresh flag.
                    onDataLoaded(isRefresh, data.items, data.total)
                }

                override fun onError(e: ApiException) {
                    onRequestError(e)
                }
            })
    }
}
