/*
 * Plain mutable holder for one PDF record, with no logic beyond storing values. Every field is a
 * wrapper type, so any of them can be null, and no setter or constructor checks what it is given.
 * It can be filled all at once through the twelve-argument constructor, or built empty and filled
 * field by field through the setters.
 */
package com.calnetor.irr.my.dao.entity;

public class PDFEntity {
    /**
     * Null until it is set, both for objects from the no-argument constructor and when null is
     * passed in.
     */
    private Long id;
    /**
     * Kept as text exactly as supplied; nothing here parses or formats it, and publishDate is
     * handled the same way.
     */
    private String createTime;
    private String downloadUrl;
    private String favoriteId;
    private Integer fileSize;
    private Integer objectId;
    private String publishDate;
    private String sourceInfo;
    private String title;

    /**
     * Stored as a bare Integer; no code here gives its values any meaning or limits them to a
     * range.
     */
    private Integer type;
    /**
     * An Integer rather than a Boolean, so callers must agree on the values they use, and a null
     * must be checked before it is unboxed.
     */
    private Integer hasLocalFile;
    private String principleName;

    /**
     * Assigns each argument to the field of the same name, in declaration order. Several
     * neighbouring parameters share a type (createTime, downloadUrl and favoriteId are all
     * String), so swapping two arguments still compiles and silently stores values in the wrong
     * fields.
     */
    public PDFEntity(Long id, String createTime, String downloadUrl,
            String favoriteId, Integer fileSize, Integer objectId,
            String publishDate, String sourceInfo, String title, Integer type,
            Integer hasLocalFile, String principleName) {
        this.id = id;
        this.createTime = createTime;
        this.downloadUrl = downloadUrl;
        this.favoriteId = favoriteId;
        this.fileSize = fileSize;
        this.objectId = objectId;
        this.publishDate = publishDate;
        this.sourceInfo = sourceInfo;
        this.title = title;
        this.type = type;
        this.hasLocalFile = hasLocalFile;
        this.principleName = principleName;
    }

    /**
     * Leaves every field null; unboxing getFileSize(), getType() and the other Integer getters
     * into int before they are set throws NullPointerException.
     */
    public PDFEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getFavoriteId() {
        return this.favoriteId;
    }

    public void setFavoriteId(String favoriteId) {
        this.favoriteId = favoriteId;
    }

    public Integer getFileSize() {
        return this.fileSize;
    }

    public void setFileSize(Integer fileSize) {
        this.fileSize = fileSize;
    }

    public Integer getObjectId() {
        return this.objectId;
    }

    public void setObjectId(Integer objectId) {
        this.objectId = objectId;
    }

    public String getPublishDate() {
        return this.publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getSourceInfo() {
        return this.sourceInfo;
    }

    public void setSourceInfo(String sourceInfo) {
        this.sourceInfo = sourceInfo;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getType() {
        return this.type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getHasLocalFile() {
        return this.hasLocalFile;
    }

    public void setHasLocalFile(Integer hasLocalFile) {
        this.hasLocalFile = hasLocalFile;
    }

    public String getPrincipleName() {
        return this.principleName;
    }

    public void setPrincipleName(String principleName) {
        this.principleName = principleName;
    }
}
