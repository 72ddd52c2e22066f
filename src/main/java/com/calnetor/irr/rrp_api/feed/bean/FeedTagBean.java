package com.calnetor.irr.rrp_api.feed.bean;

public class FeedTagBean {
    private long id;
    private String name;
    private String logo;
    private String summary;
    private Integer feedCount;
    /** The category the tag sits in; set after loading (not from the reply). */
    private transient FeedTagCategoryBean category;
    /** The parent tag of a child tag; set after loading (not from the reply). */
    private transient FeedParentTagBean parent;

    public FeedTagBean() {
    }

    public FeedTagBean(long id, String name, String logo) {
        this.id = id;
        this.name = name;
        this.logo = logo;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getSummary() {
        return summary;
    }

    public Integer getFeedCount() {
        return feedCount;
    }

    public FeedTagCategoryBean getCategory() {
        return category;
    }

    public void setCategory(FeedTagCategoryBean category) {
        this.category = category;
    }

    public FeedParentTagBean getParent() {
        return parent;
    }

    public void setParent(FeedParentTagBean parent) {
        this.parent = parent;
    }

}
