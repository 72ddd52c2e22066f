/*
 * Carries one click event for ITrackService.trackClick: three numeric ids for module, page and
 * click spot, a name, extra info text and an immediate-post flag. All fields are plain settable
 * properties that default to zero, null or false.
 */
package com.calnetor.irr.rrp_api.track.bean;

/**
 * 一次点击的埋点：模块、页面、点击位的编号，名称与附加信息（JSON 文本）。
 */
public class ClickInfo {
    /**
     * Unset ids stay 0, unlike PageTrackingInfo, which starts its ids at -1.
     */
    private long moduleId;
    private long pageId;
    private long clickId;
    /**
     * Null unless a caller sets it.
     */
    private String name;
    private String info;
    /** 为真时立即上报，不等批量 */
    private boolean needPostNow;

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

    public long getClickId() {
        return clickId;
    }

    public void setClickId(long clickId) {
        this.clickId = clickId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
