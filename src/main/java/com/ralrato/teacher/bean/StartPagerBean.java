/*
 * Holds start-page advertisement data as plain fields with getters and setters and no logic of its
 * own. The outer class has no members, so all data lives in the nested RetobjBean.
 */
package com.ralrato.teacher.bean;

/**
 * 启动页广告
 */
public class StartPagerBean {

    /**
     * The string fields start as null and type and typeId start as 0 until a setter runs. Nothing
     * here checks or interprets their values.
     */
    public static class RetobjBean {

        private String coverUrl;
        private String title;
        private int type;
        private int typeId;
        private String url;

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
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
