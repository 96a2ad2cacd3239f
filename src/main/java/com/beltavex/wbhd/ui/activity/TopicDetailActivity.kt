/*
 * Shows a topic's detail screen: it reads the topic id from the launching intent, checks the
 * network, requests the topic, then fills the header and builds a pager of DynamicFragment tabs.
 * Control runs onCreate → readTopicId → initView → initData → requestTopic, which ends in
 * bindTopic plus setupTabs on success or showTopicNotExist on a missing topic. The fields topic,
 * topicId and topicNameBottom are shared: the app bar offset listener waits for both topic and
 * topicNameBottom before toggling the collapsed title. Tapping the error layout reruns initData to
 * retry.
 */
package com.beltavex.wbhd.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.beltavex.basictool.utils.MyToastUtils
import com.beltavex.basictool.utils.NetUtils
import com.beltavex.wbhd.R
import com.beltavex.wbhd.bean.dynamic.DynamicColumnBean
import com.beltavex.wbhd.bean.topic.TopicBean
import com.beltavex.wbhd.core.SupportActivity
import com.beltavex.wbhd.core.http.api.ApiService
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber
import com.beltavex.wbhd.databinding.ActivityTopicDetailBinding
import com.beltavex.wbhd.databinding.LayoutTabDynamicBinding
import com.beltavex.wbhd.ui.fragment.DynamicFragment
import com.beltavex.wbhd.ui.widget.adapter.TabFragmentAdapter
import com.beltavex.wbhd.utils.BusinessUtils
import com.beltavex.wbhd.utils.PostUtils
import com.beltavex.wbhd.utils.ViewUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.xuexiang.xhttp2.XHttp
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xhttp2.request.CustomRequest
import kotlin.math.abs

class TopicDetailActivity : SupportActivity<ActivityTopicDetailBinding>(),
    View.OnClickListener {

    companion object {
        /**
         * The extra key "topicId" must match the one readTopicId reads, or the request is sent
         * with an empty id.
         */
        fun start(context: Context, topicId: String) {
            val intent = Intent(context, TopicDetailActivity::class.java)
            intent.putExtra("topicId", topicId)
            context.startActivity(intent)
        }
    }

    private var tab_fragments: Array<Fragment?>? = null
    private var tab_titles: Array<String?>? = null
    private var fragmentNames: Array<String?>? = null
    private var tab_id: Array<String?>? = null
    private var tab_args: Array<Bundle?>? = null
    private var topic: TopicBean? = null
    /**
     * Bottom edge of tvTopic in pixels, measured after layout; 0 means not yet measured, and the
     * offset listener ignores scrolling until then.
     */
    private var topicNameBottom: Int = 0
    /**
     * Filled by setupTabs; its size fixes the length of every tab array.
     */
    private var columns: MutableList<DynamicColumnBean.ItemsBean> = mutableListOf()

    /**
     * Created once with the activity and reused for the topic request.
     */
    private val request: CustomRequest = XHttp.custom()
    private var topicId: String = ""

    /**
     * readTopicId must run before initData, because requestTopic sends topicId; listeners are
     * registered before any data arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readTopicId()
        initView()
        initData()
    }

    override fun createBinding(inflater: LayoutInflater?): ActivityTopicDetailBinding? {
        return ActivityTopicDetailBinding.inflate(inflater!!)
    }

    /**
     * Offline, the error layout is shown and the app bar scroll flags are turned off so the header
     * cannot collapse over an empty page; online, it hides the error and requests the topic.
     */
    private fun initData() {
        if (!NetUtils.isNetworkAvailable(this)) {
            binding.layoutNetworkError.visibility = View.VISIBLE
            ViewUtils.setAppBarScrollFlags(false, binding.layoutScroll)
        } else {
            binding.layoutNetworkError.visibility = View.GONE
            ViewUtils.setAppBarScrollFlags(true, binding.layoutScroll)
            requestTopic()
        }
    }

    private fun initView() {
        ViewUtils.setBoldText(binding.tvTopic)
        ViewUtils.setBoldText(binding.tvTopicTitle)
        binding.imgBack.setOnClickListener(this)
        binding.imgShare.setOnClickListener(this)
        binding.layoutAddDynamic.setOnClickListener(this)
        binding.layoutNetworkError.setOnClickListener(this)
        // verticalOffset is 0 when fully expanded and grows negative while collapsing. With
        // topicNameBottom 240, offset -250 gives 250 >= 240, so the title shows; offset -100 hides
        // it.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (topic != null && topicNameBottom != 0) {
                val totalScrollRange = topicNameBottom
                setTitleVisible(abs(verticalOffset) >= totalScrollRange)
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> finish()
            R.id.layout_network_error -> initData()
            R.id.img_share -> {
                // Sharing does nothing until a topic has loaded.
                val topicInfo = topic ?: return
                ViewUtils.showShareDialog(context, BusinessUtils.buildTopicShareInfo(topicInfo))
            }
            R.id.layout_add_dynamic -> PublishDynamicActivity.start(context, false)
        }
    }

    private fun requestTopic() {
        val jsonObject = PostUtils.buildPostParams()
        jsonObject.addProperty("id", topicId)
        request.call(request.create(ApiService.IDynamic::class.java).getTopicInfo(jsonObject))
            .subscribeWith(object : NoTipRequestSubscriber<TopicBean>() {
                // Error code 30216 ends the screen through showTopicNotExist; any other error
                // shows the retry layout and locks the app bar.
                override fun onError(e: ApiException) {
                    // 30216: the topic no longer exists
                    if (e.getCode() == 30216) {
                        showTopicNotExist()
                    } else {
                        binding.layoutNetworkError.visibility = View.VISIBLE
                        ViewUtils.setAppBarScrollFlags(false, binding.layoutScroll)
                    }
                }

                // A null body is treated the same as a missing topic.
                override fun onSuccess(t: TopicBean?) {
                    topic = t
                    if (topic != null) {
                        bindTopic()
                        setupTabs()
                    } else {
                        showTopicNotExist()
                    }
                }
            })
    }

    private fun setupTabs() {
        columns.add(DynamicColumnBean.ItemsBean().apply {
            name = getString(R.string.global_recommend)
            id = "0"
        })
        columns.add(DynamicColumnBean.ItemsBean().apply {
            name = getString(R.string.global_latest)
            id = "1"
        })

        // All five arrays share the columns length; tab_fragments is handed to the adapter still
        // filled with nulls.
        fragmentNames = Array(columns.size) { null }
        tab_titles = Array(columns.size) { null }
        tab_id = Array(columns.size) { null }
        tab_fragments = Array(columns.size) { null }
        tab_args = Array(columns.size) { null }

        columns.forEachIndexed { i, itemsBean ->
            fragmentNames!![i] = DynamicFragment::class.java.getName()
            tab_titles!![i] = itemsBean.name
            // the first two tabs use their own id as type; further columns use type "2" and pass their id
            if (i < 2) {
                tab_id!![i] = itemsBean.id
            } else {
                tab_id!![i] = "2"
            }
            val bundle = Bundle()
            // Every tab gets topicId; only columns from index 2 onward also get an "id" argument.
            // With the two fixed columns here, tab_id ends up as "0" and "1" and neither bundle
            // carries "id".
            if (i >= 2) {
                bundle.putString("id", itemsBean.id)
            }
            bundle.putString("topicId", topicId)
            tab_args!![i] = bundle
        }

        binding.topicViewPager.adapter = TabFragmentAdapter(supportFragmentManager, tab_fragments, tab_titles, fragmentNames!!, tab_id, null, tab_args)
        // The limit equals the page count, so every page stays alive when off screen.
        binding.topicViewPager.offscreenPageLimit = fragmentNames!!.size
        binding.topicTabLayout.setupWithViewPager(binding.topicViewPager)

        // Custom views can only be set after setupWithViewPager, since that call creates the tabs;
        // getTabAt returns null for an index with no tab, and the safe calls skip it.
        columns.forEachIndexed { i, itemsBean ->
            val tab = binding.topicTabLayout.getTabAt(i)
            tab?.customView = createTabView(i, itemsBean)
            // tooltipText exists only from API 26, so older versions skip this step.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                tab?.view?.tooltipText = ""
            }
        }

        // Only later selection changes reach this listener; the first tab's selected look comes
        // from createTabView.
        binding.topicTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabStyle(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabStyle(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    private fun readTopicId() {
        topicId = intent.getStringExtra("topicId") ?: ""
    }

    private fun bindTopic() {
        // The topic keeps the id it was requested with, overwriting whatever the response held.
        topic!!.id = topicId
        binding.tvTopic.text = topic!!.name
        binding.tvTopicTitle.text = topic!!.name
        // An empty or null description hides the text view.
        if (TextUtils.isEmpty(topic!!.describe)) {
            binding.topicDescText.visibility = View.GONE
        } else {
            binding.topicDescText.visibility = View.VISIBLE
            binding.topicDescText.text = topic!!.describe
        }
        binding.topicDescText.text = topic!!.describe
        // Posting defers the read until after layout; read directly, bottom would still be 0 and
        // the collapsed title would never toggle.
        binding.appBarLayout.post {
            topicNameBottom = binding.tvTopic.bottom
        }
    }

    /**
     * The background is cleared for every tab. Tab 0 is drawn in the selected style (black, 16sp)
     * because it starts selected; other tabs keep the layout's default text style.
     */
    private fun createTabView(i: Int, columnsBean: DynamicColumnBean.ItemsBean): View {
        val tabItemBinding = LayoutTabDynamicBinding.inflate(LayoutInflater.from(context), null, false).apply {
            container.setBackgroundResource(0)
            tvDynamicTab.text = columnsBean.name
            if (i == 0) {
                tvDynamicTab.setTextColor(ContextCompat.getColor(context, R.color.black_1F1F1F))
                tvDynamicTab.textSize = 16f
            }
        }
        return tabItemBinding.root
    }

    /**
     * Selected tabs get black 16sp text and unselected ones grey 14sp; a null tab or a missing
     * text view is skipped by the safe calls.
     */
    private fun updateTabStyle(tab: TabLayout.Tab?, selected: Boolean) {
        val customView = tab?.customView
        val textView = customView?.findViewById<TextView>(R.id.tv_dynamic_tab)
        if (selected) {
            textView?.setTextColor(ContextCompat.getColor(context, R.color.black_1F1F1F))
            textView?.textSize = 16f
        } else {
            textView?.setTextColor(ContextCompat.getColor(context, R.color.black_959595))
            textView?.textSize = 14f
        }
    }

    /**
     * Visibility is written only when it differs, because the offset listener calls this on every
     * scroll step.
     */
    private fun setTitleVisible(visible: Boolean) {
        if (visible) {
            if (binding.tvTopicTitle.visibility != View.VISIBLE) {
                binding.tvTopicTitle.visibility = View.VISIBLE
            }
        } else {
            if (binding.tvTopicTitle.visibility != View.GONE) {
                binding.tvTopicTitle.visibility = View.GONE
            }
        }
    }

    /**
     * The toast is shown before finish() closes the screen.
     */
    private fun showTopicNotExist() {
        MyToastUtils.showToast(getString(R.string.hit_topic_not_exist))
        finish()
    }
}
