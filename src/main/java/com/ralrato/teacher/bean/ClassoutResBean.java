/*
 * Holds rows of resource entries: the outer object wraps one Classout, whose rows list carries
 * each resource's long id, name, author, cover link, genre and grade codes, introduction text and
 * type code. Nothing is derived or checked, and each accessor reads or writes one field.
 */
package com.ralrato.teacher.bean;

import java.util.List;

/**
 * 课外朗读资源列表
 */
public class ClassoutResBean {

    /**
     * Null until setRetobj runs, so it must be checked before getRows is reached through it.
     */
    private Classout retobj;

    public Classout getRetobj() {
        return retobj;
    }

    public void setRetobj(Classout retobj) {
        this.retobj = retobj;
    }

    public static class Classout {

        private List<ClassoutBook> rows;

        public List<ClassoutBook> getRows() {
            return rows;
        }

        public void setRows(List<ClassoutBook> rows) {
            this.rows = rows;
        }

        public static class ClassoutBook {

            /**
             * resourcesId is held as a long, so values beyond the int range keep their full value.
             */
            private long resourcesId;
            private String name;
            private String author;
            private String coverUrl;
            /**
             * genre, grade and type are bare int codes. The class attaches no meaning or range to
             * them, and each reads 0 until set.
             */
            private int genre;
            private int grade;
            /**
             * introduction, like the other String fields, stays null when never set.
             */
            private String introduction;
            private int type;

            public long getResourcesId() {
                return resourcesId;
            }

            public void setResourcesId(long resourcesId) {
                this.resourcesId = resourcesId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            public int getGenre() {
                return genre;
            }

            public void setGenre(int genre) {
                this.genre = genre;
            }

            public int getGrade() {
                return grade;
            }

            public void setGrade(int grade) {
                this.grade = grade;
            }

            public String getIntroduction() {
                return introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
