/*
 * Lists dynamic tags in a RecyclerView with a single row type. Each holder keeps its bound
 * position and tag item, draws an icon that depends on the tag type, and sends the tag and
 * position to the delegate when tapped. Only one click listener is set per holder, so a recycled
 * holder reports whatever item it was bound to last.
 */
package com.beltavex.wbhd.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beltavex.wbhd.R
import com.beltavex.wbhd.base.recycleview.BaseRecyclerViewAdapter
import com.beltavex.wbhd.base.recycleview.BaseRecyclerViewHolder
import com.beltavex.wbhd.bean.dynamic.DynamicTagBean
import com.beltavex.wbhd.databinding.AdapterPublishLabelSelectItemBinding

class PublishLabelSelectAdapter(data: List<DynamicTagBean.ItemsBean>?) :
    BaseRecyclerViewAdapter() {

    private var delegate: BaseDelegate? = null

    init {
        this.data = data
        this.loadable = false
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val labelViewHolder: LabelViewHolder = holder as LabelViewHolder
        // The position and tag are stored before bind so that both bind and the click handler read
        // the current item.
        labelViewHolder.position = position
        labelViewHolder.tag = data[position]
        labelViewHolder.bind()
    }

    override fun getItemType(position: Int): Int {
        // Every row uses view type 0, so createItemViewHolder always builds a LabelViewHolder.
        return 0
    }

    override fun createItemViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val binding = AdapterPublishLabelSelectItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return LabelViewHolder(binding)
    }

    inner class LabelViewHolder(private val binding: AdapterPublishLabelSelectItemBinding) :
        BaseRecyclerViewHolder(binding.root) {

        init {
            // This runs once per holder and reads tag and position only at click time, so it stays
            // correct after recycling.
            binding.root.setOnClickListener {
                onItemClick(it)
            }
        }

        override fun bind() {
            val tag = tag as? DynamicTagBean.ItemsBean ?: return
            // Type 1 gets the topic icon and any other type gets the circle icon, and the name is
            // shown either way.
            if (tag.type == 1) {
                binding.imgLabelSign.setImageResource(R.mipmap.ic_topic_unselect)
                binding.tvLabelContent.text = tag.name
            } else {
                binding.imgLabelSign.setImageResource(R.mipmap.ic_circle_unselect)
                binding.tvLabelContent.text = tag.name
            }
        }

        private fun onItemClick(view: View?) {
            getDelegate()?.onItemAction(this.tag, this.position)
        }
    }

    fun getDelegate(): BaseDelegate? {
        return delegate
    }

    fun setDelegate(delegate: BaseDelegate?) {
        this.delegate = delegate
    }

    companion object
}
