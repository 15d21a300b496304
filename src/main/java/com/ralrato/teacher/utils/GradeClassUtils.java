/*
 * Holds static helpers that turn grade, weekday and article-type codes into Chinese display labels
 * and back, and that build and show bottom picker dialogs. buildClassBeans flattens classes and
 * then groups into one ClassBeans list, and findBeanIndex looks up the starting row in that list.
 * The two class pickers and the date picker share one styling sequence. Results reach callers
 * either through a listener or as EventBus posts: the picked ClassBeans, or a TimeSelectEvent.
 * buildClassBeans writes into the static cachedClassBeans, so every list it returns is the same
 * object.
 */
package com.ralrato.teacher.utils;

import android.app.Activity;
import android.graphics.Color;

import com.ralrato.teacher.R;
import com.ralrato.teacher.bean.ClassBeans;
import com.ralrato.teacher.bean.event.TimeSelectEvent;
import com.ralrato.teacher.listener.ClassSelectListener;
import com.ralrato.teacherbase.bean.ClassInfo;
import com.ralrato.teacherbase.bean.GroupInfo;
import com.ralrato.teacherbase.util.DensityUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import cn.qqtheme.framework.picker.DatePicker;
import org.greenrobot.eventbus.EventBus;
import cn.qqtheme.framework.picker.SinglePicker;

public class GradeClassUtils {
    /**
     * Codes "1"-"9" map to grade names and "0" maps to the all-grades label; any other code falls
     * back to the grade-one name. A null code throws, because switch on a String calls hashCode().
     */
    public static String gradeCodeToName(String gradeCode) {
        String gradeName;
        switch (gradeCode) {
            case "0":
                gradeName = "全部年级";
                break;
            case "1":
                gradeName = "一年级";
                break;
            case "2":
                gradeName = "二年级";
                break;
            case "3":
                gradeName = "三年级";
                break;
            case "4":
                gradeName = "四年级";
                break;
            case "5":
                gradeName = "五年级";
                break;
            case "6":
                gradeName = "六年级";
                break;
            case "7":
                gradeName = "七年级";
                break;
            case "8":
                gradeName = "八年级";
                break;
            case "9":
                gradeName = "九年级";
                break;
            default:
                gradeName = "一年级";
                break;
        }
        return gradeName;
    }

    /**
     * Its mapping, including the grade-one fallback, is the same as gradeCodeToName.
     */
    public static String gradeCodeToDisplay(String gradeCode) {
        String gradeName;
        switch (gradeCode) {
            case "0":
                gradeName = "全部年级";
                break;
            case "1":
                gradeName = "一年级";
                break;
            case "2":
                gradeName = "二年级";
                break;
            case "3":
                gradeName = "三年级";
                break;
            case "4":
                gradeName = "四年级";
                break;
            case "5":
                gradeName = "五年级";
                break;
            case "6":
                gradeName = "六年级";
                break;
            case "7":
                gradeName = "七年级";
                break;
            case "8":
                gradeName = "八年级";
                break;
            case "9":
                gradeName = "九年级";
                break;
            default:
                gradeName = "一年级";
                break;
        }
        return gradeName;
    }

    /**
     * This is the reverse lookup for grade names: it matches only the exact strings listed, and
     * any other name, such as the all-grades label produced by gradeCodeToName, keeps the initial
     * 0.
     */
    public static int gradeNameToCode(String gradeName) {
        int gradeCode = 0;
        switch (gradeName) {
            case "全部":
                gradeCode = 0;
                break;
            case "一年级":
                gradeCode = 1;
                break;
            case "二年级":
                gradeCode = 2;
                break;
            case "三年级":
                gradeCode = 3;
                break;
            case "四年级":
                gradeCode = 4;
                break;
            case "五年级":
                gradeCode = 5;
                break;
            case "六年级":
                gradeCode = 6;
                break;
            case "七年级":
                gradeCode = 7;
                break;
            case "八年级":
                gradeCode = 8;
                break;
            case "九年级":
                gradeCode = 9;
                break;
        }
        return gradeCode;
    }

    /**
     * Shows the pre-sorted list as given and reports the pick through listener rather than
     * EventBus.
     */
    public static void showClassPicker(Activity activity, List<ClassBeans> classBeans, String classId, final ClassSelectListener listener) {
        int index = findBeanIndex(classBeans, classId);
        // If classId matches no bean, the method returns without showing a picker or calling the
        // listener.
        if (index == -1) return;
        SinglePicker<ClassBeans> picker = new SinglePicker<>(activity, classBeans);
        picker.setCanceledOnTouchOutside(true);
        picker.setSelectedIndex(index);
        picker.setCancelTextColor(Color.parseColor("#999999"));
        picker.setSubmitTextColor(Color.parseColor("#999999"));
        picker.setTopLineColor(Color.parseColor("#F4F4F4"));
        picker.setDividerColor(Color.parseColor("#F4F4F4"));
        picker.setTopBackgroundColor(Color.WHITE);
        picker.setTextColor(Color.parseColor("#3889FF"));
        // The height is 30% of the screen, rounded to the nearest pixel: for a 1925-pixel screen,
        // 577.5 + 0.5 gives 578.
        picker.setHeight((int) (DensityUtils.getScreenHeight(activity) * 0.3 + 0.5));
        picker.setAnimationStyle(R.style.main_menu_animstyle);
        picker.setCycleDisable(true);
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<ClassBeans>() {
            @Override
            public void onItemPicked(int position, ClassBeans classBeans) {
                listener.onClassSelected(position, classBeans);
            }
        });
        picker.show();
    }

    /**
     * This one list is reused by every buildClassBeans call, so a list returned earlier is cleared
     * and refilled by the next call.
     */
    private static List<ClassBeans> cachedClassBeans;

    /**
     * Sorts the caller's classInfos in place before building the beans, so the caller sees the new
     * order afterwards.
     */
    public static void showClassPickerWithGroups(Activity activity, List<ClassInfo> classInfos, List<GroupInfo> groupInfos, String groupId) {
        // 1. 班级按年级排序（升序）
        Collections.sort(classInfos, new Comparator<ClassInfo>() {
            @Override
            public int compare(ClassInfo o1, ClassInfo o2) {
                // Grades are compared as strings, so the order is lexicographic: "10" would sort
                // before "2".
                return o1.getGrade().compareTo(o2.getGrade());
            }
        });

        // 2. 组装数据
        List<ClassBeans> classBeans = buildClassBeans(classInfos, groupInfos);

        // groupId is matched against class ids for class beans and against group ids for group
        // beans, so a class id also works here.
        int index = findBeanIndex(classBeans, groupId);
        if (index == -1) return;

        SinglePicker<ClassBeans> picker = new SinglePicker<>(activity, classBeans);
        picker.setCanceledOnTouchOutside(true);
        picker.setSelectedIndex(index);
        picker.setCancelTextColor(Color.parseColor("#999999"));
        picker.setSubmitTextColor(Color.parseColor("#999999"));
        picker.setTopLineColor(Color.parseColor("#F4F4F4"));
        picker.setDividerColor(Color.parseColor("#F4F4F4"));
        picker.setTopBackgroundColor(Color.WHITE);
        picker.setTextColor(Color.parseColor("#3889FF"));
        picker.setHeight((int) (DensityUtils.getScreenHeight(activity) * 0.3 + 0.5));
        picker.setAnimationStyle(R.style.main_menu_animstyle);
        picker.setCycleDisable(true);
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<ClassBeans>() {
            @Override
            public void onItemPicked(int position, ClassBeans classBeans) {
                // The whole picked bean is posted, and subscribers can read getType() to tell a
                // class from a group.
                EventBus.getDefault().post(classBeans);
            }
        });
        picker.show();
    }

    /**
     * Returns the first matching position, or -1 if none matches. classId must not be null,
     * because equals is called on it, but the ids on the beans may be null.
     */
    public static int findBeanIndex(List<ClassBeans> classBeans, String classId) {
        for (int i = 0; i < classBeans.size(); i++) {
            ClassBeans bean = classBeans.get(i);
            // 类型 1 为班级，其余为分组
            if (bean.getType() == 1) {
                if (classId.equals(bean.getClassId())) return i;
            } else {
                if (classId.equals(bean.getGroupId())) return i;
            }
        }
        return -1;
    }

    public static int findClassIndex(List<ClassInfo> classInfos, String classId) {
        for (int i = 0; i < classInfos.size(); i++) {
            if (classId.equals(classInfos.get(i).getClassId())) return i;
        }
        return -1;
    }

    /**
     * Both dates must split on "-" into at least three numeric parts (year, month, day), or
     * parsing throws. minDate sets the earliest selectable day, and maxDate is only the initially
     * selected day, not an upper bound.
     */
    public static void showDatePicker(Activity activity, String minDate, String maxDate) {
        DatePicker datePicker = new DatePicker(activity, 0);
        String[] minArr = minDate.split("-");
        String[] maxArr = maxDate.split("-");
        datePicker.setRangeStart(Integer.parseInt(minArr[0]), Integer.parseInt(minArr[1]), Integer.parseInt(minArr[2]));
        datePicker.setSelectedItem(Integer.parseInt(maxArr[0]), Integer.parseInt(maxArr[1]), Integer.parseInt(maxArr[2]));
        datePicker.setCancelTextColor(Color.parseColor("#999999"));
        datePicker.setSubmitTextColor(Color.parseColor("#999999"));
        datePicker.setDividerColor(Color.parseColor("#F4F4F4"));
        datePicker.setTopLineColor(Color.parseColor("#F4F4F4"));
        datePicker.setTopBackgroundColor(Color.WHITE);
        datePicker.setTextColor(Color.parseColor("#3889FF"));
        datePicker.setAnimationStyle(R.style.main_menu_animstyle);
        datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The date is rebuilt from the picker's year, month and day strings joined by "-",
                // and is posted with type 1.
                EventBus.getDefault().post(new TimeSelectEvent(1, year + "-" + month + "-" + day));
            }
        });
        datePicker.show();
    }

    /**
     * Puts classes first and groups after them, numbering all of them from 1 in one running
     * sequence. For example, two classes and one group get numbers 1, 2 and 3, with the group's
     * types set to 1, 1 and 2.
     */
    public static List<ClassBeans> buildClassBeans(List<ClassInfo> classInfos, List<GroupInfo> groupInfos) {
        if (cachedClassBeans == null) cachedClassBeans = new ArrayList<ClassBeans>();
        cachedClassBeans.clear();
        int index = 1;
        for (ClassInfo classInfo : classInfos) {
            String gradeName = gradeCodeToName(classInfo.getGrade());
            String classNum = classInfo.getClassNum();
            String classId = classInfo.getClassId();
            // For example, grade "3" with classNum "2" becomes "三年级2班".
            String displayClazz = gradeName + classNum + "班";
            ClassBeans classBeans = new ClassBeans(index, displayClazz, classId, 1);
            cachedClassBeans.add(classBeans);
            index++;
        }

        for (GroupInfo groupInfo : groupInfos) {
            String dbGroupId = groupInfo.getGroupId();
            String groupName = groupInfo.getGroupName();
            // Group beans carry type 2, and their id is also set through setGroupId, which
            // findBeanIndex reads for any bean that is not type 1.
            ClassBeans classBeans = new ClassBeans(index, groupName, dbGroupId, 2);
            classBeans.setGroupId(dbGroupId);
            cachedClassBeans.add(classBeans);
            index++;
        }
        return cachedClassBeans;
    }

    /**
     * Parses dateStr as yyyy-MM-dd and returns "周" plus the weekday character. Calendar numbers
     * Sunday as 1, so 1 gives "周日" and 7 gives "周六".
     */
    public static String formatWeekday(String dateStr) {
        String week = "周";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        try {
            // If parsing fails, the exception is only printed, and cal still holds the current
            // time, so the current weekday is returned.
            cal.setTime(formatter.parse(dateStr));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 1) {
            week += "日";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 2) {
            week += "一";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 3) {
            week += "二";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 4) {
            week += "三";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 5) {
            week += "四";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 6) {
            week += "五";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 7) {
            week += "六";
        }
        return week;
    }

    /**
     * This numbering runs Monday=1 through Sunday=7, unlike the Calendar numbering (Sunday=1) used
     * in formatWeekday. An unrecognised name returns 1.
     */
    public static int weekdayNameToNumber(String weekdayName) {
        int weekdayNumber = 1;
        switch (weekdayName) {
            case "周一":
                weekdayNumber = 1;
                break;
            case "周二":
                weekdayNumber = 2;
                break;
            case "周三":
                weekdayNumber = 3;
                break;
            case "周四":
                weekdayNumber = 4;
                break;
            case "周五":
                weekdayNumber = 5;
                break;
            case "周六":
                weekdayNumber = 6;
                break;
            case "周日":
                weekdayNumber = 7;
                break;
        }
        return weekdayNumber;
    }

    /**
     * Codes 1-6 map to article type names, and any other code returns an empty string.
     */
    public static String getArticleTypeName(int articleTypeCode) {
        String articleTypeName = "";
        switch (articleTypeCode) {
            case 1:
                articleTypeName = "诗歌";
                break;
            case 2:
                articleTypeName = "散文";
                break;
            case 3:
                articleTypeName = "演讲";
                break;
            case 4:
                articleTypeName = "文言文";
                break;
            case 5:
                articleTypeName = "幽默 ";
                break;
            case 6:
                articleTypeName = "其他";
                break;
        }
        return articleTypeName;
    }

    /**
     * This is the inverse of weekdayNameToNumber: 1 is Monday and 7 is Sunday, and any value
     * outside 1-7 also yields Monday's name.
     */
    public static String getWeekdayName(int weekday) {
        String weekdayName = "周一";
        switch (weekday) {
            case 1:
                weekdayName = "周一";
                break;
            case 2:
                weekdayName = "周二";
                break;
            case 3:
                weekdayName = "周三";
                break;
            case 4:
                weekdayName = "周四";
                break;
            case 5:
                weekdayName = "周五";
                break;
            case 6:
                weekdayName = "周六";
                break;
            case 7:
                weekdayName = "周日";
                break;
        }
        return weekdayName;
    }
}
