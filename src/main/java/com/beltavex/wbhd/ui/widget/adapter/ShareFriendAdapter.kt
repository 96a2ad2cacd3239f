/*
 * Shows a row of friends with at most one selected, plus an optional trailing "more" entry. The
 * selection is kept as a row index in selectedPosition, with -1 meaning none. Each click moves the
 * selection to that row or clears it, reports the friend or null to Delegate.onItemSelected, and
 * passes the list back to setData so the marks are redrawn. addMoreItem sets moreAdded and appends
 * a null item, and whenever moreAdded is set, bind() treats the last index as that entry.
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
import com.beltavex.wbhd.databinding.AdapterShareFriendItemBinding
import com.xuexiang.xui.widget.imageview.ImageLoader

class ShareFriendAdapter(data: List<FansList.ItemsBean?>?) : BaseRecyclerViewAdapter() {

    var delegate: Delegate? = null
    /**
     * Holds a row index, not a friend, so after the list changes it refers to whatever item now
     * sits at that index.
     */
    var selectedPosition = -1
    private var moreAdded = false

    init {
        this.data = data
        loadable = false
    }


    public override fun createItemViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val binding = AdapterShareFriendItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ShareFriendViewHolder(binding)
    }

    override fun getItemType(position: Int): Int {
        return 0
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val shareFriendViewHolder = holder as ShareFriendViewHolder
        shareFriendViewHolder.position = position
        shareFriendViewHolder.tag = data[position]
        shareFriendViewHolder.bind()
    }

    // Appends a null placeholder that is shown as the "more" entry
    fun addMoreItem() {
        // bind() checks this flag to decide that the last row is the "more" entry rather than a
        // friend.
        moreAdded = true
        // Creates the list when none was given, so the adapter can show the "more" entry on its
        // own.
        if (data == null) {
            data = ArrayList<Any?>()
        }
        data.add(null)
    }

    inner class ShareFriendViewHolder(private val binding: AdapterShareFriendItemBinding) : BaseRecyclerViewHolder(binding.root) {
        override fun bind() {
            // With three friends and the entry added, data.size is 4, so only the row at index 3
            // is drawn as "more".
            if (moreAdded && position == data.size - 1) {
                binding.imgSharePortrait.setImageResource(R.mipmap.ic_more)
                binding.imgSelected.visibility = View.GONE
                binding.tvShareFriendName.text = context.getString(R.string.global_more)
                binding.root.setOnClickListener {
                    delegate?.onMoreClick()
                }
            } else {
                val tag = tag as? FansList.ItemsBean
                binding.imgSelected.visibility = if (position == selectedPosition) View.VISIBLE else View.GONE
                if (tag != null) {
                    ImageLoader.get().loadImage(binding.imgSharePortrait, tag.avatar)
                    binding.tvShareFriendName.text = tag.nickname
                    binding.root.setOnClickListener {
                        // Clicking the selected row clears the choice and reports null, and
                        // clicking any other row moves the single selection there.
                        if (selectedPosition == position) {
                            selectedPosition = -1
                            delegate?.onItemSelected(null)
                        } else {
                            selectedPosition = position
                            delegate?.onItemSelected(tag)
                        }
                        // Only selectedPosition changed, so the same list is handed back to
                        // setData to have the rows bound again and the mark moved.
                        setData(data)
                    }
                }
            }
        }
    }

    /**
     * Implemented by the list's owner to learn which friend is chosen, null when the choice is
     * cleared, and when the "more" entry is clicked.
     */
    interface Delegate {
        fun onItemSelected(selectedItem: FansList.ItemsBean?)
        fun onMoreClick()
    }

}
