/*
 * Shows a fixed list of InputActionMenuEnum entries as icons, using one view type.
 * bindItemViewHolder gives the holder its position and enum, then calls bind. bind draws the icon
 * and adds the selected background when the position equals selectedPosition. A tap sends the
 * holder's tag and position to delegate; the caller decides what selectedPosition becomes.
 */
package com.beltavex.wbhd.ui.widget.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beltavex.wbhd.R
import com.beltavex.wbhd.base.recycleview.BaseRecyclerViewAdapter
import com.beltavex.wbhd.base.recycleview.BaseRecyclerViewHolder
import com.beltavex.wbhd.databinding.AdapterActionMenuItemBinding
import com.beltavex.wbhd.enums.InputActionMenuEnum

class ActionMenuAdapter(mData: List<InputActionMenuEnum>) : BaseRecyclerViewAdapter() {
  /**
   * -1 matches no position, so no icon is highlighted at first; changing it only takes effect on
   * rows bound afterwards.
   */
  var selectedPosition: Int = -1

    init {
        data = mData
        loadable = false
    }

    override fun getItemType(position: Int): Int {
        return 0
    }

    override fun createItemViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return ActionMenuViewHolder(
            AdapterActionMenuItemBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
        )
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val baseHolder = holder as BaseRecyclerViewHolder
        baseHolder.position = position
        baseHolder.tag = data[position]
        baseHolder.bind()
    }

    inner class ActionMenuViewHolder(val binding: AdapterActionMenuItemBinding) :
        BaseRecyclerViewHolder(binding.root) {
        override fun bind() {
            // Any tag that is not an InputActionMenuEnum skips drawing, so the row keeps whatever
            // it showed before.
            val menuItem =
                if (tag is InputActionMenuEnum) tag as InputActionMenuEnum else null
            menuItem?.apply {
                binding.actionMenuImage.setImageResource(this.resId)
                if (position == selectedPosition) {
                    binding.actionMenuImage.setBackgroundResource(R.drawable.bg_menu_selected)
                } else {
                    // Clearing to 0 matters because holders are recycled and would otherwise keep
                    // the highlight of an earlier position.
                    binding.actionMenuImage.setBackgroundResource(0)
                }
            }
        }

        init {
            // tag and position are read when the click happens, so they match the holder's latest
            // bind.
            binding.root.setOnClickListener { v: View ->
                delegate?.onItemAction(tag, position)
            }
        }
    }

    /**
     * 代理
     */
    var delegate: BaseRecyclerViewAdapter.BaseDelegate? = null

}
