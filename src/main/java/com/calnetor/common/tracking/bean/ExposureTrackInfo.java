package com.calnetor.common.tracking.bean;

import java.util.List;

/**
 * A module exposure to record: module, page and block (tag) ids, the block's name, when it was
 * shown and for how long, free info text, and whether it is sent at once. Built with
 * {@link Builder}.
 */
public class ExposureTrackInfo {

    private long moduleId = -1;
    private long pageId = -1;
    private long cTag;
    private String cName;
    private long timestamp;
    private long timeSpent;
    private String info;
    private boolean needPostNow;
    private List<String> params;

    public long getModuleId() {
        return moduleId;
    }

    public long getPageId() {
        return pageId;
    }

    public long getcTag() {
        return cTag;
    }

    public String getcName() {
        return cName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getTimeSpent() {
        return timeSpent;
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

    public static class Builder {
        private final ExposureTrackInfo info = new ExposureTrackInfo();

        public Builder setModuleId(long moduleId) {
            info.moduleId = moduleId;
            return this;
        }

        public Builder setPageId(long pageId) {
            info.pageId = pageId;
            return this;
        }

        public Builder setcTag(long cTag) {
            info.cTag = cTag;
            return this;
        }

        public Builder setcName(String cName) {
            info.cName = cName;
            return this;
        }

        public Builder setTimestamp(long timestamp) {
            info.timestamp = timestamp;
            return this;
        }

        public Builder setTimeSpent(long timeSpent) {
            info.timeSpent = timeSpent;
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

        public ExposureTrackInfo build() {
            return info;
        }
    }
}
