/*
 * Holds one topic plan's answer details: a wrapper with the count of answers not yet checked, and
 * a list of student answers with content, star, common and like data. Two answer fields use
 * snake_case names, real_name and head_img_key, unlike the camelCase used elsewhere, and their
 * accessors keep the underscore too.
 */
package com.ralrato.teacher.bean;

import java.util.List;

/**
 * 话题回答详情
 */
public class ReadingCheckingTopicDetailBean {

    private RetobjBean retobj;

    public RetobjBean getRetobj() {
        return retobj;
    }

    public void setRetobj(RetobjBean retobj) {
        this.retobj = retobj;
    }

    public static class RetobjBean {

        /**
         * The not-checked count comes wrapped in its own object instead of a bare int. Reading it
         * takes getGetNotCheckTopicByTopicPlanId().getCount(), which throws NullPointerException
         * if the wrapper was never set.
         */
        private GetNotCheckTopicByTopicPlanIdBean getNotCheckTopicByTopicPlanId;
        private List<GetTopicInfoBean> getTopicInfo;

        public GetNotCheckTopicByTopicPlanIdBean getGetNotCheckTopicByTopicPlanId() {
            return getNotCheckTopicByTopicPlanId;
        }

        public void setGetNotCheckTopicByTopicPlanId(GetNotCheckTopicByTopicPlanIdBean getNotCheckTopicByTopicPlanId) {
            this.getNotCheckTopicByTopicPlanId = getNotCheckTopicByTopicPlanId;
        }

        public List<GetTopicInfoBean> getGetTopicInfo() {
            return getTopicInfo;
        }

        public void setGetTopicInfo(List<GetTopicInfoBean> getTopicInfo) {
            this.getTopicInfo = getTopicInfo;
        }

        /**
         * Single-field holder. count defaults to 0, which cannot be told apart from a real count
         * of zero.
         */
        public static class GetNotCheckTopicByTopicPlanIdBean {

            private int count;

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }

        public static class GetTopicInfoBean {

            private int topicCommentid;
            private int studentId;
            /**
             * The snake_case names are kept as they are; renaming them to camelCase changes the
             * getter and setter names that callers use.
             */
            private String real_name;
            private String head_img_key;
            private String content;
            /**
             * createtime is a raw string, so any date parsing or formatting is left to the caller.
             */
            private String createtime;
            /**
             * star is an int with no range check here, so any value set is kept.
             */
            private int star;
            private String common;
            /**
             * likeCount and isOwnLike are both ints. isOwnLike is not a boolean, so callers
             * compare it to a number.
             */
            private int likeCount;
            private int isOwnLike;

            public int getTopicCommentid() {
                return topicCommentid;
            }

            public void setTopicCommentid(int topicCommentid) {
                this.topicCommentid = topicCommentid;
            }

            public int getStudentId() {
                return studentId;
            }

            public void setStudentId(int studentId) {
                this.studentId = studentId;
            }

            public String getReal_name() {
                return real_name;
            }

            public void setReal_name(String real_name) {
                this.real_name = real_name;
            }

            public String getHead_img_key() {
                return head_img_key;
            }

            public void setHead_img_key(String head_img_key) {
                this.head_img_key = head_img_key;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public int getStar() {
                return star;
            }

            public void setStar(int star) {
                this.star = star;
            }

            public String getCommon() {
                return common;
            }

            public void setCommon(String common) {
                this.common = common;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public int getIsOwnLike() {
                return isOwnLike;
            }

            public void setIsOwnLike(int isOwnLike) {
                this.isOwnLike = isOwnLike;
            }
        }
    }
}
