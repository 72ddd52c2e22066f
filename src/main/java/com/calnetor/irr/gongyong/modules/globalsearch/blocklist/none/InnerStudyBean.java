/*
 * Holds one inner research report search row as InnerStudyModel.getInfoList fills it and
 * InnerStudyViewHolder reads it, with the first linked security kept in the nested InnerSecBean.
 * clickEnable returns true, so every row reports itself as clickable.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none;

import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;

public class InnerStudyBean implements IBoxModelInterfaces.IBoxClickCellBean {

    /**
     * Request id of the search response; every row built from one response carries the same value,
     * and it is passed into the cell's track info.
     */
    private String requestId;
    private String publishDate;
    private String highlightTitle;
    private String title;
    //内容
    private String content;
    //分析师
    private String realname;
    //几颗星
    private int priority;

    /**
     * Stays 0 when the server sends no report id; the presenter then navigates and tracks with
     * "0".
     */
    private long reportId;
    /**
     * Null when the report lists no securities, which hides the holder's stock block.
     */
    private InnerSecBean mSecBean;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getHighlightTitle() {
        return highlightTitle;
    }

    public void setHighlightTitle(String highlightTitle) {
        this.highlightTitle = highlightTitle;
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

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public long getReportId() {
        return reportId;
    }

    public void setReportId(long reportId) {
        this.reportId = reportId;
    }

    public InnerSecBean getSecBean() {
        return mSecBean;
    }

    public void setSecBean(InnerSecBean secBean) {
        mSecBean = secBean;
    }

    @Override
    public boolean clickEnable() {
        return true;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing InnerStudyBean and is created
     * with the instance.new InnerSecBean() form.
     */
    public class InnerSecBean{
        private String secCode;
        private String secShort;
        /**
         * Raw market value; the holder divides it by 100000000 before showing it.
         */
        private double marketValue;
        private double pe;

        public String getSecCode() {
            return secCode;
        }

        public void setSecCode(String secCode) {
            this.secCode = secCode;
        }

        public String getSecShort() {
            return secShort;
        }

        public void setSecShort(String secShort) {
            this.secShort = secShort;
        }

        public double getMarketValue() {
            return marketValue;
        }

        public void setMarketValue(double marketValue) {
            this.marketValue = marketValue;
        }

        public double getPe() {
            return pe;
        }

        public void setPe(double pe) {
            this.pe = pe;
        }
    }
}
