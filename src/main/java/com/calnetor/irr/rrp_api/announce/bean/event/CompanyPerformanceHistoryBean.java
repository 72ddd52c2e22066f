/*
 * One past performance announcement, with two mutable display flags.
 */
package com.calnetor.irr.rrp_api.announce.bean.event;

/**
 * 公司历史业绩公告一条；first/last 由列表页设置，用来画时间轴的两端。
 */
public class CompanyPerformanceHistoryBean {
    private String annTitle;
    private String publishDate;
    private String s3Url;
    /**
     * first and last default to false and are the only mutable fields. They are not derived from
     * list position, so whoever builds the list must set them again after any reorder or insert.
     */
    private boolean first;
    private boolean last;

    public String getAnnTitle() {
        return annTitle;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getS3Url() {
        return s3Url;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }
}
