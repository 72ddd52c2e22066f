/*
 * Carries one exposure event for ITrackService.trackExposure: module and page ids, a C tag and
 * name, a timestamp, extra info text and an immediate-post flag. The class fills nothing in
 * itself; each value is whatever the caller set, or zero, null or false.
 */
package com.calnetor.irr.rrp_api.track.bean;

/**
 * 一次曝光的埋点：模块、页面的编号，C 类标签与名称，时间与附加信息（JSON 文本）。
 */
public class ExposureInfo {
    private long moduleId;
    private long pageId;
    /** C 类标签；Kotlin 调用方直接写这个字段 */
    public long cTag;
    /** C 类名字；Kotlin 调用方直接写这个字段 */
    public String cName;
    /**
     * Not stamped automatically; it stays 0 unless the caller sets it.
     */
    private long timestamp;
    private String info;
    /** 为真时立即上报，不等批量 */
    private boolean needPostNow;

    /**
     * The getter and setter keep the lowercase c after get and set. Writing the public field
     * directly and going through these accessors touch the same value.
     */
    public long getcTag() {
        return cTag;
    }

    public void setcTag(long cTag) {
        this.cTag = cTag;
    }

    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    /**
     * Module and page ids default to 0, unlike PageTrackingInfo, which starts them at -1.
     */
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

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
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
}
