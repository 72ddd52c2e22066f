/*
 * Holds a gift entry's login flag, route, title and image link, with getters only.
 */
package com.calnetor.irr.rrp_api.home.enter;

public class GiftEnterBean {
    /**
     * Boxed Boolean, so a value never set reads as null rather than false.
     */
    private Boolean needLogin;
    private String routeUrl;
    private String title;
    private String imgUrl;

    public Boolean getNeedLogin() {
        return needLogin;
    }

    public String getRouteUrl() {
        return routeUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

}
