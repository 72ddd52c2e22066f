package com.calnetor.irr.rrp_api.login;

public class ThirdPartyLoginEvent {
    private int scene;
    private String templateId;
    private String openId;

    /** A WeChat login: user is the authorisation code that WeChat hands back. */
    public ThirdPartyLoginEvent(String user) {
        this.user = user;
    }

    /** A WeChat one-time subscription that the user confirmed. */
    public ThirdPartyLoginEvent(int scene, String templateId, String openId) {
        this.scene = scene;
        this.templateId = templateId;
        this.openId = openId;
    }

    public int getScene() {
        return scene;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getOpenId() {
        return openId;
    }

    private String user;

    public String getUser() {
        return user;
    }
}
