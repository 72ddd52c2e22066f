package com.calnetor.iia.robotmarket.common.bean.response;

import com.calnetor.irr.rrp_api.robotmarket.bean.GeneralRuleBean;

import java.util.List;

/**
 * The user's message filter of the robot market, in the same envelope as PriceRuleBean.
 */
public class PersonSettingBean {
    private Data data;
    private boolean success;

    public Data getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * c: the securities (1 all A shares, 2 Shanghai, 3 Shenzhen, 4 watch list); i: the chosen
     * industries' ids; g: the message types with their sub-type switches.
     */
    public static class Data {
        private int c;
        private List<String> i;
        private List<GeneralRuleBean> g;

        public int getC() {
            return c;
        }

        public void setC(int c) {
            this.c = c;
        }

        public List<String> getI() {
            return i;
        }

        public void setI(List<String> i) {
            this.i = i;
        }

        public List<GeneralRuleBean> getG() {
            return g;
        }

        public void setG(List<GeneralRuleBean> g) {
            this.g = g;
        }
    }
}
