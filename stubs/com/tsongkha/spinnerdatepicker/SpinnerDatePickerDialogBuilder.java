/*
 * Stand-in for spinnerdatepicker's SpinnerDatePickerDialogBuilder: gathers the context, callback,
 * spinner theme and the default, max and min dates (months 0-based, as in Calendar), and builds
 * the stand-in DatePickerDialog. Without defaultDate the picker starts on today.
 */
package com.tsongkha.spinnerdatepicker;

import android.content.Context;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class SpinnerDatePickerDialogBuilder {

    private Context mContext;
    private DatePickerDialog.OnDateSetListener mCallback;
    private int mSpinnerTheme = 0;
    private Calendar mDefaultDate = Calendar.getInstance();
    private Calendar mMinDate = null;
    private Calendar mMaxDate = null;

    public SpinnerDatePickerDialogBuilder() {
    }

    public SpinnerDatePickerDialogBuilder context(Context context) {
        mContext = context;
        return this;
    }

    public SpinnerDatePickerDialogBuilder callback(DatePickerDialog.OnDateSetListener callback) {
        mCallback = callback;
        return this;
    }

    public SpinnerDatePickerDialogBuilder spinnerTheme(int spinnerTheme) {
        mSpinnerTheme = spinnerTheme;
        return this;
    }

    public SpinnerDatePickerDialogBuilder defaultDate(int year, int monthOfYear, int dayOfMonth) {
        mDefaultDate = new GregorianCalendar(year, monthOfYear, dayOfMonth);
        return this;
    }

    public SpinnerDatePickerDialogBuilder maxDate(int year, int monthOfYear, int dayOfMonth) {
        mMaxDate = new GregorianCalendar(year, monthOfYear, dayOfMonth);
        return this;
    }

    public SpinnerDatePickerDialogBuilder minDate(int year, int monthOfYear, int dayOfMonth) {
        mMinDate = new GregorianCalendar(year, monthOfYear, dayOfMonth);
        return this;
    }

    public DatePickerDialog build() {
        return new DatePickerDialog(mContext, mSpinnerTheme, mCallback, mDefaultDate, mMinDate, mMaxDate);
    }
}
