package com.calnetor.irr.rrp_api.notification.event;

/**
 * Posted on the bus when the user taps a notification shown inside the app (TopNotifyToast): what
 * it showed, the link it opened, and any extra data the sender attached.
 */
public class NotificationInsideEvent {
    private final String title;
    private final String content;
    private final String url;
    private final Object extra;

    public NotificationInsideEvent(String title, String content, String url, Object extra) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.extra = extra;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public Object getExtra() {
        return extra;
    }
}
