/*
 * Shows a menu of share targets, one row per ShareMenuEnum value, with each row's icon drawn from
 * resId and its label from the string resource descRsId. bindItemViewHolder stores the value and
 * index on the holder before bind() reads them. A click then passes both to delegate.onItemAction.
 */
package com.beltavex.wbhd.ui.widget.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beltavex.wbhd.base.recycleview.BaseRecyclerViewAdapter
import com.beltavex.wbhd.base.recycleview.BaseRecyclerViewHolder
import com.beltavex.wbhd.databinding.AdapterShareMenuItemBinding
import com.beltavex.wbhd.enums.ShareMenuEnum

/**
 * Rows follow the order of mData.
 */
class ShareMenuAdapter(mData: List<ShareMenuEnum>) : BaseRecyclerViewAdapter() {
    var delegate: BaseDelegate? = null

    init {
        data = mData
        loadable = false
    }


    public override fun createItemViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val binding = AdapterShareMenuItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ShareMenuViewHolder(binding)
    }

    /**
     * Returns one view type, so every row is inflated from the same item layout.
     */
    override fun getItemType(position: Int): Int {
        return 0
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val shareMenuViewHolder = holder as ShareMenuViewHolder
        shareMenuViewHolder.position = position
        shareMenuViewHolder.tag = data[position]
        shareMenuViewHolder.bind()
    }

    inner class ShareMenuViewHolder(private val binding: AdapterShareMenuItemBinding) : BaseRecyclerViewHolder(binding.root) {
        init {
            // Reads tag and position at click time, so one listener serves every later bind of
            // this holder.
            binding.root.setOnClickListener {
                delegate?.onItemAction(tag, position)
            }
        }

        override fun bind() {
            // Unlike the friend adapters, this cast throws if the tag holds another type, while a
            // null tag leaves the row's previous icon and label in place.
            val tag: ShareMenuEnum? = tag as ShareMenuEnum?
            if (tag != null) {
                binding.imgShareMenu.setImageResource(tag.resId)
                binding.tvShareDesc.text = context.getString(tag.descRsId)
            }
        }

    }
}
