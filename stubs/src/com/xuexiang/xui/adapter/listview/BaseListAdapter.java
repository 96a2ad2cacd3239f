/* Stand-in for the XUI library (com.xuexiang.xui): only the members this app calls. */
package com.xuexiang.xui.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.LayoutRes;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over a list: each row is inflated from getLayoutId(), its holder made by
 * newViewHolder(view) and kept as the view's tag, and filled by convert(holder, item, position).
 */
public abstract class BaseListAdapter<T, H> extends BaseAdapter {

    private final Context mContext;
    private final List<T> mData;

    public BaseListAdapter(Context context, List<T> data) {
        mContext = context;
        mData = data != null ? data : new ArrayList<>();
    }

    /**
     * getLayoutId: the row layout.
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * newViewHolder for a freshly inflated row.
     */
    protected abstract H newViewHolder(View convertView);

    /**
     * convert: fills the row of that item.
     */
    protected abstract void convert(H holder, T item, int position);

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        H holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false);
            holder = newViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (H) convertView.getTag();
        }
        convert(holder, getItem(position), position);
        return convertView;
    }
}
