/*
 * Holds the classmates taking part in a topic: retobj is a List of RetobjBean entries, each with
 * only a real name and an avatar.
 */
package com.ralrato.teacher.bean;

import java.util.List;

/**
 * 参与话题的同学
 */
public class TopicClassMateBean {

    private List<RetobjBean> retobj;

    public List<RetobjBean> getRetobj() {
        return retobj;
    }

    public void setRetobj(List<RetobjBean> retobj) {
        this.retobj = retobj;
    }

    public static class RetobjBean {

        private String realName;
        /**
         * The avatar field is named headImg here, not headImgUrl as in other beans of this
         * package.
         */
        private String headImg;

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }
    }
}
