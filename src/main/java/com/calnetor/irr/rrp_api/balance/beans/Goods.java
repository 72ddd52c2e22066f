package com.calnetor.irr.rrp_api.balance.beans;

public class Goods {
    public static class ParamsBean {
        private String serviceKey;

        public String getServiceKey() {
            return serviceKey;
        }
    }
}
