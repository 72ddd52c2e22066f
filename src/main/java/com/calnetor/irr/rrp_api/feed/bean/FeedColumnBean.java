/*
 * Carries one column's card data: identity, texts and images, follow state and count, lowest
 * prices, free and ordered flags, shelf time, push state and lecturer. Most fields are boxed, so
 * they are null when absent. followCount and needPush are primitives and read as 0 and false
 * instead. Only some fields have setters, so the rest keep the values they were filled with.
 */
package com.calnetor.irr.rrp_api.feed.bean;

public class FeedColumnBean {
    private Long id;
    private Long goodsId;
    private Integer type;
    private String name;
    private String logo;
    private String summary;
    private String cover;
    private String latestFeedTitle;
    private Boolean follow;
    private int followCount;
    /**
     * minPrice and minReferPrice are boxed Integers, so a column without a price reads as null
     * rather than 0; unboxing either straight into an int then throws a NullPointerException.
     */
    private Integer minPrice;
    private Integer minReferPrice;
    private Boolean free;
    private Boolean ordered;
    private Long shelvesTime;
    /** Whether the user has this column's pushes on (column/all). */
    private boolean needPush;
    private LecturerBean lecturer;

    public LecturerBean getLecturer() {
        return lecturer;
    }

    public boolean getNeedPush() {
        return needPush;
    }

    public Long getId() {
        return id;
    }

    public Long getGoodsId() {
        return goodsId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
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

    public String getCover() {
        return cover;
    }

    public String getLatestFeedTitle() {
        return latestFeedTitle;
    }

    /**
     * follow has a raw Boolean getter and no null-tolerant twin like isFree, so callers must
     * handle null themselves.
     */
    public Boolean getFollow() {
        return follow;
    }

    public void setFollow(Boolean follow) {
        this.follow = follow;
    }

    public int getFollowCount() {
        return followCount;
    }

    public Integer getMinPrice() {
        return minPrice;
    }

    public Integer getMinReferPrice() {
        return minReferPrice;
    }

    public Boolean getFree() {
        return free;
    }

    /**
     * Null-tolerant form of getFree: null and FALSE both give false, and only TRUE gives true.
     * getFree still returns the raw value, null included.
     */
    public boolean isFree() {
        return free != null && free;
    }

    public Boolean getOrdered() {
        return ordered;
    }

    public Long getShelvesTime() {
        return shelvesTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setFree(Boolean free) {
        this.free = free;
    }

    public void setOrdered(Boolean ordered) {
        this.ordered = ordered;
    }

    public void setShelvesTime(Long shelvesTime) {
        this.shelvesTime = shelvesTime;
    }
}
