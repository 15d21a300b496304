/*
 * A calendar day as public year, month, day and week fields. month runs from 1 to 12 and week is
 * the column, 0 being Sunday.
 */
package com.ralrato.teacher.view;

/**
 * 日历中的一天，month 为 1~12
 */
public class CalendarDate {
    public int year;
    public int month;
    public int day;
    public int week;//在日历中所在的列，0 为周日

    /**
     * 今天
     */
    public CalendarDate() {
        // week is not set here or in the other constructor, so it stays at its default of 0 until
        // a caller assigns it.
        this.year = DateUtils.currentYear();
        this.month = DateUtils.currentMonth();
        this.day = DateUtils.currentDay();
    }

    /**
     * 月份超出 1~12 时折算到上一年 12 月或下一年 1 月
     */
    public CalendarDate(int year, int month, int day) {
        // Any month above 12 becomes month 1 of the next year, and any month below 1 becomes month
        // 12 of the previous year; so (Y, 0, 5) turns into (Y-1, 12, 5). The day is stored as
        // given.
        if (month > 12) {
            month = 1;
            year += 1;
        } else if (month < 1) {
            month = 12;
            year -= 1;
        }
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * 同年同月的另一天
     */
    public static CalendarDate modifiDayForObject(CalendarDate date, int day) {
        // Passing through the three-argument constructor applies the same month normalisation.
        return new CalendarDate(date.year, date.month, day);
    }
}
