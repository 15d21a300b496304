/*
 * Holds the detail of one lesson in three nesting levels: the outer object, a RetobjBean, and a
 * MasterpieceLessonInfoBean that carries every field. Lesson fields (id, round, status, video) sit
 * beside book fields (id, name, author, cover key, tag, reading ability, grades, introduction,
 * publisher and its introduction) in one flat type. Callers reach any value through
 * getRetobj().getMasterpieceLessonInfo(), so both levels need null checks.
 */
package com.ralrato.teacher.bean.reading;

/**
 * 名著导读课程详情
 */
public class MasterPieceLessionDetailBean {

    private RetobjBean retobj;

    public RetobjBean getRetobj() {
        return retobj;
    }

    public void setRetobj(RetobjBean retobj) {
        this.retobj = retobj;
    }

    public static class RetobjBean {

        /**
         * Null until set. It is the only field in RetobjBean.
         */
        private MasterpieceLessonInfoBean masterpieceLessonInfo;

        public MasterpieceLessonInfoBean getMasterpieceLessonInfo() {
            return masterpieceLessonInfo;
        }

        public void setMasterpieceLessonInfo(MasterpieceLessonInfoBean masterpieceLessonInfo) {
            this.masterpieceLessonInfo = masterpieceLessonInfo;
        }

        public static class MasterpieceLessonInfoBean {

            /**
             * An int id that defaults to 0 when never set, which callers cannot tell apart from a
             * real id of 0.
             */
            private int lessonId;
            /**
             * Stored as given. MasterPieceLessonBean rows also carry a round field, and nothing
             * here keeps the two in step.
             */
            private int round;
            /**
             * An int code. No set of allowed values is checked here.
             */
            private int status;
            private int bookId;
            private String bookName;
            private String bookAuthor;
            /**
             * Stored as given, with no format check.
             */
            private String bookCoverKey;
            private String bookTag;
            /**
             * Defaults to 0 when never set, with no range check.
             */
            private int bookReadingAbility;
            /**
             * One String, not a list. It is not split or parsed here.
             */
            private String grades;
            private String introduction;
            /**
             * Separate from bookCoverKey. Neither field falls back to the other when empty.
             */
            private String headImageKey;
            private String publisher;
            private String publisherIntroduction;
            /**
             * Also present under the same name in MasterPieceCoursewareListBean rows. This class
             * holds its own value with no link to those.
             */
            private String lessonVideo;

            public int getLessonId() {
                return lessonId;
            }

            public void setLessonId(int lessonId) {
                this.lessonId = lessonId;
            }

            public int getRound() {
                return round;
            }

            public void setRound(int round) {
                this.round = round;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getBookId() {
                return bookId;
            }

            public void setBookId(int bookId) {
                this.bookId = bookId;
            }

            public String getBookName() {
                return bookName;
            }

            public void setBookName(String bookName) {
                this.bookName = bookName;
            }

            public String getBookAuthor() {
                return bookAuthor;
            }

            public void setBookAuthor(String bookAuthor) {
                this.bookAuthor = bookAuthor;
            }

            public String getBookCoverKey() {
                return bookCoverKey;
            }

            public void setBookCoverKey(String bookCoverKey) {
                this.bookCoverKey = bookCoverKey;
            }

            public String getBookTag() {
                return bookTag;
            }

            public void setBookTag(String bookTag) {
                this.bookTag = bookTag;
            }

            public int getBookReadingAbility() {
                return bookReadingAbility;
            }

            public void setBookReadingAbility(int bookReadingAbility) {
                this.bookReadingAbility = bookReadingAbility;
            }

            public String getGrades() {
                return grades;
            }

            public void setGrades(String grades) {
                this.grades = grades;
            }

            public String getIntroduction() {
                return introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public String getHeadImageKey() {
                return headImageKey;
            }

            public void setHeadImageKey(String headImageKey) {
                this.headImageKey = headImageKey;
            }

            public String getPublisher() {
                return publisher;
            }

            public void setPublisher(String publisher) {
                this.publisher = publisher;
            }

            public String getPublisherIntroduction() {
                return publisherIntroduction;
            }

            public void setPublisherIntroduction(String publisherIntroduction) {
                this.publisherIntroduction = publisherIntroduction;
            }

            public String getLessonVideo() {
                return lessonVideo;
            }

            public void setLessonVideo(String lessonVideo) {
                this.lessonVideo = lessonVideo;
            }
        }
    }
}
