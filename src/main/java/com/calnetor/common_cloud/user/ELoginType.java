package com.calnetor.common_cloud.user;

/**
 * The ways to sign in to the account service, each with the OAuth2 grant type it sends.
 */
public enum ELoginType {
    PASSWORD("password"),
    /** The phone number with the text message code in place of the password. */
    MOBILE("mobile"),
    JPUSH_LOGIN("jverification");

    private final String grantType;

    ELoginType(String grantType) {
        this.grantType = grantType;
    }

    public String getGrantType() {
        return grantType;
    }
}
