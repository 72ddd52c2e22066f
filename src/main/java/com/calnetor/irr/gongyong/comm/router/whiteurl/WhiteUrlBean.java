package com.calnetor.irr.gongyong.comm.router.whiteurl;

/**
 * One entry of the white list of addresses that open in the browser: the address prefix.
 */
public class WhiteUrlBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
