/*
 * Plain data holder for one upload row, filled and read field by field by TrackUploadEntityDao,
 * which maps each stored field to a table column by position. The Dao has no column for the two
 * transient texts, so a row read from the table leaves them null until a caller fills them.
 */
package com.calnetor.common.tracking.dao;

/**
 * One upload request as the debug screens show it: immediate or batched, the previous and this
 * batch's time and size, the JSON sent, request and answer times and whether it succeeded. The
 * two time texts are filled for display and not stored.
 */
public class TrackUploadEntity {

    /**
     * Null until the row is inserted. The Dao leaves parameter 1 unbound while it is null, so the
     * database picks the key, and then copies the new row id back here.
     */
    private Long id;
    /**
     * Stored as an INTEGER that is 1 for true and 0 for false, and read back as true for any
     * non-zero value.
     */
    private boolean isUploadNow;
    /**
     * This field and the three after it are NOT NULL columns, so an upload that never sets them
     * stores 0.
     */
    private long preUploadTs;
    private int preCount;
    private long curUploadTs;
    private int curCount;
    /**
     * The only data column allowed to be NULL: a null here is stored as NULL and read back as
     * null.
     */
    private String originalTrackInfo;
    private long requestTs;
    private long responseTs;
    /**
     * Stored as 1 or 0 in the same way as isUploadNow.
     */
    private boolean uploadStatus;
    /**
     * Has no column in the Dao, so readEntity never sets it.
     */
    private transient String requestTsStr;
    private transient String responseTsStr;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getIsUploadNow() {
        return isUploadNow;
    }

    public void setIsUploadNow(boolean isUploadNow) {
        this.isUploadNow = isUploadNow;
    }

    public long getPreUploadTs() {
        return preUploadTs;
    }

    public void setPreUploadTs(long preUploadTs) {
        this.preUploadTs = preUploadTs;
    }

    public int getPreCount() {
        return preCount;
    }

    public void setPreCount(int preCount) {
        this.preCount = preCount;
    }

    public long getCurUploadTs() {
        return curUploadTs;
    }

    public void setCurUploadTs(long curUploadTs) {
        this.curUploadTs = curUploadTs;
    }

    public int getCurCount() {
        return curCount;
    }

    public void setCurCount(int curCount) {
        this.curCount = curCount;
    }

    public String getOriginalTrackInfo() {
        return originalTrackInfo;
    }

    public void setOriginalTrackInfo(String originalTrackInfo) {
        this.originalTrackInfo = originalTrackInfo;
    }

    public long getRequestTs() {
        return requestTs;
    }

    public void setRequestTs(long requestTs) {
        this.requestTs = requestTs;
    }

    public long getResponseTs() {
        return responseTs;
    }

    public void setResponseTs(long responseTs) {
        this.responseTs = responseTs;
    }

    public boolean getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(boolean uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public String getRequestTsStr() {
        return requestTsStr;
    }

    public void setRequestTsStr(String requestTsStr) {
        this.requestTsStr = requestTsStr;
    }

    public String getResponseTsStr() {
        return responseTsStr;
    }

    public void setResponseTsStr(String responseTsStr) {
        this.responseTsStr = responseTsStr;
    }

}
