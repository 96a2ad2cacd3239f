/*
 * Shows one circle's detail screen with a collapsing header and one tab per column. onCreate reads
 * the circle id, then initView wires listeners and initData checks the network before calling
 * getCircleData(true). That first load fills the header through initHeaderData and builds the tabs
 * once through initTabData. circleBean is shared state: it stays null until a load succeeds, and
 * the offset listener and most click handlers check it first. A follow toggle flips the local
 * followState, then calls getCircleData(false), which only redraws the header.
 */
package com.beltavex.wbhd.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.beltavex.basictool.utils.MyScreenUtils
import com.beltavex.basictool.utils.MyToastUtils
import com.beltavex.wbhd.R
import com.beltavex.wbhd.bean.circle.CircleListBean
import com.beltavex.wbhd.bean.dynamic.DynamicColumnBean
import com.beltavex.wbhd.core.SupportActivity
import com.beltavex.wbhd.core.http.api.ApiService
import com.beltavex.wbhd.databinding.ActivityCircleDetailBinding
import com.beltavex.wbhd.ui.widget.adapter.TabFragmentAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.xuexiang.xhttp2.XHttp
import com.xuexiang.xui.widget.imageview.ImageLoader
import com.xuexiang.xui.widget.imageview.RadiusImageView

class CircleDetailActivity : SupportActivity<ActivityCircleDetailBinding>(), View.OnClickListener {
    /**
     * Read from the "circleId" extra and sent as "id" in every request; it is also copied into
     * circleBean and into each tab bundle.
     */
    private var circleId = ""
    /**
     * Null until the first successful load; a later refresh replaces it only when the server
     * returns a non-null bean.
     */
    private var circleBean: CircleListBean.ItemsBean? = null
    /**
     * Index matches tab position: the two fixed entries come first, then the circle's own columns,
     * filled by initTabData.
     */
    private var columnList: MutableList<DynamicColumnBean.ItemsBean> = ArrayList()
    /**
     * Pixel bottom of tvCircle, measured after layout; while it is 0 the offset listener does not
     * toggle the title bar.
     */
    private var mHeaderHeight = 0
    /**
     * One client is shared by the circle info request and the follow request.
     */
    private val mRequest = XHttp.custom()

    /**
     * These arrays are parallel and indexed by tab position; fragments is handed to the adapter
     * with every slot null.
     */
    private var tabClassNames: Array<String?>? = null
    private var tabTitles: Array<String?>? = null
    private var tabIds: Array<String?>? = null
    private var fragments: Array<Fragment?>? = null
    private var bundles: Array<Bundle?>? = null

    override fun createBinding(inflater: LayoutInflater?): ActivityCircleDetailBinding? {
        // The non-null assertion throws if the base class passes a null inflater.
        return ActivityCircleDetailBinding.inflate(inflater!!)
    }

    companion object {
        /**
         * Stores the id under the same "circleId" key that onCreate reads.
         */
        fun start(context: Context, circleId: String) {
            val intent = Intent(context, CircleDetailActivity::class.java)
            intent.putExtra("circleId", circleId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty id, and the request is still sent with it.
        circleId = intent.getStringExtra("circleId") ?: ""
        // Listeners are wired before initData, so the retry layout and back button work even when
        // the first load fails.
        initView()
        initData()
    }


    /**
     * isInitData selects the mode: true for the first load, where errors are shown and a missing
     * circle closes the screen; false for a refresh after following, where errors and null data
     * are ignored and only the header is redrawn.
     */
    private fun getCircleData(isInitData: Boolean) {
        val params = com.beltavex.wbhd.utils.PostUtils.buildPostParams()
        params.addProperty("id", circleId)
        mRequest.call(mRequest.create(ApiService.IDynamic::class.java).getCircleInfo(params))
            .subscribeWith(object : com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber<CircleListBean.ItemsBean?>() {
                override fun onError(exception: com.xuexiang.xhttp2.exception.ApiException) {
                    // On the first load, code 30215 closes the screen with the not-exist toast
                    // instead of showing the retry layout.
                    if (exception.code == 30215 && isInitData) {
                        MyToastUtils.showToast(getString(R.string.hit_circle_not_exist))
                        finish()
                    } else if (isInitData) {
                        MyToastUtils.showToast(exception.displayMessage)
                        // This is the same error state initData shows when offline; tapping it
                        // runs initData again.
                        binding.layoutNetworkError.visibility = View.VISIBLE
                        com.beltavex.wbhd.utils.ViewUtils.setAppBarScrollFlags(false, binding.layoutScroll)
                    }
                }

                override fun onSuccess(data: CircleListBean.ItemsBean?) {
                    if (isInitData) {
                        circleBean = data
                        // A successful response with no body is treated like the not-exist error.
                        if (circleBean == null) {
                            MyToastUtils.showToast(getString(R.string.hit_circle_not_exist))
                            finish()
                            return
                        }
                        initHeaderData()
                        // Tabs are built only on the first load, so a refresh never rebuilds the
                        // pager.
                        initTabData()
                    } else if (data != null) {
                        // The refresh keeps the existing tabs; redrawing the header also updates
                        // both follow buttons from the new followState.
                        this@CircleDetailActivity.circleBean = data
                        initHeaderData()
                    }
                }
            })
    }

    private fun initData() {
        // Offline, no request is sent and only the error layout is shown.
        if (!com.beltavex.basictool.utils.NetUtils.isNetworkAvailable(this)) {
            binding.layoutNetworkError.visibility = View.VISIBLE
            com.beltavex.wbhd.utils.ViewUtils.setAppBarScrollFlags(false, binding.layoutScroll)
        } else {
            binding.layoutNetworkError.visibility = View.GONE
            com.beltavex.wbhd.utils.ViewUtils.setAppBarScrollFlags(true, binding.layoutScroll)
            getCircleData(true)
        }
    }

    private fun initView() {
        com.beltavex.wbhd.utils.ViewUtils.setBoldText(binding.tvCircle)
        com.beltavex.wbhd.utils.ViewUtils.setBoldText(binding.tvCircleTitle)
        binding.imgBack.setOnClickListener(this)
        binding.imgShare.setOnClickListener(this)
        // verticalOffset grows more negative as the bar collapses, for example with mHeaderHeight
        // 300, offset -320 shows the title bar name and button, and -100 hides them.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (circleBean != null) {
                if (mHeaderHeight == 0) {
                    return@OnOffsetChangedListener
                }
                setTitleVisibility(Math.abs(verticalOffset) >= mHeaderHeight)
            }
        })
        binding.layoutAddDynamic.setOnClickListener(this)
        binding.layoutNetworkError.setOnClickListener(this)
    }

    private fun initHeaderData() {
        // Overwrites the server's id with the id this screen was opened with.
        circleBean!!.id = circleId
        ImageLoader.get().loadImage(binding.imgCircle, circleBean!!.logo)
        binding.tvCircle.text = circleBean!!.name
        binding.tvCircleTitle.text = circleBean!!.name
        binding.tvCircleDesc.text = circleBean!!.describe
        binding.tvUserCount.text = String.format("%s人讨论", circleBean!!.userNum.toString())
        // post runs after layout, so bottom holds a real value; read directly here it could still
        // be 0.
        binding.tvCircle.post {
            mHeaderHeight = binding.tvCircle.bottom
        }

        //设置成员头像
        val avatars = circleBean!!.thumbAvatars
        if (avatars == null || avatars.isEmpty()) {
            binding.layoutUserHead.visibility = View.GONE
        } else {
            binding.layoutUserHead.visibility = View.VISIBLE
            // Old avatars are cleared because a refresh calls this method again.
            binding.layoutUserHead.removeAllViews()
            val iconSize = MyScreenUtils.dp2px(context, 18f)
            val marginSize = MyScreenUtils.dp2px(context, 4f)
            // Avatars overlap: avatar i gets a start margin of i × (18dp − 4dp), so the third
            // avatar sits 28dp in and covers 4dp of the second.
            for (i in 0 until circleBean!!.thumbAvatars.size) {
                val view = RadiusImageView(context)
                view.isCircle = true
                val params = FrameLayout.LayoutParams(iconSize, iconSize)
                if (i != 0) {
                    params.marginStart = iconSize * i - marginSize * i
                }
                view.layoutParams = params
                binding.layoutUserHead.addView(view)
                ImageLoader.get().loadImage(view, circleBean!!.thumbAvatars[i])
            }
        }
        // These listeners are set only after data arrives, so taps before the first load do
        // nothing.
        binding.tvAttention.setOnClickListener(this)
        binding.tvTitleBarAttention.setOnClickListener(this)
        binding.layoutUser.setOnClickListener(this)
        // Both the header button and the title bar button show the same followState.
        com.beltavex.wbhd.utils.ViewUtils.updateFollowButton(com.beltavex.wbhd.utils.BusinessUtils.isStatusOne(circleBean!!.followState), binding.tvAttention)
        com.beltavex.wbhd.utils.ViewUtils.updateFollowButton(com.beltavex.wbhd.utils.BusinessUtils.isStatusOne(circleBean!!.followState), binding.tvTitleBarAttention)
    }

    private fun initTabData() {
        //动态栏目
        val columnEntry1 = DynamicColumnBean.ItemsBean()
        columnEntry1.name = getString(R.string.global_recommend)
        columnEntry1.id = "0"

        val columnEntry2 = DynamicColumnBean.ItemsBean()
        columnEntry2.name = getString(R.string.global_latest)
        columnEntry2.id = "1"

        // The two fixed columns always come first, at positions 0 and 1.
        columnList.add(columnEntry1)
        columnList.add(columnEntry2)
        // Server columns, if any, are appended after the fixed pair.
        if (!(circleBean!!.columnList == null || circleBean!!.columnList.isEmpty())) {
            for (entry in circleBean!!.columnList) {
                columnList.add(entry)
            }
        }

        val tabSize = columnList.size
        tabClassNames = arrayOfNulls(tabSize)
        tabTitles = arrayOfNulls(tabSize)
        tabIds = arrayOfNulls(tabSize)
        fragments = arrayOfNulls(tabSize)
        bundles = arrayOfNulls(tabSize);

        for (i in 0 until tabSize) {
            val columnEntry = columnList[i]
            tabClassNames!![i] = com.beltavex.wbhd.ui.fragment.DynamicFragment::class.java.name
            tabTitles!![i] = columnEntry.name
            // Fixed tabs pass their own ids "0" and "1"; every server column passes "2" and sends
            // its real id in the bundle as "id". With four columns the ids are ["0","1","2","2"].
            if (i < 2) {
                tabIds!![i] = columnEntry.id
            } else {
                tabIds!![i] = "2"
            }
            val bundle = Bundle()
            if (i >= 2) {
                bundle.putString("id", columnEntry.id)
            }
            // Every tab gets circleId, fixed ones included.
            bundle.putString("circleId", circleId)
            bundles!![i] = bundle
        }
        binding.circleViewpager.setAdapter(TabFragmentAdapter(
            getSupportFragmentManager(), fragments, tabTitles, tabClassNames!!, tabIds, null, bundles
        ))
        // The offscreen limit equals the tab count, so pages are kept alive instead of being
        // recreated on swipe.
        binding.circleViewpager.setOffscreenPageLimit(tabClassNames!!.size)
        binding.circleTabLayout.setupWithViewPager(binding.circleViewpager)
        for (i in columnList.indices) {
            val tab = binding.circleTabLayout.getTabAt(i)
            if (tab != null) {
                // The tab listener is added only after this loop, so the initial selection never
                // styles tab 0; createDynamicTabView styles it directly.
                tab.customView = createDynamicTabView(i, columnList[i])
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // tooltipText exists only from API 26; an empty value is set on those versions.
                tab?.view?.tooltipText = ""
            }
        }
        binding.circleTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                setDynamicTabSelectStyle(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                setDynamicTabUnSelectStyle(tab)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}

        })
        binding.circleViewpager.setCurrentItem(0)
    }

    private fun createDynamicTabView(position: Int, columnEntry: DynamicColumnBean.ItemsBean): View {
        val dynamicTabBinding = com.beltavex.wbhd.databinding.LayoutTabDynamicBinding.inflate(android.view.LayoutInflater.from(context), null, false)
        // The container background is cleared; only position 0 gets the selected colour and 16sp,
        // and other tabs keep the layout's defaults.
        dynamicTabBinding.container.setBackgroundResource(0)
        dynamicTabBinding.tvDynamicTab.text = columnEntry.name
        if (position == 0) {
            dynamicTabBinding.tvDynamicTab.setTextColor(ContextCompat.getColor(context, R.color.black_1F1F1F))
            dynamicTabBinding.tvDynamicTab.textSize = 16f
        }
        return dynamicTabBinding.root
    }

    /**
     * Selected style, dark and 16sp, mirrors position 0 in createDynamicTabView.
     */
    private fun setDynamicTabSelectStyle(tab: TabLayout.Tab?) {
        val tabDynamic: TextView? = tab?.customView?.findViewById(R.id.tv_dynamic_tab)
        tabDynamic?.setTextColor(ContextCompat.getColor(context, R.color.black_1F1F1F))
        tabDynamic?.textSize = 16f
    }

    /**
     * Unselected style is grey and 14sp, applied when the listener reports a tab losing selection.
     */
    private fun setDynamicTabUnSelectStyle(tab: TabLayout.Tab?) {
        val tabDynamic: TextView? = tab?.customView?.findViewById(R.id.tv_dynamic_tab)
        tabDynamic?.setTextColor(ContextCompat.getColor(context, R.color.black_959595))
        tabDynamic?.textSize = 14f
    }

    /**
     * Each view is reassigned only on a real change, since the offset listener fires on every
     * scroll step.
     */
    private fun setTitleVisibility(isVisibility: Boolean) {
        if (isVisibility) {
            if (binding.tvCircleTitle.visibility != View.VISIBLE) {
                binding.tvCircleTitle.visibility = View.VISIBLE
            }
            if (binding.tvTitleBarAttention.visibility != View.VISIBLE) {
                binding.tvTitleBarAttention.visibility = View.VISIBLE
            }
        } else {
            if (binding.tvCircleTitle.visibility != View.GONE) {
                binding.tvCircleTitle.visibility = View.GONE
            }
            if (binding.tvTitleBarAttention.visibility != View.GONE) {
                binding.tvTitleBarAttention.visibility = View.GONE
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> finish()
            // One endpoint serves both follow and unfollow; the local state is flipped only after
            // success, then refetched from the server.
            R.id.tv_attention, R.id.tv_title_bar_attention -> {
                if (circleBean == null) {
                    return
                }
                val params = com.beltavex.wbhd.utils.PostUtils.buildPostParams()
                params.addProperty("id", circleId)
                mRequest.call(mRequest.create(ApiService.IDynamic::class.java).followCircle(params))
                    .subscribeWith(object : com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber<Any?>() {
                        override fun onError(exception: com.xuexiang.xhttp2.exception.ApiException) {
                            MyToastUtils.showToast(exception.displayMessage)
                        }

                        override fun onSuccess(s: Any?) {
                            // Only a followState of exactly 1 becomes 0; any other value becomes
                            // 1.
                            if (circleBean!!.followState == 1) {
                                circleBean!!.followState = 0
                                MyToastUtils.showToast(getString(R.string.global_notice_attention_cancel))
                            } else {
                                circleBean!!.followState = 1
                                MyToastUtils.showToast(getString(R.string.global_notice_attention_success))
                            }
                            // false means a failed refresh stays silent and keeps the locally
                            // flipped state.
                            getCircleData(false)
                        }
                    })
            }
            R.id.img_share -> {
                /*分享*/
                if (circleBean == null) {
                    return
                }
                com.beltavex.wbhd.utils.ViewUtils.showShareDialog(context, com.beltavex.wbhd.utils.BusinessUtils.buildCircleShareInfo(circleBean!!))
            }
            R.id.layout_user -> {
                if (circleBean == null) {
                    return
                }
                CircleMemberActivity.start(context, circleId)
            }
            // The retry repeats the connectivity check and, if online, the first load.
            R.id.layout_network_error -> initData()
            // Unlike the other handlers, this one does not wait for circleBean.
            R.id.layout_add_dynamic -> PublishDynamicActivity.start(context, false)
        }
    }
}
