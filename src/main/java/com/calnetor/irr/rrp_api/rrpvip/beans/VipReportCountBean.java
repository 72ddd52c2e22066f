/*
 * Read-count result for a report: a boxed readAuth flag and a count, each possibly null.
 */
package com.calnetor.irr.rrp_api.rrpvip.beans;

public class VipReportCountBean {
    private Boolean readAuth;
    private Integer readCount;

    public Boolean getReadAuth() {
        return readAuth;
    }

    public Integer getReadCount() {
        return readCount;
    }

}
