/*
 * Holds the data for a price-alert card: the asset it refers to, a direction flag, and a trigger
 * price plus a companion value for each direction, all read and written through plain getters and
 * setters. PriceCard reads e, s, cp and fp from it to build its alert sentence.
 */
package com.calnetor.iia.robotmarket.cards.price;

import com.calnetor.iia.robotmarket.cards.BaseCardBean;
import com.calnetor.irr.rrp_api.servicestock.bean.RequestBody;

public class PriceBean extends BaseCardBean<PriceBean.DataBean> {

    /**
     * Plain mutable holder with no validation; e starts out null, so any caller that dereferences
     * getE() needs it set first.
     */
    public static class DataBean {

        // 股票
        private RequestBody.AssetsBean e;
        // 1-上涨，其他-下跌
        private int s;
        // 上涨触发价格
        private double cp;
        private double cr;
        // 下跌触发价格
        private double fp;
        private double fr;

        public int getS() {
            return s;
        }

        public void setS(int s) {
            this.s = s;
        }

        public RequestBody.AssetsBean getE() {
            return e;
        }

        public void setE(RequestBody.AssetsBean e) {
            this.e = e;
        }

        public double getCp() {
            return cp;
        }

        public void setCp(double cp) {
            this.cp = cp;
        }

        public double getCr() {
            return cr;
        }

        public void setCr(double cr) {
            this.cr = cr;
        }

        public double getFp() {
            return fp;
        }

        public void setFp(double fp) {
            this.fp = fp;
        }

        public double getFr() {
            return fr;
        }

        public void setFr(double fr) {
            this.fr = fr;
        }
    }
}
