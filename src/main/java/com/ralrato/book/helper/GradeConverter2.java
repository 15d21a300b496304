/*
 * Converts between the Chinese grade names 一年级 to 九年级 and the levels 1 to 9, and parses a book
 * list's grade strings into integers. Level 0 and the name 全部 stand for no particular grade.
 */
package com.ralrato.book.helper;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：年级转换类
 */
public class GradeConverter2 {

    /**
     * Returns 1 to 9 only for an exact match of one of the nine names. Any other string gives 0,
     * including a name with surrounding spaces. A null str throws NullPointerException, because
     * Java's switch on a String does that.
     */
    public static int gradeNameToLevel(String str) {
        int level = 0;
        switch (str) {
            case "一年级":
                level = 1;
                break;
            case "二年级":
                level = 2;
                break;
            case "三年级":
                level = 3;
                break;
            case "四年级":
                level = 4;
                break;
            case "五年级":
                level = 5;
                break;
            case "六年级":
                level = 6;
                break;
            case "七年级":
                level = 7;
                break;
            case "八年级":
                level = 8;
                break;
            case "九年级":
                level = 9;
                break;
            default:
                break;
        }
        return level;
    }

    /**
     * Reverses gradeNameToLevel: 1 to 9 give the names, and 0 or any other value gives 全部. So an
     * unknown name goes to 0 and comes back as 全部.
     */
    public static String levelToGradeName(int lev) {
        String str = "全部";
        switch (lev) {
            case 1:
                str = "一年级";
                break;
            case 2:
                str = "二年级";
                break;
            case 3:
                str = "三年级";
                break;
            case 4:
                str = "四年级";
                break;
            case 5:
                str = "五年级";
                break;
            case 6:
                str = "六年级";
                break;
            case 7:
                str = "七年级";
                break;
            case 8:
                str = "八年级";
                break;
            case 9:
                str = "九年级";
                break;
            case 0:
                str = "全部";
                break;
            default:
                str = "全部";
                break;
        }
        return str;
    }

    /**
     * 书单的年级列表(如 ["3","4","5"])转成年级数字列表
     */
    public static List<Integer> parseGradeList(List<String> gradeList) {
        List<Integer> grades = new ArrayList<>();
        // A null list yields an empty, modifiable list rather than null.
        if (gradeList == null) {
            return grades;
        }
        for (String grade : gradeList) {
            // Entries are trimmed and blank ones are skipped, e.g. [" 3", "", "5"] gives [3, 5]. A
            // non-numeric entry throws NumberFormatException and a null entry throws
            // NullPointerException.
            if (!grade.trim().isEmpty()) {
                grades.add(Integer.parseInt(grade.trim()));
            }
        }
        return grades;
    }
}
