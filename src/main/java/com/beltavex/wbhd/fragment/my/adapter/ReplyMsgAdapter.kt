/*
 * Shows reply, comment and mention notices in a list, where each item is a ReMarkMsg.ItemsBean.
 * createItemViewHolder inflates one row, and bindItemViewHolder stores the position and item on
 * the holder as tag before calling bind, which fills the row according to the item's type. The
 * click listeners are set once, when the holder is created, and read tag and position only at
 * click time, so a recycled row always reports the item it currently shows to the delegate. A
 * partial update with a Bundle payload of type 1 redraws only the like icons.
 */
package com.beltavex.wbhd.fragment.my.adapter

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beltavex.wbhd.R
import com.beltavex.wbhd.base.recycleview.BaseRecyclerViewAdapter
import com.beltavex.wbhd.base.recycleview.BaseRecyclerViewHolder
import com.beltavex.wbhd.bean.dynamic.DynamicListBean
import com.beltavex.wbhd.core.http.entity.login.LoginGetUserInfo
import com.beltavex.wbhd.core.http.entity.message.ReMarkMsg
import com.beltavex.wbhd.databinding.AdapterReplyMsgItemBinding
import com.beltavex.wbhd.utils.RichParseUtil
import com.beltavex.wbhd.utils.UserUtils
import com.xuexiang.xui.widget.imageview.ImageLoader

class ReplyMsgAdapter(mData: MutableList<Any?>) : BaseRecyclerViewAdapter() {
    /**
     * Stays null until the host sets it, and while it is null every click in the rows does
     * nothing.
     */
    var delegate: Delegate? = null
    private var userInfo: LoginGetUserInfo? = null

    init {
        this.data = mData
        this.emptyText = "暂无消息内容哦~"
        this.emptyImageRes = R.mipmap.wuneirong
        this.userInfo = UserUtils.getUserInfo()
    }


    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val vh = holder as ReplyMsgViewHolder
        vh.position = position
        vh.tag = data[position]
        vh.bind()
        // The first row hides its bottom border and every other row shows it, so recycled rows
        // must set it both ways.
        if(position == 0){
            vh.binding.bottomBorder.visibility = View.GONE
        } else {
            vh.binding.bottomBorder.visibility = View.VISIBLE
        }
    }


    override fun createItemViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = AdapterReplyMsgItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ReplyMsgViewHolder(itemBinding)
    }

    /**
     * A Bundle whose payload_type is 1 switches only the two like icons, using its like flag,
     * without running bind again. An empty payload list, a missing type (read as -1) or any other
     * type falls back to the base adapter's binding. Only the first payload is read, and it must
     * be a Bundle or the cast throws.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any?>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val bundle = payloads[0] as Bundle
            val type = bundle.get("payload_type") as? Int ?: -1
            if (type == 1) {
                val isLike = bundle.get("like") as? Boolean ?: false
                val viewHolder = holder as ReplyMsgViewHolder
                viewHolder.binding.noAssist.visibility =
                    if (isLike) View.GONE else View.VISIBLE
                viewHolder.binding.alreadyAssist.visibility =
                    if (isLike) View.VISIBLE else View.GONE
            } else {
                super.onBindViewHolder(holder, position, payloads)
            }
        }
    }

    inner class ReplyMsgViewHolder(val binding: AdapterReplyMsgItemBinding):
            BaseRecyclerViewHolder(binding.root) {
        init {
            binding.replyMsg.setOnClickListener {
                delegate?.onPrimaryClick(tag, position)
            }
            binding.assist.setOnClickListener {
                delegate?.onTertiaryClick(tag, position)
            }
            binding.contentLayout.setOnClickListener {
                delegate?.onContentClick(tag, position)
            }
            binding.contentLayout.setOnLongClickListener{
                delegate?.onContentLongClick(tag, position)
                true
            }
            binding.avatar.setOnClickListener {
                delegate?.onSecondaryClick(tag, position)
            }
        }

        @SuppressLint("SetTextI18n")
        override fun bind() {
            // A null tag leaves every view as it was. A tag of another class throws at this cast.
            val msg = tag as ReMarkMsg.ItemsBean?
            msg?.let {
                ImageLoader.get().loadImage(binding.avatar, it.thumbAvatar) //头像

                binding.nickname.text = it.nickname

                binding.time.text = it.time

                //是否有留言
                binding.remarkContent.visibility = if(it.type==3) View.GONE else View.VISIBLE

                //是否已点赞

                binding.noAssist.visibility = if(it.isHasLike) View.GONE else View.VISIBLE
                binding.alreadyAssist.visibility = if(it.isHasLike) View.VISIBLE else View.GONE

                // The box that quotes the original comment is shown only for types 2 and 5.
                binding.replyBox.visibility = if(it.type==2||it.type==5) View.VISIBLE else View.GONE
                //内容展示框
                if (it.thumbDynamicImage != null && !TextUtils.isEmpty(it.thumbDynamicImage)) {
                    binding.dynamicImage.visibility = View.VISIBLE
                    binding.noImage.visibility = View.GONE
                    ImageLoader.get().loadImage(binding.dynamicImage, it.thumbDynamicImage)
                } else {
                    binding.dynamicImage.visibility = View.GONE
                    binding.noImage.visibility = View.VISIBLE
                    if(it.dynamicContent==""){
                        binding.noImage.text = "[扩列卡]"
                    }else{
                        val items = DynamicListBean.ItemsBean()
                        items.content = it.dynamicContent
                        items.topics = it.dynamicTopics
                        items.atList = it.dynamicAtList
                        items.circles = it.dynamicCircles
                        binding.noImage.text = RichParseUtil.parseContentFromService(context,items, false)
                    }
                }
                //对我的看法
                binding.relation.text = when (it.tag) {
                    0 -> ""
                    1 -> "你的关注"
                    2 -> "你的好友"
                    3 -> "作者"
                    else -> "粉丝"
                }
                if(it.tag==0){
                    binding.relation.visibility = View.GONE
                } else {
                    binding.relation.visibility = View.VISIBLE
                }
                // This one bean is reused for both texts of types 2 and 5, so content and atList
                // are overwritten before each parse.
                val originalItems = DynamicListBean.ItemsBean()
                var replyText: String
                // Both actions are made visible first because the type branches below can only
                // hide them, and a recycled row may arrive hidden.
                binding.replyMsg.visibility = View.VISIBLE
                binding.assist.visibility = View.VISIBLE
                when (it.type) {
                    1 -> {
                        replyText = if (!it.isCommentDel) getContentText(it, false) else "该评论已删除"
                        binding.typeMsg.text = "评论了你的动态"
                        originalItems.content = replyText
                        originalItems.atList = it.atList
                        binding.remarkContent.text = RichParseUtil.parseContentFromService(context, originalItems, false)
                        if (it.isCommentDel) {
                            binding.replyMsg.visibility = View.GONE
                            binding.assist.visibility = View.GONE
                        }

                    }
                    // For types 2 and 5, remarkContent gets the reply text with replyAtList, and
                    // replyContent gets the original comment with atList. Each falls back to the
                    // deleted text when its own flag is set.
                    2, 5 -> {
                        binding.typeMsg.text = if (it.type == 2) "回复了你的评论" else "在评论中@了你"

                        if (it.isReplyDel) {
                            binding.remarkContent.text = "该回复已删除"
                        } else {
                            replyText = getContentText(it, true)
                            originalItems.content = replyText
                            originalItems.atList = it.replyAtList
                            binding.remarkContent.text = RichParseUtil.parseContentFromService(context, originalItems, false)
                        }
                        if (it.isCommentDel) {
                            binding.replyContent.text = "该评论已删除"
                        } else {
                            replyText = getContentText(it, false)
                            originalItems.content = replyText
                            originalItems.atList = it.atList
                            binding.replyContent.text = RichParseUtil.parseContentFromService(context, originalItems, false)
                        }
                        // && binds tighter than ||, so the actions hide for type 2 when the reply
                        // is deleted and for type 5 when the comment is deleted. For example, type
                        // 5 with only isReplyDel set keeps them.
                        if (it.type == 2 && it.isReplyDel || it.type == 5 && it.isCommentDel) {
                            binding.replyMsg.visibility = View.GONE
                            binding.assist.visibility = View.GONE
                        }
                    }
                    // The remark text is not set here because the remarkContent view is hidden for
                    // type 3.
                    3 -> {
                        binding.typeMsg.text = "在动态中@了你"
                        if(it.dynamicDel){
                            binding.replyMsg.visibility = View.GONE
                            binding.assist.visibility = View.GONE
                        }
                    }
                    4 -> {
                        binding.typeMsg.text = "在评论中@了你"
                        replyText = getContentText(it, false)
                        originalItems.content = replyText
                        originalItems.atList = it.atList
                        binding.remarkContent.text = RichParseUtil.parseContentFromService(context, originalItems, false)
                        if(it.isCommentDel){
                            binding.replyMsg.visibility = View.GONE
                            binding.assist.visibility = View.GONE
                        }
                    }
                }
            }

        }
    }

    /**
     * Picks the reply fields when isReplyMsg is true and the comment fields otherwise, trying
     * text, then an image placeholder, then a game-card id, and finally the deleted-comment text.
     * For example, an empty replyContent with a non-empty replyImage gives "[图片]".
     */
    fun getContentText(data: ReMarkMsg.ItemsBean, isReplyMsg: Boolean): String {
        val placeholder = "[扩列卡]"
        return if (isReplyMsg) {
            if (!TextUtils.isEmpty(data.replyContent))
                data.replyContent
            else if (!TextUtils.isEmpty(data.replyImage))
                "[图片]"
            else if (!TextUtils.isEmpty(data.replyGameCard.id))
                placeholder
            else
                "该评论已删除"
        } else {
            if (!TextUtils.isEmpty(data.content))
                data.content
            else if (!TextUtils.isEmpty(data.image))
                "[图片]"
            else if(!TextUtils.isEmpty(data.gameCard.id))
                placeholder
            else
                "该评论已删除"
        }
    }


    /**
     * The callbacks map to the rows like this: primary goes to replyMsg, secondary to the avatar,
     * tertiary to assist, and both content callbacks to contentLayout. The long-click listener
     * returns true, so the long press is consumed.
     */
    interface Delegate {
        fun onPrimaryClick(data: Any?, position: Int)
        fun onSecondaryClick(data: Any?, position: Int)
        fun onTertiaryClick(data: Any?, position: Int)
        fun onContentClick(data: Any?, position: Int)
        //长按内容
        fun onContentLongClick(data: Any?, position: Int)
    }

    /**
     * Every row uses the same view type 0.
     */
    override fun getItemType(position: Int): Int {
        return 0
    }
}
