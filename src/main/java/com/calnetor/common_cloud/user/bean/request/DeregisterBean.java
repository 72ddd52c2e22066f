package com.calnetor.common_cloud.user.bean.request;

/**
 * The body of a deregistration request: the mobile, its SMS code and the app asking.
 */
public class DeregisterBean {

    private final String mobile;
    private final String validateCode;
    private final String appId;

    public DeregisterBean(String mobile, String validateCode, String appId) {
        this.mobile = mobile;
        this.validateCode = validateCode;
        this.appId = appId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public String getAppId() {
        return appId;
    }
}
