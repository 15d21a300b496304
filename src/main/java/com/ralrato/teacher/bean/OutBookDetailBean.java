/*
 * Holds the detail of one out-of-class reading resource under retobj, typed as OutBook rather than
 * RetobjBean. It stores the resource's identity, text, cover, audio link, classifying ints and a
 * use counter, with no logic.
 */
package com.ralrato.teacher.bean;

/**
 * 课外朗读资源详情
 */
public class OutBookDetailBean {

    private OutBook retobj;

    public OutBook getRetobj() {
        return retobj;
    }

    public void setRetobj(OutBook retobj) {
        this.retobj = retobj;
    }

    public static class OutBook {

        /**
         * resourcesId and useTimes are longs, so they can hold values above the int limit of
         * 2147483647, which the int ids in the other beans here cannot.
         */
        private long resourcesId;
        private String name;
        private String author;
        private String content;
        private String coverUrl;
        /**
         * genre, grade and type are unchecked ints with no codes defined here. An unset one reads
         * 0.
         */
        private int genre;
        private int grade;
        /**
         * Stored as a plain String. The class does not check that it points anywhere.
         */
        private String mp3Url;
        private int type;
        private long useTimes;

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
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

        public String getMp3Url() {
            return mp3Url;
        }

        public void setMp3Url(String mp3Url) {
            this.mp3Url = mp3Url;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getUseTimes() {
            return useTimes;
        }

        public void setUseTimes(long useTimes) {
            this.useTimes = useTimes;
        }
    }
}
