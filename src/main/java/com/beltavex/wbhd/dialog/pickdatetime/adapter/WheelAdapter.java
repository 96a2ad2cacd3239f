package com.beltavex.wbhd.dialog.pickdatetime.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Interface that represents Adapter for the wheel.
 */
public interface WheelAdapter {

    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     *
     * @param observer the object that gets notified when the adapter changes.
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered with this adapter.
     *
     * @param observer the object to unregister.
     */
    void unregisterDataSetObserver(DataSetObserver observer);

    /**
     * Returns view for specified position.
     *
     * @param index       the item index
     * @param convertView the old view to reuse if possible
     * @param parent      the parent that this view will eventually be attached to
     * @return the wheel item view
     */
    View getView(int index, View convertView, ViewGroup parent);

    /**
     * Returns empty view.
     *
     * @param convertView the old view to reuse if possible
     * @param parent      the parent that this view will eventually be attached to
     * @return the empty item view
     */
    View getEmptyView(View convertView, ViewGroup parent);

    /**
     * Returns count of wheel items.
     *
     * @return wheel items count
     */
    int getItemsCount();

    /**
     * Applies the selected or unselected look to an item view, with isSelect saying which.
     * Implementations may look up child views by id, so the view should come from this adapter's
     * getView.
     */
    void updateItemStyle(View item, boolean isSelect);
}
