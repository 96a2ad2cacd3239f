/*
 * Shows tag choices as two kinds of row, chosen by each DynamicTagBean.ItemsBean's type. Type 1
 * uses the topic layout and any other type uses the circle layout; entries that are not ItemsBean,
 * including null, count as 1. The constructor turns on an empty state with text and an image from
 * app resources. It also works out maxWidth once, and every circle label is capped to that width.
 * Both holders send their tag and position to delegate on tap.
 */
package com.beltavex.wbhd.ui.widget.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beltavex.basictool.config.AppConfigHelper
import com.beltavex.basictool.utils.MyScreenUtils
import com.beltavex.wbhd.R
import com.beltavex.wbhd.base.recycleview.BaseRecyclerViewAdapter
import com.beltavex.wbhd.base.recycleview.BaseRecyclerViewHolder
import com.beltavex.wbhd.bean.dynamic.DynamicTagBean
import com.beltavex.wbhd.databinding.AdapterPwLabelSelectItemCircleBinding
import com.beltavex.wbhd.databinding.AdapterPwLabelSelectItemTopicBinding

/**
 * The nullable list is stored as data exactly as passed, with no copy.
 */
class PwLabelSelectAdapter(list: List<DynamicTagBean.ItemsBean?>?) : BaseRecyclerViewAdapter() {
    var delegate: BaseRecyclerViewAdapter.BaseDelegate? = null
    /**
     * Screen width minus 75dp in pixels; for example, a 1080px-wide screen at density 3 gives 1080
     * − 225 = 855px.
     */
    val maxWidth: Int

    init {
        data = list
        loadable = false
        emptyEnabled = true
        // Resources come from AppConfigHelper's context because this runs in the constructor,
        // before any item view exists.
        emptyText = AppConfigHelper.getInstance().context.getString(R.string.hit_empty_tag)
        emptyImageRes = R.mipmap.ic_normal_empty
        maxWidth = MyScreenUtils.getDeviceWidth(AppConfigHelper.getInstance().context) - MyScreenUtils.dp2px(
            AppConfigHelper.getInstance().context, 75f
        )
    }

    override fun getItemType(position: Int): Int {
        val o = data[position]
        if (o is DynamicTagBean.ItemsBean) {
            // The bean's type is used directly as the view type, so each type value that is not 1
            // still maps to the circle layout.
            return o.type
        }
        // A null or foreign entry falls back to 1 and is drawn with the topic layout.
        return 1
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val baseHolder = holder as BaseRecyclerViewHolder
        baseHolder.position = position
        baseHolder.tag = data[position]
        baseHolder.bind()
    }

    override fun createItemViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // Only viewType 1 uses the topic layout; for example, 0 or 2 both use the circle layout.
        if (viewType == 1) {
            return LabelTopicViewHolder(
                AdapterPwLabelSelectItemTopicBinding.inflate(
                    LayoutInflater.from(
                        context
                    ), parent, false
                )
            )
        }
        return LabelCircleViewHolder(
            AdapterPwLabelSelectItemCircleBinding.inflate(
                LayoutInflater.from(
                    context
                ), parent, false
            )
        )
    }

    inner class LabelTopicViewHolder(private val binding: AdapterPwLabelSelectItemTopicBinding) :
        BaseRecyclerViewHolder(
            binding.root
        ) {

        init {
            binding.root.setOnClickListener { v ->
                delegate?.onItemAction(tag, position)
            }
        }

        override fun bind() {
            // A tag that is not an ItemsBean leaves the text from the row's previous bind.
            val itemsBean = tag as? DynamicTagBean.ItemsBean
            if (itemsBean != null) {
                binding.tvTopicContent.text = itemsBean.name

            }
        }
    }

    inner class LabelCircleViewHolder(private val binding: AdapterPwLabelSelectItemCircleBinding) :
        BaseRecyclerViewHolder(
            binding.root
        ) {
        init {
            binding.root.setOnClickListener { v ->
                delegate?.onItemAction(tag, position)
            }
            // 适配一下最大宽度
            binding.tvCircleContent.setMaxWidth(maxWidth)
        }

        override fun bind() {
            val itemsBean = tag as? DynamicTagBean.ItemsBean
            if (itemsBean != null) {
                binding.tvCircleContent.text = itemsBean.name
            }

        }
    }

    companion object
}
