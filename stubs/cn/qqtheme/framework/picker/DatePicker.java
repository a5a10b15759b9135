// Stands in for the wheel picker library's date picker.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DatePicker extends WheelPicker {
    private int startYear, endYear;
    private int[] selected;
    private OnDatePickListener listener;
    private NumberPicker year, month, day;

    public DatePicker(Activity activity) {
        super(activity);
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void setSelectedItem(int year, int month, int day) {
        selected = new int[]{year, month, day};
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.listener = listener;
    }

    @Override
    void addWheels() {
        year = wheel(startYear, endYear, selected[0]);
        month = wheel(1, 12, selected[1]);
        // The day wheel always starts with 31 days, whatever month is selected. It is narrowed to
        // the month's real length only after the year or month wheel is turned. The library
        // instead fits the day list to the selected month from the start.
        day = wheel(1, 31, selected[2]);
        NumberPicker.OnValueChangeListener fitDays = (p, o, n) -> day.setMaxValue(
                new GregorianCalendar(year.getValue(), month.getValue() - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH));
        year.setOnValueChangedListener(fitDays);
        month.setOnValueChangedListener(fitDays);
    }

    @Override
    void onPicked() {
        listener.onDatePicked(String.valueOf(year.getValue()), String.format("%02d", month.getValue()),
                String.format("%02d", day.getValue()));
    }

    public interface OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }
}
