/*
 * Renders a list of follow, fan or circle entries and lets the user change the follow state from
 * each row. The followType field picks the row layout and the request used for that whole list.
 * "ring" shows a circle icon, name and description. "Interactive" shows a line with the entry's
 * time. Any other value shows the user's avatar, nickname and signature. bindItemViewHolder puts
 * the item on the holder before bind() fills the views. Follow clicks send a request tagged with a
 * string, and each result handler changes followState and redraws the button only when the result
 * string equals its tag.
 */
package com.beltavex.wbhd.fragment.my.adapter

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.beltavex.basictool.utils.MyToastUtils
import com.beltavex.wbhd.R
import com.beltavex.wbhd.base.recycleview.BaseRecyclerViewAdapter
import com.beltavex.wbhd.base.recycleview.BaseRecyclerViewHolder
import com.beltavex.wbhd.core.SupportActivity
import com.beltavex.wbhd.core.http.entity.mine.FansList
import com.beltavex.wbhd.databinding.LayoutFansInfoItemBinding
import com.beltavex.wbhd.fragment.MyFragment
import com.beltavex.wbhd.utils.BusinessUtils
import com.beltavex.wbhd.utils.user.MyAttentionUser
import com.xuexiang.xaop.util.ClickUtils
import com.xuexiang.xui.widget.imageview.ImageLoader

/**
 * followType is read on every bind and click, so set it before rows are bound, and refresh the
 * list after changing it.
 */
class MyFollowAdapter(mData: List<Any?>) : BaseRecyclerViewAdapter() {
    // 我的粉丝数据类型区分
    var followType = "follow"

    public interface Delegate

    var delegate: Delegate? = null

    init {
        // Gives the constructor list to the base adapter; the empty text and image are set here
        // too.
        data = mData
        emptyText = "暂无内容"
        emptyImageRes = R.mipmap.wuneirong
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun bindItemViewHolder(viewHolder: RecyclerView.ViewHolder?, position: Int) {
        (viewHolder as MyFollowViewHolder).let {
            // Position and tag must be set before bind(), because bind() reads the item from tag.
            it.position = position
            // bind() casts tag to FansList.ItemsBean?, so a null entry leaves the row unbound, and
            // an entry of another type throws ClassCastException.
            it.tag = data[position]
            it.bind()
            // Both branches are needed because holders are recycled: only row 0 hides its bottom
            // border.
            if(position==0){
                it.binding.fanBottomBorder.visibility =View.GONE
            } else {
                it.binding.fanBottomBorder.visibility =View.VISIBLE
            }
        }
    }

    override fun createItemViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return MyFollowViewHolder(
            LayoutFansInfoItemBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    inner class MyFollowViewHolder(val binding: LayoutFansInfoItemBinding) :
        BaseRecyclerViewHolder(binding.root) {
        /**
         *  最终绑定并对子控件添加点击监听事件
         */
        @RequiresApi(Build.VERSION_CODES.O)
        override fun bind() {
            val fansListItem = tag as FansList.ItemsBean?
            fansListItem?.let {
                // Exactly one of the two avatar views is visible, depending on whether the list
                // shows circles.
                binding.fansCycleAvar.visibility = if (followType == "ring") View.VISIBLE else View.GONE
                binding.fansItemAvar.visibility = if (followType == "ring") View.GONE else View.VISIBLE
                // For example, in "Interactive" mode a time of "10:05" gives "关注了你  10:05", while
                // an empty signature in the default mode gives the placeholder text.
                binding.fansItemSignature.text = when(followType){
                    "Interactive" -> "关注了你" + "  " + fansListItem.time
                    "ring" -> fansListItem.describe
                    else -> if (fansListItem.signature == "") "暂无个性签名" else fansListItem.signature
                }
                updateFollowButton(binding.fansItemBtn, fansListItem.followState)
                if (followType == "ring") {
                    ImageLoader.get()
                        .loadImage(binding.fansCycleAvar, fansListItem.icon)
                    binding.fansItemName.text = fansListItem.name
                } else {
                    ImageLoader.get()
                        .loadImage(binding.fansItemAvar, fansListItem.avatar)
                    // Only an empty nickname gets the default label.
                    binding.fansItemName.text =
                        if (fansListItem.nickname == "") "嗒伴用户" else fansListItem.nickname
                }
                // 点击事件
                binding.layoutItem.setOnClickListener { onItemClick(fansListItem, it) }
                binding.fansItemBtn.setOnClickListener {
                    onAttentionClick(it, fansListItem)
                }
            }
        }

        /**
         * item 点击
         */
        private fun onItemClick(data: FansList.ItemsBean, view: View) {
            // 点击间隔控制
            if (ClickUtils.isFastDoubleClick(view, 500)) return
            // In circle mode, state 1 opens the circle and any other state only shows a toast; in
            // user mode nothing opens unless the context is a SupportActivity.
            if (followType == "ring") {// 去圈子详情
                if (data.state == 1) {
                    BusinessUtils.openCircleDetail(context, data.id)
                } else {
                    MyToastUtils.showToast("圈子不存在")
                }
            } else {// 去用户主页
                (context as? SupportActivity<*>)
                    ?.newPage(MyFragment::class.java, "toUserID", data.userId)
            }
        }

        /**
         * 关注点击
         */
        private fun onAttentionClick(it: View, data: FansList.ItemsBean) {
            // 点击间隔控制
            if (ClickUtils.isFastDoubleClick(it, 1500)) return
            val myAttentionUser = MyAttentionUser()
            // In circle mode the remove request is sent whatever the current followState is, and
            // the result handler flips the state.
            if (followType == "ring") {
                MyAttentionUser.removeAttention(data.id,"my_ring")
                myAttentionUser
                    .setListener {
                        onRingFollowResult(data, it)
                    }
            } else {
                // State 1 shows the disabled-account toast and sends no request.
                if (data.state == 1) {
                    MyToastUtils.showToast("此账号已停用")
                } else {
                    // States 0 and 3 show a follow label, so they send a follow request; every
                    // other state sends an unfollow request.
                    if (data.followState == 0 || data.followState == 3) {// 未关注 加关注
                        // 加关注
                        MyAttentionUser.addAttention(data.userId, "my_fans_attention")
                                myAttentionUser
                                    .setListener {
                                        onFansFollowResult(data, it)
                                    }
                    } else { // 已关注 取消关注
                        MyAttentionUser.cancelAttention(data.userId, "my_fans_un_attention")
                                myAttentionUser
                                    .setListener {
                                        onFansUnfollowResult(data, it)
                                    }

                    }
                }
            }

        }

        private fun onRingFollowResult(item: FansList.ItemsBean, result: String) {
            when (result) {
                "my_ring" -> {
                    // Toggles between 0 and 1, so any non-zero state becomes 0 and 0 becomes 1;
                    // the toast is chosen from the new value.
                    item.followState = if (item.followState == 0) 1 else 0
                    updateFollowButton(binding.fansItemBtn, item.followState)
                    MyToastUtils.showToast(if (item.followState == 0) "取消关注" else "关注成功")
                }
            }
        }

        private fun onFansFollowResult(item: FansList.ItemsBean, result: String) {
            when (result) {
                "my_fans_attention" -> {
                    // A following fan (0) becomes mutual (1); any other state becomes
                    // followed-only (2).
                    item.followState = if (item.followState == 0) 1 else 2
                    updateFollowButton(binding.fansItemBtn, item.followState)
                }
            }
        }

        private fun onFansUnfollowResult(item: FansList.ItemsBean, result: String) {
            when (result) {
                "my_fans_un_attention" -> {
                    // Mutual (1) falls back to 0, where the fan still follows you; any other state
                    // becomes 3, which uses the plain follow style.
                    item.followState = if (item.followState == 1) 0 else 3
                    updateFollowButton(binding.fansItemBtn, item.followState)
                }
            }
        }

        /**
         * Maps followState to the label, text colour and background: 0 and 3 use the
         * primary-colour unfollowed style, and 1 and 2 use the followed style.
         */
        private fun updateFollowButton(button: TextView, followState: Int) {
            when (followState) {
                0 -> {
                    // In circle mode the labels for 0 and 1 are the plain follow and followed
                    // texts instead of the follow-back and mutual texts.
                    button.text = if(followType=="ring") "关注" else "回关"
                    button.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                    button.setBackgroundResource(R.drawable.bg_boder_unfans)
                }
                1 -> {
                    button.text = if(followType=="ring") "已关注" else "互相关注"
                    button.setTextColor(ContextCompat.getColor(context, R.color.fans_btn))
                    button.setBackgroundResource(R.drawable.bg_border_fans)
                }
                2 -> {
                    button.text = "已关注"
                    button.setTextColor(ContextCompat.getColor(context, R.color.fans_btn))
                    button.setBackgroundResource(R.drawable.bg_border_fans)
                }
                else -> {
                    // Every value other than 0, 1 or 2, including 3, gets the plain follow style.
                    button.text = "关注"
                    button.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                    button.setBackgroundResource(R.drawable.bg_boder_unfans)
                }
            }
        }
    }


    override fun getItemType(position: Int): Int {
        // Every row uses the same view type, so a single holder class serves the whole list.
        return 0
    }
}
