/*
 * Shows the dynamic feed home screen: a tab pager of feed pages and a banner that tracks a post
 * being published. Columns fetched from the server are appended after two fixed tabs. The parallel
 * tab arrays are rebuilt on each load and handed to the pager adapter. EventBus events, delivered
 * on the main thread while the fragment is registered (between onCreate and onDestroy), remove
 * tabs and reload the columns, forward likes to the visible page, and drive the banner through
 * start, progress, failure, success and hide states. A failed publish left in the database cache
 * also brings the banner back when the screen opens.
 */
package com.beltavex.wbhd.ui.fragment

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.beltavex.basic.utils.HookDataHelper
import com.beltavex.basictool.utils.MyLogUtils
import com.beltavex.basictool.utils.MyScreenUtils
import com.beltavex.wbhd.R
import com.beltavex.wbhd.bean.dynamic.DynamicColumnBean
import com.beltavex.wbhd.bean.dynamic.DynamicPublishBean
import com.beltavex.wbhd.core.SupportFragment
import com.beltavex.wbhd.core.http.api.ApiService
import com.beltavex.wbhd.core.http.subscriber.NoTipRequestSubscriber
import com.beltavex.wbhd.databinding.FragmentDynamicHomeBinding
import com.beltavex.wbhd.databinding.LayoutTabDynamicBinding
import com.beltavex.wbhd.db.CustomDisposable
import com.beltavex.wbhd.db.DataBaseHelper
import com.beltavex.wbhd.db.model.TCacheDto
import com.beltavex.wbhd.event.DynamicLikeSetEvent
import com.beltavex.wbhd.event.DynamicPublishEvent
import com.beltavex.wbhd.event.DynamicTabRemoveEvent
import com.beltavex.wbhd.fragment.my.messageCenter.MsgCenterFragment
import com.beltavex.wbhd.mannager.PublishDynamicManager
import com.beltavex.wbhd.ui.activity.PublishDynamicActivity
import com.beltavex.wbhd.ui.widget.adapter.TabFragmentAdapter
import com.beltavex.wbhd.utils.PostUtils
import com.beltavex.wbhd.utils.ViewUtils
import com.beltavex.wbhd.utils.message.MsgCenterUtils
import com.google.android.material.tabs.TabLayout
import com.xuexiang.xhttp2.XHttp
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xpage.enums.CoreAnim
import com.xuexiang.xpage.utils.GsonUtils
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xui.widget.imageview.ImageLoader

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Page(anim = CoreAnim.none)
class DynamicHomeFragment : SupportFragment<FragmentDynamicHomeBinding>() {

    companion object {
        /**
         * Declared as an extension on the fragment so it can reach the host activity, and it does
         * nothing when the fragment is detached.
         */
        private fun DynamicHomeFragment.onPublishClick(v: android.view.View?) {
            activity?.let {
                PublishDynamicActivity.start(it, true)
            }
        }

        /**
         * Reads the cached publish draft asynchronously. A cache entry that is not a TCacheDto, or
         * whose JSON does not parse, is silently ignored; otherwise the same bean is handed back
         * to PublishDynamicManager to publish again.
         */
        private fun onDraftClick(v: android.view.View?) {
            DataBaseHelper.getPublishCache(object : DataBaseHelper.Delegate {
                override fun onResult(value: Any?) {
                    (value as? TCacheDto)?.let { cache ->
                        GsonUtils.fromJson(cache.json, DynamicPublishBean::class.java)?.let { bean ->
                            PublishDynamicManager.startPublish(bean)
                        }
                    }
                }
            })
        }

        /**
         * Only hides the banner; the cached draft is left untouched.
         */
        private fun DynamicHomeFragment.onDismissFailedClick(v: android.view.View?) {
            binding.layoutPublishingDynamic.visibility = android.view.View.GONE
        }

        /**
         * Attached to the banner container so taps on it are consumed and do not fall through to
         * the pager underneath.
         */
        private fun onNoOpClick(v: android.view.View?) {
            // no-op
        }

        /**
         * Clears the unread dot before opening the message center on its tab 0; onResume later
         * recomputes it from MsgCenterUtils.
         */
        private fun DynamicHomeFragment.onMsgCenterClick(v: android.view.View?) {
            binding.iconMsgHot.visibility = android.view.View.INVISIBLE
            createPageWithArg(MsgCenterFragment::class.java, "tab", 0)
        }
    }

    /**
     * The five arrays are parallel, one slot per tab, all sized from the columns list in
     * setupPager. They stay null until the first setupPager call, so code that dereferences them
     * with !! assumes at least one load has finished.
     */
    private var fragments: Array<Fragment?>? = null
    private var tabTitles: Array<String?>? = null
    private var tabFragmentClassNames: Array<String?>? = null
    private var tabIds: Array<String?>? = null
    private var tabArgs: Array<Bundle?>? = null
    /**
     * Rebuilt by every setupPager call: the two fixed tabs first, then the server columns in
     * order.
     */
    private var columns: MutableList<DynamicColumnBean.ItemsBean> = ArrayList()
    /**
     * Shared by every loadColumns call, both the first load and the reloads after a tab is
     * removed.
     */
    private val request = XHttp.custom()

    /**
     * Matches the event type against tabIds. Because every server column is stored with the id
     * "2", a type of "2" matches whenever any server column exists. For example, tabIds
     * ["1","0","2","2"] with type "2" gives index 2. Any match rebuilds the whole pager, not just
     * one tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: DynamicTabRemoveEvent) {
        var index = -1
        var idx = 0
        while (idx < (tabIds?.size ?: 0)) {
            if (event.type == tabIds!![idx]) {
                index = idx
                break
            }
            idx++
        }
        if (index != -1) {
            // The old child fragments are removed first so the new adapter does not reuse them
            // when setupPager installs it.
            removeChildFragments()
            loadColumns()
        }
    }

    /**
     * Removes every non-null page fragment in one transaction. executePendingTransactions runs it
     * immediately rather than on a later frame. Any exception is logged and swallowed, so a failed
     * removal still lets the reload continue.
     */
    private fun removeChildFragments() {
        try {
            val fm = childFragmentManager
            val tx = fm.beginTransaction()
            val current = fragments
            if (current != null) {
                for (fragment in current) {
                    if (fragment != null) {
                        tx.remove(fragment)
                    }
                }
                tx.commit()
                fm.executePendingTransactions()
            }
        } catch (ex: Exception) {
            MyLogUtils.logException(ex)
        }
    }

    /**
     * Shows the failed-publish banner, with its resend and close buttons, only when the cached
     * bean has isFail set. The progress bar and percentage are hidden because no upload is
     * running. The same end state is reached by event code 2.
     */
    private fun checkFailedPublish() {
        DataBaseHelper.getPublishCache(object : DataBaseHelper.Delegate {
            override fun onResult(value: Any?) {
                (value as? TCacheDto)?.let { cache ->
                    val bean = GsonUtils.fromJson(cache.json, DynamicPublishBean::class.java)
                    if (bean != null && bean.isFail) {
                        binding.layoutPublishingDynamic.visibility = android.view.View.VISIBLE
                        binding.progressPublishingDynamic.visibility = android.view.View.GONE
                        binding.tvProgress.visibility = android.view.View.INVISIBLE
                        binding.tvPublishingDynamic.text = "动态发布失败，已保存至草稿箱"
                        binding.tvSend.visibility = android.view.View.VISIBLE
                        binding.imgClose.visibility = android.view.View.VISIBLE
                        CustomDisposable.clearAll()
                    }
                }
            }
        })
    }

    /**
     * Both outcomes call setupPager, so an error still yields the two fixed tabs. It uses the
     * NoTip subscriber, so no error is shown to the user here.
     */
    private fun loadColumns() {
        val params = PostUtils.buildPostParams()
        val api = request.create(ApiService.IDynamic::class.java)
        request.call(api.getDynamicColumn(params)).subscribeWith(
            object : NoTipRequestSubscriber<DynamicColumnBean>() {
                override fun onError(ex: ApiException) {
                    setupPager(null)
                }

                override fun onSuccess(data: DynamicColumnBean?) {
                    setupPager(data?.items)
                }
            }
        )
    }

    /**
     * Attaches tracking data to the two buttons, then calls hookViewClicks. It runs after the
     * click listeners are set in initViews.
     */
    private fun setupHooks() {
        HookDataHelper.bindHookData(
            binding.imgRing,
            HookDataHelper.createHookData("square_click_message", "广场_消息中心", 1)
        )
        HookDataHelper.bindHookData(
            binding.layoutAddDynamic,
            HookDataHelper.createHookData("square_click_post_updates", "广场_发布动态", 0)
        )
        hookViewClicks()
    }

    /**
     * Builds the tab model: attention (id "1") at index 0, recommend (id "0") at index 1, then the
     * server columns. Every tab uses DynamicFragment. Only server columns receive an "id" argument
     * and are tagged "2" in tabIds. For example, two server columns with ids "7" and "9" give
     * tabIds ["1","0","2","2"], and the "id" arguments "7" and "9" go into tabArgs slots 2 and 3.
     */
    private fun setupPager(list: List<DynamicColumnBean.ItemsBean>?) {
        if (columns.isNotEmpty()) {
            columns.clear()
        }
        val attention = DynamicColumnBean.ItemsBean()
        attention.name = getString(R.string.global_attention)
        attention.id = "1"

        val recommend = DynamicColumnBean.ItemsBean()
        recommend.name = getString(R.string.global_recommend)
        recommend.id = "0"

        columns.add(attention)
        columns.add(recommend)
        if (!list.isNullOrEmpty()) {
            columns.addAll(list)
        }

        val total = columns.size
        val classNames = arrayOfNulls<String>(total)
        tabFragmentClassNames = classNames
        tabTitles = arrayOfNulls<String>(tabFragmentClassNames!!.size)
        tabIds = arrayOfNulls<String>(tabFragmentClassNames!!.size)
        fragments = arrayOfNulls<Fragment>(tabFragmentClassNames!!.size)
        tabArgs = arrayOfNulls<Bundle>(tabFragmentClassNames!!.size)

        for (index in 0 until total) {
            val item = columns[index]
            tabFragmentClassNames!![index] = DynamicFragment::class.java.getName()
            tabTitles!![index] = item.name
            tabIds!![index] = if (index < 2) item.id
            else "2"
            val args = Bundle()
            if (index >= 2) {
                args.putString("id", item.id)
            }
            tabArgs!![index] = args
        }

        // The fragments array is passed empty and later indexed by pager position in
        // forwardLikeEvent and in event code 3.
        binding.dynamicViewpager.setAdapter(
            TabFragmentAdapter(
                childFragmentManager,
                fragments,
                tabTitles,
                tabFragmentClassNames!!,
                tabIds,
                null,
                tabArgs
            )
        )
        // Keeps every page alive, so switching tabs never destroys a feed page.
        binding.dynamicViewpager.setOffscreenPageLimit(tabFragmentClassNames!!.size)
        binding.dynamicTabLayout.setupWithViewPager(binding.dynamicViewpager)

        for (index in 0 until columns.size) {
            // Custom tab views must be set after setupWithViewPager, which creates the tabs.
            val tab = binding.dynamicTabLayout.getTabAt(index)
            tab?.setCustomView(createTabView(index, columns[index]))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26+ the tab view's tooltip is blanked, so long-pressing a tab shows no
                // tooltip.
                val tabView: LinearLayout? = tab?.view
                tabView?.tooltipText = ""
            }
        }

        // Restyles tabs on selection changes. It starts from the state createTabView gave each
        // tab, where index 1 is styled as selected.
        binding.dynamicTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                styleTab(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                styleTab(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // no-op
            }
        })

        // Opens on the recommend tab at index 1, matching the highlighted style createTabView
        // gives that index.
        binding.dynamicViewpager.setCurrentItem(1)
    }

    /**
     * The column request and the draft-cache lookup are independent and both finish
     * asynchronously.
     */
    private fun initData() {
        loadColumns()
        checkFailedPublish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: DynamicLikeSetEvent) {
        forwardLikeEvent(event)
    }

    /**
     * Sends the like to the page currently shown and assumes that slot holds a DynamicFragment.
     */
    private fun forwardLikeEvent(event: DynamicLikeSetEvent) {
        val fragment = fragments!![binding.dynamicViewpager.currentItem]
        (fragment as DynamicFragment).onDynamicLikeSetEvent(event)
    }

    private fun createTabView(
        index: Int,
        item: DynamicColumnBean.ItemsBean
    ): android.view.View {
        val inflater = LayoutInflater.from(context)
        val itemBinding = LayoutTabDynamicBinding.inflate(inflater, binding.root, false)
        // Index 1 gets the selected style because the pager starts on that page. Other tabs get
        // grey text and no background.
        val bold = index == 1
        if (bold) {
            itemBinding.tvDynamicTab.text = item.name
            itemBinding.tvDynamicTab.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            itemBinding.container.setBackgroundResource(R.drawable.rectangle_solid_f1ffff_radius_13)
        } else {
            itemBinding.tvDynamicTab.text = item.name
            itemBinding.tvDynamicTab.setTextColor(ContextCompat.getColor(context, R.color.black_959595))
            itemBinding.container.setBackgroundResource(0)
        }
        return itemBinding.root
    }

    /**
     * Tabs without a custom view are skipped. Selected tabs get bold text via ViewUtils;
     * unselected tabs clear fake bold, so the two states toggle cleanly.
     */
    private fun styleTab(tab: TabLayout.Tab?, selected: Boolean) {
        if (tab == null || tab.customView == null) {
            return
        }
        val layoutDynamicTab: android.view.View? = tab.customView!!.findViewById(R.id.layout_dynamic_tab)
        val tvDynamicTab: TextView? = tab.customView!!.findViewById(R.id.tv_dynamic_tab)
        if (selected) {
            layoutDynamicTab?.setBackgroundResource(R.drawable.rectangle_solid_f1ffff_radius_13)
            tvDynamicTab?.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            ViewUtils.setBoldText(tvDynamicTab!!)
        } else {
            layoutDynamicTab?.setBackgroundResource(0)
            tvDynamicTab?.setTextColor(ContextCompat.getColor(context, R.color.black_959595))
            tvDynamicTab?.paint?.isFakeBoldText = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: DynamicPublishEvent) {
        // commentCount is used as the upload percentage and topic as the preview image source.
        // Code 0 shows the banner at 0 progress, 1 updates progress, 2 switches to the failure
        // state, 3 finishes, and 4 hides the banner.
        when (event.code) {
            0 -> {
                showPublishProgress(event)
                binding.progressPublishingDynamic.progress = 0
                binding.tvProgress.text = "${event.commentCount}%"
                binding.tvPublishingDynamic.text = event.content
            }
            1 -> {
                // Progress can arrive without a prior start event, for example after the banner
                // was closed. In that case the banner is shown again first.
                if (binding.layoutPublishingDynamic.visibility == android.view.View.GONE) {
                    showPublishProgress(event)
                }
                MyLogUtils.logMessage("EVENT_TYPE_UPLOADING:" + binding.layoutPublishingDynamic.visibility + "进度条" + binding.tvProgress.text)
                binding.progressPublishingDynamic.progress = event.commentCount
                binding.tvProgress.text = "${event.commentCount}%"
            }
            2 -> {
                binding.progressPublishingDynamic.visibility = android.view.View.GONE
                binding.tvProgress.visibility = android.view.View.INVISIBLE
                binding.tvPublishingDynamic.text = event.content
                binding.tvSend.visibility = android.view.View.VISIBLE
                binding.imgClose.visibility = android.view.View.VISIBLE
                CustomDisposable.clearAll()
            }
            3 -> {
                binding.progressPublishingDynamic.progress = event.commentCount
                binding.tvProgress.text = "${event.commentCount}%"
                binding.layoutPublishingDynamic.visibility = android.view.View.GONE
                // Moves to the recommend page, so the following currentItem read returns 1 and the
                // new post is inserted into that page.
                if (binding.dynamicViewpager.currentItem != 1) {
                    binding.dynamicViewpager.setCurrentItem(1)
                }
                val fragment = fragments!![binding.dynamicViewpager.currentItem]
                (fragment as DynamicFragment).addDynamicItem(event.dynamicItem)
            }
            4 -> {
                // Hides the banner only if it is visible; a banner that is already gone is left as
                // it is.
                if (binding.layoutPublishingDynamic.visibility == android.view.View.VISIBLE) {
                    binding.layoutPublishingDynamic.visibility = android.view.View.GONE
                }
            }
        }
    }

    /**
     * Resets the banner to its uploading layout, hiding the resend and close buttons that the
     * failure state shows. The preview image is shown only when topic is non-empty.
     */
    private fun showPublishProgress(event: DynamicPublishEvent) {
        binding.layoutPublishingDynamic.visibility = android.view.View.VISIBLE
        binding.progressPublishingDynamic.visibility = android.view.View.VISIBLE
        binding.tvProgress.visibility = android.view.View.VISIBLE
        binding.tvSend.visibility = android.view.View.GONE
        binding.imgClose.visibility = android.view.View.GONE
        if (!TextUtils.isEmpty(event.topic)) {
            binding.imgPublishDynamic.visibility = android.view.View.VISIBLE
            ImageLoader.get().loadImage(binding.imgPublishDynamic, event.topic)
        } else {
            binding.imgPublishDynamic.visibility = android.view.View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration here and unregistration in onDestroy span the whole fragment lifetime, so
        // events can arrive while the view is gone.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the unread badge each time the screen returns to the foreground.
        MsgCenterUtils.getNotifyCount(binding.iconMsgHot)
    }

    override fun inflateBinding(
        inflater: LayoutInflater?,
        container: android.view.ViewGroup?
    ): FragmentDynamicHomeBinding {
        return FragmentDynamicHomeBinding.inflate(inflater!!, container, false)
    }

    override fun initViews() {
        ViewUtils.setBoldText(binding.tvTitle)
        val titleLayoutParams = binding.layoutDynamicHomeTitleBar.layoutParams as ConstraintLayout.LayoutParams
        // Pushes the custom title bar below the status bar; the built-in title bar is disabled by
        // initTitleBar returning null.
        titleLayoutParams.topMargin = MyScreenUtils.getStatusBarHeight(context)
        binding.layoutDynamicHomeTitleBar.layoutParams = titleLayoutParams
        binding.layoutAddDynamic.setOnClickListener { onPublishClick(it) }
        binding.tvSend.setOnClickListener { onDraftClick(it) }
        binding.imgClose.setOnClickListener { onDismissFailedClick(it) }
        binding.layoutPublishingDynamic.setOnClickListener { onNoOpClick(it) }
        binding.imgRing.setOnClickListener { onMsgCenterClick(it) }
        // Listeners are attached before any data loads, so the banner buttons work as soon as a
        // failed draft is shown.
        initData()
        setupHooks()
    }

    override fun initTitleBar(): TitleBar? = null
}
