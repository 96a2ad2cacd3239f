/*
 * Shows a paged list of game cards: the signed-in user's own, or another user's when a target user
 * id arrives in the arguments. onCreate reads that id and registers for events. The lazy-load hook
 * fetches page 1, and scrolling to the end fetches the next page. Each reply is parsed into
 * GameCarBean and handed to the base class's onDataLoaded. updateAdapter builds the adapter on its
 * first call and only passes new data after that, while a CardAddOrEditEvent of type "myPage" puts
 * its card at the top without any request.
 */
package com.beltavex.wbhd.fragment.my

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.beltavex.wbhd.base.recycleview.BaseRecycleFragment
import com.beltavex.wbhd.core.http.api.ApiService
import com.beltavex.wbhd.core.http.entity.home.GameCarBean
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber
import com.beltavex.wbhd.databinding.FragmentMyCardsBinding
import com.beltavex.wbhd.event.CardAddOrEditEvent
import com.beltavex.wbhd.fragment.my.adapter.MyCardsAdapter
import com.beltavex.wbhd.utils.PostUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.xuexiang.xhttp2.XHttp
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xhttp2.request.CustomRequest
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xpage.enums.CoreAnim
import com.xuexiang.xui.widget.actionbar.TitleBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的球卡列表页面
 */
@Page(anim = CoreAnim.none)
class MyCardsFragment : BaseRecycleFragment<FragmentMyCardsBinding>() {
    /**
     * 获取列表
     */
    private val request: CustomRequest = XHttp.custom()

    //列表适配器
    private var cardAdapter: MyCardsAdapter? = null
    /**
     * True only when no target user id was given. It is set in onCreate and read when the adapter
     * is first built, so it has to be settled before the first updateAdapter call.
     */
    private var isMine = false

    //查看他人列表：入参,空代表自己
    private var targetUserId = ""

    /**
     * Sent as pageSize with every request, so each page asks for 20 cards.
     */
    init {
        pageSize = 20
    }

    override fun inflateBinding(inflater: LayoutInflater?, container: ViewGroup?): FragmentMyCardsBinding {
        return FragmentMyCardsBinding.inflate(inflater!!, container, false)
    }

    override fun initViews() {
        recyclerView = binding.myCardList
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.isNestedScrollingEnabled = false
        // Load-more asks for one page past pageIndex as a non-refresh load; with pageIndex 2 it
        // requests pageNum 3.
        recyclerView.setOnLoadingListener { requestCards(false, pageIndex + 1) }
    }

    override fun initTitleBar(): TitleBar? {
        return null
    }

    override fun onLazyLoad() {
        // The first load is always a refresh starting from page 1.
        requestCards(true, 1)
    }

    override fun updateAdapter() {
        // The adapter is built only once; later loads reuse it and just swap in the current items.
        if (cardAdapter == null) {
            cardAdapter = MyCardsAdapter(items, "mine", isMine)
            adapter = cardAdapter
            recyclerView.adapter = cardAdapter
            cardAdapter!!.delegate = object : MyCardsAdapter.Delegate {
                override fun onCardClick(`object`: Any?, nRow: Int) {
                    val item = `object` as? GameCarBean.ItemsBean
                    // A click on anything that is not a GameCarBean.ItemsBean does nothing. A card
                    // opens its detail page with its id under "cardID".
                    item?.let { createPageWithArgs(MyCardDetailFragment::class.java, "cardID", it.id) }
                }

                override fun onSecondaryClick(`object`: Any?, nRow: Int) {}
                override fun onLikeClick(`object`: Any?, nRow: Int) {}
            }
        } else {
            cardAdapter!!.setData(items)
        }
    }

    /**
     * 获取球卡列表
     *
     * @param isRefresh 1:下拉刷新  0:上拉刷新
     * @param page      当前页
     */
    @SuppressLint("CheckResult")
    fun requestCards(isRefresh: Boolean, page: Int) {
        val params: JsonObject = PostUtils.buildPostParams()
        params.addProperty("pageSize", pageSize)
        params.addProperty("pageNum", page)
        // For the own list the userId key is left out entirely instead of being sent empty.
        if (targetUserId != "") {
            params.addProperty("userId", targetUserId)
        }
        request.call(request.create(ApiService.Imine::class.java).getGameCardList(params)).subscribeWith<NoTipRequestSubscriber<Any?>>(object : NoTipRequestSubscriber<Any?>() {
            override fun onError(e: ApiException) {
                onRequestError(e)
            }

            override fun onSuccess(`object`: Any?) {
                // The untyped response is turned back into JSON and parsed again to get a typed
                // GameCarBean, whose items and total go to the base class.
                val resBean = Gson().fromJson(Gson().toJson(`object`), GameCarBean::class.java)
                onDataLoaded(isRefresh, resBean.items, resBean.total)
            }
        })
    }

    /**
     * 重新加载列表
     */
    fun reload() {
        //刷新列表
        requestCards(true, 1)
    }

    /*=======================================公共事件====================================*/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so card events arrive for the fragment's
        // whole life and not only while it is visible.
        EventBus.getDefault().register(this)
        if (arguments != null) {
            // Caller arguments are nested under "bundle_extra". A missing bundle or key gives an
            // empty id, which means the own list and makes isMine true.
            val bundle1 = requireArguments().getBundle("bundle_extra")
            targetUserId = bundle1?.getString("tooUserID") ?: ""
            isMine = targetUserId == ""
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CardAddOrEditEvent) {
        if ("myPage" === event.type) {
            val item = event.item
            item?.let {
                // The list may not exist yet if no load has finished, but the new card is still
                // stored.
                if (items == null) {
                    items = ArrayList()
                }
                // The newest card goes to index 0. The adapter, if it exists, gets the whole list
                // again, and the view scrolls back to the top to show the card.
                items.add(0, it)
                if (cardAdapter != null) {
                    cardAdapter!!.setData(items)
                }
                recyclerView.layoutManager?.scrollToPosition(0)
            }
        }
    }
}
