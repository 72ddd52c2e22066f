package com.calnetor.irr.rrp_api.login;

public class ThirdPartyLoginEvent {
    private String user;

    public String getUser() {
        return user;
    }
}
