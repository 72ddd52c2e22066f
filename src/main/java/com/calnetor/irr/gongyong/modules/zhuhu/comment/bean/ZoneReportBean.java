/*
 * Adds a research report's fields to BaseZoneBean and holds them through plain accessors with no
 * logic. Its fields match ZoneMeetingBean's, except that the id is named rid and there is no
 * insertTime. The only date held here is therefore publishDate, kept as text.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.comment.bean;

/**
 * One research report the user published, as the personal page lists it.
 */
public class ZoneReportBean extends BaseZoneBean {

    private String title;
    private String rid;
    private String type;
    private String source;
    private String publishDate;
    /**
     * Null until set, in which case the entry carries no stock figures.
     */
    private PublishStockBean stockInfo;
    private String comment;
    /**
     * A primitive int, so it reads 0 when unset; nothing here orders entries by it.
     */
    private int priority;
    private String classify;
    private String conclusion;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public PublishStockBean getStockInfo() {
        return stockInfo;
    }

    public void setStockInfo(PublishStockBean stockInfo) {
        this.stockInfo = stockInfo;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public String getConclusion() {
        return conclusion;
    }

    public void setConclusion(String conclusion) {
        this.conclusion = conclusion;
    }
}
