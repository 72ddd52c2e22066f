package com.calnetor.irr.rrp_api.feed.bean;

public class FeedTagBean {
    private long id;
    private String name;
    private String summary;
    private Integer feedCount;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSummary() {
        return summary;
    }

    public Integer getFeedCount() {
        return feedCount;
    }

}
