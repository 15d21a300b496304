/*
 * Holds the list of people who gave a like: the outer bean wraps a StuSupport with a total and
 * rows of SupportBean, each carrying only a real name and an avatar URL.
 */
package com.ralrato.teacher.bean;

import java.util.List;

/**
 * 点赞的人列表
 */
public class StuSupportBean {

    private StuSupport retobj;

    public StuSupport getRetobj() {
        return retobj;
    }

    public void setRetobj(StuSupport retobj) {
        this.retobj = retobj;
    }

    public static class StuSupport {

        /**
         * total is kept apart from rows, so it can differ from rows.size(). Both start as 0 and
         * null until set.
         */
        private int total;
        private List<SupportBean> rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<SupportBean> getRows() {
            return rows;
        }

        public void setRows(List<SupportBean> rows) {
            this.rows = rows;
        }

        /**
         * Carries no id, so two entries with the same name cannot be told apart from this type
         * alone.
         */
        public static class SupportBean {

            private String realName;
            private String headImgUrl;

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public void setHeadImgUrl(String headImgUrl) {
                this.headImgUrl = headImgUrl;
            }
        }
    }
}
