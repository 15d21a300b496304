/*
 * Process-wide static store for the current lesson id, plan id, round, lesson title, book name and
 * lesson detail id. It is read and written only through static accessors. Because every field is
 * static, each setter call replaces the value seen by all callers in the process.
 */
package com.ralrato.teacher.bean;

public class MaterialContact
{
    /**
     * The ids start at 0, while lessonTitle and book_name start null. Readers who run before any
     * setter see those defaults.
     */
    private  static int lessionId = 0;
    private  static int planId = 0;
    private  static int round = 0;

    private  static String lessonTitle;

    private static String book_name;

    public static int getLessionId() {
        return lessionId;
    }

    public static void setLessionId(int lessionId) {
        MaterialContact.lessionId = lessionId;
    }
    public static int getPlanId() {
        return planId;
    }

    public static void setPlanId(int planId) {
        MaterialContact.planId = planId;
    }

    public static int getRound() {
        return round;
    }

    public static void setRound(int round) {
        MaterialContact.round = round;
    }

    public static String getLessonTitle() {
        return lessonTitle;
    }

    public static void setLessonTitle(String lessonTitle) {
        MaterialContact.lessonTitle = lessonTitle;
    }

    public static String getBook_name() {
        return book_name;
    }

    public static void setBook_name(String book_name) {
        MaterialContact.book_name = book_name;
    }

    /**
     * Has no initializer, so it also starts at 0 like the ids above.
     */
    private static int lessionDetailId;

    public static int getLessionDetailId() {
        return lessionDetailId;
    }

    public static void setLessionDetailId(int lessionDetailId) {
        MaterialContact.lessionDetailId = lessionDetailId;
    }
}
