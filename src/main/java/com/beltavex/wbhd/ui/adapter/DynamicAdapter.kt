/*
 * Shows a feed of posts in a RecyclerView and fills each row from a DynamicListBean.ItemsBean:
 * avatar, author, text, counters, location, and either a game card or an image grid. The base
 * adapter calls bindItemViewHolder, which stores the position and item on the holder before
 * calling bind, so every holder method reads the current item from tag. The adapter does not
 * handle user actions itself; it passes row taps to the optional Delegate with the holder's item
 * and position. The shared likeStates map keeps each row's text expansion by position across
 * recycling, and payload binds let a caller refresh only the like icon and count.
 */
package com.beltavex.wbhd.ui.adapter

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltavex.basictool.config.AppConfigHelper
import com.beltavex.basictool.utils.MyScreenUtils
import com.beltavex.basictool.utils.StringUtils
import com.beltavex.wbhd.R
import com.beltavex.wbhd.base.adapter.PhotosAdapter
import com.beltavex.wbhd.base.recycleview.BaseRecyclerViewAdapter
import com.beltavex.wbhd.base.recycleview.BaseRecyclerViewHolder
import com.beltavex.wbhd.bean.dynamic.DynamicListBean
import com.beltavex.wbhd.databinding.AdapterDynamicItemBinding
import com.beltavex.wbhd.ui.widget.itemDivider.GridItemDivider
import com.beltavex.wbhd.utils.BusinessUtils
import com.beltavex.wbhd.utils.UserUtils
import com.beltavex.wbhd.utils.ViewUtils
import com.xuexiang.xui.widget.imageview.ImageLoader

class DynamicAdapter(mData: List<Any>) : BaseRecyclerViewAdapter() {
    /**
     * When true, tapping the avatar does nothing and the follow button is hidden on every row.
     */
    var isSelf = false

    /**
     * 动态列表的展开状态
     */
    val likeStates: MutableMap<Int, Boolean> = HashMap()

    /**
     * All row taps go through this, and while it is null those taps do nothing.
     */
    var delegate: Delegate? = null

    /**
     * 是否隐藏性别： true 隐藏
     */
    var isGenderHidden = false

    /**
     * Side length of a grid cell, computed once from the screen width: with a 1080 px screen and
     * 92dp converting to 276 px, (1080 - 276) / 3 = 268 px per cell.
     */
    val imageWidth: Int
    /**
     * Gap passed to GridItemDivider both across and down in the 2- and 3-column grids.
     */
    val imageSpacing: Int
    private val contentWidth: Int

    /**
     * Sizes come from the application context held by AppConfigHelper and are computed only here,
     * so they stay fixed for the adapter's lifetime.
     */
    init {
        data = mData
        emptyText = StringUtils.getString(R.string.hit_empty_dynamic)
        emptyImageRes = R.mipmap.ic_normal_empty

        val context = AppConfigHelper.getInstance().getContext()

        imageWidth = (MyScreenUtils.getScreenWidth(context) - MyScreenUtils.dp2px(context, 92f)) / 3
        imageSpacing = MyScreenUtils.dp2px(context, 4f)
        contentWidth = MyScreenUtils.dp2px(context, 92f)
    }

    /**
     * 动态回调接口
     */
    interface Delegate {
        /**
         * 关注点击
         */
        fun onFollowClick(item: Any?, position: Int)

        /**
         * 主页跳转
         */
        fun onItemClick(item: Any?, position: Int)

        /**
         * 分享点击事件
         */
        fun onShareClick(item: Any?, position: Int)

        /**
         * 城市点击事件
         */
        fun onCityClick(city: String?)

        /**
         * 点赞点击
         */
        fun onLikeClick(item: Any?, position: Int, hasLike: Boolean)

        /**
         * 评论点击
         */
        fun onCommentClick(item: Any?, position: Int)
    }

    /**
     * The cast expects every holder to come from createItemViewHolder. Position and tag must be
     * set before bind, because bind and all click listeners read them.
     */
    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val viewHolder = holder as DynamicViewHolder
        viewHolder.position = position
        viewHolder.tag = data[position]
        viewHolder.bind()
    }

    /**
     * The binding is inflated with attachToRoot false so that RecyclerView can attach the row
     * itself.
     */
    override fun createItemViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val binding = AdapterDynamicItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return DynamicViewHolder(binding)
    }


    /**
     * An empty payload list means a full rebind. Otherwise only the first payload is read:
     * payload_type 1 updates just the like icon and number, and any other or missing type goes to
     * the base handling.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // A first payload that is not a Bundle throws ClassCastException here, so callers of
            // notifyItemChanged must pass a Bundle.
            val bundle = payloads[0] as Bundle
            val payloadType = bundle.get("payload_type") as? Int
            if ((payloadType ?: -1) == 1) {
                // The like flag comes from the bundle and defaults to false, but the count is read
                // from the bean stored in tag. The caller must therefore update likeNumStr on the
                // bean before notifying.
                val hasLike = bundle.get("like") as? Boolean ?: false
                val viewHolder = holder as DynamicViewHolder
                ViewUtils.setLikeIcon(hasLike, viewHolder.binding.imgLike)
                ViewUtils.setLikeNumberText(
                    (viewHolder.tag as? DynamicListBean.ItemsBean)?.likeNumStr ?: "",
                    viewHolder.binding.tvLikeNumber
                )
            } else {
                super.onBindViewHolder(holder, position, payloads)
            }
        }
    }

    /**
     * 数据类型只有一种
     */
    override fun getItemType(position: Int): Int = 0

    /**
     * Holds one row's binding and its own PhotosAdapter. The PhotosAdapter is created on the first
     * image bind and reused when the holder is recycled for another post.
     */
    inner class DynamicViewHolder(val binding: AdapterDynamicItemBinding) :
        BaseRecyclerViewHolder(binding.root) {

        /**
         * Copy of this row's entry in likeStates. It is reloaded in bind, so a recycled holder
         * never shows the previous post's expansion.
         */
        var isExpand = false

        private var photosAdapter: PhotosAdapter? = null

        /**
         * Listeners are attached once per holder and read tag and position at tap time, so they
         * always act on the most recently bound item.
         */
        init {
            // 点赞事件
            binding.layoutShare.setOnClickListener {
                delegate?.onLikeClick(tag, position, false)
            }

            binding.layoutLike.setOnClickListener {
                delegate?.onCommentClick(tag, position)
            }

            // A tap on the row outside any child view that has its own listener is reported as an
            // item click.
            binding.root.setOnClickListener {
                delegate?.onItemClick(tag, position)
            }

            //分享点击事件
            binding.layoutComment.setOnClickListener {
                delegate?.onShareClick(tag, position)
            }

            //关注点击事件
            binding.tvAttention.setOnClickListener {
                delegate?.onFollowClick(tag, position)
            }

            binding.imgMore.setOnClickListener {
                delegate?.onLikeClick(tag, position, true)
            }
        }


        // 根据图片数量设置不同的布局
        private fun setupImages(
            thumbImages: List<String>,
            images: List<String>,
            bean: DynamicListBean.ItemsBean
        ) {
            // The layout depends only on the thumbnail count: 1 gives a horizontal list, 4 gives a
            // 2x2 grid, and any other count, such as 2, 3 or 5 to 9, gives a 3-column grid.
            val imageCount = thumbImages.size
            val spanCount: Int
            val imageWidth: Int

            when (imageCount) {
                1 -> {
                    // 单图展示
                    spanCount = 1
                    // The single-image layout hands zero to PhotosAdapter instead of the grid cell
                    // size.
                    imageWidth = 0
                    binding.photosRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                }

                4 -> {
                    // 四图展示
                    spanCount = 2
                    imageWidth = this@DynamicAdapter.imageWidth
                    binding.photosRecycler.layoutManager = GridLayoutManager(context, 2)
                    // Holders are recycled, so the old divider at index 0 is removed before a new
                    // one is added; otherwise each rebind would stack another decoration.
                    if (binding.photosRecycler.itemDecorationCount > 0) {
                        binding.photosRecycler.removeItemDecorationAt(0)
                    }
                    // 添加自定义 ItemDecoration
                    val itemDecoration = GridItemDivider(imageSpacing, imageSpacing, ContextCompat.getColor(context, R.color.white))
                    binding.photosRecycler.addItemDecoration(itemDecoration)
                }

                else -> {
                    // 九宫格展示
                    spanCount = 3
                    imageWidth = this@DynamicAdapter.imageWidth
                    binding.photosRecycler.layoutManager = GridLayoutManager(context, 3)
                    if (binding.photosRecycler.itemDecorationCount > 0) {
                        binding.photosRecycler.removeItemDecorationAt(0)
                    }
                    // 添加自定义 ItemDecoration
                    val itemDecoration = GridItemDivider(imageSpacing, imageSpacing, ContextCompat.getColor(context, R.color.white))
                    binding.photosRecycler.addItemDecoration(itemDecoration)
                }
            }

            // 创建 PhotosAdapter 并设置到 photosRecycler，已存在时更新数据
            val originalImages = bean.localImages?.takeIf { it.isNotEmpty() } ?: thumbImages
            val currentAdapter = photosAdapter
            // The first image bind creates and attaches the adapter. Later binds only change span,
            // width and data on the same instance, so each holder keeps exactly one adapter.
            if (currentAdapter == null) {
                photosAdapter = PhotosAdapter(originalImages)
                photosAdapter?.run {
                    this.setImageWidth(imageWidth)
                    this.spanCount = spanCount
                }
                binding.photosRecycler.adapter = photosAdapter
            } else {
                currentAdapter.spanCount = spanCount
                currentAdapter.setImageWidth(imageWidth)
                currentAdapter.setData(originalImages)
            }
            // The displayed list uses bean.localImages when it is non-empty and falls back to the
            // thumbnails otherwise. imagePaths always receives the bean's full image list, and
            // itemsBean links the photos back to this post.
            photosAdapter?.run {
                this.itemsBean = bean
                this.imagePaths = images
            }
        }


        override fun bind() {
            // If tag is not an ItemsBean, bind returns before touching any view.
            val bean = tag as? DynamicListBean.ItemsBean ?: return
            // Expansion is looked up by adapter position, and rows never toggled default to
            // collapsed.
            isExpand = likeStates[position] ?: false
            ImageLoader.get().loadImage(binding.imgPortrait, bean.avatar)

            binding.imgPortrait.setOnClickListener {
                // Navigation to the user page happens only while isSelf is false.
                if (!isSelf)
                    BusinessUtils.openUserFragment(context, bean.userId)
            }

            ViewUtils.setTextWidthByScreen(binding.tvLikeNumber)
            ViewUtils.setTextWidthByScreen(binding.tvCommentCount)

            binding.tvPublisher.text = bean.nickname
            // Caps the location text at screen width minus 110dp so that a long place name is
            // limited to that width.
            binding.tvLocation.maxWidth = MyScreenUtils.getScreenWidth(context) - MyScreenUtils.dp2px(context, 110f)

            if (isGenderHidden) {
                binding.imgGender.visibility = View.GONE
            } else {
                binding.imgGender.visibility = View.VISIBLE
                ViewUtils.setGenderIcon(bean.gender, binding.imgGender)
            }

            // Runs when the user toggles the text. Expanding removes the line limit and shows
            // tvPackUp; collapsing returns to 5 lines and hides it. The new state is saved in
            // likeStates under this position so it survives scrolling.
            ViewUtils.bindDynamicRichText(context, binding.tvContent, binding.tvPackUp, bean, isExpand) { expanded ->
                isExpand = expanded
                if (isExpand) {
                    binding.tvContent.maxLine = Integer.MAX_VALUE
                    binding.tvPackUp.visibility = View.VISIBLE
                } else {
                    binding.tvContent.maxLine = 5
                    binding.tvPackUp.visibility = View.GONE
                }
                likeStates[position] = isExpand
            }

            // Hidden when isSelf is set or when the post's userId matches the current user.
            // INVISIBLE keeps the button's space, so the header layout does not shift.
            binding.tvAttention.visibility =
                if (isSelf || UserUtils.getUserId() == bean.userId) View.INVISIBLE
                else View.VISIBLE

            binding.tvAttention.setOnClickListener {
                delegate?.onFollowClick(tag, position)
            }

            binding.tvPublishTime.text = bean.releaseTime
            binding.tvIp.text = bean.area

            ViewUtils.setCommentNumberText(bean.commentNumStr, binding.tvCommentCount)

            // 点赞状态
            updateLikeState(bean.isHasLike, bean.likeNumStr)

            // 关注状态
            setAttentionState(BusinessUtils.isFollowedState(bean.followState))

            // The location row is hidden when there is no location or its name is empty. Its tap
            // reports bean.city, not the location name.
            if (bean.location == null || TextUtils.isEmpty(bean.location.name)) {
                binding.layoutLocation.visibility = View.GONE
            } else {
                binding.layoutLocation.visibility = View.VISIBLE
                binding.tvLocation.text = bean.location.name
            }

            binding.layoutLocation.setOnClickListener {
                delegate?.onCityClick(bean.city)
            }

            // 是否存在卡牌或图片
            val hasImages = !bean.thumbImages.isNullOrEmpty()
            val hasGameCard = !TextUtils.isEmpty(bean.gameCardId)

            // The extra block is hidden only when the post has neither thumbnails nor a game card.
            if (!hasImages && !hasGameCard) {
                binding.layoutOther.visibility = View.GONE
            } else {
                binding.layoutOther.visibility = View.VISIBLE
                // A game card takes priority: when gameCardId is set, the image grid stays hidden
                // even if thumbnails exist.
                if (!TextUtils.isEmpty(bean.gameCardId)) {
                    // 显示游戏卡
                    binding.layoutGameCard.root.visibility = View.VISIBLE
                    binding.photosRecycler.visibility = View.GONE

                    ViewUtils.bindGameCard(bean.gameCard, binding.layoutGameCard)

                    binding.layoutGameCard.root.setOnClickListener {
                        BusinessUtils.openMyCardDetail(context, bean.gameCard.id)
                    }
                } else {
                    // 显示图片
                    binding.layoutGameCard.root.visibility = View.GONE
                    binding.photosRecycler.visibility = View.VISIBLE

                    val imagePaths = bean.thumbImages
                    val originalImages = bean.images

                    // Thumbnails go in for display and the full images for imagePaths.
                    setupImages(imagePaths, originalImages, bean)
                }
            }
        }

        /**
         * 更新点赞状态与点赞数
         */
        fun updateLikeState(hasLike: Boolean, likeNumberStr: String) {
            // Called from bind, and callers can also use it to refresh a visible row's likes in
            // place.
            ViewUtils.setLikeIcon(hasLike, binding.imgLike)
            ViewUtils.setLikeNumberText(likeNumberStr, binding.tvLikeNumber)
        }

        /**
         * 设置关注状态
         */
        fun setAttentionState(isAttention: Boolean) {
            // bind passes the result of BusinessUtils.isFollowedState for the post's followState.
            ViewUtils.updateFollowOrChatButton(isAttention, binding.tvAttention)
        }

        /**
         * 更新评论数
         */
        fun updateCommentCount(commentNumberStr: String) {
            // Lets callers change a visible row's comment count without a full rebind.
            ViewUtils.setCommentNumberText(commentNumberStr, binding.tvCommentCount)
        }
    }
}
