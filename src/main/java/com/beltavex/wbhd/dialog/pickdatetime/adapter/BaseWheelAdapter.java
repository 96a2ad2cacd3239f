/*
 * Holds the DataSetObserver list shared by wheel adapters. The list is created on the first
 * registration, so an adapter that nobody has registered with notifies no one. Subclasses call
 * notifyObservers after changing their data. getEmptyView returns null unless a subclass overrides
 * it.
 */
package com.beltavex.wbhd.dialog.pickdatetime.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

public abstract class BaseWheelAdapter implements WheelAdapter {

    private List<DataSetObserver> observers;

    protected void notifyObservers() {
        if (observers != null) {
            for (DataSetObserver observer : observers) {
                observer.onChanged();
            }
        }
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (observers == null) {
            observers = new LinkedList<>();
        }
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observers != null) {
            observers.remove(observer);
        }
    }

    @Override
    public View getEmptyView(View convertView, ViewGroup parent) {
        return null;
    }
}
