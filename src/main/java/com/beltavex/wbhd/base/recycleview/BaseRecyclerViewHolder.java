/*
 * Abstract holder that carries a public position and tag for its row and requires subclasses to
 * implement bind().
 */
package com.beltavex.wbhd.base.recycleview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
    /**
     * 位置
     */
    public int position;
    /**
     * 包含的数据
     */
    public Object tag;
    protected String className;

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
        // Stores the runtime subclass's fully qualified name.
        className = this.getClass().getName();
    }

    /**
     * 绑定数据
     */
    public abstract void bind();
}
