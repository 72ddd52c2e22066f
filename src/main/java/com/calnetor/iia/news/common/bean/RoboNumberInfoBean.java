package com.calnetor.iia.news.common.bean;

/**
 * A robo number (an author account that publishes feed items): its id and name.
 */
public class RoboNumberInfoBean {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
