/*
 * Shows one city's dynamic feed: a collapsing header with the city name above a tab strip whose
 * pages are DynamicFragment instances in a view pager. onCreate reads the city from the intent,
 * wires the click and scroll listeners, then initData either shows the network error layout or
 * fills the header and builds the tabs. The app bar offset listener compares the scroll distance
 * with the measured bottom of the large location label and shows the compact title once that label
 * has scrolled away. Each tab has a custom view whose text colour and size change with selection.
 */
package com.beltavex.wbhd.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.beltavex.basictool.utils.NetUtils
import com.beltavex.wbhd.R
import com.beltavex.wbhd.bean.dynamic.DynamicColumnBean.ItemsBean
import com.beltavex.wbhd.core.SupportActivity
import com.beltavex.wbhd.databinding.ActivityDynamicLocationBinding
import com.beltavex.wbhd.databinding.LayoutTabDynamicBinding
import com.beltavex.wbhd.ui.fragment.DynamicFragment
import com.beltavex.wbhd.ui.widget.adapter.TabFragmentAdapter
import com.beltavex.wbhd.utils.BusinessUtils
import com.beltavex.wbhd.utils.ViewUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.xuexiang.xhttp2.XHttp
import com.xuexiang.xhttp2.request.CustomRequest
import kotlin.math.abs

class DynamicLocationActivity : SupportActivity<ActivityDynamicLocationBinding>(),
    View.OnClickListener {

    private val request: CustomRequest = XHttp.custom()
    private var city = ""
    var keyword = ""
    var tag = ""
    var sortType = ""

    /**
     * Bottom edge in pixels of tvLocation, read after layout in refreshLocation. It stays 0 until
     * then, and while it is 0 the offset listener does nothing.
     */
    private var locationBottom = 0

    /**
     * These five arrays run parallel to columns, one slot per tab at the same index, and are
     * handed to TabFragmentAdapter; fragments is never filled here, so every slot stays null.
     */
    private var fragments: Array<Fragment?>? = null
    private var tabTitles: Array<String?>? = null
    private var fragmentClassNames: Array<String?>? = null
    private var tabIds: Array<String?>? = null
    private var fragmentArgs: Array<Bundle?>? = null

    /**
     * setupTabs appends its two fixed entries on every call and never clears this list.
     */
    private var columns: MutableList<ItemsBean> = mutableListOf()

    companion object {
        // Passes the city under the extra key "city", which initIntentData reads back.
        fun startActivity(context: Context, city: String) {
            val intent = Intent(context, DynamicLocationActivity::class.java)
            intent.putExtra("city", city)
            context.startActivity(intent)
        }
    }

    override fun createBinding(inflater: LayoutInflater?): ActivityDynamicLocationBinding {
        return ActivityDynamicLocationBinding.inflate(inflater!!)
    }

    private fun initIntentData() {
        // A missing extra gives an empty city, and the header title toggle then never runs.
        city = intent.getStringExtra("city") ?: ""
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> finish()
            // Retrying reruns initData, which checks connectivity again.
            R.id.layout_network_error -> initData()
            // tag, sortType and keyword start empty, and nothing in this class assigns them.
            R.id.img_share -> ViewUtils.showShareDialog(
                context,
                BusinessUtils.buildCityShareInfo(city, tag, sortType, keyword)
            )

            R.id.layout_add_dynamic -> {
                PublishDynamicActivity.start(context,false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The city must be read before initData, because the header labels and the fragment
        // arguments use it.
        initIntentData()
        initView()
        initData()
    }

    private fun initView() {
        ViewUtils.setBoldText(binding.tvLocation)
        ViewUtils.setBoldText(binding.tvLocationTitle)
        binding.imgBack.setOnClickListener(this)
        binding.layoutNetworkError.setOnClickListener(this)
        binding.imgShare.setOnClickListener(this)
        binding.layoutAddDynamic.setOnClickListener(this)
        // verticalOffset is 0 when the bar is fully expanded and goes negative as it collapses.
        // With locationBottom 240, an offset of -240 shows the compact title and -239 hides it.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (!TextUtils.isEmpty(city) && locationBottom != 0) {
                setLocationTitleVisible(abs(verticalOffset) >= locationBottom)
            }
        })
    }

    private fun initData() {
        if (!NetUtils.isNetworkConnected(this)) {
            // 显示无网络界面
            binding.layoutNetworkError.visibility = View.VISIBLE
            // Passes false to setAppBarScrollFlags for the scroll layout while offline, and true
            // once connected.
            ViewUtils.setAppBarScrollFlags(false,binding.layoutScroll)
        } else {
            binding.layoutNetworkError.visibility = View.GONE
            ViewUtils.setAppBarScrollFlags(true,binding.layoutScroll)

            refreshLocation()
        }
    }

    private fun refreshLocation() {
        // A view's bottom is known only after layout, so it is read in a posted runnable rather
        // than straight away.
        binding.appBarLayout.post {
            locationBottom = binding.tvLocation.bottom
        }
        binding.tvLocation.text = city
        binding.tvLocationTitle.text = city
        setupTabs()
    }

    private fun setupTabs() {
        // 构造tab数据
        val itemsBean = ItemsBean()
        itemsBean.name = getString(R.string.global_recommend)
        itemsBean.id = "0"
        val itemsBean1 = ItemsBean()
        itemsBean1.name = getString(R.string.global_latest)
        itemsBean1.id = "1"
        columns.add(itemsBean)
        columns.add(itemsBean1)
        fragmentClassNames = arrayOfNulls(columns.size)
        tabTitles = arrayOfNulls(fragmentClassNames!!.size)
        tabIds = arrayOfNulls(fragmentClassNames!!.size)
        fragments = arrayOfNulls(fragmentClassNames!!.size)
        fragmentArgs = arrayOfNulls(fragmentClassNames!!.size)

        for (i in columns.indices) {
            val column = columns[i]
            fragmentClassNames!![i] = DynamicFragment::class.java.name
            tabTitles!![i] = column.name
            // Only tabs at index 2 or higher get tab id "2", with their own id moved into the "id"
            // argument. With just the two fixed columns, the else branch always runs and each
            // argument bundle holds only the city.
            if (i >= 2) {
                tabIds!![i] = "2"
            } else {
                tabIds!![i] = column.id
            }
            val args = Bundle()
            if (i >= 2) {
                args.putString("id", column.id)
            }
            args.putString("city", city)
            fragmentArgs!![i] = args
        }
        val pageListAdapter = TabFragmentAdapter(
            supportFragmentManager,
            fragments,
            tabTitles,
            fragmentClassNames!!,
            tabIds,
            null,
            fragmentArgs,
        )
        binding.locationViewpager.adapter = pageListAdapter
        // Setting the limit to the tab count keeps every page's fragment alive off screen.
        binding.locationViewpager.offscreenPageLimit = fragmentClassNames!!.size
        binding.topicTabLayout.setupWithViewPager(binding.locationViewpager)

        // 自定义Tab布局
        for (i in columns.indices) {
            // The custom views are set after setupWithViewPager, because that call creates the
            // tabs from the adapter titles.
            val tab = binding.topicTabLayout.getTabAt(i)
            if (tab != null) {
                tab.customView = createTabView(i, columns[i])
            }
        }

        // 选中样式切换
        binding.topicTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabStyle(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabStyle(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        binding.locationViewpager.currentItem = 0
    }

    private fun createTabView(index: Int, column: ItemsBean): View {
        val tabBinding =
            LayoutTabDynamicBinding.inflate(LayoutInflater.from(context), null, false)
        // Passing 0 removes the container's background.
        tabBinding.container.setBackgroundResource(0)
        tabBinding.tvDynamicTab.text = column.name
        // Only the first tab gets the selected style here, with the same colour and size that
        // updateTabStyle uses. The other tabs keep the layout defaults until they are selected and
        // then unselected.
        if (index == 0) {
            tabBinding.tvDynamicTab.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.black_1F1F1F
                )
            )
            tabBinding.tvDynamicTab.textSize = 16f
        }
        return tabBinding.root
    }

    private fun updateTabStyle(tab: TabLayout.Tab?, isSelected: Boolean) {
        // A null tab or a missing custom view makes both lookups null, and the call then has no
        // effect.
        val customView = tab?.customView
        val tabTextView = customView?.findViewById<TextView>(R.id.tv_dynamic_tab)
        if (isSelected) {
            tabTextView?.setTextColor(ContextCompat.getColor(context, R.color.black_1F1F1F))
            tabTextView?.textSize = 16f
        } else {
            tabTextView?.setTextColor(ContextCompat.getColor(context, R.color.black_959595))
            tabTextView?.textSize = 14f
        }
    }

    private fun setLocationTitleVisible(visible: Boolean) {
        if (visible) {
            // The checks skip setting visibility again when it already matches, since this runs on
            // every offset change.
            if (binding.tvLocationTitle.visibility != View.VISIBLE) {
                binding.tvLocationTitle.visibility = View.VISIBLE
            }
        } else {
            if (binding.tvLocationTitle.visibility != View.GONE) {
                binding.tvLocationTitle.visibility = View.GONE
            }
        }
    }
}
