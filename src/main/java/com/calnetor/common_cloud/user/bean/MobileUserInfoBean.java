/*
 * Plain holder of three strings returned for a mobile number. Nothing is checked or worked out
 * here.
 */
package com.calnetor.common_cloud.user.bean;

/**
 * The short account info found for a mobile number.
 */
public class MobileUserInfoBean {

    private String mobile;
    /**
     * principalName and userName are kept apart, as in AccountBean's user and accounts.
     */
    private String principalName;
    private String userName;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPrincipalName() {
        return principalName;
    }

    public void setPrincipalName(String principalName) {
        this.principalName = principalName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
