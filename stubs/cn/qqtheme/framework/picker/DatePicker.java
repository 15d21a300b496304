// Stand-in for AndroidPicker / WheelPicker 1.5.x (cn.qqtheme.framework), which the registry does not serve.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;

import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a year, month and day between the range start (today until set) and the end, ten years
 * ahead; the selected day (today until set), held inside the range, shows first. 确定 calls
 * onDatePicked with the year as four digits and the month and day as two, e.g. "2024", "03", "07".
 * Only mode 0, year-month-day, is offered.
 */
public class DatePicker extends WheelPicker {
    public static final int YEAR_MONTH_DAY = 0;

    public interface OnDatePickListener {
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    private final Calendar rangeStart = Calendar.getInstance();
    private final Calendar rangeEnd = Calendar.getInstance();
    private final Calendar selected = Calendar.getInstance();
    private OnDatePickListener onDatePickListener;
    private android.widget.DatePicker datePicker;

    public DatePicker(Activity activity, int mode) {
        super(activity);
        rangeEnd.add(Calendar.YEAR, 10);
    }

    /** From the start of that day. */
    public void setRangeStart(int startYear, int startMonth, int startDay) {
        rangeStart.clear();
        rangeStart.set(startYear, startMonth - 1, startDay);
    }

    public void setSelectedItem(int year, int month, int day) {
        selected.clear();
        selected.set(year, month - 1, day);
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.onDatePickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        datePicker = new android.widget.DatePicker(activity);
        datePicker.setMinDate(rangeStart.getTimeInMillis());
        datePicker.setMaxDate(rangeEnd.getTimeInMillis());
        selected.setTimeInMillis(Math.max(rangeStart.getTimeInMillis(), Math.min(rangeEnd.getTimeInMillis(), selected.getTimeInMillis())));
        datePicker.updateDate(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        return datePicker;
    }

    @Override
    protected void onSubmit() {
        if (onDatePickListener instanceof OnYearMonthDayPickListener) {
            ((OnYearMonthDayPickListener) onDatePickListener).onDatePicked(
                    String.valueOf(datePicker.getYear()),
                    String.format(Locale.US, "%02d", datePicker.getMonth() + 1),
                    String.format(Locale.US, "%02d", datePicker.getDayOfMonth()));
        }
    }
}
