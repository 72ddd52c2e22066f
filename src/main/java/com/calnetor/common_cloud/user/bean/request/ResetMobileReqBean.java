package com.calnetor.common_cloud.user.bean.request;

/**
 * The body of a mobile binding request: the SMS code and the new mobile.
 */
public class ResetMobileReqBean {

    private final String validateCode;
    private final String mobile;

    public ResetMobileReqBean(String validateCode, String mobile) {
        this.validateCode = validateCode;
        this.mobile = mobile;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public String getMobile() {
        return mobile;
    }
}
