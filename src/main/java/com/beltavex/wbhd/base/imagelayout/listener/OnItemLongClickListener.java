/*
 * Declares one callback that receives a RecyclerView view holder, an int position and a view.
 */
package com.beltavex.wbhd.base.imagelayout.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemLongClickListener {
    /**
     * 长按监听
     */
    void onItemLongClick(RecyclerView.ViewHolder viewHolder, int position, View view);

}
