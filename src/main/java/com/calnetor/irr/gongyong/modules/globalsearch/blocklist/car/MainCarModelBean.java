/*
 * Holds one car model row and carries it between screens as a Parcelable. The model or the
 * activity fills its fields through setters from protobuf items. writeToParcel writes the fields
 * and the Parcel constructor reads them back in exactly the same order, so adding or moving a
 * field means changing both methods together. Booleans travel as a single byte, 1 for true and 0
 * for false, and the competing series list may be null.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.car;

import android.os.Parcel;
import android.os.Parcelable;

import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;

import java.util.ArrayList;

public class MainCarModelBean implements IBoxModelInterfaces.IBoxClickCellBean, Parcelable {
    private String name;
    private String type;
    private long entityID;
    private double guidedPrice;
    private String year;
    private String releaseTime;
    private long salesNum;
    private boolean baiduIndex;
    private String beginBaiduIndex;
    private boolean showCompetingSeries;
    /**
     * Null when the source item had no competing series; the setter stores the list it is given
     * rather than a copy.
     */
    private ArrayList<String> competingSeries;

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

    public long getEntityID() {
        return entityID;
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

    public String getYear() {
        return year;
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

    public String getBeginBaiduIndex() {
        return beginBaiduIndex;
    }

    public void setBeginBaiduIndex(String beginBaiduIndex) {
        this.beginBaiduIndex = beginBaiduIndex;
    }

    public boolean isShowCompetingSeries() {
        return showCompetingSeries;
    }

    public void setShowCompetingSeries(boolean showCompetingSeries) {
        this.showCompetingSeries = showCompetingSeries;
    }

    public ArrayList<String> getCompetingSeries() {
        return competingSeries;
    }

    public void setCompetingSeries(ArrayList<String> competingSeries) {
        this.competingSeries = competingSeries;
    }

    @Override
    public boolean clickEnable() {
        // Every row is clickable; the presenter opens the chart screen for the tapped bean.
        return true;
    }



    public MainCarModelBean() {
    }

    /**
     * Reads fields in the order writeToParcel wrote them; any mismatch shifts every later read,
     * for example reading a byte where a string was written.
     */
    protected MainCarModelBean(Parcel in) {
        name = in.readString();
        type = in.readString();
        entityID = in.readLong();
        guidedPrice = in.readDouble();
        year = in.readString();
        releaseTime = in.readString();
        salesNum = in.readLong();
        // A written 1 comes back as true; any nonzero byte is read as true.
        baiduIndex = in.readByte() != 0;
        beginBaiduIndex = in.readString();
        showCompetingSeries = in.readByte() != 0;
        // Returns null when a null list was written, so an absent competing series survives the
        // round trip as null.
        competingSeries = in.createStringArrayList();
    }

    /**
     * Android uses this creator to rebuild beans from a Parcel, for example when a bean is passed
     * as a route extra with withParcelable.
     */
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
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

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
        dest.writeByte((byte) (showCompetingSeries ? 1 : 0));
        dest.writeStringList(competingSeries);
    }
}
