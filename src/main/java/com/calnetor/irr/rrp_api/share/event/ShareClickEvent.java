package com.calnetor.irr.rrp_api.share.event;

import com.calnetor.common_bus.IEvent;

/**
 * A share target was tapped: the platform ("friend", "friendCircle"), what was shared ("txt",
 * "img", "link") and the shared link (empty for text and pictures).
 */
public class ShareClickEvent implements IEvent {

    private final String platform;
    private final String contentType;
    private final String url;

    public ShareClickEvent(String platform, String contentType, String url) {
        this.platform = platform;
        this.contentType = contentType;
        this.url = url;
    }

    public String getPlatform() {
        return platform;
    }

    public String getContentType() {
        return contentType;
    }

    public String getUrl() {
        return url;
    }
}
