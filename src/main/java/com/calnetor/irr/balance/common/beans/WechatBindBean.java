package com.calnetor.irr.balance.common.beans;

/**
 * The WeChat account bound for withdrawals (pay2 account/bind/wechat).
 */
public class WechatBindBean {
    private String nickname;
    private String avatar;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
