/*
 * Static calendar helpers built on java.util.Calendar and SimpleDateFormat. daysInMonth,
 * firstDayOfMonth and firstWeekday take months 1–12 and support laying out a month grid. Each
 * current* method reads its own fresh Calendar instance, so two calls in a row can fall on either
 * side of a midnight or minute boundary. isToday and isInCurrentMonth compare a CalendarDate's
 * year, month and day fields against those current* readings, and nextWeekStart returns a
 * CalendarDate for the coming Sunday.
 */
package com.ralrato.teacher.view;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    /**
     * Indexed 0 = Sunday through 6 = Saturday, which matches firstWeekday's result (DAY_OF_WEEK
     * minus 1).
     */
    public static String[] weekNames = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static int daysInMonth(int year, int month) {
        // An out-of-range month is clamped rather than wrapped: any month above 12 becomes January
        // of the next year, and any month below 1 becomes December of the previous year (15 →
        // January, 0 → December).
        if (month > 12) {
            month = 1;
            year += 1;
        } else if (month < 1) {
            month = 12;
            year -= 1;
        }

        // Days per month, January first; for example daysInMonth(2023, 13) becomes January 2024
        // and returns 31.
        int[] arr = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        // Gregorian leap rule: 2024 and 2000 are leap years and 1900 is not, so daysInMonth(2024,
        // 2) returns 29.
        if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
            arr[1] = 29;
        }

        int days = 0;

        try {
            days = arr[month - 1];
        } catch (Exception e) {
            e.getStackTrace();
        }
        return days;
    }

    public static int currentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int currentMonth() {
        // Calendar.MONTH is 0-based, so adding 1 yields 1–12 to match the rest of this class.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int currentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static int currentWeekday() {
        // Calendar returns 1 for Sunday through 7 for Saturday.
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    }

    public static int currentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int currentMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    public static CalendarDate nextWeekStart(){
        Calendar c = Calendar.getInstance();
        // Adds 8 minus the weekday, which always lands on the next Sunday and never today: Sunday
        // (1) adds 7, and Wednesday (4) adds 4.
        c.add(Calendar.DATE, 7 - currentWeekday() + 1);
        return new CalendarDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 为某天添加[days]天
     *
     * @param year  年
     * @param month 月
     * @param day   日
     * @param days  天数，可以为负
     * @return
     */
    public static int[] addDays(int year, int month, int day, int days) {
        int[] out = new int[3];
        // The time-of-day fields stay at the current clock; only the date fields are overwritten
        // below.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, day);
        // Calendar.add carries overflow into the month and year, so a positive or negative count
        // crosses month and year boundaries.
        c.add(Calendar.DATE, days);
        out[0] = c.get(Calendar.YEAR);
        out[1] = c.get(Calendar.MONTH) + 1;
        out[2] = c.get(Calendar.DAY_OF_MONTH);
        return out;
    }

    /*
     * 返回本月第一天星期x
     * 返回 0,1,2,3,4,5,6 代表 周日,周一,周二,周三,周四,周五,周六
     */
    public static int firstWeekday(int year, int month) {

        Date date = firstDayOfMonth(year, month);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Maps DAY_OF_WEEK 1..7 to 0..6 with Sunday as 0, the index used by weekNames.
        int i = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (i < 0) {
            i = 0;
        }
        return i;
    }

    /**
     * 返回本月的第一天
     *
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    public static Date firstDayOfMonth(int year, int month) {
        Date date = null;
        // 时间显示格式
        String time = year + "-" + (month > 9 ? String.valueOf(month) : "0" + month) + "-" + "01";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // If parsing fails, the message is printed and null is returned.
        try {
            date = format.parse(time);
        } catch (ParseException e) {
            System.out.println(e.getMessage());
            return date;
        }
        return date;
    }

    public static boolean isToday(CalendarDate date) {
        // Three separate clock reads are made, one each for year, month and day.
        return date.year == currentYear() && date.month == currentMonth() && date.day == currentDay();
    }

    public static boolean isInCurrentMonth(CalendarDate date) {
        return date.year == currentYear() && date.month == currentMonth();
    }
}
