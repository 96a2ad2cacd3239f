package com.beltavex.wbhd.viewholder

import android.view.View
import com.beltavex.wbhd.base.recycleview.BaseRecyclerViewHolder

class HomeFragmentHeadViewHolder(view: View) : BaseRecyclerViewHolder(view) {
    /**
     * Nothing is bound, so the header shows only what its layout holds.
     */
    override fun bind() {
    }
}
