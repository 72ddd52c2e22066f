package com.calnetor.irr.balance.common.beans;

/**
 * The QR code of the WeChat share-for-book activity (mobile/wechat/activity/shareForBook/qrCode).
 */
public class WechartActivityUserQrCodeBean {
    private String qrCodeUrl;

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }
}
