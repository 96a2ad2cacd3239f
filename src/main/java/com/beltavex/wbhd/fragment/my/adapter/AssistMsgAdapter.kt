/*
 * Renders a list of like notifications, each showing who gave the like, what was liked (a post or
 * a comment) and how that person relates to the user. The base adapter creates holders through
 * createItemViewHolder, then calls bindItemViewHolder for each position, which stores the position
 * and entry on the holder before calling bind. Clicks and long clicks on a row go to an optional
 * Delegate with the stored entry and position, so taps do nothing until setDelegate gets a
 * non-null value.
 */
package com.beltavex.wbhd.fragment.my.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beltavex.wbhd.R
import com.beltavex.wbhd.base.recycleview.BaseRecyclerViewAdapter
import com.beltavex.wbhd.base.recycleview.BaseRecyclerViewHolder
import com.beltavex.wbhd.bean.dynamic.DynamicListBean
import com.beltavex.wbhd.core.http.entity.message.AssistData
import com.beltavex.wbhd.databinding.AdapterAssistMsgItemBinding
import com.beltavex.wbhd.utils.RichParseUtil
import com.xuexiang.xui.widget.imageview.ImageLoader

/**
 * Entries in mData are cast to AssistData.ItemsBean while binding, so the list must hold only that
 * type or null; a null entry skips the whole bind and leaves the row's views as they were.
 */
class AssistMsgAdapter(mData: MutableList<Any?>) :
    BaseRecyclerViewAdapter() {
    private var delegate: Delegate? = null

    fun getDelegate(): Delegate? {
        return delegate
    }

    // 设置代理
    fun setDelegate(delegate: Delegate?) {
        this.delegate = delegate
    }

    /**
     * All rows share one layout, so the view type is always 0.
     */
    override fun getItemType(position: Int): Int {
        return 0
    }

    override fun createItemViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return AssistMsgViewHolder(AdapterAssistMsgItemBinding.inflate(LayoutInflater.from(context), parent,false))
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {

    // The cast relies on every holder having been made by createItemViewHolder.
    val viewHolder:AssistMsgViewHolder = holder as AssistMsgViewHolder
    viewHolder.position = position
    viewHolder.tag = data[position]
    viewHolder.bind()

    // Only the first row hides its separator: position 0 gets GONE and every later position gets
    // VISIBLE.
    viewHolder.binding.bottomBorder.visibility = if (position == 0) View.GONE else View.VISIBLE
    }

    // ViewHolder
    inner class AssistMsgViewHolder : BaseRecyclerViewHolder {
        val binding:AdapterAssistMsgItemBinding ;
        constructor(binding:AdapterAssistMsgItemBinding) : super(binding.root){
            this.binding = binding;

            // Listeners are attached once per holder and read tag and position only when fired, so
            // they act on the entry most recently bound to this holder.
            binding.rootLayout.setOnLongClickListener { v ->  onLongClick(this@AssistMsgAdapter,this,v)}
            binding.itemAvatar.setOnClickListener { v -> onAvatarClick(this@AssistMsgAdapter,this,v) }
            binding.rootLayout.setOnClickListener { v -> onContentClick(this@AssistMsgAdapter,this,v) }
        }

        override fun bind() {

            val msgItem = tag as AssistData.ItemsBean?
            if (msgItem != null){

                ImageLoader.get().loadImage(binding.itemAvatar, msgItem.thumbAvatar)
                binding!!.itemName.text = msgItem?.nickname // 昵称
                binding!!.itemTime.text = msgItem?.time // 时间
                // Type 1 gets the liked-your-post text; any other type value gets the
                // liked-your-comment text.
                binding!!.itemContent.text = if (msgItem.type == 1) "赞了你的动态" else "赞了你的评论"

                // A non-empty post thumbnail replaces the text preview; otherwise the image is
                // hidden and the text preview is shown.
                if (msgItem?.thumbDynamicImage != null && !TextUtils.isEmpty(msgItem?.thumbDynamicImage)) {
                    binding!!.dynamicImage.visibility = View.VISIBLE
                    binding!!.contentView.visibility = View.GONE
                    ImageLoader.get().loadImage(binding.dynamicImage, msgItem.thumbDynamicImage)
                } else {
                    binding!!.dynamicImage.visibility = View.GONE
                    binding!!.contentView.visibility = View.VISIBLE
                    // Only an exactly empty string shows the card placeholder; null content still
                    // goes through the rich-text parse below.
                    if ("" == msgItem.dynamicContent) {
                        binding.contentView.text = "[扩列卡]"
                    } else {
                        // A temporary post bean carries the content with its topics, at-list and
                        // circles so RichParseUtil can format them together.
                        val itemsBean1 = DynamicListBean.ItemsBean()
                        itemsBean1.content = msgItem.dynamicContent
                        itemsBean1.topics = msgItem.dynamicTopics
                        itemsBean1.atList = msgItem.dynamicAtList
                        itemsBean1.circles = msgItem.dynamicCircles
                        binding.contentView.text = RichParseUtil.parseContentFromService(context, itemsBean1, false)
                    }
                }

                // Tag 0 and any value outside 1..4 leave the label empty, but only 0 hides the
                // view, so a tag of 7 shows a visible empty label.
                var label = ""
                when (msgItem.tag) { // 标签
                    0 -> {}
                    1 -> label = "你的关注"
                    2 -> label = "你的好友"
                    3 -> label = "作者"
                    4 -> label = "粉丝"
                }
                binding.itemRelation.text = label   // 关系

                binding.itemRelation.visibility = if (msgItem.getTag() == 0) View.GONE else View.VISIBLE // 标签

                // Type 1 shows the deleted row only when the post is deleted; type 2 always shows
                // it, holding either the deletion notice or the comment's own description.
                when (msgItem.getType()) { // 删除信息
                    1 -> {
                        binding.itemIsDeleted.setVisibility(if (msgItem.dynamicDel) View.VISIBLE else View.GONE)
                        binding.itemDelValue.text = if (msgItem.dynamicDel) "该动态已删除" else ""
                    }
                    2 -> {
                        binding.itemIsDeleted.visibility = View.VISIBLE
                        val dynamicListBean1 = DynamicListBean.ItemsBean()
                        dynamicListBean1.content = if (msgItem.isCommentDel) "该评论已删除" else describeItem(msgItem)
                        dynamicListBean1.atList = msgItem.getAtList()
                        binding.itemDelValue.text = RichParseUtil.parseContentFromService(context, dynamicListBean1, false)
                    }
                }

            }

        }

        /**
         * Returns true so the long press is consumed and the row's click listener does not also
         * fire.
         */
        private fun onLongClick(adapter: AssistMsgAdapter, holder: AssistMsgViewHolder, view: View): Boolean {
            if (adapter.delegate != null) {
                adapter.delegate!!.onContentLongClick(holder.tag, holder.position)
            }
            return true
        }

        private fun onAvatarClick(adapter: AssistMsgAdapter, holder: AssistMsgViewHolder, view: View) {
            if (adapter.delegate != null) {
                adapter.delegate!!.onAvatarClick(holder.tag, holder.position)
            }
        }

        private fun onContentClick(adapter: AssistMsgAdapter, holder: AssistMsgViewHolder, view: View) {
            if (adapter.delegate != null) {
                adapter.delegate!!.onContentClick(holder.tag, holder.position)
            }
        }
    }

    // 描述
    fun describeItem(data: AssistData.ItemsBean): String {
        // Picks the first description that applies, in this order: text content, then an image
        // placeholder, then a card placeholder when the game card id is non-empty, and otherwise
        // the deletion notice.
        return if (!TextUtils.isEmpty(data.content)) {
            data.content
        } else if (!TextUtils.isEmpty(data.image)) {
            "[图片]"
        } else if (!TextUtils.isEmpty(data.gameCard.getId())) {
            "[扩列卡]"
        } else {
            "该评论已删除"
        }
    }

    // 执行
    interface Delegate {
        /**
         * Each callback receives the entry bound to the row and the position it was bound at.
         */
        fun onContentClick(item: Any?, position: Int) // 点击内容
        fun onAvatarClick(item: Any?, position: Int) // 点击头像
        fun onContentLongClick(item: Any?, position: Int) // 长按内容
    }

    // 初始化
    init {
        // Wires the list passed to the constructor as the adapter's data and sets the text and
        // image shown when it is empty.
        data = mData
        emptyText = "暂无消息内容哦~"
        emptyImageRes = R.mipmap.wuneirong
    }
}
