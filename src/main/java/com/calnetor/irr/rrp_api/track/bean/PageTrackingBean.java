/*
 * Holds the values getPageAnnotationInfo returns for a page. PageTrackingInfo.start copies all
 * four into itself, so a field added here reaches the tracker only once start copies it too.
 */
package com.calnetor.irr.rrp_api.track.bean;

/**
 * 页面埋点注解（@PageTracking）中的信息。
 */
public class PageTrackingBean {
    private long moduleId;
    /**
     * The ids default to 0 on a new instance; only PageTrackingInfo starts its own at -1.
     */
    private long pageId;
    private String pageName;
    /** 页面内还有子页面时，由子页面上报 */
    private boolean hasSubPage;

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

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public boolean isHasSubPage() {
        return hasSubPage;
    }

    public void setHasSubPage(boolean hasSubPage) {
        this.hasSubPage = hasSubPage;
    }
}
