/*
 * Holds the payment parameters for a recharge order, all as Strings inside retobj. The class
 * neither builds nor checks them.
 */
package com.ralrato.teacher.bean;

/**
 * 充值下单返回的微信支付参数
 */
public class PayInfoBean {

    private RetobjBean retobj;

    public RetobjBean getRetobj() {
        return retobj;
    }

    public void setRetobj(RetobjBean retobj) {
        this.retobj = retobj;
    }

    public static class RetobjBean {

        /**
         * codeUrl sits beside the app parameters, and the class does not require either group to
         * be filled.
         */
        private String codeUrl;
        private String prepayid;
        private String partnerid;
        private String noncestr;
        /**
         * A String, not a number, so it is passed on exactly as received and no unit conversion
         * happens here.
         */
        private String timestamp;
        /**
         * Stored as received. Nothing here computes it or compares it against the other fields.
         */
        private String sign;

        public String getCodeUrl() {
            return codeUrl;
        }

        public void setCodeUrl(String codeUrl) {
            this.codeUrl = codeUrl;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
