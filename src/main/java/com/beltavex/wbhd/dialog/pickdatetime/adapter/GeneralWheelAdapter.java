/*
 * Wheel adapter backed by a list of integers. getView inflates one text row per index and reuses
 * convertView through a ViewHolder kept in its tag. updateItemStyle switches the row's color, font
 * and size between the selected and unselected looks. setItems replaces the list and notifies
 * observers so the wheel reloads.
 */
package com.beltavex.wbhd.dialog.pickdatetime.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.beltavex.wbhd.R;

import java.util.ArrayList;
import java.util.List;

public class GeneralWheelAdapter extends BaseWheelAdapter {
    protected ArrayList<Integer> items = new ArrayList<>();

    private int selectedColor = 0xFF3FCECB;
    private int unselectedColor = 0xFF959595;

    private LayoutInflater inflater;

    private LayoutInflater getInflater(Context context) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        return inflater;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public void updateItemStyle(View view, boolean isSelect) {
        final TextView textView = view.findViewById(R.id.text);
        textView.setTextColor(isSelect ? selectedColor : unselectedColor);
        Typeface font = Typeface.create(isSelect ? "sans-serif-medium" : "sans-serif-light", Typeface.NORMAL);
        textView.setTypeface(font);
        // setTextSize with a plain float uses sp units: 18 when selected, 15 otherwise.
        textView.setTextSize(isSelect ? 18f : 15);
    }

    /**
     * By default the row shows the index itself, not the value from items.
     */
    public String getItemText(int position) {
        return String.valueOf(position);
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside the current list.
     */
    public int getItem(int index) {
        return items.get(index);
    }

    @Override
    public View getView(final int index, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView != null) {
            vh = (ViewHolder) convertView.getTag();
        } else {
            final View view = getInflater(parent.getContext()).inflate(R.layout.cbk_wheel_default_inner_text, parent, false);
            vh = new ViewHolder();
            vh.textView = view.findViewById(R.id.text);
            convertView = view;
            convertView.setTag(vh);
        }
        vh.textView.setText(getItemText(index));
        return convertView;
    }

    private static class ViewHolder {
        public TextView textView;
    }

    /**
     * The entries are copied into items, so later changes to the caller's list are not seen.
     */
    public void setItems(@NonNull List<Integer> list) {
        items.clear();
        items.addAll(list);
        notifyObservers();
    }
}
