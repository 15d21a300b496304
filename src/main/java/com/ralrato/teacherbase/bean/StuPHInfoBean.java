/*
 * Models the student home page reply. The outer retobj carries the student profile and class,
 * reading totals, a permission flag, the share of each reading category, and the recently read
 * books. The nested classes can only be read, except for the permission flag, which has a setter.
 */
package com.ralrato.teacherbase.bean;

import java.util.List;

/**
 * 学生个人主页信息
 */
public class StuPHInfoBean {

    /**
     * Null when the reply has no retobj.
     */
    private RetobjBean retobj;

    public RetobjBean getRetobj() {
        return retobj;
    }

    /**
     * level, grade, classId and classNum are ints, and both read times are longs. Values the reply
     * leaves out stay at 0 or false.
     */
    public static class RetobjBean {
        private long studentId;
        private String realName;
        private String nickName;
        private String headImgUrl;
        /**
         * level holds the reading level as a plain number. Its range is not checked here.
         */
        private int level;//阅读等级
        private boolean isJoinClass;//是否加入班级
        private String schoolName;
        private int grade;
        private int classId;
        private int classNum;
        private int totalBooksNum;
        private int haveBeenReadBooksNum;
        private long totalReadTime;//累计阅读时长
        private long totalReadingTimeInWeek;//本周阅读时长
        /**
         * A value of 1 grants both deleting circle comments and editing the student's personal
         * info. Any other value grants neither.
         */
        private int permissionOfdelSocialCircleCommentAndModifyPersonalInfo;//1 有删除圈子评论和修改个人信息的权限
        /**
         * Either list is null if the reply leaves it out.
         */
        private List<BookCategoryBean> bookCategory;//阅读分类占比
        private List<RecentReadingBooksListBean> recentReadingBooksList;//最近阅读

        public long getStudentId() {
            return studentId;
        }

        public String getRealName() {
            return realName;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public int getLevel() {
            return level;
        }

        /**
         * The getter is named isJoinClass after the field. Whether the reply's key binds to this
         * field depends on the deserializer.
         */
        public boolean isJoinClass() {
            return isJoinClass;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public int getGrade() {
            return grade;
        }

        public int getClassId() {
            return classId;
        }

        public int getClassNum() {
            return classNum;
        }

        public int getTotalBooksNum() {
            return totalBooksNum;
        }

        public int getHaveBeenReadBooksNum() {
            return haveBeenReadBooksNum;
        }

        public long getTotalReadTime() {
            return totalReadTime;
        }

        public long getTotalReadingTimeInWeek() {
            return totalReadingTimeInWeek;
        }

        /**
         * This is the only setter in the reply, so the permission can be changed locally after it
         * is granted or taken away.
         */
        public int getPermissionOfdelSocialCircleCommentAndModifyPersonalInfo() {
            return permissionOfdelSocialCircleCommentAndModifyPersonalInfo;
        }

        public void setPermissionOfdelSocialCircleCommentAndModifyPersonalInfo(int permissionOfdelSocialCircleCommentAndModifyPersonalInfo) {
            this.permissionOfdelSocialCircleCommentAndModifyPersonalInfo = permissionOfdelSocialCircleCommentAndModifyPersonalInfo;
        }

        public List<BookCategoryBean> getBookCategory() {
            return bookCategory;
        }

        public List<RecentReadingBooksListBean> getRecentReadingBooksList() {
            return recentReadingBooksList;
        }

        /**
         * One category and its share of the student's reading.
         */
        public static class BookCategoryBean {
            private String categoryName;
            /**
             * The share is a float as sent by the server. Nothing here scales it or checks that
             * the shares add up.
             */
            private float proportion;

            public String getCategoryName() {
                return categoryName;
            }

            public float getProportion() {
                return proportion;
            }
        }

        /**
         * One recently read book, with its id, name, cover address and progress.
         */
        public static class RecentReadingBooksListBean {
            private int bookId;
            private String bookName;
            private String coverUrl;
            /**
             * The progress is a double as sent. Nothing here says whether it is a fraction or a
             * percentage.
             */
            private double percent;//阅读进度

            public int getBookId() {
                return bookId;
            }

            public String getBookName() {
                return bookName;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public double getPercent() {
                return percent;
            }
        }
    }
}
