package com.calnetor.common.tracking.bean;

import java.util.List;

/**
 * A click to record: module, page and click (tag) ids, the click's name, free info text, and
 * whether it is sent at once instead of with the next batch. Negative ids mean "not tracked".
 * Built with {@link Builder}.
 */
public class ClickTrackInfo {

    private long moduleId = -1;
    private long pageId = -1;
    private long nextModuleId = -1;
    private long nextPageId = -1;
    private long clickId;
    private String name;
    private String info;
    private boolean needPostNow;
    private List<String> params;

    public long getModuleId() {
        return moduleId;
    }

    public long getPageId() {
        return pageId;
    }

    /** The module the click leads to, or -1. */
    public long getNextModuleId() {
        return nextModuleId;
    }

    /** The page the click leads to, or -1. */
    public long getNextPageId() {
        return nextPageId;
    }

    public long getClickId() {
        return clickId;
    }

    public String getName() {
        return name;
    }

    public String getInfo() {
        return info;
    }

    public boolean isNeedPostNow() {
        return needPostNow;
    }

    /** Up to three extra values, stored as param1..param3. */
    public List<String> getParams() {
        return params;
    }

    public void setModuleId(long moduleId) {
        this.moduleId = moduleId;
    }

    public void setPageId(long pageId) {
        this.pageId = pageId;
    }

    public void setClickId(long clickId) {
        this.clickId = clickId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public static class Builder {
        private final ClickTrackInfo info = new ClickTrackInfo();

        public Builder setModuleId(long moduleId) {
            info.moduleId = moduleId;
            return this;
        }

        public Builder setPageId(long pageId) {
            info.pageId = pageId;
            return this;
        }

        public Builder setClickId(long clickId) {
            info.clickId = clickId;
            return this;
        }

        public Builder setName(String name) {
            info.name = name;
            return this;
        }

        public Builder setInfo(String text) {
            info.info = text;
            return this;
        }

        public Builder setNeedPostNow(boolean needPostNow) {
            info.needPostNow = needPostNow;
            return this;
        }

        public ClickTrackInfo build() {
            return info;
        }
    }
}
