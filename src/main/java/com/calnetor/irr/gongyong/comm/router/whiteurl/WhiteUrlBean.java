package com.calnetor.irr.gongyong.comm.router.whiteurl;

/**
 * One entry of the browser-open white list: a URL prefix that is opened in the browser.
 */
public class WhiteUrlBean {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
