/*
 * Holds one news item as a plain mutable record. Its setters store the given values and list
 * references, and its getters return them unchanged, so lists such as imgUrls and tags are shared
 * with whoever set them.
 */
package com.calnetor.iia.news.common.bean;

import java.util.List;

/**
 * One news item of a subscription page; bigVId is set when an author (big V) wrote it.
 */
public class NewsInfoBean {
    private long infoNewsId;
    private String title;
    private String url;
    private String source;
    /**
     * Primitive long, so it reads 0 when never set.
     */
    private long publishtime;
    /**
     * This list and tags stay null until set, so a reader must check for null before iterating.
     */
    private List<String> imgUrls;
    private List<String> tags;
    private boolean copyrightLock;
    /**
     * Boxed Long, so null can mark an item with no author. Unboxing a null into a long throws
     * NullPointerException.
     */
    private Long bigVId;
    /**
     * Set independently of bigVId; nothing here keeps the name or photo consistent with whether an
     * id is present.
     */
    private String bigVName;
    private String bigVPhoto;

    public long getInfoNewsId() {
        return infoNewsId;
    }

    public void setInfoNewsId(long infoNewsId) {
        this.infoNewsId = infoNewsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public long getPublishtime() {
        return publishtime;
    }

    public void setPublishtime(long publishtime) {
        this.publishtime = publishtime;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public boolean isCopyrightLock() {
        return copyrightLock;
    }

    public void setCopyrightLock(boolean copyrightLock) {
        this.copyrightLock = copyrightLock;
    }

    public Long getBigVId() {
        return bigVId;
    }

    public void setBigVId(Long bigVId) {
        this.bigVId = bigVId;
    }

    public String getBigVName() {
        return bigVName;
    }

    public void setBigVName(String bigVName) {
        this.bigVName = bigVName;
    }

    public String getBigVPhoto() {
        return bigVPhoto;
    }

    public void setBigVPhoto(String bigVPhoto) {
        this.bigVPhoto = bigVPhoto;
    }

}
