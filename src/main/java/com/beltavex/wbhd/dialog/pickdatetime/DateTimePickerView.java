/*
 * Lays out one WheelView per requested type in a horizontal row, all bound to a single shared
 * DatePick seeded from the current date. Each wheel's adapter is built from the same DateParams
 * and DatePick. When a wheel moves, its listener writes the chosen value into the DatePick and
 * then reports the newly assembled date to the change listener. Year and month changes also
 * refresh the day adapter, so the list of days follows the month length. getSelectDate turns the
 * five DatePick fields back into a Date.
 */
package com.beltavex.wbhd.dialog.pickdatetime;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beltavex.wbhd.dialog.pickdatetime.adapter.datetime.DatePickAdapter;
import com.beltavex.wbhd.dialog.pickdatetime.adapter.datetime.DayAdapter;
import com.beltavex.wbhd.dialog.pickdatetime.adapter.datetime.HourAdapter;
import com.beltavex.wbhd.dialog.pickdatetime.adapter.datetime.MinuteAdapter;
import com.beltavex.wbhd.dialog.pickdatetime.adapter.datetime.MonthAdapter;
import com.beltavex.wbhd.dialog.pickdatetime.adapter.datetime.YearAdapter;
import com.beltavex.wbhd.dialog.pickdatetime.bean.DateParams;
import com.beltavex.wbhd.dialog.pickdatetime.bean.DatePick;
import com.beltavex.wbhd.dialog.pickdatetime.view.OnWheelChangedListener;
import com.beltavex.wbhd.dialog.pickdatetime.view.WheelView;

import java.util.Calendar;
import java.util.Date;

public class DateTimePickerView extends LinearLayout {

    /**
     * Holds only the day wheel's adapter, set together with dayWheel; it stays null when types has
     * no day, which is why the year and month listeners check it.
     */
    private DatePickAdapter adapter;
    private WheelView dayWheel;
    /**
     * Shared with every adapter; each wheel listener writes its own field here, and getSelectDate
     * reads all of them.
     */
    final DatePick datePick = new DatePick();
    private OnChangeListener changeListener;

    public DateTimePickerView(Context context) {
        super(context);
    }

    private void notifyDateChanged() {
        if (changeListener != null) {
            changeListener.onDateChanged(getSelectDate());
        }
    }

    /**
     * Each call appends a fresh set of wheels after any existing children.
     */
    public void setupWheels(@NonNull DateParams p) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(p.currentDate);
        datePick.setData(calendar);
        // With no types, no wheels are added, but datePick is already seeded, so getSelectDate
        // still returns the current date.
        if (p.types == null) {
            return;
        }
        // One LayoutParams object is reused and only its weight changes per type; addView gets a
        // copy, so later changes don't affect wheels already added. For types YEAR, MONTH and DAY
        // the weights are 3:2:2, so the year wheel takes 3/7 of the spare width. A type that
        // matches no case still gets a wheel, with no adapter and the last weight set.
        LinearLayout.LayoutParams wp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wp.gravity = Gravity.CENTER;
        for (int type : p.types) {
            WheelView wheel = new WheelView(getContext());
            switch (type) {
            case DateParams.TYPE_YEAR:
                // Only the year wheel stops at its ends; the other wheels wrap around.
                wheel.setCyclic(false);
                final DatePickAdapter wheelAdapter = new YearAdapter(p, datePick);
                wheel.setAdapter(wheelAdapter);
                wheel.setCurrentItem(wheelAdapter.getCurrentIndex());
                wp.weight = 3f;
                wheel.addChangingListener(new OnWheelChangedListener() {
                    @Override
                    public void onChanged(WheelView view, int oldValue, int newValue) {
                        datePick.year = wheelAdapter.getItem(newValue);
                        // The day count depends on year and month, so the day adapter is refreshed
                        // and the day wheel reselected when types has a day wheel.
                        if (adapter != null) {
                            adapter.refresh();
                            dayWheel.setCurrentItem(adapter.getCurrentIndex());
                        }
                        notifyDateChanged();
                    }
                });
                break;
            case DateParams.TYPE_MONTH:
                wheel.setCyclic(true);
                final DatePickAdapter wheelAdapter1 = new MonthAdapter(p, datePick);
                wheel.setAdapter(wheelAdapter1);
                wheel.setCurrentItem(wheelAdapter1.getCurrentIndex());
                wp.weight = 2f;
                wheel.addChangingListener(new OnWheelChangedListener() {
                    @Override
                    public void onChanged(WheelView view, int oldValue, int newValue) {
                        datePick.month = wheelAdapter1.getItem(newValue);
                        if (adapter != null) {
                            adapter.refresh();
                            dayWheel.setCurrentItem(adapter.getCurrentIndex());
                        }
                        notifyDateChanged();
                    }
                });
                break;
            case DateParams.TYPE_DAY:
                dayWheel = wheel;
                adapter = new DayAdapter(p, datePick);
                wheel.setCyclic(true);
                wheel.setAdapter(adapter);
                wheel.setCurrentItem(adapter.getCurrentIndex());
                wp.weight = 2f;
                wheel.addChangingListener(new OnWheelChangedListener() {
                    @Override
                    public void onChanged(WheelView view, int oldValue, int newValue) {
                        // Reads through the adapter field, which is refreshed but never replaced
                        // by the year and month listeners, so the index maps to the current day
                        // list.
                        datePick.day = adapter.getItem(newValue);
                        notifyDateChanged();
                    }
                });
                break;
            case DateParams.TYPE_HOUR:
                wheel.setCyclic(true);
                final DatePickAdapter wheelAdapter2 = new HourAdapter(p, datePick);
                wheel.setAdapter(wheelAdapter2);
                wheel.setCurrentItem(wheelAdapter2.getCurrentIndex());
                wp.weight = 2f;
                wheel.addChangingListener(new OnWheelChangedListener() {
                    @Override
                    public void onChanged(WheelView view, int oldValue, int newValue) {
                        datePick.hour = wheelAdapter2.getItem(newValue);
                        notifyDateChanged();
                    }
                });
                break;
            case DateParams.TYPE_MINUTE:
                wheel.setCyclic(true);
                final DatePickAdapter wheelAdapter3 = new MinuteAdapter(p, datePick);
                wheel.setAdapter(wheelAdapter3);
                wheel.setCurrentItem(wheelAdapter3.getCurrentIndex());
                wheel.addChangingListener(new OnWheelChangedListener() {
                    @Override
                    public void onChanged(WheelView view, int oldValue, int newValue) {
                        datePick.minute = wheelAdapter3.getItem(newValue);
                        notifyDateChanged();
                    }
                });
                wp.weight = 2f;
                break;
            }
            addView(wheel, new LinearLayout.LayoutParams(wp));
            // The colon follows the hour wheel. Its weight is 0, so it takes only its text width;
            // the next wheel's case sets the weight again before that wheel is added.
            if (type == DateParams.TYPE_HOUR) {
                wp.weight = 0;
                TextView tvColon = new TextView(getContext());
                tvColon.setGravity(Gravity.CENTER);
                tvColon.getPaint().setFakeBoldText(true);
                tvColon.setText(":");
                tvColon.setTextColor(Color.DKGRAY);
                addView(tvColon, new LinearLayout.LayoutParams(wp));
            }
        }
    }

    public Date getSelectDate() {
        final DatePick pick = this.datePick;
        int year = pick.year;
        int month = pick.month;
        int day = pick.day;
        int hour = pick.hour;
        int minute = pick.minute;
        Calendar calendar = Calendar.getInstance();
        // DatePick months are 1-based here, hence month - 1 for Calendar. Calendar is lenient by
        // default, so day 31 with month 4 rolls over to May 1. Seconds and milliseconds are not
        // set here, so they come from the current time.
        calendar.set(year, month - 1, day, hour, minute);
        return calendar.getTime();
    }


    public DateTimePickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DateTimePickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }
}
