/*
 * Stand-in for spinnerdatepicker's DatePicker: the framework's android.widget.DatePicker in
 * spinner mode (the Holo date-picker style), without the calendar view. It is the view that
 * DatePickerDialog.OnDateSetListener receives.
 */
package com.tsongkha.spinnerdatepicker;

import android.content.Context;

public class DatePicker extends android.widget.DatePicker {

    public DatePicker(Context context) {
        super(context, null, 0, android.R.style.Widget_Holo_DatePicker);
        setCalendarViewShown(false);
        setSpinnersShown(true);
    }
}
