/*
 * Holds one research-report list row: the display strings inherited from the holder bean, plus
 * report id, first author's id and name, organisation name and a VIP flag. The presenter fills
 * these, and the row holder uses them for navigation, read state and the VIP tag.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.report;

import com.calnetor.iia.module_common.view.holder.string.HolderStringBean;

public class CellBean extends HolderStringBean {

    private long reportId;
    private long mAuthorId;
    private String mAuthorName;
    private String mOrgName;
    private boolean mVip;

    public long getReportId() {
        return reportId;
    }

    /**
     * The report id is required at construction; the holder uses it as the key for read state and
     * for opening the detail page.
     */
    public CellBean(long reportId) {
        this.reportId = reportId;
    }

    public void setReportId(long reportId) {
        this.reportId = reportId;
    }

    public long getAuthorId() {
        return mAuthorId;
    }

    public void setAuthorId(long authorId) {
        this.mAuthorId = authorId;
    }

    public String getAuthorName() {
        return mAuthorName;
    }

    public void setAuthorName(String authorName) {
        this.mAuthorName = authorName;
    }

    public String getOrgName() {
        return mOrgName;
    }

    public void setOrgName(String orgName) {
        this.mOrgName = orgName;
    }

    public boolean isVip() {
        return mVip;
    }

    public void setVip(boolean vip) {
        mVip = vip;
    }
}
