package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none;

import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;

/**
 * Flattened cell data for one report-data result; click handling is always enabled.
 */
public class ResearchDataBean implements IBoxModelInterfaces.IBoxClickCellBean {

    private String highlightTitle;
    private String title;
    private String content;
    private String rrOrgName;
    private String titleSource;
    /**
     * Numeric fields default to 0 when the source value was null, because the model only sets them
     * when present.
     */
    private long publishTimeStm;
    private String requestId;
    private int pageNum;
    private long rrId;
    private long tableID;
    /**
     * When both are present the image URL takes precedence on click; the PDF URL is used only
     * without an image.
     */
    private String imgUrlStr;
    private String pdfUrlStr;

    public String getImgUrlStr() {
        return imgUrlStr;
    }

    public void setImgUrlStr(String imgUrlStr) {
        this.imgUrlStr = imgUrlStr;
    }

    public String getPdfUrlStr() {
        return pdfUrlStr;
    }

    public void setPdfUrlStr(String pdfUrlStr) {
        this.pdfUrlStr = pdfUrlStr;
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

    public String getRrOrgName() {
        return rrOrgName;
    }

    public void setRrOrgName(String rrOrgName) {
        this.rrOrgName = rrOrgName;
    }

    public String getTitleSource() {
        return titleSource;
    }

    public void setTitleSource(String titleSource) {
        this.titleSource = titleSource;
    }


    public long getPublishTimeStm() {
        return publishTimeStm;
    }

    public void setPublishTimeStm(long publishTimeStm) {
        this.publishTimeStm = publishTimeStm;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public long getRrId() {
        return rrId;
    }

    public void setRrId(long rrId) {
        this.rrId = rrId;
    }

    public long getTableID() {
        return tableID;
    }

    public void setTableID(long tableID) {
        this.tableID = tableID;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    @Override
    public boolean clickEnable() {
        return true;
    }

}
