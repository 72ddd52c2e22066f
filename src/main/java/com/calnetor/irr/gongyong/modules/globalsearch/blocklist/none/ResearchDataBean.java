/*
 * Holds one report-data search result. ResearchDataModel fills it from the server result, and the
 * list view, the presenter's click handling and the picture screen read it. It implements
 * Parcelable by writing and reading its twelve fields in one fixed order, and it marks itself as
 * clickable for the box list.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none;

import android.os.Parcel;
import android.os.Parcelable;

import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;

public class ResearchDataBean implements IBoxModelInterfaces.IBoxClickCellBean, Parcelable {

    private String highlightTitle;
    private String title;
    private String content;
    private String rrOrgName;
    private String titleSource;
    /**
     * Stays 0 when the server sent no timestamp, because the model copies it only when non-null.
     */
    private long publishTimeStm;
    private String requestId;
    private int pageNum;
    /**
     * Report id passed as "id" when the picture screen opens the report detail route.
     */
    private long rrId;
    /**
     * Used as the favorite target id on the picture screen and as the cell id in click tracking.
     */
    private long tableID;
    /**
     * When non-empty, a click opens the picture screen. The PDF URL is used only when this is
     * empty.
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

    /**
     * Returns true unconditionally, so every row of this box accepts clicks.
     */
    @Override
    public boolean clickEnable() {
        return true;
    }


    public ResearchDataBean() {
    }

    /**
     * Parcelable: the search module's report-data box hands a row to its picture screen.
     */
    protected ResearchDataBean(Parcel in) {
        // Reads must follow exactly the order and types of writeToParcel. A new field must be
        // added at the same position in both methods.
        highlightTitle = in.readString();
        title = in.readString();
        content = in.readString();
        rrOrgName = in.readString();
        titleSource = in.readString();
        publishTimeStm = in.readLong();
        requestId = in.readString();
        pageNum = in.readInt();
        rrId = in.readLong();
        tableID = in.readLong();
        imgUrlStr = in.readString();
        pdfUrlStr = in.readString();
    }

    /**
     * Android needs this to rebuild single beans and arrays from a parcel.
     */
    public static final Creator<ResearchDataBean> CREATOR = new Creator<ResearchDataBean>() {
        @Override
        public ResearchDataBean createFromParcel(Parcel in) {
            return new ResearchDataBean(in);
        }

        @Override
        public ResearchDataBean[] newArray(int size) {
            return new ResearchDataBean[size];
        }
    };

    /**
     * This order defines the parcel layout that the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(highlightTitle);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(rrOrgName);
        dest.writeString(titleSource);
        dest.writeLong(publishTimeStm);
        dest.writeString(requestId);
        dest.writeInt(pageNum);
        dest.writeLong(rrId);
        dest.writeLong(tableID);
        dest.writeString(imgUrlStr);
        dest.writeString(pdfUrlStr);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
