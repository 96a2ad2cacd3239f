/*
 * Lists nearby PoiItemV2 places for picking a location, with row 0 used as a fixed "不显示位置" (don't
 * show location) choice. bindItemViewHolder gives the holder its position and item, then calls
 * bind. bind shows either that fixed text or the place title with a joined address, and marks the
 * row whose position equals selectedPosition. A tap sends the item and position to delegate.
 */
package com.beltavex.wbhd.ui.widget.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.services.core.PoiItemV2
import com.beltavex.basictool.utils.StringUtils
import com.beltavex.wbhd.base.recycleview.BaseRecyclerViewAdapter
import com.beltavex.wbhd.base.recycleview.BaseRecyclerViewHolder
import com.beltavex.wbhd.databinding.AdapterLocationNearItemBinding

class LocationNearAdapter(mData: List<PoiItemV2>) : BaseRecyclerViewAdapter() {
    /**
     * Starts at 0, so the "don't show location" row is checked until the caller changes it.
     */
    var selectedPosition: Int = 0
    init {
        data = mData
        loadable = false
    }

    override fun getItemType(position: Int): Int {
        return 0
    }

    override fun createItemViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return AddressViewHolder(
            AdapterLocationNearItemBinding.inflate(
                LayoutInflater.from(
                    context
                ), parent, false
            )
        )
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val baseHolder = holder as BaseRecyclerViewHolder
        baseHolder.position = position
        val item = data[position]
        baseHolder.tag = item
        baseHolder.bind()
    }

    /**
     * 代理
     */
    var delegate: BaseRecyclerViewAdapter.BaseDelegate? = null


    inner class AddressViewHolder(private val binding: AdapterLocationNearItemBinding) :
        BaseRecyclerViewHolder(binding.root) {

        override fun bind() {
            val tvDistrict = binding.tvDistrict
            // Row 0 never reads its tag, so whatever entry is at data[0] is shown as the fixed
            // option instead of a place.
            if (position == 0) {
                tvDistrict.setText("不显示位置")
                binding.tvDetailAddress.visibility = View.GONE
            }else{
                // The detail line must be made visible again because a recycled holder may last
                // have shown row 0, which hides it.
                binding.tvDetailAddress.visibility = View.VISIBLE
                // This cast only runs for positions above 0, so every entry after the first must
                // be a PoiItemV2.
                val pItem = tag as PoiItemV2
                tvDistrict.setText(pItem.title)
                val province = pItem.provinceName
                val city = pItem.cityName
                val distrcit = pItem.adName
                val address = pItem.snippet
                // Null parts become empty strings before joining; for example, a null provinceName
                // with city, district and snippet set still joins all four.
                binding.tvDetailAddress.setText(
                    StringUtils.joinAddress(
                        province ?: "",
                        city ?: "",
                        distrcit ?: "",
                        address ?: ""
                    )
                )
            }
            // This runs for every row, including row 0, so a recycled holder loses a checkmark it
            // no longer owns.
            binding.imgSelect.visibility =
                if (position == selectedPosition) View.VISIBLE else View.GONE
        }

        init {
            binding.root.setOnClickListener { v: View ->
                delegate?.onItemAction(
                    tag,
                    position
                )
            }
        }
    }
}
