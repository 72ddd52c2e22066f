package com.calnetor.irr.rrp_api.video.bean;

/**
 * The live hint of the video tab: whether a show is live now and when the latest show or video was
 * published (milliseconds).
 */
public class LiveShowsResponse {
    private Boolean liveNow;
    private Long publishTime;

    public Boolean getLiveNow() {
        return liveNow;
    }

    public Long getPublishTime() {
        return publishTime;
    }
}
