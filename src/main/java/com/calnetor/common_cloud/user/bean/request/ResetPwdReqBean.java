package com.calnetor.common_cloud.user.bean.request;

/**
 * The body of a password reset: the mobile, its SMS code and the new password (RSA-encrypted).
 */
public class ResetPwdReqBean {

    private final String mobile;
    private final String validateCode;
    private final String password;

    public ResetPwdReqBean(String mobile, String validateCode, String password) {
        this.mobile = mobile;
        this.validateCode = validateCode;
        this.password = password;
    }

    public String getMobile() {
        return mobile;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public String getPassword() {
        return password;
    }
}
