/*
 * Seven platform constants with no attached data; callers tell them apart by identity.
 */
package com.calnetor.irr.rrp_api.login;

public enum EPlatform {
    WEIXIN,
    WEIXIN_FRIENDS,
    WEIXIN_MIN_PROGRAM,
    WEIXIN_COMPANY,
    SINA,
    SMS,
    WEIXIN_SHOUCHANG;
}
