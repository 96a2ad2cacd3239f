/*
 * Shows system notifications, where each item is a SystemNotify.ItemsBean. Each row gets its
 * title, content, icon and a relative time from TimeFormatUtils. The holder's detail control
 * forwards the bound item and its position to the delegate, and it appears only when the item's
 * clickType is non-zero.
 */
package com.beltavex.wbhd.fragment.my.adapter

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView
import com.beltavex.wbhd.R
import com.beltavex.wbhd.base.recycleview.BaseRecyclerViewAdapter
import com.beltavex.wbhd.base.recycleview.BaseRecyclerViewHolder
import com.beltavex.wbhd.core.http.entity.mine.SystemNotify
import com.beltavex.wbhd.databinding.LayoutSysMsgItemBinding
import com.beltavex.wbhd.utils.TimeFormatUtils
import com.xuexiang.xui.widget.imageview.ImageLoader

class SystemMsgAdapter(mData: MutableList<Any>) : BaseRecyclerViewAdapter() {

    init {
        this.data = mData
        this.emptyText = "暂无系统通知~"
        this.emptyImageRes = R.mipmap.wuneirong
    }

    var delegate: Delegate? = null

    /**
     * Carries the API 26 (Android O) requirement because it calls bind, which is annotated the
     * same way.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val vh = holder as SystemMsgViewHolder
        vh.position = position
        vh.tag = data[position]
        vh.bind()
    }

    override fun createItemViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = LayoutSysMsgItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return SystemMsgViewHolder(itemBinding)
    }

    inner class SystemMsgViewHolder(val binding: LayoutSysMsgItemBinding):
            BaseRecyclerViewHolder(binding.root) {
        init {
            // The listener is set once, when the holder is created, and reads tag and position at
            // click time, so a recycled row reports its current item.
            binding.isShowDetail.setOnClickListener {
                delegate?.onItemClick(tag, position)
            }
        }

        @RequiresApi(Build.VERSION_CODES.O)
        override fun bind() {
            val data = tag as SystemNotify.ItemsBean?
            data?.let {
                binding.msgTitle.text = it.title
                binding.msgContent.text = it.content
                ImageLoader.get().loadImage(binding.systemAvatar, it.iconUrl)
                val time = TimeFormatUtils.formatTimeAgo(it.createdAt)
                binding.msgTime.text = time
                // A clickType of 0 hides the detail control, and any other value shows it.
                binding.isShowDetail.visibility = if(it.clickType==0) View.GONE else View.VISIBLE
            }
        }
    }

    interface Delegate {
        fun onItemClick(data: Any?, position: Int)
    }

    /**
     * Every row uses the same view type 0.
     */
    override fun getItemType(position: Int): Int {
       return 0
    }
}
