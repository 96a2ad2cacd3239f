/*
 * Shows member items as RecyclerView rows, each with an avatar, nickname, signature and a follow
 * button. For each row, the base adapter calls createItemViewHolder to inflate it, then
 * bindItemViewHolder, which stores the position and list element on the holder before calling
 * bind. bind reads that stored element.
 */
package com.beltavex.wbhd.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beltavex.wbhd.base.recycleview.BaseRecyclerViewAdapter
import com.beltavex.wbhd.base.recycleview.BaseRecyclerViewHolder
import com.beltavex.wbhd.bean.circle.CircleMemberListBean
import com.beltavex.wbhd.databinding.AdapterCicleMenberItemBinding
import com.beltavex.wbhd.utils.BusinessUtils
import com.beltavex.wbhd.utils.ViewUtils
import com.xuexiang.xui.widget.imageview.ImageLoader

/**
 * 圈子成员适配器
 */
class CircleMemberAdapter(memberList:List<Any?>?)
: BaseRecyclerViewAdapter(){

    init {
        this.data = memberList
        loadable = true
    }

    inner class CircleMemberViewHolder(private val binding: AdapterCicleMenberItemBinding) : BaseRecyclerViewHolder(binding.root) {
        override fun bind() {
            // A null tag or one that is not an ItemsBean ends bind early, so the row's views keep
            // whatever they showed before.
            val itemsBean = tag as? CircleMemberListBean.ItemsBean?:return

            //加载图片
            ImageLoader.get().loadImage(binding.imgMember, itemsBean.thumbAvatar)
            // 设置博主名字
            binding.tvMemberName.text = itemsBean.nickname
            // 设置成员的内容
            binding.tvMemberIntroduce.text = itemsBean.signature

            val isFollowed = BusinessUtils.isFollowedState(itemsBean.followState)
            ViewUtils.updateFollowButtonPrimary(isFollowed, binding.tvAttention)

            binding.imgMember.setOnClickListener { view ->
                val context = this@CircleMemberAdapter.context
                BusinessUtils.openUserFragment(context, itemsBean.userId)
            }
            // The listener passes the followState read at bind time and does not change the button
            // itself; the button only changes when bind runs again.
            binding.tvAttention.setOnClickListener { view ->
                BusinessUtils.toggleFollowUser(itemsBean.userId, itemsBean.followState)
            }
        }
    }

    /**
     * Every position returns type 0, so one holder class serves all rows.
     */
    override fun getItemType(position: Int): Int {
        return 0
    }

    override fun createItemViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val binding = AdapterCicleMenberItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return CircleMemberViewHolder(binding)
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder as CircleMemberViewHolder).apply {
            this.position = position
            // bind reads this tag, so it must be set before bind is called.
            tag = data[position]
            bind()
        }
    }
}
