package com.calnetor.rrp.cloud.user.mobile;

/**
 * Extra names of the login screens' routes.
 */
public final class LoginConstants {
    /** Whether the bind-phone screen offers to skip. */
    public static final String DATA = "hasJump";
    /** The WeChat union id of a new user who must bind a phone number to log in. */
    public static final String UNION_ID = "unionId";

    private LoginConstants() {
    }
}
