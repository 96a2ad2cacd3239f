package com.beltavex.wbhd.adapter.base.delegate;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

/**
 * A delegate adapter with one row layout: every item is bound, with bindData, to a
 * RecyclerViewHolder over a view inflated from layoutId.
 *
 * @param <T> item type
 */
public abstract class SimpleDelegateAdapter<T> extends XDelegateAdapter<T, RecyclerViewHolder> {

    @LayoutRes
    private final int mLayoutId;

    private final LayoutHelper mLayoutHelper;

    public SimpleDelegateAdapter(@LayoutRes int layoutId, @NonNull LayoutHelper layoutHelper) {
        super();
        mLayoutId = layoutId;
        mLayoutHelper = layoutHelper;
    }

    @NonNull
    @Override
    protected RecyclerViewHolder getViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    /**
     * Same as refresh: the adapter takes a copy of the list and redraws.
     */
    public void setData(List<? extends T> list) {
        refresh(list);
    }
}
