package com.calnetor.irr.gongyong.modules.vsaid;

/**
 * One row of the big-V list: the author and avatar, the news it said (id, text, address, site),
 * when, shown as a day string, and whether the article's copyright locks it.
 */
public class VSaidBean {

    /**
     * Boxed, so unboxing a null id into a long throws a NullPointerException.
     */
    private Long newsId;
    private String authorName;
    private String imageUrl;
    private String newsContent;
    private String siteName;
    private String infoUrl;
    private boolean copyrightLock;
    /**
     * Text, not a timestamp, so comparing rows by time needs parsing first.
     */
    private String publishTime;

    public Long getNewsId() {
        return newsId;
    }

    public void setNewsId(Long newsId) {
        this.newsId = newsId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getNewsContent() {
        return newsContent;
    }

    public void setNewsContent(String newsContent) {
        this.newsContent = newsContent;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getInfoUrl() {
        return infoUrl;
    }

    public void setInfoUrl(String infoUrl) {
        this.infoUrl = infoUrl;
    }

    public boolean isCopyrightLock() {
        return copyrightLock;
    }

    public void setCopyrightLock(boolean copyrightLock) {
        this.copyrightLock = copyrightLock;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }
}
