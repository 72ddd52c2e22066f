/*
 * A reply with a success flag and a list of entries pairing a short name with a change percentage.
 * It is read-only, and the list is null when unset.
 */
package com.calnetor.irr.rrp_api.servicestock.bean;

import java.util.List;

public class IdxTopBean {
    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }
    public static class DataBean {
        private String shortNM;
        private double changePct;

        public String getShortNM() {
            return shortNM;
        }

        public double getChangePct() {
            return changePct;
        }

    }
}
