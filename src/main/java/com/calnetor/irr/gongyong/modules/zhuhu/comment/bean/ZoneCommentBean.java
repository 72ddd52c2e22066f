/*
 * Adds one comment's fields to BaseZoneBean: its id, text, time, the article's title, and two text
 * labels, type and classify. All six are Strings with plain accessors, so each reads null until
 * set and the time stays text.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.comment.bean;

/**
 * One comment the user wrote, with the article it was written on, as the personal page lists it.
 */
public class ZoneCommentBean extends BaseZoneBean {

    /**
     * Text here, while ZoneMeetingBean keeps its insertTime as a long, so code shared by both
     * beans cannot read the two fields the same way.
     */
    private String insertTime;
    private String cid;
    private String classify;
    private String comment;
    private String title;
    private String type;

    public String getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
