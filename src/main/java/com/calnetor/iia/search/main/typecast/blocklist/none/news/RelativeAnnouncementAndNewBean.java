package com.calnetor.iia.search.main.typecast.blocklist.none.news;

/**
 * One row of the related news or announcements box: the title and body may hold the server's
 * highlight marks (<em>...</em>); id is what a tap opens.
 */
public class RelativeAnnouncementAndNewBean {
    private String id;
    private String title;
    private String content;
    private String source;
    private String time;
    private boolean clickEnable;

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

    public boolean clickEnable() {
        return clickEnable;
    }

    public void setClickEnable(boolean clickEnable) {
        this.clickEnable = clickEnable;
    }
}
