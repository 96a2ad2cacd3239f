/*
 * Builder collects the wheel types, title, start, end and current dates, and a sure listener;
 * Builder.show constructs a dialog that keeps that builder and fixes its date format from the
 * types, then shows it. In onCreate the dialog loads its layout, pins its window to the bottom at
 * full screen width, and then calls initViews. initViews copies the builder's dates and types into
 * a DateParams for the picker view, and wires the sure button. The current date must be set before
 * show, because the picker passes it straight to Calendar.setTime.
 */
package com.beltavex.wbhd.dialog.pickdatetime;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.beltavex.wbhd.R;
import com.beltavex.wbhd.dialog.pickdatetime.bean.DateParams;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Bottom-anchored, full-width dialog holding a DateTimePickerView; it is built and shown only
 * through Builder.show.
 */
public class DatePickDialog extends Dialog {

    private TextView titleView;
    private TextView sureButton;
    private TextView timeBgView;
    private DateTimePickerView pickerView;

    /**
     * Kept for the dialog's lifetime; initViews reads the title, dates, types and sure listener
     * from it.
     */
    private final Builder builder;
    private final String format;

    private void initViews() {
        titleView = (TextView) findViewById(R.id.title);
        timeBgView = (TextView) findViewById(R.id.tv_time_bg);
        // Posted so the change runs after the view has been laid out; it adds 5 pixels to whatever
        // top margin the layout gave the view.
        timeBgView.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) timeBgView.getLayoutParams();
                lp.topMargin += 5;
                timeBgView.setLayoutParams(lp);
            }
        });

        // A null or empty title leaves the text from the layout in place.
        if (!TextUtils.isEmpty(builder.title)) {
            titleView.setText(builder.title);
        }
        pickerView = (DateTimePickerView) findViewById(R.id.wheelLayout);
        pickerView.setOnChangeListener(new OnChangeListener() {
            @Override
            public void onDateChanged(Date date) {
                formatDate(date);
            }
        });
        // The picker gets a fresh DateParams built from the builder's values, so the wheels see
        // the same range and starting date the caller set.
        DateParams p = new DateParams();
        p.types = builder.types;
        p.currentDate = builder.currentDate;
        p.startDate = builder.startDate;
        p.endDate = builder.endDate;
        pickerView.setupWheels(p);

        sureButton = (TextView) findViewById(R.id.sure);
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, but the picker still holds its selection, so the
                // date passed on is the one showing when the button was pressed.
                dismiss();
                if (builder.sureListener != null) {
                    builder.sureListener.onSure(pickerView.getSelectDate());
                }
            }
        });
        formatDate(builder.currentDate);
    }

    private void formatDate(Date date) {
        SimpleDateFormat f = new SimpleDateFormat(format);
        String d = f.format(date);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cbk_dialog_pick_time);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        // Matches the window width to the display so the dialog spans the screen edge to edge at
        // the bottom.
        lp.width = displayMetrics.widthPixels;
        getWindow().setAttributes(lp);
        // Must follow setContentView, since initViews looks up views in the inflated layout.
        initViews();
        // Cancelling by an outside touch dismisses without calling the sure listener.
        setCanceledOnTouchOutside(true);
    }


    private DatePickDialog(Context context, Builder builder) {
        super(context, R.style.theme_common_dialog);
        this.builder = builder;
        // The format is fixed here from the types, so setTypes must be called before show.
        this.format = DateParams.getFormat(builder.types);
    }

    public static class Builder {

        private int[] types;
        private String title;
        private Date currentDate;
        private Date startDate;
        private Date endDate;
        private OnSureListener sureListener;

        public Builder setCurrentDate(Date currentDate) {
            this.currentDate = currentDate;
            return this;
        }

        public Builder setEndDate(Date endDate) {
            this.endDate = endDate;
            return this;
        }

        public Builder setSureListener(OnSureListener sureListener) {
            this.sureListener = sureListener;
            return this;
        }

        public Builder setStartDate(Date startDate) {
            this.startDate = startDate;
            return this;
        }

        /**
         * The order of the types is the left-to-right order of the wheels the picker builds.
         */
        public Builder setTypes(int... types) {
            this.types = types;
            return this;
        }

        public void show(Context context) {
            // Each call builds a new dialog from this builder's current values.
            DatePickDialog dialog = new DatePickDialog(context, this);
            dialog.show();
        }
    }
}
