package com.calnetor.irr.gongyong.modules.news.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class InformationBean implements Parcelable {


    public static final Creator<InformationBean> CREATOR = new Creator<InformationBean>() {
        @Override
        public InformationBean createFromParcel(Parcel source) {
            return new InformationBean(source);
        }

        @Override
        public InformationBean[] newArray(int size) {
            return new InformationBean[size];
        }
    };
    public String infoId;
    /**
     * Title and source default to an empty string, while infoUrl and tickers start as null.
     */
    public String title = "";
    public String source = "";
    private String imageUrl = "";
    public int infoType;
    private int stockCode;
    public long publishTimestamp;
    private long readCount;
    private String infoUrl;
    private List<String> tickers;
    private boolean copyrightLock;

    public InformationBean() {
    }

    public List<String> getTickers() {
        return tickers;
    }

    /**
     * stocks must not be null. A list of five entries keeps only the first three, as a subList
     * view that still reads from the caller's list.
     */
    public void setTickers(List<String> stocks) {
        if (stocks.size()>3){
            this.tickers = stocks.subList(0,3);
        }else {
            this.tickers = stocks;
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getInfoType() {
        return infoType;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    public int getStockCode() {
        return stockCode;
    }

    public void setStockCode(int stockCode) {
        this.stockCode = stockCode;
    }

    public long getPublishTime() {
        return publishTimestamp;
    }

    public void setPublishTime(long publishTime) {
        this.publishTimestamp = publishTime;
    }

    public long getReadCount() {
        return readCount;
    }

    public void setReadCount(long readCount) {
        this.readCount = readCount;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getInfoUrl() {
        return infoUrl;
    }

    public void setInfoUrl(String infoUrl) {
        this.infoUrl = infoUrl;
    }

    public boolean isCopyrightLock() {
        return copyrightLock;
    }

    public void setCopyrightLock(boolean copyrightLock) {
        this.copyrightLock = copyrightLock;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.infoId);
        dest.writeString(this.title);
        dest.writeString(this.source);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.infoType);
        dest.writeInt(this.stockCode);
        // readCount is written before publishTimestamp, and the constructor reads them in that
        // same order; changing only one side would swap the two values.
        dest.writeLong(this.readCount);
        dest.writeLong(this.publishTimestamp);
        dest.writeStringList(this.tickers);
        dest.writeString(this.infoUrl);
        // The flag is stored as one byte, 1 for true and 0 for false.
        dest.writeByte(this.copyrightLock ? (byte) 1 : (byte) 0);
    }

    private InformationBean(Parcel in) {
        this.infoId = in.readString();
        this.title = in.readString();
        this.source = in.readString();
        this.imageUrl = in.readString();
        this.infoType = in.readInt();
        this.stockCode = in.readInt();
        this.readCount = in.readLong();
        this.publishTimestamp = in.readLong();
        // tickers is read into a fresh list, so an item whose tickers were null comes back with an
        // empty list.
        this.tickers = new ArrayList<>();
        in.readStringList(tickers);
        this.infoUrl = in.readString();
        this.copyrightLock = in.readByte() != 0;
    }


}
