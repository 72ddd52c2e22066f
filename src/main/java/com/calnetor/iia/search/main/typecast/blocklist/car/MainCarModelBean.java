package com.calnetor.iia.search.main.typecast.blocklist.car;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A car model of a maker (the car box): name, type, entity id, guided price (10k yuan), model year,
 * release time, sales, whether it has a Baidu index (and from when), and its competing series.
 * Parcelable, as the model's detail screen is opened with it (route extra carInfo).
 */
public class MainCarModelBean implements Parcelable {
    private String name;
    private String type;
    private long entityID;
    private double guidedPrice;
    private String year;
    private String releaseTime;
    private long salesNum;
    private boolean baiduIndex;
    private String beginBaiduIndex;
    private List<String> competingSeries;
    private boolean showCompetingSeries;

    public MainCarModelBean() {
    }

    protected MainCarModelBean(Parcel in) {
        name = in.readString();
        type = in.readString();
        entityID = in.readLong();
        guidedPrice = in.readDouble();
        year = in.readString();
        releaseTime = in.readString();
        salesNum = in.readLong();
        baiduIndex = in.readByte() != 0;
        beginBaiduIndex = in.readString();
        competingSeries = in.createStringArrayList();
        showCompetingSeries = in.readByte() != 0;
    }

    public static final Creator<MainCarModelBean> CREATOR = new Creator<MainCarModelBean>() {
        @Override
        public MainCarModelBean createFromParcel(Parcel in) {
            return new MainCarModelBean(in);
        }

        @Override
        public MainCarModelBean[] newArray(int size) {
            return new MainCarModelBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(type);
        dest.writeLong(entityID);
        dest.writeDouble(guidedPrice);
        dest.writeString(year);
        dest.writeString(releaseTime);
        dest.writeLong(salesNum);
        dest.writeByte((byte) (baiduIndex ? 1 : 0));
        dest.writeString(beginBaiduIndex);
        dest.writeStringList(competingSeries);
        dest.writeByte((byte) (showCompetingSeries ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setEntityID(long entityID) {
        this.entityID = entityID;
    }

    public double getGuidedPrice() {
        return guidedPrice;
    }

    public void setGuidedPrice(double guidedPrice) {
        this.guidedPrice = guidedPrice;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public long getSalesNum() {
        return salesNum;
    }

    public void setSalesNum(long salesNum) {
        this.salesNum = salesNum;
    }

    public boolean isBaiduIndex() {
        return baiduIndex;
    }

    public void setBaiduIndex(boolean baiduIndex) {
        this.baiduIndex = baiduIndex;
    }

    public void setBeginBaiduIndex(String beginBaiduIndex) {
        this.beginBaiduIndex = beginBaiduIndex;
    }

    public void setCompetingSeries(List<String> competingSeries) {
        this.competingSeries = competingSeries;
    }

    public void setShowCompetingSeries(boolean showCompetingSeries) {
        this.showCompetingSeries = showCompetingSeries;
    }
}
