/*
 * Holds one book list's detail: its name, number of books, introduction and a list of grade
 * strings, all settable as well as readable.
 */
package com.ralrato.book.bean;

import java.util.List;

/**
 * 书单详情
 */
public class BookDanDetailBean {

    private RetobjBean retobj;

    public RetobjBean getRetobj() {
        return retobj;
    }

    public void setRetobj(RetobjBean retobj) {
        this.retobj = retobj;
    }

    public static class RetobjBean {
        private String name;
        /**
         * Book count as reported by the server, not computed from any list here.
         */
        private int bookNum;
        private String introduction;
        /**
         * Grades are kept as plain strings, unlike the integer grade list in ResultBean and the
         * grade option beans in BookFilterBean.
         */
        private List<String> gradeList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getBookNum() {
            return bookNum;
        }

        public void setBookNum(int bookNum) {
            this.bookNum = bookNum;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public List<String> getGradeList() {
            return gradeList;
        }

        public void setGradeList(List<String> gradeList) {
            this.gradeList = gradeList;
        }
    }
}
