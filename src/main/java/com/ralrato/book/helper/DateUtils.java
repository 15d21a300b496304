/*
 * Converts between date text, Date objects and millisecond times, works out week and month bounds,
 * and renders relative times and durations as Chinese text. Formatters come from format(), and
 * calendars come from Calendar.getInstance, so results follow the device's default time zone.
 * Several public methods only forward to another: formatTimeWithPattern(long) goes to
 * reformatTime, and formatMinutesSeconds and getTimingStr go to formatClock.
 */
package com.ralrato.book.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 日期与时长工具。日期文字默认 "yyyy-MM-dd"; 时间点和时长都以毫秒计
 */
public class DateUtils {
    private static final String DAY = "yyyy-MM-dd";
    /**
     * Indexes 0 to 6 equal Calendar.DAY_OF_WEEK minus 1, since Calendar counts Sunday as 1.
     */
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private static SimpleDateFormat format(String pattern) {
        // A new SimpleDateFormat is built on each call. That class keeps mutable parse state, and
        // this way no instance is shared between calls or threads.
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    // ---------- 日期文字与 Date ----------

    /**
     * 今天, 如 "2024-03-05"
     */
    public static String getTodayDate() {
        return format(DAY).format(new Date());
    }

    /**
     * 当前时间, "yyyy-MM-dd HH:mm:ss"
     */
    public static String getCurrentDateTime() {
        return format("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * 按 pattern 解析日期文字, 文字不合格式时抛出 IllegalArgumentException
     */
    public static Date parseDateWithPattern(String text, String pattern) {
        try {
            return format(pattern).parse(text);
        } catch (ParseException e) {
            // The checked ParseException is wrapped so that callers need not declare it.
            // getTimeMillis and getWeekRange let ParseException through instead.
            throw new IllegalArgumentException("not a date of " + pattern + ": " + text, e);
        }
    }

    /**
     * 解析 "yyyy-MM-dd"
     */
    public static Date parseDate(String text) {
        return parseDateWithPattern(text, DAY);
    }

    public static String formatDate(Date date, String pattern) {
        return format(pattern).format(date);
    }

    public static long toMillis(Date date) {
        return date.getTime();
    }

    /**
     * 按 pattern 解析日期文字, 得到毫秒时间
     */
    public static long getTimeMillis(String text, String pattern) throws ParseException {
        return format(pattern).parse(text).getTime();
    }

    /**
     * 毫秒时间按 pattern 格式化
     */
    public static String reformatTime(long millis, String pattern) {
        return format(pattern).format(new Date(millis));
    }

    public static String formatTimeWithPattern(long millis, String pattern) {
        return reformatTime(millis, pattern);
    }

    /**
     * 时间文字(毫秒数, 或 "yyyy-MM-dd HH:mm:ss")按 pattern 格式化
     */
    public static String formatTimeWithPattern(String time, String pattern) {
        // The whole text must be digits. "1700000000000" is read as millis, while an empty text or
        // "-5" falls through to the date-time parse and throws IllegalArgumentException.
        if (time.matches("\\d+")) {
            return reformatTime(Long.parseLong(time), pattern);
        }
        return formatDate(parseDateWithPattern(time, "yyyy-MM-dd HH:mm:ss"), pattern);
    }

    /**
     * "yyyy-MM-dd HH:mm"
     */
    public static String formatDateTime(long millis) {
        return reformatTime(millis, "yyyy-MM-dd HH:mm");
    }

    /**
     * "yyyy-MM-dd HH:mm"
     */
    public static String formatDateMinutes(long millis) {
        return reformatTime(millis, "yyyy-MM-dd HH:mm");
    }

    /**
     * "MM-dd HH:mm"
     */
    public static String formatTime(long millis) {
        return reformatTime(millis, "MM-dd HH:mm");
    }

    /**
     * 星期几, 如 "周一"
     */
    public static String getWeekDayName(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Sunday (1) maps to index 0, "周日", and Saturday (7) maps to 6, "周六".
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    // ---------- 日期推算 ----------

    /**
     * 加减天数, 得到 "yyyy-MM-dd"
     */
    public static String addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // add rolls over month and year ends. For example, 2024-12-30 plus 3 days gives
        // 2025-01-02.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return formatDate(calendar.getTime(), DAY);
    }

    /**
     * 加减月数, 得到 "yyyy-MM-dd"
     */
    public static String addMonths(Date date, int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The day is clamped to the target month's length. For example, 2024-01-31 plus one month
        // gives 2024-02-29.
        calendar.add(Calendar.MONTH, months);
        return formatDate(calendar.getTime(), DAY);
    }

    /**
     * 日期所在周(周一到周日): "mon" 周一, "sun" 周日, 都是 "yyyy-MM-dd"
     */
    public static Map<String, String> getWeekRange(String date) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(format(DAY).parse(date));
        // This is the number of days back to Monday. Monday (2) gives 0, Saturday (7) gives 12 % 7
        // = 5, and Sunday (1) gives 6, so a Sunday belongs to the week that began the Monday
        // before.
        int fromMonday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -fromMonday);
        Map<String, String> map = new HashMap<>();
        map.put("mon", formatDate(calendar.getTime(), DAY));
        // The same calendar, now on Monday, moves forward 6 days to Sunday.
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        map.put("sun", formatDate(calendar.getTime(), DAY));
        return map;
    }

    /**
     * 日期所在月: "monthF" 第一天, "monthL" 最后一天, 都是 "yyyy-MM-dd"
     */
    public static Map<String, String> getMonthRange(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Map<String, String> map = new HashMap<>();
        map.put("monthF", formatDate(calendar.getTime(), DAY));
        // getActualMaximum is taken after moving to day 1, so it gives that month's length, for
        // example 28 for February 2023.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        map.put("monthL", formatDate(calendar.getTime(), DAY));
        return map;
    }

    /**
     * 两个日期是否在同一周(周一到周日)
     */
    public static boolean isSameWeek(String date1, String date2) throws ParseException {
        // Two dates share a week exactly when they have the same Monday text.
        return getWeekRange(date1).get("mon").equals(getWeekRange(date2).get("mon"));
    }

    /**
     * 日期是否在本月
     */
    public static boolean isSameMonth(String date) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(format(DAY).parse(date));
        Calendar now = Calendar.getInstance();
        // The year is compared too, so the same month of another year does not count.
        return calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && calendar.get(Calendar.MONTH) == now.get(Calendar.MONTH);
    }

    /**
     * 日期(取前10位 "yyyy-MM-dd")是否在今天之前
     */
    public static boolean isBeforeToday(String date) {
        // Zero-padded yyyy-MM-dd text sorts in date order, so string comparison works. Anything
        // after the first 10 characters is ignored, and shorter text throws
        // StringIndexOutOfBoundsException.
        return date.substring(0, 10).compareTo(getTodayDate()) < 0;
    }

    public static int getCurrentDayOfMonth() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 毫秒时间所在的小时(0-23)
     */
    public static int getCurrentHour(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * 某年某月(1-12)的天数
     */
    public static int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear resets every field, time included. The month is reduced by 1 because Calendar
        // months start at 0, so (2024, 2) gives 29.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    // ---------- 相对时间 ----------

    /**
     * 距现在多久, 如 "刚刚"、"5分钟前"、"3小时前"、"2天前"
     */
    public static String getTimeAgo(long millis) {
        return getRelativeTimeAgo(millis, System.currentTimeMillis());
    }

    /**
     * time 距 now 多久; 超过30天显示日期
     */
    public static String getRelativeTimeAgo(long time, long now) {
        // Integer division truncates, so 119 minutes shows "1小时前". A time in the future gives
        // negative minutes and shows "刚刚". From 43200 minutes (30 days) on, the plain date is
        // shown.
        long minutes = (now - time) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 30 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return reformatTime(time, DAY);
    }

    // ---------- 时长(毫秒) ----------

    /**
     * 播放时长, "mm:ss"
     */
    public static String formatClock(long millis) {
        // 125000 ms is 125 s, which shows "02:05". Minutes are not wrapped at 60, so 6000000 ms
        // shows "100:00".
        long seconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String formatMinutesSeconds(int millis) {
        return formatClock(millis);
    }

    public static String getTimingStr(long millis) {
        return formatClock(millis);
    }

    /**
     * 分钟数(一位小数), 用于图表
     */
    public static String formatMinutes(long millis) {
        // Locale.US keeps a dot as the decimal mark. For example, 90000 ms gives "1.5".
        return String.format(Locale.US, "%.1f", millis / 60000f);
    }

    /**
     * "X小时Y分钟" 或 "Y分钟"; 不足1分钟为空文字
     */
    public static String formatHoursMinutes(long millis) {
        long minutes = millis / 60000;
        if (minutes < 1) {
            return "";
        }
        // 125 minutes gives "2小时5分钟", and exactly 60 minutes gives "1小时0分钟".
        return minutes >= 60 ? minutes / 60 + "小时" + minutes % 60 + "分钟" : minutes + "分钟";
    }

    /**
     * "X小时Y分钟" 或 "Y分钟"; 不足1分钟为 "0分钟"
     */
    public static String formatDurationChinese(long millis) {
        String text = formatHoursMinutes(millis);
        return text.isEmpty() ? "0分钟" : text;
    }

    /**
     * 没有时长为空文字, 不足1分钟为 "<1分钟", 否则同 formatHoursMinutes
     */
    public static String formatDurationShort(long millis) {
        // Zero or negative millis give empty text, while 30000 ms gives "<1分钟".
        if (millis <= 0) {
            return "";
        }
        String text = formatHoursMinutes(millis);
        return text.isEmpty() ? "<1分钟" : text;
    }

    /**
     * "X天Y小时Z分钟", 省去为0的天和小时
     */
    public static String formatDuration(long millis) {
        long minutes = millis / 60000;
        long days = minutes / (24 * 60);
        // Hours are taken modulo 24 after whole days are removed. 1500 minutes gives "1天1小时0分钟",
        // 1440 gives "1天0小时0分钟" because hours are printed whenever days is above 0, and 45 gives
        // "45分钟".
        long hours = minutes / 60 % 24;
        StringBuilder text = new StringBuilder();
        if (days > 0) {
            text.append(days).append("天");
        }
        if (days > 0 || hours > 0) {
            text.append(hours).append("小时");
        }
        return text.append(minutes % 60).append("分钟").toString();
    }
}
