/*
 * Runs a three-page onboarding pager and tells a delegate when the user leaves it. Each page is
 * built from a newly inflated layout, and its position picks the texts, the highlighted dot, the
 * image size and which buttons show. Both the skip button and the start button end up calling
 * onGuideFinished on the delegate set through setDelegate. If no delegate is set, or it is set to
 * null, taps on those buttons do nothing.
 */
package com.beltavex.wbhd.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.beltavex.wbhd.R
import com.beltavex.wbhd.databinding.ItemAdapterGuidePagerBinding

class GuidePagerAdapter(private val context: Context) : PagerAdapter() {

    private var delegate: Delegate? = null

    /**
     * The page count comes from this array's size, so adding an icon adds a page, and every
     * position from 2 upward takes the last-page branch.
     */
    private val pageIcons = intArrayOf(
        R.mipmap.icon_start1,
        R.mipmap.icon_start2,
        R.mipmap.icon_start3,
        )

    override fun getCount(): Int {
        return pageIcons.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the page's root view as its key, so comparing by identity is
        // enough to match a view to its key.
        return view === obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The layout is inflated without a parent and added to the container by hand at the end,
        // as PagerAdapter expects.
        val binding = ItemAdapterGuidePagerBinding.inflate(LayoutInflater.from(context))
        binding.imgGuide.setImageResource(pageIcons[position])
        // The width and height set below go on this same params object, in pixels from
        // getDimension cut to an Int by toInt.
        val layoutParams = binding.imgGuide.layoutParams

        when (position) {
            0 -> {
                binding.guideTitle.text = context.getString(R.string.guide_one_title)
                binding.guideTitleSec.text = context.getString(R.string.guide_one_title_sec)
                // Each of the first two pages colours only its own dot: page 0 colours guideDotOne
                // and page 1 colours guideDotTwo.
                binding.guideDotOne.setBackgroundResource(R.drawable.bg_67d1cf_radius_4dp)
                layoutParams.width = context.resources.getDimension(R.dimen.guide_one_width).toInt()
                layoutParams.height = context.resources.getDimension(R.dimen.guide_one_height).toInt()
            }
            1 -> {
                binding.guideTitle.text = context.getString(R.string.guide_two_title)
                binding.guideTitleSec.text = context.getString(R.string.guide_two_title_sec)
                binding.guideDotTwo.setBackgroundResource(R.drawable.bg_67d1cf_radius_4dp)
                layoutParams.width = context.resources.getDimension(R.dimen.guide_two_width).toInt()
                layoutParams.height = context.resources.getDimension(R.dimen.guide_two_height).toInt()
            }
            else -> {
                // Last page: hide titles, skip button and dots; show the start button
                binding.guideTitle.visibility = View.GONE
                binding.guideTitleSec.visibility = View.GONE
                binding.guideSkipBtn.visibility = View.GONE
                binding.guideDotBox.visibility = View.GONE
                binding.guideTitleThird.visibility = View.VISIBLE
                binding.guideTitleThird.text = context.getString(R.string.guide_two_third_sec)
                binding.guideStartBtn.visibility = View.VISIBLE
                layoutParams.width = context.resources.getDimension(R.dimen.guide_third_width).toInt()
                layoutParams.height = context.resources.getDimension(R.dimen.guide_third_height).toInt()
            }
        }
        // Both listeners are attached on every page, and the branch above decides which button is
        // visible.
        binding.guideSkipBtn.setOnClickListener {
            onFirstButtonClick(it)
        }
        binding.guideStartBtn.setOnClickListener {
            onSecondButtonClick(it)
        }
        // The view must be attached here and also returned as the key, which destroyItem later
        // removes.
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The key is the root view from instantiateItem, so it is cast back and detached.
        container.removeView(obj as View)
    }

    fun setDelegate(delegate: Delegate?) {
        this.delegate = delegate
    }

    private fun onFirstButtonClick(view: View) {
        delegate?.onGuideFinished()
    }

    private fun onSecondButtonClick(view: View) {
        delegate?.onGuideFinished()
    }

    interface Delegate {
        fun onGuideFinished()
    }
}
