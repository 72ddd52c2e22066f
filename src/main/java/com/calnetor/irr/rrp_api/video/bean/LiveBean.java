/*
 * Describes one live show as read from a reply: id, name, stream and cover addresses, start and
 * end times, and three flags. Every field is a boxed type with only a getter, so each may be null
 * and callers must check it before unboxing.
 */
package com.calnetor.irr.rrp_api.video.bean;

public class LiveBean {
    /**
     * IVideoService.subscribeLive takes a nullable Long, so this id can be passed straight to it.
     */
    private Long id;
    private String name;
    private String url;
    private String coverUrl;
    private Long startTime;
    private Long endTime;
    private Boolean liveNow;
    private Boolean hasTrailer;
    private Boolean booked;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public Boolean getLiveNow() {
        return liveNow;
    }

    public Boolean getHasTrailer() {
        return hasTrailer;
    }

    public Boolean getBooked() {
        return booked;
    }

}
