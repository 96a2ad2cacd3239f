/*
 * Binds a list of TagModel items to tag views for an AdapterView and gives the first item its own
 * look. The secondary constructor supplies the list, the context, the layout and two view-type
 * codes. getItemViewType maps position 0 to the special code and every other position to the
 * normal code. getView inflates the layout only when no view is passed in for reuse, and caches
 * its three child views in a holder stored on the view. On every call it then sets the name,
 * background and portrait visibility for that item's type.
 */
package com.beltavex.basicui.widght.taglayout

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.beltavex.basictool.utils.MyScreenUtils
import com.beltavex.basicui.R

class TagAdapter<T : TagModel>() : BaseAdapter() {
    private lateinit var tagList: List<T>

    private lateinit var context: Context
    private var layoutResId: Int = 0
    private var normalViewType: Int = 0
    private var specialViewType: Int = 0

    /**
     * Use this constructor: tagList and context are lateinit and are assigned only here, so an
     * adapter built with the no-argument constructor has no data to read.
     */
    constructor(
        context: Context, tagList: List<T>,
        layoutResId: Int, normalViewType: Int, specialViewType: Int,
    ) : this() {
        this.tagList = tagList
        this.context = context
        this.layoutResId = layoutResId
        this.normalViewType = normalViewType
        this.specialViewType = specialViewType
    }

    override fun getItem(position: Int): T {
        return tagList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return tagList.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            // 第一个标签使用特殊样式
            specialViewType
        } else {
            normalViewType
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        var view = convertView
        val viewHolder: ViewHolderDefault
        val model = tagList[position]
        val itemViewType = getItemViewType(position)


        if (view == null) {
            viewHolder = ViewHolderDefault()
            view = LayoutInflater.from(context).inflate(layoutResId, parent, false)
            viewHolder.nameView = view.findViewById(R.id.tv_name)
            viewHolder.portraitView = view.findViewById(R.id.img_portrait)
            viewHolder.tagLayout = view.findViewById(R.id.layout_tag)

            // Caps the name width at the screen width minus 99dp, e.g. a 1080 px screen at density
            // 3 leaves 1080 - 297 = 783 px.
            viewHolder.nameView!!.maxWidth =
                MyScreenUtils.getScreenWidth(context) - MyScreenUtils.dp2px(context, 99f)

            // The holder is stored under a resource-id key, which leaves the view's plain tag
            // free; the else branch reads it back from a recycled view.
            view.setTag(R.id.tag_default_viewHolder, viewHolder)
        } else {
            viewHolder = view.getTag(R.id.tag_default_viewHolder) as TagAdapter<T>.ViewHolderDefault
        }

        // Both branches set visibility and background because a recycled view may still carry the
        // other style; only the special branch loads the portrait from mTagImgUrl.
        if (itemViewType == specialViewType) {
            viewHolder.portraitView!!.visibility = View.VISIBLE
            viewHolder.nameView!!.text = model.mTagName
            viewHolder.tagLayout!!.setBackgroundResource(R.drawable.bg_tag_special)
            Glide.with(context).load((model.mTagImgUrl)).into(viewHolder.portraitView!!)
        } else {
            viewHolder.portraitView!!.visibility = View.GONE
            viewHolder.nameView!!.text = model.mTagName
            viewHolder.tagLayout!!.setBackgroundResource(R.drawable.bg_tag_normal)
        }
        return view!!
    }

    inner class ViewHolderDefault {
        var nameView: TextView? = null
        var portraitView: ImageView? = null
        var tagLayout: ViewGroup? = null
    }

}
