/*
 * Shows image paths in a RecyclerView, using either a single wide-image layout or a square
 * grid-cell layout depending on spanCount. Each holder loads its path with Glide as a bitmap. On
 * click it passes its position, a JSON array of all paths, itemsBean and the clicked view to
 * PreviewUtils.startPreview. Each holder's init block fixes its size once from fitWidth or
 * imageWidth as they are at creation, so these must be set before the list is first laid out.
 * setData2 replaces the data and redraws every row.
 */
package com.beltavex.wbhd.base.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.beltavex.basictool.config.AppConfigHelper
import com.beltavex.basictool.utils.MyScreenUtils
import com.beltavex.wbhd.R
import com.beltavex.wbhd.base.recycleview.BaseRecyclerViewAdapter
import com.beltavex.wbhd.base.recycleview.BaseRecyclerViewHolder
import com.beltavex.wbhd.bean.dynamic.DynamicListBean
import com.beltavex.wbhd.utils.PreviewUtils
import org.json.JSONArray
import org.json.JSONObject

class PhotosAdapter(list: List<String?>?) : BaseRecyclerViewAdapter(list) {
    var itemsBean: DynamicListBean.ItemsBean? = null
    var fitWidth = false
    var imagePaths: List<String?>? = ArrayList()
    var spanCount = 2
    /**
     * Edge length in px of grid cells; it starts at 95dp and can be changed through setImageWidth.
     */
    private var imageWidth: Int? = null

    init {
        loadable = false
        imageWidth = MyScreenUtils.dp2px(AppConfigHelper.getInstance().context, 95F)
    }

    /**
     * Builds an array with one {"path": value} object per entry, in list order.
     */
    private fun buildImageJson(): JSONArray {
        val array = JSONArray()
        ArrayList<String>()
        // 优先使用 imagePaths，为空时使用列表数据
        val imagePaths: List<String?> = if (!imagePaths.isNullOrEmpty()) imagePaths!! else data as List<String?>
        for (path in imagePaths) {
            val jsonObject = JSONObject()
            jsonObject.put("path", path)
            array.put(jsonObject)
        }
        return array
    }

    fun setData2(list: List<String?>?) {
        data = list
        notifyDataSetChanged()
    }

    /**
     * Negative widths are ignored, but zero is accepted.
     */
    fun setImageWidth(width: Int) {
        if (width >= 0) {
            imageWidth = width
        }
    }

    /**
     * Every position returns spanCount, so a spanCount of 1 puts all items in the single-image
     * layout and any other value puts them in the grid layout; the layout never varies per item.
     */
    override fun getItemType(position: Int): Int {
        return spanCount
    }

    /**
     * The item is stored in the holder's tag and position before bind() reads them, and data is
     * indexed directly, so position must lie within data.
     */
    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val viewHolder = holder as BaseRecyclerViewHolder
        viewHolder.position = position
        viewHolder.tag = data[position]
        viewHolder.bind()
    }

    override fun createItemViewHolder(viewGroup: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val baseRecyclerViewHolder: BaseRecyclerViewHolder
        if (viewType == 1) {
            val viewImage = LayoutInflater.from(context).inflate(R.layout.adapter_photo_only_one_item, viewGroup, false)
            baseRecyclerViewHolder = ImageOneViewHolder(viewImage)
        } else {
            val viewImage = LayoutInflater.from(context).inflate(R.layout.adapter_photo_item, viewGroup, false)
            baseRecyclerViewHolder = ImageMoreViewHolder(viewImage)
        }
        return baseRecyclerViewHolder
    }


    fun loadImage(imageView: ImageView, model: Any?) {
        Glide.with(imageView.context).asBitmap().load(model).into(imageView)
    }

    inner class ImageOneViewHolder(view: View) : BaseRecyclerViewHolder(view) {
        private var imageView: ImageView? = view.findViewById(R.id.mImg)

        override fun bind() {
            // Only String tags load an image; the click listener is attached either way.
            if (tag is String) {
                loadImage(imageView!!, tag as String?)
            }
            imageView!!.setOnClickListener {
                // position indexes data. When imagePaths is non-empty the preview indexes
                // that list instead, so the two must line up.
                PreviewUtils.startPreview(context, position, buildImageJson().toString(), itemsBean, imageView!!)
            }
        }

        /**
         * Runs once, when the holder is created, so changing fitWidth later affects only holders
         * created afterwards.
         */
        init {
            if (fitWidth) {
                val params = imageView!!.layoutParams
                val mScreenWith = MyScreenUtils.getScreenWidth(context)
                val vpgImageWidth = mScreenWith - MyScreenUtils.dp2px(context, 30F)
                params.width = vpgImageWidth
                // E.g. a 1080 px screen with 30dp = 90 px at density 3 gives a width of 990 and a
                // height of (990 * 0.7353).toInt() = 727.
                params.height = (vpgImageWidth * 0.735294117647059f).toInt()
                imageView!!.layoutParams = params
            }
        }
    }

    inner class ImageMoreViewHolder(view: View) : BaseRecyclerViewHolder(view) {
        private var imageView: ImageView? = view.findViewById(R.id.mImg)

        override fun bind() {
            if (tag is String) {
                loadImage(imageView!!, tag as String?)
            }
            imageView!!.setOnClickListener { PreviewUtils.startPreview(context, position, buildImageJson().toString(), itemsBean, imageView!!) }
        }

        init {
            val params = imageView!!.layoutParams
            // The view is made square only when its width differs from imageWidth; e.g. 95dp at
            // density 3 gives 285 x 285. If the width already matches, the height is left as it
            // is.
            if (params.width != imageWidth) {
                params.height = imageWidth!!
                params.width = imageWidth!!
            }
            imageView!!.layoutParams = params
        }
    }

    companion object
}
