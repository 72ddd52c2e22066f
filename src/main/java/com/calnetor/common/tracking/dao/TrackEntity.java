/*
 * Plain data holder for one row of TRACK_ENTITY; TrackEntityDao copies each field to its own
 * column on insert or update and back on read.
 */
package com.calnetor.common.tracking.dao;

/**
 * One recorded event, kept until it is uploaded. eventId: 1 page view (with time spent), 2 click,
 * 3 module exposure; module, page and tag ids; name and info text; up to three params; the next
 * module/page of a click (-1 when none); whether it is sent at once; and its upload state:
 * isUploading while a request carries it, uploadStatusBit 1 tried, 2 succeeded.
 */
public class TrackEntity {

    /**
     * Null until the row is inserted; a null id is left unbound, so SQLite assigns the next row
     * id, which TrackEntityDao then writes back here.
     */
    private Long id;
    private int eventId;
    private long timestamp;
    private long moduleId;
    private long pageId;
    /**
     * cName, info and the three params are the only nullable columns; null is written as SQL NULL
     * and read back as null, while every primitive field always has a value.
     */
    private String cName;
    private long cTag;
    private long bTag;
    private int pLevel;
    private long timeSpent;
    private String info;
    /**
     * Stored as 1 or 0 in NEED_POST_NOW and read back as true for any non-zero value.
     */
    private boolean needPostNow;
    /**
     * -1 means no next module or page; these defaults hold only for objects built in code, since
     * reading a row overwrites both with the stored values.
     */
    private long nxMId = -1;
    private long nxPId = -1;
    private String param1;
    private String param2;
    private String param3;
    /**
     * Kept in the table, so a flag left true is still set when the row is read back later.
     */
    private boolean isUploading;
    /**
     * Kept as an int column; TrackEntityDao stores whatever value is set, without checking it
     * against 1 or 2.
     */
    private int uploadStatusBit;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getModuleId() {
        return moduleId;
    }

    public void setModuleId(long moduleId) {
        this.moduleId = moduleId;
    }

    public long getPageId() {
        return pageId;
    }

    public void setPageId(long pageId) {
        this.pageId = pageId;
    }

    public String getCName() {
        return cName;
    }

    public void setCName(String cName) {
        this.cName = cName;
    }

    public long getCTag() {
        return cTag;
    }

    public void setCTag(long cTag) {
        this.cTag = cTag;
    }

    public long getBTag() {
        return bTag;
    }

    public void setBTag(long bTag) {
        this.bTag = bTag;
    }

    public int getPLevel() {
        return pLevel;
    }

    public void setPLevel(int pLevel) {
        this.pLevel = pLevel;
    }

    public long getTimeSpent() {
        return timeSpent;
    }

    public void setTimeSpent(long timeSpent) {
        this.timeSpent = timeSpent;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public boolean isNeedPostNow() {
        return needPostNow;
    }

    public void setNeedPostNow(boolean needPostNow) {
        this.needPostNow = needPostNow;
    }

    public long getNxMId() {
        return nxMId;
    }

    public void setNxMId(long nxMId) {
        this.nxMId = nxMId;
    }

    public long getNxPId() {
        return nxPId;
    }

    public void setNxPId(long nxPId) {
        this.nxPId = nxPId;
    }

    public String getParam1() {
        return param1;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public String getParam2() {
        return param2;
    }

    public void setParam2(String param2) {
        this.param2 = param2;
    }

    public String getParam3() {
        return param3;
    }

    public void setParam3(String param3) {
        this.param3 = param3;
    }

    /**
     * Named getIsUploading, not isUploading; TrackEntityDao calls it under this name when binding.
     */
    public boolean getIsUploading() {
        return isUploading;
    }

    public void setIsUploading(boolean isUploading) {
        this.isUploading = isUploading;
    }

    public int getUploadStatusBit() {
        return uploadStatusBit;
    }

    public void setUploadStatusBit(int uploadStatusBit) {
        this.uploadStatusBit = uploadStatusBit;
    }

}
