/*
 * Carries one share-issue plan record between screens. It holds plain fields with getters and
 * setters and is written to and read from a Parcel, so it can travel as an intent extra.
 * clickEnable always returns true, marking the record as clickable wherever it serves as a box
 * cell.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.vequspo;

import android.os.Parcel;
import android.os.Parcelable;

import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;

/**
 * @Description：
 * 新股发行
 */

public class VequSpoInfoBean implements IBoxModelInterfaces.IBoxClickCellBean, Parcelable {

    /**
     * Dates are kept as strings, and the detail screen shows their first ten characters.
     */
    private String advanceDate; // 事件公告日
    private String cSRCApprovalDate; // 证监会核准日
    private double changePercent; // 发行股数占比总股本
    private String eventProcedure; // 事件程序
    private String issueObject; // 发行对象
    private double issuePrice; // 发行价格
    private double issueVol; // 发行股数（万股）
    private String sASACApprovalDate; // 国资委批准日
    private String sMDeciPublDate; // 股东大会决议公告日
    private double sNIProceeds; // 预计总募集资金

    private String stockId;  // 股票id
    private String stockName; // 股票名称

    private String announcementId; //公告id

    private String updateTime; // 最后更新时间

    public VequSpoInfoBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field must change both methods, or values land in the wrong fields.
     */
    protected VequSpoInfoBean(Parcel in) {
        advanceDate = in.readString();
        cSRCApprovalDate = in.readString();
        changePercent = in.readDouble();
        eventProcedure = in.readString();
        issueObject = in.readString();
        issuePrice = in.readDouble();
        issueVol = in.readDouble();
        sASACApprovalDate = in.readString();
        sMDeciPublDate = in.readString();
        sNIProceeds = in.readDouble();
        stockId = in.readString();
        stockName = in.readString();
        announcementId = in.readString();
        updateTime = in.readString();
    }

    /**
     * Android looks up the static CREATOR field to rebuild the bean from a Parcel. newArray only
     * allocates an array of nulls.
     */
    public static final Creator<VequSpoInfoBean> CREATOR = new Creator<VequSpoInfoBean>() {
        @Override
        public VequSpoInfoBean createFromParcel(Parcel in) {
            return new VequSpoInfoBean(in);
        }

        @Override
        public VequSpoInfoBean[] newArray(int size) {
            return new VequSpoInfoBean[size];
        }
    };

    public String getAdvanceDate() {
        return advanceDate;
    }

    public void setAdvanceDate(String advanceDate) {
        this.advanceDate = advanceDate;
    }

    public String getcSRCApprovalDate() {
        return cSRCApprovalDate;
    }

    public void setcSRCApprovalDate(String cSRCApprovalDate) {
        this.cSRCApprovalDate = cSRCApprovalDate;
    }

    public double getChangePercent() {
        return changePercent;
    }

    public void setChangePercent(double changePercent) {
        this.changePercent = changePercent;
    }

    public String getEventProcedure() {
        return eventProcedure;
    }

    public void setEventProcedure(String eventProcedure) {
        this.eventProcedure = eventProcedure;
    }

    public String getIssueObject() {
        return issueObject;
    }

    public void setIssueObject(String issueObject) {
        this.issueObject = issueObject;
    }

    public double getIssuePrice() {
        return issuePrice;
    }

    public void setIssuePrice(double issuePrice) {
        this.issuePrice = issuePrice;
    }

    public double getIssueVol() {
        return issueVol;
    }

    public void setIssueVol(double issueVol) {
        this.issueVol = issueVol;
    }

    public String getsASACApprovalDate() {
        return sASACApprovalDate;
    }

    public void setsASACApprovalDate(String sASACApprovalDate) {
        this.sASACApprovalDate = sASACApprovalDate;
    }

    public String getsMDeciPublDate() {
        return sMDeciPublDate;
    }

    public void setsMDeciPublDate(String sMDeciPublDate) {
        this.sMDeciPublDate = sMDeciPublDate;
    }

    public double getsNIProceeds() {
        return sNIProceeds;
    }

    public void setsNIProceeds(double sNIProceeds) {
        this.sNIProceeds = sNIProceeds;
    }

    public String getStockId() {
        return stockId;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getAnnouncementId() {
        return announcementId;
    }

    public void setAnnouncementId(String announcementId) {
        this.announcementId = announcementId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public boolean clickEnable() {
        return true;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcelled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(advanceDate);
        parcel.writeString(cSRCApprovalDate);
        parcel.writeDouble(changePercent);
        parcel.writeString(eventProcedure);
        parcel.writeString(issueObject);
        parcel.writeDouble(issuePrice);
        parcel.writeDouble(issueVol);
        parcel.writeString(sASACApprovalDate);
        parcel.writeString(sMDeciPublDate);
        parcel.writeDouble(sNIProceeds);
        parcel.writeString(stockId);
        parcel.writeString(stockName);
        parcel.writeString(announcementId);
        parcel.writeString(updateTime);
    }
}
