package com.calnetor.irr.gongyong.comm.router.webrtcurl;

/**
 * One entry of the list of addresses that need the WebRTC web view: the address prefix.
 */
public class WebRTCUrlBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
