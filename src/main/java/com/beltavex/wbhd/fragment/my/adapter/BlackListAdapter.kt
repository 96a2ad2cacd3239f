/*
 * Shows blocked users with avatar and nickname, and forwards taps on a row or on its remove
 * control to an optional Delegate. Each bind stores the entry and position on the holder. The
 * listeners read these when fired and pass them to the delegate, which does nothing while unset.
 */
package com.beltavex.wbhd.fragment.my.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beltavex.wbhd.R
import com.beltavex.wbhd.base.recycleview.BaseRecyclerViewAdapter
import com.beltavex.wbhd.base.recycleview.BaseRecyclerViewHolder
import com.beltavex.wbhd.core.http.entity.mine.BlackListBean
import com.beltavex.wbhd.databinding.AdapterBlackListItemBinding
import com.xuexiang.xui.widget.imageview.ImageLoader

class BlackListAdapter(mData: MutableList<Any?>) :
    BaseRecyclerViewAdapter() {
    // 代理
    var delegate: Delegate? = null

    // 种类
    override fun getItemType(position: Int): Int {
        // All rows share one layout, so the view type is always 0.
        return 0
    }

    // ViewHolder
    override fun createItemViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            return BlackListViewHolder(AdapterBlackListItemBinding.inflate(LayoutInflater.from(context), parent,false))

    }

    // 绑定
    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val blackListViewHolder:BlackListViewHolder = holder as BlackListViewHolder
        blackListViewHolder.position = position
        blackListViewHolder.tag = data[position]
        blackListViewHolder.bind()
    }

    // ViewHolder
    inner class BlackListViewHolder: BaseRecyclerViewHolder{
        private val binding: AdapterBlackListItemBinding
        constructor(binding:AdapterBlackListItemBinding):super(binding.root){
            this.binding = binding
        }


        override fun bind() {
            val item = tag
            // Entries of any other type skip the avatar, name and listeners but still get the
            // divider update below.
            if (item is BlackListBean.ItemsBean){
                val bean = item as BlackListBean.ItemsBean
                // 加载头像
                ImageLoader.get().loadImage(binding.portraitImage, bean.avatar)
                binding.nameText.text = bean.nickname

                // Both listeners are set again on every bind, and each one reads the holder's tag
                // and position when it fires.
                binding.root.setOnClickListener {  v -> onItemClick(this@BlackListAdapter,this,v)}

                binding.removeText.setOnClickListener {  v -> onActionClick(this@BlackListAdapter,this,v)}
            }
            // Only the last row hides its divider; with 3 entries, positions 0 and 1 show it and
            // position 2 hides it.
            if (position == data.size-1){
                binding.lineText.visibility = View.GONE
            }else{
                binding.lineText.visibility = View.VISIBLE
            }

        }
        private fun onItemClick(adapter: BlackListAdapter, holder: BlackListViewHolder, view: View) {
            if (adapter.delegate != null) {
                adapter.delegate!!.onItemClick(holder.tag, holder.position)
            }
        }

        private fun onActionClick(adapter: BlackListAdapter, holder: BlackListViewHolder, view: View) {
            if (adapter.delegate != null) {
                adapter.delegate!!.onActionClick(holder.tag, holder.position)
            }
        }
    }
    // 初始化

    init {
        // The list is used directly as the adapter's data, and bind expects
        // BlackListBean.ItemsBean entries.
        data = mData
        emptyText = "暂无内容"
        emptyImageRes = R.mipmap.ic_normal_empty
    }

    // 实现
    interface Delegate {
        /**
         * Both callbacks receive the holder's bound entry and the position it was bound at.
         */
        fun onItemClick(item: Any?, position: Int)
        fun onActionClick(item: Any?, position: Int)
    }
}
