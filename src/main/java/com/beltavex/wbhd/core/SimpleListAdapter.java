/*
 * Shows maps of strings as two-line list items, with a title always and a subtitle only when one
 * is present. It reads the key_title and key_sub_title keys that BaseContainerFragment.initData
 * writes, so both sides must use the same keys.
 */
package com.beltavex.wbhd.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltavex.wbhd.R;
import com.xuexiang.xui.adapter.listview.BaseListAdapter;
import com.xuexiang.xutil.common.StringUtils;

import java.util.List;
import java.util.Map;

public class SimpleListAdapter extends BaseListAdapter<Map<String, String>, SimpleListAdapter.ViewHolder> {

    public SimpleListAdapter(Context context, List<Map<String, String>> data_simple_list) {
        super(context, data_simple_list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_item_simple_list_2;
    }

    @Override
    protected ViewHolder newViewHolder(View convertView) {
        ViewHolder viewHolder = new ViewHolder();
        // Both TextViews are found once per new item view and kept in the holder for convert.
        viewHolder.titleView = convertView.findViewById(R.id.tv_title);
        viewHolder.subTitleView = convertView.findViewById(R.id.tv_sub_title);
        return viewHolder;
    }

    @Override
    protected void convert(ViewHolder holder, Map<String, String> data, int position) {
        holder.titleView.setText(data.get("key_title"));
        // An empty subtitle, as initData writes for one-line strings, sets GONE. Both branches set
        // visibility, so a holder reused from an earlier row keeps no old state.
        if (!StringUtils.isEmpty(data.get("key_sub_title"))) {
            holder.subTitleView.setText(data.get("key_sub_title"));
            holder.subTitleView.setVisibility(View.VISIBLE);
        } else {
            holder.subTitleView.setVisibility(View.GONE);
        }
    }

    public static class ViewHolder {
        public TextView titleView;
        public TextView subTitleView;
    }
}
