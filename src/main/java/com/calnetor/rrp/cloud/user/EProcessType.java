package com.calnetor.rrp.cloud.user;

/**
 * The account flows that the phone input, captcha, code and password screens take part in; a
 * screen is opened with the flow's name as its "processType" extra.
 */
public enum EProcessType {
    /** Log in (or register) with the phone number and a text message code. */
    VERIFY_CODE_LOGIN,
    /** Log in with account name and password. */
    ACCOUNT_LOGIN,
    /** Log in with WeChat. */
    WECHAT_LOGIN,
    /** Bind a phone number to the account that has none. */
    BIND_MOBILE,
    /** Bind another phone number in place of the bound one. */
    CHANGE_BIND_MOBILE,
    /** Set a new password after proving the phone number, when logged out. */
    FORGET_PWD,
    /** Set or reset the password of the logged-in account. */
    SET_PWD
}
