package com.calnetor.irr.rrp_api.home.enter;

public class GiftEnterBean {
    private Boolean needLogin;
    private String routeUrl;

    public Boolean getNeedLogin() {
        return needLogin;
    }

    public String getRouteUrl() {
        return routeUrl;
    }

}
