/*
 * Lets the user pick one of their game cards and hand it back to the calling screen, or open
 * AddCardFragment to edit that card or add a new one. On create it loads the user's card list: a
 * non-empty list fills a horizontal, snapping carousel whose snapped item becomes selectedCard,
 * and an empty list or an error shows the empty-state layout. The add buttons hide the visible
 * main area, fetch the game list and show it as a four-column popup at the bottom; picking a game
 * opens AddCardFragment for a new card. showingCardList remembers which area was hidden, so
 * closing the popup, an error or an empty game list brings the same area back. Send returns the
 * selection through setResult, and any CardAddOrEditEvent closes the screen.
 */
package com.beltavex.wbhd.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.beltavex.basictool.utils.MyLogUtils
import com.beltavex.basictool.utils.MyToastUtils
import com.beltavex.wbhd.R
import com.beltavex.wbhd.adapter.base.delegate.SimpleDelegateAdapter
import com.beltavex.wbhd.core.SupportActivity
import com.beltavex.wbhd.core.http.api.ApiService
import com.beltavex.wbhd.core.http.entity.home.AllGameBarBean
import com.beltavex.wbhd.core.http.entity.home.GameCarBean
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber
import com.beltavex.wbhd.databinding.ActivitySelectExpansionCardBinding
import com.beltavex.wbhd.event.CardAddOrEditEvent
import com.beltavex.wbhd.fragment.home.AddCardFragment
import com.beltavex.wbhd.utils.PostUtils
import com.beltavex.wbhd.utils.UserUtils
import com.beltavex.wbhd.utils.sdkinit.SystemUtils
import com.google.gson.Gson
import com.xuexiang.xaop.logger.XLogger
import com.xuexiang.xaop.util.ClickUtils
import com.xuexiang.xhttp2.XHttp
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder
import com.xuexiang.xui.utils.StatusBarUtils
import com.xuexiang.xui.utils.WidgetUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SelectExpansionCardActivity :
    SupportActivity<ActivitySelectExpansionCardBinding?>(),
    View.OnClickListener {
    /**
     * Replaced by a new window each time showGamePopup runs; the popup's close button and item
     * clicks dismiss the current one.
     */
    private var popupWindow: PopupWindow? = null
    private var recyclerView: RecyclerView? = null
    private var pageBgLayout: ConstraintLayout? = null
    private var cardLayout: ConstraintLayout? = null
    private var goCardLayout: ConstraintLayout? = null
    private var notCardLayout: ConstraintLayout? = null
    /**
     * True when the card carousel was hidden to open the game popup, false when the empty-state
     * layout was hidden. Read by the popup's close button and restoreHiddenArea.
     */
    private var showingCardList = false
    private var sendButton: TextView? = null
    private var editButton: TextView? = null
    private var addImage: ImageView? = null
    private var addButton: TextView? = null
    /**
     * Stays null until the carousel's scroll listener reports a snapped item, so send and edit do
     * nothing before that.
     */
    private var selectedCard: GameCarBean.ItemsBean? = null
    /**
     * Adapter position of the snapped card. The card bound at this position gets the bg_chat_card2
     * background and every other card gets bg_chat_card3.
     */
    private var selectedIndex = 0
    private var popupAdapter: SimpleDelegateAdapter<AllGameBarBean.ItemsBean?>? = null
    /**
     * Filled only by loadCardList's success path. The carousel adapter reads its size to decide
     * which item is last.
     */
    private val cardList: MutableList<GameCarBean.ItemsBean> = ArrayList<GameCarBean.ItemsBean>()
    /**
     * Cleared at the start of each game-list request and refilled on success, so the popup shows
     * only the latest response.
     */
    private val gameList: MutableList<AllGameBarBean.ItemsBean> = ArrayList<AllGameBarBean.ItemsBean>()
    /**
     * Shared by both requests; each call builds its service interface from it through create().
     */
    private val request = XHttp.custom()
    private var extraText = ""

    override fun createBinding(inflater: LayoutInflater?): ActivitySelectExpansionCardBinding? {
        // Throws if inflater is null, because of the non-null assertion.
        return ActivitySelectExpansionCardBinding.inflate(inflater!!)
    }

    override fun finish() {
        super.finish()
        // Runs after every finish path, including result return and event close, so the screen
        // always leaves with the downward slide.
        overridePendingTransition(R.anim.in_from_down_400s, R.anim.out_to_down_400s)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CardAddOrEditEvent) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration must precede the requests started by initData so no event is missed.
        // onDestroy undoes it before the superclass call.
        EventBus.getDefault().register(this)
        StatusBarUtils.initStatusBarStyle(this, false)
        // Views must be bound before initData, since the card request's callbacks toggle
        // cardLayout and notCardLayout.
        this.initView()
        this.initData()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.card_edit -> {
                editCallBack()
            }

            R.id.card_send -> {
                sponsorCallBack()
            }

            R.id.con_not_card -> {
                finish()
            }

            R.id.con_card -> {
                finish()
            }

            // All three add entry points share one path: clicks within 1500 ms of the previous one
            // are dropped, and the others start a game-list request. That request answers
            // asynchronously, so the hiding below always happens before the popup or restore runs.
            R.id.btn_add_card, R.id.go_card_page, R.id.no_card_add -> {
                XLogger.debug("增加扩列卡")
                if (ClickUtils.isFastDoubleClick(v, 1500L)) {
                    return
                }
                this.loadAllGameList(v)
                // Hides whichever main area is visible. showingCardList
                // records which one it was, so the popup's close button can restore it.
                if (this.notCardLayout != null && this.notCardLayout!!.getVisibility() == View.VISIBLE) {
                    this.notCardLayout!!.setVisibility(View.GONE)
                    this.showingCardList = false
                } else if (this.recyclerView != null && this.recyclerView!!.getVisibility() == View.VISIBLE) {
                    this.recyclerView!!.setVisibility(View.GONE)
                    this.showingCardList = true
                }
            }
        }
    }

    private fun sponsorCallBack() {
        // Does nothing while no card has been snapped. Otherwise the bean is put into the result
        // intent and the screen closes.
        if (selectedCard != null) {
            val intent = Intent()
            intent.putExtra("selectCard", this.selectedCard)
            // The caller reads the card under "selectCard".
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    private fun editCallBack() {
        // Passes cardID together with gameID and gameName. The new-card path in the popup passes
        // only the game keys.
        if (selectedCard != null) {
            newPage(
                AddCardFragment::class.java,
                "cardID",
                this.selectedCard!!.id,
                "gameID",
                this.selectedCard!!.gameId,
                "gameName",
                this.selectedCard!!.gameName
            )
        }
    }

    @SuppressLint("CheckResult")
    private fun loadAllGameList(parent: View) {
        // Clearing here means a failed request leaves the popup data empty rather than stale.
        this.gameList.clear()
        val param = PostUtils.buildPostParams()
        this.request.call<Any?>(
            this.request.create<ApiService.Ihome>(ApiService.Ihome::class.java).getGameCardGames(param)
        )
            .subscribeWith<NoTipRequestSubscriber<Any?>>(object :
                NoTipRequestSubscriber<Any?>() {
                override fun onError(e: ApiException) {
                    // Brings back the area hidden by onClick before showing the error message.
                    restoreHiddenArea()
                    MyToastUtils.showToast(e.message!!)
                }

                override fun onSuccess(response: Any?) {
                    XLogger.debug("getAllGameList onSuccess " + Gson().toJson(response))
                    // The untyped response is serialised back to JSON and parsed into
                    // AllGameBarBean; Gson builds the typed bean from that JSON.
                    val allGameBean = Gson().fromJson<AllGameBarBean>(
                        Gson().toJson(response),
                        AllGameBarBean::class.java
                    )
                    // The popup opens only when at least one game came back. An empty list just
                    // restores the hidden area, with no message.
                    if (allGameBean != null && allGameBean.items.size > 0) {
                        MyLogUtils.log("allGameBean的个数:" + allGameBean.items)
                        gameList.addAll(allGameBean.items)
                        showGamePopup(parent)
                    } else {
                        restoreHiddenArea()
                    }
                }
            })
    }

    private fun loadCardList() {
        val userInfo = UserUtils.getUserInfo()
        val postParam = PostUtils.buildPostParams()
        // With no stored user info, userId is sent as an empty string.
        postParam.addProperty("userId", if (userInfo != null) userInfo!!.userId else "")
        this.request.call<Any?>(
            this.request.create<ApiService.Imine>(ApiService.Imine::class.java).getGameCardList(postParam)
        )
            .subscribeWith<NoTipRequestSubscriber<Any?>>(object : NoTipRequestSubscriber<Any?>() {
                override fun onSuccess(response: Any?) {
                    XLogger.debug("getCardList onSuccess " + Gson().toJson(response))
                    val gameCarBean = Gson().fromJson<GameCarBean>(
                        Gson().toJson(response),
                        GameCarBean::class.java
                    )
                    // A non-empty list makes the card area visible, replaces cardList's contents
                    // and rebuilds the carousel. An empty or unparsable response shows the
                    // empty-state layout.
                    if (gameCarBean != null && gameCarBean.items.size > 0) {
                        showCardLayout()
                        cardList.clear()
                        cardList.addAll(gameCarBean.items)
                        this@SelectExpansionCardActivity.setupCardRecycler()
                    } else {
                        showEmptyLayout()
                    }
                }

                override fun onError(e: ApiException) {
                    // The empty-state layout is shown before the superclass handles the error.
                    this@SelectExpansionCardActivity.showEmptyLayout()
                    XLogger.debug("getCardList onError " + e.message)
                    super.onError(e)
                }
            })
    }

    private fun showGamePopup(parent: View) {
        // A fresh view, adapter and window are created on every call; nothing from a previous
        // popup is reused.
        val view =
            LayoutInflater.from(context).inflate(R.layout.popup_card_view, null as ViewGroup?)
        val recyclerView = view.findViewById<View>(R.id.card_recyclerView) as RecyclerView
        (view.findViewById<View>(R.id.card_pop_close) as ConstraintLayout)
            .setOnClickListener(View.OnClickListener { v: View? ->
                this.popupWindow!!.dismiss()
                // Restores the area that onClick hid, using the same rule as restoreHiddenArea.
                if (this.showingCardList) {
                    this.recyclerView?.setVisibility(View.VISIBLE)
                } else {
                    this.notCardLayout?.setVisibility(View.VISIBLE)
                }
            })
        WidgetUtils.initRecyclerView(recyclerView, 0)

        // Four games per row. The LinearLayoutHelper below is passed only to satisfy the adapter's
        // constructor.
        val gridLayoutManager = GridLayoutManager(this, 4)

        val layoutHelper = LinearLayoutHelper()
        this.popupAdapter =
            object :
                SimpleDelegateAdapter<AllGameBarBean.ItemsBean?>(R.layout.adapter_home_card_pop_item, layoutHelper) {
                override fun bindData(
                    holder: RecyclerViewHolder,
                    position: Int,
                    model: AllGameBarBean.ItemsBean?
                ) {
                    if (model != null) {
                        holder.text(R.id.all_game_name, model.name)
                        holder.image(R.id.all_game_img, model.logo)
                        // Choosing a game closes the popup and opens AddCardFragment with only
                        // gameID and gameName, so the fragment receives no card id.
                        holder.click(R.id.home_card_pop_item,
                            View.OnClickListener { v: View? ->
                                this@SelectExpansionCardActivity.popupWindow!!.dismiss()
                                newPage(
                                    AddCardFragment::class.java,
                                    "gameID",
                                    model.id,
                                    "gameName",
                                    model.name
                                )
                            })
                    }
                }
            }

        // Loads a snapshot of gameList into the adapter before it is attached to the list.
        this.popupAdapter!!.refresh(this.gameList)
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.adapter = this.popupAdapter

        // Full screen width and content height, anchored to the bottom of the window that holds
        // parent. Animation style 0 turns off the open and close animation.
        this.popupWindow = PopupWindow(
            view,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Uses the drawable as the popup background.
        this.popupWindow!!.setBackgroundDrawable(getDrawable(R.drawable.bg_add_card_edit))
        this.popupWindow!!.setAnimationStyle(0)
        this.popupWindow!!.showAtLocation(parent, Gravity.BOTTOM, 0, 0)
    }

    private fun initData() {
        this.loadCardList()
    }

    private fun initView() {
        this.recyclerView =
            binding!!.root.findViewById<RecyclerView>(R.id.card_recyclerView)
        this.pageBgLayout =
            binding!!.root.findViewById<ConstraintLayout>(R.id.page_bg)
        this.cardLayout =
            binding!!.root.findViewById<ConstraintLayout>(R.id.con_card)
        this.goCardLayout =
            binding!!.root.findViewById<ConstraintLayout>(R.id.go_card_page)
        this.sendButton = binding!!.root.findViewById<TextView>(R.id.card_send)
        this.editButton = binding!!.root.findViewById<TextView>(R.id.card_edit)
        this.notCardLayout =
            binding!!.root.findViewById<ConstraintLayout>(R.id.con_not_card)
        this.addImage = binding!!.root.findViewById<ImageView>(R.id.no_card_add)
        this.addButton = binding!!.root.findViewById<TextView>(R.id.btn_add_card)
        this.cardLayout!!.setOnClickListener(this)
        this.goCardLayout!!.setOnClickListener(this)
        this.sendButton!!.setOnClickListener(this)
        this.editButton!!.setOnClickListener(this)
        this.notCardLayout!!.setOnClickListener(this)
        this.addImage!!.setOnClickListener(this)
        this.addButton!!.setOnClickListener(this)
        this.pageBgLayout!!.setOnClickListener(this)
    }

    private fun setupCardRecycler() {
        // Starts from an empty carousel, then fills it with the contents of cardList.
        WidgetUtils.initRecyclerView(this.recyclerView!!, 0)

        val layoutManager = LinearLayoutManager(context)
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
        this.recyclerView!!.setLayoutManager(layoutManager)

        val linearSnapHelper = LinearSnapHelper()
        // SnapHelper.attachToRecyclerView throws if the RecyclerView already has an
        // OnFlingListener, so any existing one is removed first.
        this.recyclerView!!.setOnFlingListener(null)
        linearSnapHelper.attachToRecyclerView(this.recyclerView)

        val layoutHelper = LinearLayoutHelper()
        val adapter = object :
            SimpleDelegateAdapter<GameCarBean.ItemsBean?>(R.layout.adapter_chat_card_item, layoutHelper) {
            override fun bindData(
                holder: RecyclerViewHolder,
                position: Int,
                model: GameCarBean.ItemsBean?
            ) {
                if (model != null) {
                    // tv_pd is visible only on the first item and tv_pd_right only on the last.
                    holder.visibility(R.id.tv_pd, if (position == 0) View.VISIBLE else View.GONE)
                    // With a single card, position 0 is both first and last, so both padding views
                    // are shown.
                    holder.visibility(R.id.tv_pd_right, if (position == this@SelectExpansionCardActivity.cardList.size - 1) View.VISIBLE else View.GONE)
                    holder.backgroundResId(
                        R.id.con_item,
                        if (position == this@SelectExpansionCardActivity.selectedIndex) R.drawable.bg_chat_card2 else R.drawable.bg_chat_card3
                    )
                    holder.image(R.id.card_avatar, model.gameLogo)
                    holder.text(R.id.card_name, model.gameName)

                    // The name row is hidden when userGameId is empty or null. The text below is
                    // still set for the hidden row.
                    holder.visibility(
                        R.id.layout_name,
                        if (TextUtils.isEmpty(model.userGameId)) View.GONE else View.VISIBLE
                    )
                    holder.text(R.id.card_id, "游戏昵称: " + model.userGameId)
                    // Joins wantFind with slashes, so ["A","B","C"] gives "A/B/C" and an empty
                    // list gives an empty title.
                    var title = ""
                    for (s in model.wantFind) {
                        if (title == "") {
                            title += s
                        } else {
                            title += "/$s"
                        }
                    }
                    holder.text(R.id.card_tag, "想找：$title")
                    holder.click(
                        R.id.card_id_copy,
                        View.OnClickListener { v: View? ->
                            SystemUtils.copyToClipboard(context, model.userGameId)
                            MyToastUtils.showToast(this@SelectExpansionCardActivity.getString(R.string.global_successful_replication))
                        })
                }
            }
        }
        this.recyclerView!!.setAdapter(adapter)
        // Refresh happens after the adapter is attached, so the first layout pass binds position 0
        // with the selected background.
        adapter.refresh(this.cardList)
        this.recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // After every scroll step, asks the snap helper which view is closest to the snap
                // point. For example, if it sits at adapter position 2, selectedIndex becomes 2,
                // every item rebinds so only item 2 is highlighted, and selectedCard becomes
                // cardList[2].
                val findSnapView = linearSnapHelper.findSnapView(layoutManager)
                if (findSnapView != null) {
                    selectedIndex = layoutManager.getPosition(findSnapView)
                    adapter.notifyDataSetChanged()
                    // Guards against a snapped position beyond cardList; in that case the previous
                    // selectedCard is kept.
                    if (cardList.size > selectedIndex) {
                        selectedCard = cardList.get(selectedIndex)
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }


    private fun restoreHiddenArea() {
        // Uses the flag set in onClick. It runs when the game-list request fails or returns no
        // games, so the page does not stay blank.
        if (this.showingCardList) {
            this.recyclerView?.setVisibility(View.VISIBLE)
        } else {
            this.notCardLayout?.setVisibility(View.VISIBLE)
        }
    }

    private fun showCardLayout() {
        // cardLayout and notCardLayout are always switched as a pair, so exactly one of them is
        // visible after either call.
        this.cardLayout!!.setVisibility(View.VISIBLE)
        this.notCardLayout!!.setVisibility(View.GONE)
    }

    private fun showEmptyLayout() {
        this.cardLayout!!.setVisibility(View.GONE)
        this.notCardLayout!!.setVisibility(View.VISIBLE)
    }
}
