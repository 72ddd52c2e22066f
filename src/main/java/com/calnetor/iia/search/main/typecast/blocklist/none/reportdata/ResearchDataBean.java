package com.calnetor.iia.search.main.typecast.blocklist.none.reportdata;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A chart or table found in a research report (the report data box): its title (highlighted and
 * plain), the report it comes from (title, institution, source, time, page, id, pdf) and the
 * picture of it. Parcelable, as the picture screen is opened with it.
 */
public class ResearchDataBean implements Parcelable {
    private String highlightTitle;
    private String title;
    private String content;
    private long publishTimeStm;
    private String rrOrgName;
    private String titleSource;
    private String imgUrlStr;
    private String pdfUrlStr;
    private int pageNum;
    private long rrId;

    public ResearchDataBean() {
    }

    protected ResearchDataBean(Parcel in) {
        highlightTitle = in.readString();
        title = in.readString();
        content = in.readString();
        publishTimeStm = in.readLong();
        rrOrgName = in.readString();
        titleSource = in.readString();
        imgUrlStr = in.readString();
        pdfUrlStr = in.readString();
        pageNum = in.readInt();
        rrId = in.readLong();
    }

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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(highlightTitle);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeLong(publishTimeStm);
        dest.writeString(rrOrgName);
        dest.writeString(titleSource);
        dest.writeString(imgUrlStr);
        dest.writeString(pdfUrlStr);
        dest.writeInt(pageNum);
        dest.writeLong(rrId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean clickEnable() {
        return true;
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

    public long getPublishTimeStm() {
        return publishTimeStm;
    }

    public void setPublishTimeStm(long publishTimeStm) {
        this.publishTimeStm = publishTimeStm;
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
}
