/*
 * Lists recharge records, each with a creation time string and an amount. No conversion happens
 * here, so amounts stay in the unit they were stored in.
 */
package com.ralrato.teacher.bean;

import java.util.List;

/**
 * 充值记录 money 单位为分
 */
public class RechargeRecordBean {

    private RetobjBean retobj;

    public RetobjBean getRetobj() {
        return retobj;
    }

    public void setRetobj(RetobjBean retobj) {
        this.retobj = retobj;
    }

    public static class RetobjBean {

        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {

            private String createtime;
            /**
             * money is a double holding fen, so 1250.0 becomes 12.50 yuan after dividing by 100;
             * formatting is the caller's job.
             */
            private double money;

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public double getMoney() {
                return money;
            }

            public void setMoney(double money) {
                this.money = money;
            }
        }
    }
}
