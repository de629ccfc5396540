/*
 * Collects the settings for a wheel date and time picker in public fields, each setter storing one
 * value and returning the builder so calls can be chained. build() hands the builder itself to
 * TimePickerView, which reads the display settings while its constructor runs. Settings changed
 * after build() therefore do not reach a view that is already built.
 */
package com.teltavik.manga.base.pickerview.builder;

import android.content.Context;
import android.graphics.Color;

import com.teltavik.manga.base.pickerview.listener.OnTimeSelectListener;
import com.teltavik.manga.base.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * 时间选择器构建
 */
public class TimePickerBuilder {
    public final Context context;
    public final OnTimeSelectListener timeSelectListener;
    /**
     * One flag per wheel in the order year, month, day, hour, minute, second. A false entry keeps
     * that wheel out of the layout. The default shows year, month and day. The view reads indexes
     * 0 to 5, so an array passed to setType needs at least six entries.
     */
    public boolean[] type = {true, true, true, false, false, false};
    public String textContentCancel = "Cancel";
    public String textContentConfirm = "Confirm";
    public int textSizeSubmitCancel = 17;
    public int textSizeContent = 18;
    public int dividerColor = 0xFFD5D5D5;
    public int textColorCenter = 0xFF2A2A2A;
    public int textColorCancel = 0xFF057DFF;
    public int textColorConfirm = 0xFF057DFF;
    public int bgColorTitle = Color.WHITE;
    public float lineSpacingMultiplier = 1.6f;
    /**
     * Null start or end makes the view use midnight on 1 January 1900 or 2100. Null date makes it
     * start from the current time.
     */
    public Calendar startDate;
    public Calendar endDate;
    public Calendar date;
    public boolean isDialog;
    /**
     * One label per wheel, in the same six-slot order as type. The default entries are null.
     * setLabel replaces the whole array.
     */
    public String[] labels = new String[6];

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.timeSelectListener = listener;
    }

    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder setCancelText(String text) {
        this.textContentCancel = text;
        return this;
    }

    public TimePickerBuilder setSubmitText(String text) {
        this.textContentConfirm = text;
        return this;
    }

    public TimePickerBuilder setSubCalSize(int size) {
        this.textSizeSubmitCancel = size;
        return this;
    }

    public TimePickerBuilder setContentTextSize(int size) {
        this.textSizeContent = size;
        return this;
    }

    public TimePickerBuilder setDividerColor(int color) {
        this.dividerColor = color;
        return this;
    }

    public TimePickerBuilder setTextColorCenter(int color) {
        this.textColorCenter = color;
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        this.textColorCancel = color;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        this.textColorConfirm = color;
        return this;
    }

    public TimePickerBuilder setTitleBgColor(int color) {
        this.bgColorTitle = color;
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) {
        this.lineSpacingMultiplier = multiplier;
        return this;
    }

    /**
     * The view uses these same Calendar objects as its bounds, and it clamps the initial date into
     * them.
     */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerBuilder isDialog(boolean isDialog) {
        this.isDialog = isDialog;
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        this.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    /**
     * Each call builds a separate view with its own layout and, when isDialog is set, its own
     * Dialog.
     */
    public TimePickerView build() {
        return new TimePickerView(this);
    }
}
