/*
 * Lists home-page carousel items and icons, each with a cover, a title, a type code, a typeId and
 * a url. The type code is a plain int and nothing here validates it. A value outside the listed
 * ones, or the default 0, passes through unchanged.
 */
package com.ralrato.teacher.bean;

import java.util.List;

/**
 * 首页轮播图/图标 type:1 网页 2 书籍 3 书单 5 名著导读
 */
public class SpannerBean {

    private List<RetobjBean> retobj;

    public List<RetobjBean> getRetobj() {
        return retobj;
    }

    public void setRetobj(List<RetobjBean> retobj) {
        this.retobj = retobj;
    }

    public static class RetobjBean {

        private String cover;
        private String title;
        private int type;
        /**
         * typeId and url are both kept for every item; which one applies is decided by the code
         * that reads type.
         */
        private int typeId;
        private String url;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
