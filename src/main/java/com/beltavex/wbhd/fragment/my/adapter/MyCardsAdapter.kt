/*
 * Displays game cards, each with a photo strip, game name and logo, owner details, the kinds of
 * partner wanted and up to four tags, and reports taps to an optional Delegate. Constructor
 * arguments pick the empty-state text and margin and decide where the chat button may appear. The
 * logged-in user and the photo width are read once when the adapter is created. Each holder sets
 * up its horizontal photo list once and reuses one PhotosAdapter across rebinds. Every tap handler
 * ignores a repeat tap on the same view within 1000 ms before calling the delegate.
 */
package com.beltavex.wbhd.fragment.my.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltavex.basictool.config.AppConfigHelper
import com.beltavex.basictool.utils.MyScreenUtils
import com.beltavex.wbhd.R
import com.beltavex.wbhd.base.adapter.PhotosAdapter
import com.beltavex.wbhd.base.recycleview.BaseRecyclerViewAdapter
import com.beltavex.wbhd.base.recycleview.BaseRecyclerViewHolder
import com.beltavex.wbhd.core.http.entity.home.GameCarBean
import com.beltavex.wbhd.core.http.entity.login.LoginGetUserInfo
import com.beltavex.wbhd.databinding.AdapterCardsItemBinding
import com.beltavex.wbhd.ui.widget.itemDivider.HorizontalItemDivider
import com.beltavex.wbhd.ui.widget.overscroll.decorator.OverScrollDecoratorHelper
import com.beltavex.wbhd.utils.UserUtils
import com.beltavex.wbhd.utils.ViewUtils
import com.xuexiang.xaop.util.ClickUtils
import com.xuexiang.xui.widget.imageview.ImageLoader

/**
 * The code checks fromType only against "home" (empty text) and "mine" (chat button); any other
 * value takes the non-home text and allows the chat button.
 */
class MyCardsAdapter(mData: MutableList<Any?>, fromType: String, canPublish: Boolean) :
    BaseRecyclerViewAdapter() {
    var delegate: Delegate? = null
    /**
     * The default "home" is always overwritten in init by the constructor argument.
     */
    var fromType = "home"
        private set
    /**
     * Photo width in pixels, computed once in init and handed to each PhotosAdapter when it is
     * created.
     */
    var itemWidth = 0
        private set
    /**
     * The logged-in user, captured at construction, is used to hide the chat button on the user's
     * own cards.
     */
    var userInfo: LoginGetUserInfo? = null
        private set
    private val canPublish: Boolean


    // ViewHolder
    override fun createItemViewHolder(parent: ViewGroup?, viewType: Int):RecyclerView.ViewHolder{

            return MyCardsViewHolder(AdapterCardsItemBinding.inflate(LayoutInflater.from(context), parent,false))

    }
    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int){
    val holderViewHolder:MyCardsViewHolder = holder as MyCardsViewHolder
        holderViewHolder.position = position
        holderViewHolder.tag = data[position]
        holderViewHolder.bind()
    }
    override fun getItemType(position: Int): Int{
        return 0
    }

    /**
     * Each holder owns its photo list setup and one PhotosAdapter, which is reused for whatever
     * entry is bound next.
     */
    inner class MyCardsViewHolder:
        BaseRecyclerViewHolder {
        private var photosAdapter: PhotosAdapter? = null
        private var initialized = false

        private val binding:AdapterCardsItemBinding
        constructor(binding:AdapterCardsItemBinding):super(binding.root){
            this.binding = binding
            initRecycler();
            // The whole card and the photo area both report onCardClick, while the avatar reports
            // onLikeClick.
            binding.rootLayout.setOnClickListener { v -> onLayoutClick(this@MyCardsAdapter,this,v) }
            binding.conBigImg.setOnClickListener { v -> onCardClick(this@MyCardsAdapter,this,v) }
            binding.cardGoChat.setOnClickListener { v -> onSecondaryClick(this@MyCardsAdapter,this,v) }
            binding.cardItemUserAvar.setOnClickListener { v-> onLikeClick(this@MyCardsAdapter,this,v) }

        }



        /**
         * A null entry skips binding entirely, leaving the views as the previous entry set them.
         */
        override fun bind() {
            val item = tag as GameCarBean.ItemsBean?
            if (item!= null){

                val ctx = context
                // The shadow is applied again on every bind, with its 15dp and 10dp values
                // converted to pixels for the current screen.
                ViewUtils.setViewShadow(binding.rootLayout,
                    MyScreenUtils.dp2px(ctx, 15f),
                    MyScreenUtils.dp2px(ctx, 10f),
                    ContextCompat.getColor(ctx, R.color.black_6e6e6e), 0.4f)

                bindPhotos(item.images, item.thumbImages);

                binding.gameName.text = item.gameName
                binding.cardItemNickname.text = item.nickname

                ImageLoader.get().loadImage(binding.userAvatar, item.gameLogo)

                ImageLoader.get().loadImage(binding.cardItemUserAvar, item.avatar)

                ViewUtils.setGenderIcon(item.gender, binding.cardItemSex)

                // The chat button shows only on another user's card outside "mine"; with no
                // logged-in user the compared id is null, so any card with a non-null userId shows
                // it.
                binding.cardGoChat.visibility = if (item.userId != userInfo?.userId && fromType != "mine") View.VISIBLE else View.GONE

                // The wanted entries are joined with "/", so ["a","b","c"] gives "a/b/c" and an
                // empty list leaves only the prefix text.
                var findStr = ""
                for (str in item.wantFind) {
                    if (findStr=="")
                        findStr += str
                    else
                    findStr = "$findStr/$str"
                }
                binding.lookFor.text = "想找：$findStr"

                binding.userContent.text = item.manifesto

                // At most four tags are shown, and any extra entries are ignored. Tag views
                // without a matching entry are hidden.
                if(item.tags.size>=1){
                    binding.tag1.visibility = View.VISIBLE
                    binding.tag1.text = item.tags[0]
                } else binding.tag1.visibility = View.GONE
                if(item.tags.size>=2){
                    binding.tag2.visibility = View.VISIBLE
                    binding.tag2.text = item.tags[1]
                } else binding.tag2.visibility = View.GONE
                if(item.tags.size>=3){
                    binding.tag3.visibility = View.VISIBLE
                    binding.tag3.text = item.tags[2]
                } else binding.tag3.visibility = View.GONE
                if(item.tags.size>=4){
                    binding.tag4.visibility = View.VISIBLE
                    binding.tag4.text = item.tags[3]
                } else binding.tag4.visibility = View.GONE
            }
        }
        // 卡片的
        private fun onLayoutClick(adapter: MyCardsAdapter, holder:MyCardsViewHolder, view: View) {
            // isFastDoubleClick reports a second tap on this view within 1000 ms, and that tap is
            // dropped.
            if (ClickUtils.isFastDoubleClick(view, 1000)) return
            if (adapter.delegate != null) {
                adapter.delegate!!.onCardClick(holder.tag, holder.position)
            }
        }

        private fun onCardClick(adapter: MyCardsAdapter, holder:MyCardsViewHolder, view: View) {
            if (ClickUtils.isFastDoubleClick(view, 1000)) return
            if (adapter.delegate != null) {
                adapter.delegate!!.onCardClick(holder.tag, holder.position)
            }
        }

        private fun onSecondaryClick(adapter: MyCardsAdapter, holder:MyCardsViewHolder, view: View) {
            if (ClickUtils.isFastDoubleClick(view, 1000)) return
            if (adapter.delegate != null) {
                adapter.delegate!!.onSecondaryClick(holder.tag, holder.position)
            }
        }

        private fun onLikeClick(adapter: MyCardsAdapter, holder:MyCardsViewHolder, view: View) {
            if (ClickUtils.isFastDoubleClick(view, 1000)) return
            if (adapter.delegate != null) {
                adapter.delegate!!.onLikeClick(holder.tag, holder.position)
            }
        }
        @SuppressLint("ClickableViewAccessibility")
        private fun initRecycler() {
            // The flag keeps the layout manager, divider and overscroll from being set up twice if
            // this runs again.
            if (!initialized) {
                val manager = LinearLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL,
                    false

                )
                val itemDivider = HorizontalItemDivider(context, R.drawable.rectangle_solid_white_height_4)
                binding.ryPhotos.layoutManager = manager
                binding.ryPhotos.addItemDecoration(itemDivider)
                OverScrollDecoratorHelper.setUpOverScroll(binding.ryPhotos,
                    1
                )
                initialized = true
            }

        }
        // 绑定照片
        private fun bindPhotos(images: MutableList<String?>?, thumbnailImages: MutableList<String?>?) {
            // With no images, the whole photo area is hidden and the photo adapter is left
            // untouched.
            if (images == null || images.isEmpty()) {
                binding.conBigImg.visibility = View.GONE
                return
            }
            binding.conBigImg.visibility = View.VISIBLE
            // 单张图片与多张图片使用不同的spanCount
            val spanCount = if (images.size == 1) 1 else 2
            // The first bind with photos builds the adapter, sets its width and attaches it; later
            // binds only change spanCount and data, so for example a card with 3 images gets
            // spanCount 2.
            if (photosAdapter == null) {
                photosAdapter = PhotosAdapter(images)
                photosAdapter!!.setImageWidth(itemWidth)
                photosAdapter!!.spanCount = spanCount
                binding.ryPhotos.adapter = photosAdapter
            } else {
                photosAdapter!!.spanCount = spanCount
                photosAdapter!!.setData2(images)
            }
            // A null or empty thumbnail list leaves imagePaths unchanged here.
            val noThumbnailImages = thumbnailImages == null || thumbnailImages.isEmpty()
            // 有缩略图时设置缩略图
            if (!noThumbnailImages) {
                photosAdapter!!.imagePaths = thumbnailImages!!

            }
        }
    }




    // 初始化
    init {
        data = mData
        emptyImageRes = R.mipmap.wuneirong
        // item宽度：屏幕宽度减去110dp后分三列
        val ctx = AppConfigHelper.getInstance().getContext()
        // For example, on a 1080px-wide screen at density 3, 110dp is 330px, so the width is (1080
        // - 330) / 3 = 250px.
        itemWidth = (MyScreenUtils.getScreenWidth(ctx) - MyScreenUtils.dp2px(ctx, 110f)) / 3
        userInfo = UserUtils.getUserInfo()
        this.fromType = fromType
        this.canPublish = canPublish
        // canPublish only adds a 40dp top margin to the empty view and picks between the two
        // non-home empty texts.
        if (canPublish) {
            emptyTopMargin = MyScreenUtils.dp2px(ctx, 40f)
        }
        // "home" gets the generic empty text; any other source shows the prompt to post a card
        // when canPublish is true, and otherwise the text saying this user has posted none.
        emptyText = if ((this.fromType == "home")) {
            "暂无内容"
        } else {
            if ((this.canPublish)) "发个扩列卡交友吧" else "TA还没发过扩列"
        }
    }

    // 实现
    interface Delegate {
        /**
         * onCardClick is reached from both the card layout and the photo area, and onLikeClick
         * from the owner's avatar.
         */
        fun onCardClick(item: Any?, position: Int) //卡片
        fun onSecondaryClick(item: Any?, position: Int) //去聊聊
        fun onLikeClick(item: Any?, position: Int) //头像
    }


}
