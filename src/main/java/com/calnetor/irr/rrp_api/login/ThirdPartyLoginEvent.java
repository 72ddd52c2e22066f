package com.calnetor.irr.rrp_api.login;

public class ThirdPartyLoginEvent {
    private int scene;
    private String templateId;
    private String openId;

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
