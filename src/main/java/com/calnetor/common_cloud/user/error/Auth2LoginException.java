package com.calnetor.common_cloud.user.error;

import com.calnetor.common_cloud.user.bean.Oauth2TokenBean;

/**
 * A sign-in the account service refused (or an account in deregistration); the answer with its
 * error code and text is kept for the caller.
 */
public class Auth2LoginException extends Exception {

    private final Oauth2TokenBean errorInfo;

    public Auth2LoginException(Oauth2TokenBean errorInfo) {
        super(errorInfo != null ? errorInfo.getErrmsg() : null);
        this.errorInfo = errorInfo;
    }

    public Oauth2TokenBean getErrorInfo() {
        return errorInfo;
    }
}
