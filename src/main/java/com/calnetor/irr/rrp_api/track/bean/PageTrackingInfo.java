/*
 * Tracks one page visit. The constructor records the creation time and sets both ids to -1. Start
 * looks up ITrackService through ARouter, copies the page's annotation values when the service
 * returns any, stamps the start time and hands itself to trackOnPageStart. End hands itself to
 * trackOnPageEnd. Both calls do nothing when no service is registered or the target is null, so
 * the ids and start time are only set if start runs before end.
 */
package com.calnetor.irr.rrp_api.track.bean;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.track.ITrackService;

import java.util.List;

/**
 * 一个页面的停留埋点：start 在页面显示时调用，end 在离开时调用；模块、页面编号与名称取自页面类的
 * @PageTracking 注解，没有注解（编号为负）的页面不上报。
 */
public class PageTrackingInfo {
    /**
     * Set to -1 by the constructor and replaced only when start finds an annotation.
     */
    private long moduleId;
    /**
     * Follows the same rule as moduleId: -1 until an annotation is copied.
     */
    private long pageId;
    private String pageName;
    private String info;
    /**
     * Only the setter fills this; start and end leave it as it is.
     */
    private List<String> params;
    /**
     * Stamped on each start call, so a second start overwrites it; it reads 0 before the first
     * start.
     */
    private long startTimestamp;
    /** 页面创建的时间；上报一次后置为 -1 */
    private long createTimeStamp;
    /**
     * Copied from the annotation together with the ids.
     */
    private boolean hasSubPage;
    /**
     * Given at construction and read back through its accessors; start and end do not use it.
     */
    private int pLevel;

    /**
     * Does not talk to the tracking service; ids, name and start time are only filled by start.
     */
    public PageTrackingInfo(int pLevel, String info) {
        this.pLevel = pLevel;
        this.info = info;
        this.moduleId = -1;
        this.pageId = -1;
        this.createTimeStamp = System.currentTimeMillis();
    }

    public int getpLevel() {
        return pLevel;
    }

    public void setpLevel(int pLevel) {
        this.pLevel = pLevel;
    }

    public void start(Object target) {
        // Looked up on every call rather than kept in a field, so a service registered later is
        // still found.
        ITrackService service = ARouter.getInstance().navigation(ITrackService.class);
        // Returns before any field changes, so a failed start keeps the earlier ids and start
        // time.
        if (service == null || target == null) {
            return;
        }
        PageTrackingBean bean = service.getPageAnnotationInfo(target);
        // A null bean keeps the current values: -1 ids on the first start, or those copied by an
        // earlier start.
        if (bean != null) {
            moduleId = bean.getModuleId();
            pageId = bean.getPageId();
            pageName = bean.getPageName();
            hasSubPage = bean.isHasSubPage();
        }
        // Stamped after the ids are copied and before trackOnPageStart, so the service sees both.
        startTimestamp = System.currentTimeMillis();
        service.trackOnPageStart(target, this);
    }

    public void end(Object target) {
        ITrackService service = ARouter.getInstance().navigation(ITrackService.class);
        // End does not refresh the ids; it sends whatever start stored.
        if (service != null && target != null) {
            service.trackOnPageEnd(target, this);
        }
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

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public List<String> getParams() {
        return params;
    }

    public void setParams(List<String> params) {
        this.params = params;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public long getCreateTimeStamp() {
        return createTimeStamp;
    }

    public void setCreateTimeStamp(long createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }

    public boolean isHasSubPage() {
        return hasSubPage;
    }

    public void setHasSubPage(boolean hasSubPage) {
        this.hasSubPage = hasSubPage;
    }
}
