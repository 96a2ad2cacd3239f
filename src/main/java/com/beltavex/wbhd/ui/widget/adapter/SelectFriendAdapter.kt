/*
 * Shows a list of friends, each with a nickname, an avatar and a check mark, and keeps the chosen
 * ones in selectedItems keyed by userId. bindItemViewHolder stores the row's position and item on
 * the holder before bind() reads them. bind() then installs the click handler that updates the
 * selection, tells the delegate and redraws the list. In MULTI mode a click toggles the friend,
 * capped at maxCount, and in SINGLE mode a click replaces the whole selection with that friend.
 */
package com.beltavex.wbhd.ui.widget.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beltavex.wbhd.R
import com.beltavex.wbhd.base.recycleview.BaseRecyclerViewAdapter
import com.beltavex.wbhd.base.recycleview.BaseRecyclerViewHolder
import com.beltavex.wbhd.core.http.entity.mine.FansList
import com.beltavex.wbhd.databinding.AdapterSelectFriendItemBinding
import com.xuexiang.xui.widget.imageview.ImageLoader

class SelectFriendAdapter(data: List<FansList.ItemsBean>?) : BaseRecyclerViewAdapter() {

    enum class SelectionMode {
        SINGLE, MULTI
    }

    var delegate: BaseDelegate? = null
    /**
     * Keyed by userId, so two rows with the same userId are selected or cleared together; a row
     * shows its mark only when its userId is a key here.
     */
    var selectedItems = HashMap<String, FansList.ItemsBean>()
    /**
     * With 5 friends already chosen, clicking a sixth leaves the set unchanged, while clicking a
     * chosen one removes it and frees a slot.
     */
    val maxCount = 5
    var selectionMode = SelectionMode.MULTI

    init {
        this.data = data
        loadable = false
        emptyEnabled = true
        emptyImageRes = R.mipmap.ic_normal_empty
        emptyText = "暂无好友"
    }


    public override fun createItemViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val binding = AdapterSelectFriendItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return SelectFriendViewHolder(binding)
    }

    override fun getItemType(position: Int): Int {
        return 0
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val selectFriendViewHolder = holder as SelectFriendViewHolder
        selectFriendViewHolder.position = position
        selectFriendViewHolder.tag = data[position]
        selectFriendViewHolder.bind()
    }

    /**
     * Clears the map without redrawing, so rows keep their marks until the list is bound again.
     */
    fun clearSelected() {
        selectedItems.clear()
    }


    inner class SelectFriendViewHolder(private val binding: AdapterSelectFriendItemBinding) : BaseRecyclerViewHolder(binding.root) {
        init {
            // Only lasts until bind() sees a non-null friend and replaces this listener with the
            // selecting one.
            binding.root.setOnClickListener {
                delegate?.onItemAction(tag, position)
            }
        }

        override fun bind() {
            val tag = tag as? FansList.ItemsBean
            if (tag != null) {
                binding.tvFriendName.text = tag.nickname
                ImageLoader.get().loadImage(binding.imgFriendHeadPortrait, tag.avatar)
                val selectedFriend = selectedItems[tag.userId]
                binding.imgSelect.visibility = if (selectedFriend == null) View.GONE else View.VISIBLE
                binding.root.setOnClickListener {
                    // Clicking the already chosen friend in SINGLE mode clears and re-adds it, so
                    // it stays selected instead of toggling off.
                    if (selectionMode == SelectionMode.SINGLE) {
                        clearSelected()
                        selectedItems[tag.userId] = tag
                    } else {
                        if (selectedItems[tag.userId] != null) {
                            selectedItems.remove(tag.userId)
                        } else {
                            if (selectedItems.size < maxCount) {
                                selectedItems[tag.userId] = tag
                            }
                        }
                    }
                    // Runs even when the cap blocked the add, so the delegate hears about every
                    // click, with the holder's tag and position from its latest bind.
                    delegate?.onItemAction(this.tag, position)
                    // Every row is rebound because one click in SINGLE mode can clear the mark on
                    // other rows.
                    notifyDataSetChanged()
                }
            }
        }
    }
}
