/*
 * Holds the filter options for the category book page as five lists, one per filter dimension.
 * Each option pairs a numeric key with a describe label. The key field differs by list
 * (categoryId, grade, index, day, index), so code that reads a chosen value must use the getter of
 * the matching type. FilterBean can hold any of these lists through its raw list field.
 */
package com.ralrato.book.bean;

import java.util.List;

/**
 * 书籍分类页的筛选条件（分类、年级、排序、更新时间、字数）
 */
public class BookFilterBean {

    private RetobjBean retobj;

    public RetobjBean getRetobj() {
        return retobj;
    }

    public static class RetobjBean {
        private List<CategoryListBean> categoryList;//分类
        private List<GradeListBean> gradeList;//年级
        private List<SortListBean> sortList;//排序
        private List<UpdateTimeListBean> updateTimeList;//更新时间
        private List<WordNumListBean> wordNumList;//字数

        public List<CategoryListBean> getCategoryList() {
            return categoryList;
        }

        public List<GradeListBean> getGradeList() {
            return gradeList;
        }

        public List<SortListBean> getSortList() {
            return sortList;
        }

        public List<UpdateTimeListBean> getUpdateTimeList() {
            return updateTimeList;
        }

        public List<WordNumListBean> getWordNumList() {
            return wordNumList;
        }

        /**
         * Category option; categoryId is the key and describe is its label.
         */
        public static class CategoryListBean {
            private int categoryId;
            private String describe;

            public int getCategoryId() {
                return categoryId;
            }

            public String getDescribe() {
                return describe;
            }
        }

        /**
         * Grade option keyed by a numeric grade, unlike ResultBean's bare integer grades.
         */
        public static class GradeListBean {
            private int grade;
            private String describe;

            public int getGrade() {
                return grade;
            }

            public String getDescribe() {
                return describe;
            }
        }

        /**
         * Sort option keyed by a position index rather than an id.
         */
        public static class SortListBean {
            private int index;
            private String describe;

            public int getIndex() {
                return index;
            }

            public String getDescribe() {
                return describe;
            }
        }

        /**
         * Update-time option keyed by a number of days.
         */
        public static class UpdateTimeListBean {
            private int day;
            private String describe;

            public int getDay() {
                return day;
            }

            public String getDescribe() {
                return describe;
            }
        }

        /**
         * Word-count option, keyed by an index like the sort options.
         */
        public static class WordNumListBean {
            private int index;
            private String describe;

            public int getIndex() {
                return index;
            }

            public String getDescribe() {
                return describe;
            }
        }
    }
}
