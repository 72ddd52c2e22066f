package com.calnetor.common_cloud.user.bean;

/**
 * A deregistration in progress: when it was asked for and its state.
 */
public class DeregisterInfoBean {

    private Long submitTime;
    private String status;

    public Long getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(Long submitTime) {
        this.submitTime = submitTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
