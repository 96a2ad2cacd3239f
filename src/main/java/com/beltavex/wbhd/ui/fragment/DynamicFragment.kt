/*
 * Shows a paged list of dynamics in a RecyclerView with swipe refresh and load more, built from
 * the arguments read in onCreate. loadPage posts a list request whose body depends on topicId,
 * circleId, city or type, and passes the result to the base class through onDataLoaded. Then
 * updateAdapter creates or refreshes the DynamicAdapter over the shared items list. MonitorUtils
 * callbacks for like, comment, follow and delete changes update the matching beans in place and
 * rebind visible rows only. Listeners are registered in initViews and removed in onDestroy.
 */
package com.beltavex.wbhd.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltavex.basictool.utils.MyScreenUtils
import com.beltavex.basictool.utils.MyToastUtils
import com.beltavex.wbhd.R
import com.beltavex.wbhd.base.recycleview.BaseRecycleFragment
import com.beltavex.wbhd.bean.dynamic.DynamicListBean
import com.beltavex.wbhd.core.http.api.ApiService
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber
import com.beltavex.wbhd.databinding.FragmentDynamicBinding
import com.beltavex.wbhd.event.DynamicLikeSetEvent
import com.beltavex.wbhd.event.DynamicTabRemoveEvent
import com.beltavex.wbhd.ui.activity.DynamicDetailActivity
import com.beltavex.wbhd.ui.activity.DynamicLocationActivity
import com.beltavex.wbhd.ui.adapter.DynamicAdapter
import com.beltavex.wbhd.utils.BusinessUtils
import com.beltavex.wbhd.utils.MonitorUtils
import com.beltavex.wbhd.utils.PostUtils
import com.beltavex.wbhd.utils.ViewUtils
import com.umeng.analytics.MobclickAgent
import com.xuexiang.xhttp2.XHttp
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xpage.enums.CoreAnim
import com.xuexiang.xui.widget.actionbar.TitleBar
import org.greenrobot.eventbus.EventBus

/**
 * 动态列表 Fragment，封装了分页加载、点赞更新、关注状态同步等逻辑。
 */
@Page(anim = CoreAnim.none)
class DynamicFragment : BaseRecycleFragment<FragmentDynamicBinding>(),
    MonitorUtils.UserAttentionChange,MonitorUtils.DynamicCommendChange,MonitorUtils.DynamicLikeChange,MonitorUtils.DynamicDelete{
    /**
     * Set only when type is "3"; it is passed to the adapter's isSelf flag, not to this class's
     * isSelf.
     */
    private var isUserListMode: Boolean = false
    /**
     * Shared with DynamicDeleteDelegate, which sends its delete request through it.
     */
    internal val request = XHttp.custom()
    internal var dynamicAdapter: DynamicAdapter? = null
    private var type: String = ""
    private var id: String = ""

    /** 当前点击的 item 位置，用于点赞回调中精准更新 */
    private var clickedPosition: Int = RecyclerView.NO_POSITION
    /**
     * isSelf and otherUserSpace are set in onCreate and never both true: when type is "3", an
     * empty tooUserID sets isSelf, otherwise otherUserSpace.
     */
    private var isSelf: Boolean = false
    private var otherUserSpace: Boolean = false
    private var circleId: String = ""
    private var topicId: String = ""
    private var tooUserID: String = ""
    private var city: String = ""

    /** 供同包的回调类访问列表数据 */
    internal val dataList get() = items

    override fun inflateBinding(inflater: LayoutInflater?, container: ViewGroup?): FragmentDynamicBinding {
        return FragmentDynamicBinding.inflate(inflater!!, container, false)
    }

    override fun initTitleBar(): TitleBar? {
        return null
    }

    /**
     * Each listener added here is removed again in onDestroy.
     */
    override fun initViews() {
        val utils = MonitorUtils
        utils.addAttentionChangeListener(this)
        utils.addDynamicLikeChangeListener(this)
        utils.addDynamicCommendChangeListener(this)
        utils.addDynamicDeleteListener(this)

        binding.ryDynamic.let {
            recyclerView = it
            it.setLayoutManager(LinearLayoutManager(activity))
            // Load more asks for the page after pageIndex without refreshing.
            recyclerView.setOnLoadingListener {
                loadPage(false, pageIndex + 1)
            }
        }

        binding.swipeRefreshDynamic.let {
            refreshLayout = it
            // isSelf is already set here, since onCreate runs before the view is created.
            if (isSelf) it.isEnabled = false
            refreshLayout.setOnRefreshListener { loadPage(true, 1) }
        }
    }

    /**
     * The first load happens lazily, as a refresh of page 1.
     */
    override fun onLazyLoad() {
        loadPage(true, 1)
    }

    override fun updateAdapter() {
        // The adapter and its delegate are created once; later calls only hand it the current
        // items.
        if (dynamicAdapter == null) {
            // The adapter gets the same items list the callbacks below edit in place.
            dynamicAdapter = DynamicAdapter(items)
            // isGenderHidden takes isSelf, while the adapter's isSelf takes isUserListMode.
            dynamicAdapter!!.isGenderHidden = isSelf
            dynamicAdapter!!.isSelf = isUserListMode
            if (isSelf) dynamicAdapter!!.emptyTopMargin = MyScreenUtils.dp2px(context, 40.0f)
            adapter = dynamicAdapter
            recyclerView.adapter = dynamicAdapter

            dynamicAdapter!!.delegate = object : DynamicAdapter.Delegate {
                /**
                 * 进入各种详细界面 点击
                 */
                override fun onItemClick(item: Any?, position: Int) {
                    openDetail(item, false, position)

                    // Analytics event sent after the detail page is opened.
                    val map: MutableMap<String, Any> = HashMap()
                    map["type"] = 1
                    map["name"] = "广场点击动态详情"
                    MobclickAgent.onEventObject(context, "square_click_detail", map)
                }

                /**
                 * 关注按钮点击
                 */
                override fun onFollowClick(item: Any?, position: Int) {
                    // A bean not in a followed state is toggled to follow; once followed, the
                    // button opens a chat with its userId instead.
                    if (!BusinessUtils.isFollowedState((item as? DynamicListBean.ItemsBean)?.followState)) {
                        BusinessUtils.toggleFollowDynamic(item as? DynamicListBean.ItemsBean)
                    } else {
                        BusinessUtils.openChat(context, (item as? DynamicListBean.ItemsBean)?.userId)
                    }
                }

                override fun onShareClick(item: Any?, position: Int) {
                    openDetail(item, true, position)
                }

                /**
                 * 城市标签点击
                 */
                override fun onCityClick(cityName: String?) {
                    // TextUtils.isEmpty is true for null too, so the !! below cannot throw.
                    if (TextUtils.isEmpty(cityName)) return
                    DynamicLocationActivity.startActivity(context, cityName!!)
                }

                override fun onLikeClick(item: Any?, position: Int, liked: Boolean) {
                    val bean = item as? DynamicListBean.ItemsBean
                    // Both branches show the share dialog; the second argument is true whenever
                    // liked is true.
                    if (isSelf && liked) {
                        ViewUtils.showShareDialog(context, BusinessUtils.buildDynamicShareInfo(bean, true))
                    } else {
                        ViewUtils.showShareDialog(context, BusinessUtils.buildDynamicShareInfo(bean, liked))
                    }
                }

                override fun onCommentClick(item: Any?, position: Int) {
                    // The comment callback calls BusinessUtils.dynamicLike with the bean.
                    BusinessUtils.dynamicLike(item as? DynamicListBean.ItemsBean)
                }
            }
        } else {
            dynamicAdapter!!.setData(items)
        }

        // The empty text is set on every call; when neither flag is set, it is left as it was.
        if (isSelf) dynamicAdapter!!.emptyText = "发个动态记录下此刻吧~"
        else if (otherUserSpace) dynamicAdapter!!.emptyText = "TA还没发过动态"
    }

    /**
     * 点赞变化时回调，局部刷新当前列表中的对应条目，避免整表刷新
     */
    override fun onDynamicLikeChanged(liked: Boolean, likeNumberStr: String, dynamicId: String) {
        // Only the first bean with the matching id is updated.
        if (items.isNullOrEmpty()) return
        var targetPosition = -1
        for (i in items.indices) {
            val item = items[i] as? DynamicListBean.ItemsBean
            if (item != null && dynamicId == item.id) {
                item.isHasLike = liked
                item.likeNumStr = likeNumberStr
                targetPosition = i
                break
            }
        }
        // Without a LinearLayoutManager, only the bean is updated and no row is rebound.
        val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager ?: return
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        // Rows outside the visible range get only the bean change; a visible row is updated on its
        // holder directly, without a full notify.
        if (targetPosition != -1 && targetPosition in firstVisibleItem..lastVisibleItem) {
            val viewHolder = recyclerView.findViewHolderForLayoutPosition(targetPosition)
            (viewHolder as DynamicAdapter.DynamicViewHolder).updateLikeState(liked, likeNumberStr)
        }
    }

    override fun onDynamicDeleted(dynamicId: String) {
        var targetPosition = -1
        // Rows that are not ItemsBean give a null id and never match.
        if (!items.isNullOrEmpty()) {
            for (i in items.indices) {
                val item = items[i] as? DynamicListBean.ItemsBean
                if (dynamicId == item?.id) {
                    targetPosition = i
                    break
                }
            }
        }
        if (targetPosition != -1) {
            items?.removeAt(targetPosition)
            dynamicAdapter?.notifyItemRemoved(targetPosition)
            // Later rows are rebound: deleting position 2 of 5 items leaves 4, so
            // notifyItemRangeChanged(2, 2).
            if (targetPosition != items.size) {
                dynamicAdapter?.notifyItemRangeChanged(targetPosition, items.size - targetPosition)
            }
        }
    }

    /**
     * 有用户关注状态变化时回调，局部刷新所有对应条目
     */
    override fun onAttentionChanged(isAttention: Boolean, userId: String) {
        if (items.isNullOrEmpty()) return
        // One user may author many rows, so every matching position is collected.
        val changedPositions = HashSet<Int>()
        for (i in items.indices) {
            val item = items[i]
            val bean = item as? DynamicListBean.ItemsBean ?: continue
            if (userId == bean.userId) {
                // followState becomes 2 when isAttention is true, otherwise 3.
                bean.followState = if (isAttention) 2 else 3
                changedPositions.add(i)
            }
        }
        val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager ?: return
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        // When no row is visible, both bounds are NO_POSITION (-1), which is never in
        // changedPositions.
        for (i in firstVisibleItem..lastVisibleItem) {
            if (changedPositions.contains(i)
                && recyclerView.findViewHolderForLayoutPosition(i) is DynamicAdapter.DynamicViewHolder
            ) {
                val viewHolder = recyclerView.findViewHolderForLayoutPosition(i)
                (viewHolder as DynamicAdapter.DynamicViewHolder).setAttentionState(isAttention)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing extras become empty strings, so later checks use TextUtils.isEmpty instead of
        // null.
        type = requireArguments().getString("type_extra") ?: ""
        val args = requireArguments().getBundle("bundle_extra")
        id = args?.getString("id") ?: ""
        circleId = args?.getString("circleId") ?: ""
        topicId = args?.getString("topicId") ?: ""
        tooUserID = args?.getString("tooUserID") ?: ""
        city = args?.getString("city") ?: ""
        if ("3" == type) {
            if (TextUtils.isEmpty(tooUserID)) {
                isSelf = true
            } else {
                otherUserSpace = true
            }
            isUserListMode = true
        }
    }

    override fun onDestroy() {
        // Unregistering here pairs with the registration in initViews.
        val monitorUtils = MonitorUtils
        monitorUtils.removeAttentionChangeListener(this)
        monitorUtils.removeDynamicLikeChangeListener(this)
        monitorUtils.removeDynamicCommendChangeListener(this)
        monitorUtils.removeDynamicDeleteChangeListener(this)
        super.onDestroy()
    }

    /**
     * 添加某一条动态到第一位 并清空状态
     */
    fun addDynamicItem(newItem: DynamicListBean.ItemsBean?) {
        // A null item is ignored; a null items list is created before the insert.
        if (newItem == null) return
        if (items == null) items = ArrayList()
        items.add(0, newItem)
        // likeStates is cleared here, as on every refresh in loadPage, before the whole list is
        // handed to the adapter again.
        dynamicAdapter?.likeStates?.clear()
        dynamicAdapter?.setData(items)
        // Scrolling to position 0 brings the new first item into view.
        recyclerView.layoutManager?.scrollToPosition(0)
    }

    /**
     * 部分界面进入详情有评论 进行评论按钮变化
     */
    override fun onDynamicCommendChanged(commendNumberStr: String, dynamicId: String) {
        // Same path as onDynamicLikeChanged, but only the comment count changes.
        if (items.isNullOrEmpty()) return
        var targetPosition = -1
        for (i in items.indices) {
            val item = items[i] as? DynamicListBean.ItemsBean
            if (item != null && dynamicId == item.id) {
                item.commentNumStr = commendNumberStr
                targetPosition = i
                break
            }
        }
        val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager ?: return
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        if (targetPosition != -1 && targetPosition in firstVisibleItem..lastVisibleItem) {
            val viewHolder = recyclerView.findViewHolderForLayoutPosition(targetPosition)
            (viewHolder as DynamicAdapter.DynamicViewHolder).updateCommentCount(commendNumberStr)
        }
    }

    fun loadPage(refresh: Boolean, page: Int) {

        val body = PostUtils.buildPostParams()

        // The first non-empty filter wins: topicId gives request type 5, then circleId 4, then
        // city 6; otherwise type itself is sent, with optional columnId and userId.
        if (!TextUtils.isEmpty(topicId)) {
            body.addProperty("type", 5)
            body.addProperty("topicId", topicId)
            // type must be an integer string; toInt throws NumberFormatException for anything
            // else, including empty.
            body.addProperty("topicColumn", type.toInt())
        } else if (!TextUtils.isEmpty(circleId)) {
            body.addProperty("type", 4)
            body.addProperty("circleId", circleId)
            body.addProperty("circleColumn", type.toInt())
            if (!TextUtils.isEmpty(id)) {
                body.addProperty("circleColumnId", id)
            }
        } else if (!TextUtils.isEmpty(city)) {
            body.addProperty("type", 6)
            body.addProperty("city", city)
            body.addProperty("cityColumn", type.toInt())
        } else {
            body.addProperty("type", type.toInt())
            if (!TextUtils.isEmpty(id)) {
                body.addProperty("columnId", id)
            }
            if (!TextUtils.isEmpty(tooUserID)) {
                body.addProperty("userId", tooUserID)
            }
        }


        // page is 1 for a refresh and pageIndex + 1 when loading more.
        body.addProperty("pageNum", page) // 当前页码
        body.addProperty("pageSize", pageSize) // 每页条数

        request.call(
            request
                .create<ApiService.IDynamic>(ApiService.IDynamic::class.java)
                .getDynamicList(body)
        )
            .subscribeWith(object : NoTipRequestSubscriber<DynamicListBean>() {
                override fun onError(error: ApiException) {
                    onRequestError(error)
                }

                override fun onSuccess(data: DynamicListBean?) {
                    // A columnState of 2 shows the not-exist toast, posts DynamicTabRemoveEvent
                    // with this fragment's type and returns without changing the list.
                    if (data != null && data.columnState == 2) {
                        MyToastUtils.showToast(getString(R.string.global_menu_not_exist))
                        EventBus.getDefault().post(DynamicTabRemoveEvent(type))
                        return
                    }
                    if (refresh) dynamicAdapter?.likeStates?.clear()
                    var dataList=data?.items
                    // onDataLoaded receives the refresh flag, so a refresh and a next page pass
                    // through the same call.
                    onDataLoaded(refresh, dataList, data!!.total)
                    val activity = getActivity()

                    // On a refresh inside DynamicLocationActivity, shareDesc, shareTitle and
                    // shareUrl are copied to the activity's sortType, keyword and tag, with empty
                    // strings for null.
                    if (refresh && activity is DynamicLocationActivity) {
                        activity.sortType = data.shareDesc?:""
                        activity.keyword = data.shareTitle?:""
                        activity.tag = data.shareUrl?:""
                    }
                }
            })
    }

    /**
     * 打开详情
     */
    fun openDetail(item: Any?, shareIntent: Boolean, position: Int) {
        // The position is kept for onDynamicLikeSetEvent, which later updates this row; an item
        // that is not an ItemsBean opens the detail with an empty id.
        clickedPosition = position
        DynamicDetailActivity.startFromComment(
            getActivity(),
            (item as? DynamicListBean.ItemsBean)?.id ?: "",
            shareIntent
        )
    }

    /**
     * Reload is a refresh of page 1, the same as the first lazy load and a swipe refresh.
     */
    fun reload() {
        loadPage(true, 1)
    }

    /**
     * Needs openDetail to have set clickedPosition. The default NO_POSITION (-1) or a position no
     * longer in items throws here.
     */
    fun onDynamicLikeSetEvent(event: DynamicLikeSetEvent) {
        var payload = Bundle()
        payload.putInt("payload_type", 1)
        val item = items[clickedPosition] as DynamicListBean.ItemsBean
        //赋予需要预刷新的值
        if (item.isHasLike != event.isLiked) {
            item.likeNumStr = if (event.isLiked) ViewUtils.increment(item.likeNumStr) else ViewUtils.decrement(item.likeNumStr)
        }
        item.isHasLike = event.isLiked
        payload.putBoolean("like", item.isHasLike)
        // Passing a payload lets the adapter receive it in a partial rebind with payload_type 1
        // and the like flag, instead of a full rebind.
        dynamicAdapter?.notifyItemChanged(clickedPosition, payload)
    }
}
