package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none;

import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;

/**
 * One row of the related announcements or news box: the title and body may hold the server's
 * highlight marks (<em>...</em>); id (with infoUrl and the copyright lock for a news row) is what
 * a tap opens, requestId ties the row to its search for the click tracking.
 */
public class RelativeAnnounceAndNewBean implements IBoxModelInterfaces.IBoxClickCellBean {
    private String requestId;
    private String id;
    private String title;
    private String content;
    private String source;
    private String time;
    private String infoUrl;
    private boolean copyrightLock;
    private boolean clickEnable;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getInfoUrl() {
        return infoUrl;
    }

    public void setInfoUrl(String infoUrl) {
        this.infoUrl = infoUrl;
    }

    public boolean isCopyrightLock() {
        return copyrightLock;
    }

    public void setCopyrightLock(boolean copyrightLock) {
        this.copyrightLock = copyrightLock;
    }

    public boolean getClickEnable() {
        return clickEnable;
    }

    public void setClickEnable(boolean clickEnable) {
        this.clickEnable = clickEnable;
    }

    @Override
    public boolean clickEnable() {
        return clickEnable;
    }
}
