/*
 * Stand-in for spinnerdatepicker's DatePickerDialog: an AlertDialog around a spinner DatePicker
 * that starts on the default date, limited to the min and max dates when given. OK calls
 * onDateSet(view, year, monthOfYear, dayOfMonth) with the picked date (month 0-based, as in
 * Calendar); Cancel only dismisses.
 */
package com.tsongkha.spinnerdatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;

import java.util.Calendar;

public class DatePickerDialog extends AlertDialog {

    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    private final DatePicker mPicker;

    /**
     * spinnerTheme (0 for none) styles the picker; minDate and maxDate may be null.
     */
    DatePickerDialog(Context context, int spinnerTheme, final OnDateSetListener callback,
            Calendar defaultDate, Calendar minDate, Calendar maxDate) {
        super(context);
        mPicker = new DatePicker(spinnerTheme != 0 ? new ContextThemeWrapper(context, spinnerTheme) : context);
        if (minDate != null) {
            mPicker.setMinDate(minDate.getTimeInMillis());
        }
        if (maxDate != null) {
            mPicker.setMaxDate(maxDate.getTimeInMillis());
        }
        mPicker.init(defaultDate.get(Calendar.YEAR), defaultDate.get(Calendar.MONTH),
                defaultDate.get(Calendar.DAY_OF_MONTH), null);
        setView(mPicker);

        setButton(BUTTON_POSITIVE, context.getText(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Commits a value still being typed into a spinner.
                mPicker.clearFocus();
                if (callback != null) {
                    callback.onDateSet(mPicker, mPicker.getYear(), mPicker.getMonth(), mPicker.getDayOfMonth());
                }
            }
        });
        setButton(BUTTON_NEGATIVE, context.getText(android.R.string.cancel), (DialogInterface.OnClickListener) null);
    }
}
