/*
 * Mutable holder of one stored PDF record with twelve fields, each with a getter that returns it
 * as set and a setter that replaces it. No method checks or converts a value, so every field stays
 * null until set. Times and dates stay strings in whatever form the caller stores them.
 */
package com.calnetor.irr.rrp_api.report.bean;

/**
 * A PDF the user keeps on the device, as the local PDF service hands it out (a copy of the my
 * module's stored row).
 */
public class LocalPDFBean {
    /**
     * The id is a boxed Long, so an unset id reads back as null rather than 0, and callers that
     * unbox it must check for null first.
     */
    private Long id;
    private Integer objectId;
    private String favoriteId;
    /**
     * createTime and publishDate are kept as raw strings; nothing here parses them or checks their
     * format.
     */
    private String createTime;
    private String publishDate;
    private String downloadUrl;
    /**
     * fileSize and the other Integer fields are boxed, so each can be null; nothing here bounds or
     * checks their values.
     */
    private Integer fileSize;
    /**
     * hasLocalFile is an Integer rather than a boolean, so it can be null, and any value other
     * than the one the caller treats as true passes through unchanged.
     */
    private Integer hasLocalFile;
    private String principleName;
    private String sourceInfo;
    private String title;
    private Integer type;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getObjectId() {
        return objectId;
    }

    public void setObjectId(Integer objectId) {
        this.objectId = objectId;
    }

    public String getFavoriteId() {
        return favoriteId;
    }

    public void setFavoriteId(String favoriteId) {
        this.favoriteId = favoriteId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public Integer getFileSize() {
        return fileSize;
    }

    public void setFileSize(Integer fileSize) {
        this.fileSize = fileSize;
    }

    public Integer getHasLocalFile() {
        return hasLocalFile;
    }

    public void setHasLocalFile(Integer hasLocalFile) {
        this.hasLocalFile = hasLocalFile;
    }

    public String getPrincipleName() {
        return principleName;
    }

    public void setPrincipleName(String principleName) {
        this.principleName = principleName;
    }

    public String getSourceInfo() {
        return sourceInfo;
    }

    public void setSourceInfo(String sourceInfo) {
        this.sourceInfo = sourceInfo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
