/*
 * Groups a class's students into result bands for a guided classic-reading check: six lists, from
 * perfect down to poor, plus those who did not finish, all using one student type. Each list is
 * independent. Nothing here stops a student from appearing in two bands or checks that a score
 * fits its band.
 */
package com.ralrato.teacher.bean;

import java.util.List;

/**
 * 名著导读学生成绩分档
 */
public class ReadingCheckStuReportBean {

    private RetobjBean retobj;

    public RetobjBean getRetobj() {
        return retobj;
    }

    public void setRetobj(RetobjBean retobj) {
        this.retobj = retobj;
    }

    public static class RetobjBean {

        /**
         * Any band may be null rather than empty when unset, so code that adds up the six sizes to
         * get a class total must guard each one.
         */
        private List<StuInfoBean> perfect;
        private List<StuInfoBean> good;
        private List<StuInfoBean> well;
        private List<StuInfoBean> qualified;
        private List<StuInfoBean> poor;
        /**
         * Students who have not finished are still StuInfoBean entries, so their score is the int
         * default 0 unless it is set, not a real mark.
         */
        private List<StuInfoBean> unfinish;

        public List<StuInfoBean> getPerfect() {
            return perfect;
        }

        public void setPerfect(List<StuInfoBean> perfect) {
            this.perfect = perfect;
        }

        public List<StuInfoBean> getGood() {
            return good;
        }

        public void setGood(List<StuInfoBean> good) {
            this.good = good;
        }

        public List<StuInfoBean> getWell() {
            return well;
        }

        public void setWell(List<StuInfoBean> well) {
            this.well = well;
        }

        public List<StuInfoBean> getQualified() {
            return qualified;
        }

        public void setQualified(List<StuInfoBean> qualified) {
            this.qualified = qualified;
        }

        public List<StuInfoBean> getPoor() {
            return poor;
        }

        public void setPoor(List<StuInfoBean> poor) {
            this.poor = poor;
        }

        public List<StuInfoBean> getUnfinish() {
            return unfinish;
        }

        public void setUnfinish(List<StuInfoBean> unfinish) {
            this.unfinish = unfinish;
        }

        /**
         * One student in a band: an int id, a display name, an avatar key and an int score.
         * Nothing here links it to the other student types in this package.
         */
        public static class StuInfoBean {

            private int studentId;
            private String realName;
            private String headImgKey;
            private int score;

            public int getStudentId() {
                return studentId;
            }

            public void setStudentId(int studentId) {
                this.studentId = studentId;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getHeadImgKey() {
                return headImgKey;
            }

            public void setHeadImgKey(String headImgKey) {
                this.headImgKey = headImgKey;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }
        }
    }
}
