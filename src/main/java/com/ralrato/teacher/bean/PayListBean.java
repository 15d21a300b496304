/*
 * Lists recharge tiers as a bare list of RetobjBean under retobj, with no rows wrapper, unlike
 * most beans here. Each tier holds an index, a money amount and two coin counts.
 */
package com.ralrato.teacher.bean;

import java.util.List;

/**
 * 充值档位 money 单位为分
 */
public class PayListBean {

    private List<RetobjBean> retobj;

    public List<RetobjBean> getRetobj() {
        return retobj;
    }

    public void setRetobj(List<RetobjBean> retobj) {
        this.retobj = retobj;
    }

    public static class RetobjBean {

        private int index;
        /**
         * An int, so a tier of 6.50 yuan is stored as 650.
         */
        private int money;
        /**
         * totalCoin is not computed from freeCoin here. Both are stored as given.
         */
        private int freeCoin;
        private int totalCoin;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public int getFreeCoin() {
            return freeCoin;
        }

        public void setFreeCoin(int freeCoin) {
            this.freeCoin = freeCoin;
        }

        public int getTotalCoin() {
            return totalCoin;
        }

        public void setTotalCoin(int totalCoin) {
            this.totalCoin = totalCoin;
        }
    }
}
