/*
 * Holds one style's entry in the list that WebMailManager.fetchAllStyleLetterSummary returns.
 */
package com.calnetor.common_cloud.webmail.bean;

/**
 * The latest letter of one style and how many of its letters are unread.
 */
public class WebMailSummaryBean {

    private String style;
    private String content;
    /**
     * Boxed so a missing count stays null. hasUnreadedMail reads null as 0, so such a style never
     * counts as unread.
     */
    private Integer unRead;
    /**
     * Also boxed, so a style with no letters can carry null here.
     */
    private Long receiveTimestamp;

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getUnRead() {
        return unRead;
    }

    public void setUnRead(Integer unRead) {
        this.unRead = unRead;
    }

    public Long getReceiveTimestamp() {
        return receiveTimestamp;
    }

    public void setReceiveTimestamp(Long receiveTimestamp) {
        this.receiveTimestamp = receiveTimestamp;
    }
}
