/*
 * Shows CommentActionMenuEnum entries as text rows, using one view type. Each row takes its label
 * from the enum's descId and its colour from textColorId. bindItemViewHolder gives the holder its
 * position and enum, then calls bind. A tap sends that enum and its position to delegate, which
 * carries out the chosen comment action.
 */
package com.beltavex.wbhd.ui.widget.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.beltavex.wbhd.base.recycleview.BaseRecyclerViewAdapter
import com.beltavex.wbhd.base.recycleview.BaseRecyclerViewHolder
import com.beltavex.wbhd.databinding.AdapterBottomActionMenuItemBinding
import com.beltavex.wbhd.enums.CommentActionMenuEnum

class BottomActionAdapter(mData: List<CommentActionMenuEnum>) : BaseRecyclerViewAdapter() {
    init {
        // The enum list becomes the adapter's data as given; rows follow its order.
        data = mData
        loadable = false
    }

    override fun getItemType(position: Int): Int {
        return 0
    }

    override fun createItemViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return ActionMenuViewHolder(
            AdapterBottomActionMenuItemBinding.inflate(
                LayoutInflater.from(
                    context
                ), parent, false
            )
        )
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val baseHolder = holder as BaseRecyclerViewHolder
        baseHolder.position = position
        baseHolder.tag = data[position]
        baseHolder.bind()
    }

    /**
     * 代理
     */
    var delegate: BaseRecyclerViewAdapter.BaseDelegate? = null

    inner class ActionMenuViewHolder(private val binding: AdapterBottomActionMenuItemBinding) :
        BaseRecyclerViewHolder(
            binding.root
        ) {
        override fun bind() {
            // When the tag is not a CommentActionMenuEnum, the cast gives null and the row keeps
            // the text and colour from its previous bind.
            val menuItem = tag as? CommentActionMenuEnum
            menuItem?.apply {
                binding.menuText.setText(context.getString(this.descId))
                // ContextCompat.getColor turns the colour resource id into a colour int for the
                // current theme.
                binding.menuText.setTextColor(context.let {
                    ContextCompat.getColor(
                        it,
                        this.textColorId
                    )
                })
            }
        }

        init {
            // The listener is set once per holder and reads tag and position when the click
            // happens, so it follows every rebind.
            binding.root.setOnClickListener { v: View ->
                delegate?.onItemAction(tag, position)
            }
        }
    }
}
