/*
 * Broker description: domain, name, photo, a settable promotion and a settable Config. The Config
 * holds detailType and status, both boxed and so possibly null.
 */
package com.calnetor.irr.rrp_api.securities.bean;

public class SecuritiesBean {
    private String domain;
    private String promotion;
    private String name;
    private String photo;
    private Config config;

    public String getDomain() {
        return domain;
    }

    public String getPromotion() {
        return promotion;
    }

    public void setPromotion(String promotion) {
        this.promotion = promotion;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public static class Config {
        private Integer detailType;
        /**
         * status is a boxed Boolean, so null, true and false are three distinct states that
         * callers must handle.
         */
        private Boolean status;

        public Integer getDetailType() {
            return detailType;
        }

        public Boolean getStatus() {
            return status;
        }

    }
}
