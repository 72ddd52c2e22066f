package com.calnetor.irr.rrp_api.login;

/**
 * Posted when the login page closes: whether the user is logged in by then.
 */
public class LoginPageCloseEvent {

    private final boolean isLogin;

    public LoginPageCloseEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public boolean isLogin() {
        return isLogin;
    }
}
