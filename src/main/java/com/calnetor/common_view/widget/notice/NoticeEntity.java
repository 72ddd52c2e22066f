package com.calnetor.common_view.widget.notice;

/**
 * One notice of an auto-scrolling notice bar: the title shown and the object it stands for.
 */
public class NoticeEntity {

    private String title;
    private Object data;

    public NoticeEntity(String title, Object data) {
        this.title = title;
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
