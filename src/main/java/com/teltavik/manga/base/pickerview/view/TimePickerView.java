/*
 * Builds a bottom-anchored date-time picker with up to six wheel columns (year, month, day, hour,
 * minute, second) and shows it either in a Dialog or on the host Activity's content view. The
 * constructor creates all six wheels but adds to the layout only those whose builder.type flag is
 * set. Hidden columns still hold values, and getTime reads them. Every wheel change calls
 * updateWheels for the columns after it, passing the date getTime rebuilds from all current
 * selections, so each range stays inside the start and end bounds and the length of the chosen
 * month. Confirm hands the assembled Date to the builder's listener and then dismisses.
 */
package com.teltavik.manga.base.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.teltavik.manga.base.pickerview.adapter.ArrayWheelAdapter;
import com.teltavik.manga.base.pickerview.builder.TimePickerBuilder;
import com.teltavik.manga.base.wheelview.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 时间选择器: 年 月 日 时 分 秒 滚轮 (按 type 显示)
 */
public class TimePickerView {
    /**
     * Calendar fields in column order. Index i here matches mWheels, mValues, builder.labels and
     * builder.type.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final TimePickerBuilder mBuilder;
    private final WheelView[] mWheels = new WheelView[6];
    /**
     * Per-column lists of the numbers each wheel shows. Month entries are shifted up by one, so a
     * list item maps back to a Calendar value by subtracting that column's offset.
     */
    private final List<List<Integer>> mValues = new ArrayList<>();
    private final Calendar mStart;
    private final Calendar mEnd;
    private final LinearLayout mContentContainer;
    private final FrameLayout mRootView;
    private Dialog mDialog;

    public TimePickerView(TimePickerBuilder builder) {
        mBuilder = builder;
        Context context = builder.context;
        // Without builder bounds, the range runs from the start of 1900 to the start of 2100.
        mStart = builder.startDate != null ? builder.startDate : rangeYear(1900);
        mEnd = builder.endDate != null ? builder.endDate : rangeYear(2100);

        mRootView = new FrameLayout(context);
        mContentContainer = new LinearLayout(context);
        mContentContainer.setOrientation(LinearLayout.VERTICAL);
        mContentContainer.setBackgroundColor(Color.WHITE);
        mRootView.addView(mContentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        FrameLayout titleBar = new FrameLayout(context);
        titleBar.setBackgroundColor(builder.bgColorTitle);
        TextView cancel = createButton(context, builder.textContentCancel, builder.textColorCancel);
        // Cancel only dismisses, and no listener is told.
        cancel.setOnClickListener(v -> dismiss());
        titleBar.addView(cancel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ConvertUtils.dp2px(44), Gravity.START));
        TextView submit = createButton(context, builder.textContentConfirm, builder.textColorConfirm);
        submit.setOnClickListener(v -> {
            if (builder.timeSelectListener != null) {
                // getTime is read before dismiss, so the listener gets the wheels' final
                // selections as a Date.
                builder.timeSelectListener.onTimeSelect(getTime().getTime(), v);
            }
            dismiss();
        });
        titleBar.addView(submit, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ConvertUtils.dp2px(44), Gravity.END));
        mContentContainer.addView(titleBar);

        LinearLayout wheels = new LinearLayout(context);
        mContentContainer.addView(wheels);
        // Every column gets a wheel and a value list even when hidden, so updateWheels and getTime
        // can index all six without checks.
        for (int i = 0; i < mWheels.length; i++) {
            mValues.add(new ArrayList<>());
            WheelView wheel = new WheelView(context);
            wheel.setCyclic(false);
            wheel.setTextSize(builder.textSizeContent);
            wheel.setDividerColor(builder.dividerColor);
            wheel.setTextColorCenter(builder.textColorCenter);
            wheel.setLineSpacingMultiplier(builder.lineSpacingMultiplier);
            wheel.setLabel(builder.labels[i]);
            final int field = i;
            // The selected index is ignored and getTime reads every wheel again. Only the columns
            // after this one are rebuilt, since their ranges can depend on it.
            wheel.setOnItemSelectedListener(index -> updateWheels(field + 1, getTime()));
            mWheels[i] = wheel;
            if (builder.type[i]) {
                wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        // The initial date is clamped into range and all columns are built from index zero, which
        // also fills the lists of hidden columns.
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        updateWheels(0, clamp(date));

        if (builder.isDialog) {
            mDialog = new Dialog(context);
            mDialog.setContentView(mRootView);
            mDialog.setCanceledOnTouchOutside(true);
            if (mDialog.getWindow() != null) {
                mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * Returns January 1 of the given year at midnight, used for the default bounds.
     */
    private static Calendar rangeYear(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, 0, 1, 0, 0, 0);
        return calendar;
    }

    private TextView createButton(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        // The button text size comes from the builder and is applied in sp.
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, mBuilder.textSizeSubmitCancel);
        button.setGravity(Gravity.CENTER);
        int padding = ConvertUtils.dp2px(16);
        button.setPadding(padding, 0, padding, 0);
        return button;
    }

    /**
     * Always returns a copy, never the argument or a bound itself, so changing the result leaves
     * builder dates untouched. For a range from 2000 to 2010, a date in 1995 yields a copy of the
     * 2000 start.
     */
    private Calendar clamp(Calendar date) {
        if (date.before(mStart)) {
            return (Calendar) mStart.clone();
        }
        return date.after(mEnd) ? (Calendar) mEnd.clone() : (Calendar) date.clone();
    }

    /**
     * 重新计算 from 及之后各列的可选范围, 并保持 date 中的选择
     */
    private void updateWheels(int from, Calendar date) {
        // The caller's date is cloned and its six values saved in origin, then the columns are
        // walked from year downward. A column is limited by the start bound only while every
        // column above it equals the start's value, and likewise by the end bound. Otherwise it
        // uses the Calendar's actual range for the values chosen so far. Example: with a start of
        // 2020-03-15, choosing year 2020 gives months from March, and also choosing March gives
        // days from 15.
        Calendar selected = (Calendar) date.clone();
        int[] origin = new int[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            origin[i] = date.get(FIELDS[i]);
        }
        // Day is parked on 1 before the month is set, so the month change cannot spill over.
        // Setting February on a January 31 date would otherwise roll into March. The real day is
        // set when the loop reaches the day column.
        selected.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < mWheels.length; i++) {
            boolean atStart = true;
            boolean atEnd = true;
            for (int j = 0; j < i; j++) {
                atStart &= selected.get(FIELDS[j]) == mStart.get(FIELDS[j]);
                atEnd &= selected.get(FIELDS[j]) == mEnd.get(FIELDS[j]);
            }
            int min = atStart ? mStart.get(FIELDS[i]) : selected.getActualMinimum(FIELDS[i]);
            int max = atEnd ? mEnd.get(FIELDS[i]) : selected.getActualMaximum(FIELDS[i]);
            // The saved value is clamped into min..max, so a saved day of 31 lands on 30 when
            // April is chosen.
            int value = Math.max(min, Math.min(origin[i], max));
            selected.set(FIELDS[i], value);
            // Columns before from still update selected, so later columns see the right bounds,
            // but their wheels keep their current adapters.
            if (i < from) {
                continue;
            }
            // Calendar months count from 0, so the month column shows 1 to 12.
            int offset = i == 1 ? 1 : 0;
            List<Integer> values = mValues.get(i);
            values.clear();
            for (int v = min; v <= max; v++) {
                values.add(v + offset);
            }
            mWheels[i].setAdapter(new ArrayWheelAdapter<>(values));
            // The current item is the value's position in the list, since the list starts at min.
            mWheels[i].setCurrentItem(value - min);
        }
    }

    /**
     * Rebuilds a date from each column's current item in year-to-second order, after clear() so no
     * field comes from the current time. The day list may still belong to the previous month, so
     * the day is capped to the length of the month already set. Example: moving from January 31 to
     * February 2024 reads day 31 and caps it to 29, and updateWheels then rebuilds the day list as
     * 1 to 29.
     */
    private Calendar getTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        for (int i = 0; i < mWheels.length; i++) {
            List<Integer> values = mValues.get(i);
            if (!values.isEmpty()) {
                int offset = i == 1 ? 1 : 0;
                if (i == 2) {
                    // Setting day 1 first makes getActualMaximum measure the chosen year and month
                    // rather than a date already rolled past its end.
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                    int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                    calendar.set(FIELDS[i], Math.min(values.get(mWheels[i].getCurrentItem()), max));
                } else {
                    calendar.set(FIELDS[i], values.get(mWheels[i].getCurrentItem()) - offset);
                }
            }
        }
        return calendar;
    }

    /**
     * Returns null when the builder did not ask for a dialog.
     */
    public Dialog getDialog() {
        return mDialog;
    }

    /**
     * Returns the white vertical container that holds the title bar and the wheels.
     */
    public ViewGroup getDialogContainerLayout() {
        return mContentContainer;
    }

    /**
     * Without a dialog, the builder's context must be an Activity. The root is added to its
     * content view only when not yet attached, so repeated calls do not add it twice.
     */
    public void show() {
        if (mDialog != null) {
            mDialog.show();
        } else if (mRootView.getParent() == null) {
            ((ViewGroup) ((Activity) mBuilder.context).findViewById(android.R.id.content)).addView(mRootView);
        }
    }

    /**
     * Mirrors show by dismissing the dialog or detaching the root from whatever parent holds it.
     */
    private void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        } else if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
    }
}
