/*
 * Carries one bulk-commodity product row from the model to the list and, as a Parcelable, into the
 * chart route's extras. It holds a name, entity ID, type, search type, a previous and a latest day
 * with their prices, and a change rate. It marks every cell clickable.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.bulkcommodity;

import android.os.Parcel;
import android.os.Parcelable;

import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;

public class BulkCommodityProductBean implements IBoxModelInterfaces.IBoxClickCellBean, Parcelable {

    private String name;
    private long entityID;
    private String type;
    private String searchType;
    private long previousDay;
    private double previousPrice;
    private long lastDay;
    private double lastPrice;
    private double priceChangeRate;

    public BulkCommodityProductBean(){

    }

    /**
     * Fields are read in exactly the order writeToParcel writes them: string, long, two strings,
     * long, double, long, two doubles. Adding or reordering a field in one place without the other
     * shifts every later value.
     */
    protected BulkCommodityProductBean(Parcel in) {
        name = in.readString();
        entityID = in.readLong();
        type = in.readString();
        searchType = in.readString();
        previousDay = in.readLong();
        previousPrice = in.readDouble();
        lastDay = in.readLong();
        lastPrice = in.readDouble();
        priceChangeRate = in.readDouble();
    }

    /**
     * Android uses this static CREATOR to rebuild beans and arrays from a Parcel, for example when
     * the chart route unpacks the extra.
     */
    public static final Creator<BulkCommodityProductBean> CREATOR = new Creator<BulkCommodityProductBean>() {
        @Override
        public BulkCommodityProductBean createFromParcel(Parcel in) {
            return new BulkCommodityProductBean(in);
        }

        @Override
        public BulkCommodityProductBean[] newArray(int size) {
            return new BulkCommodityProductBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getEntityID() {
        return entityID;
    }

    public void setEntityID(long entityID) {
        this.entityID = entityID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public long getPreviousDay() {
        return previousDay;
    }

    public void setPreviousDay(long previousDay) {
        this.previousDay = previousDay;
    }

    public double getPreviousPrice() {
        return previousPrice;
    }

    public void setPreviousPrice(double previousPrice) {
        this.previousPrice = previousPrice;
    }

    public long getLastDay() {
        return lastDay;
    }

    public void setLastDay(long lastDay) {
        this.lastDay = lastDay;
    }

    public double getLastPrice() {
        return lastPrice;
    }

    public void setLastPrice(double lastPrice) {
        this.lastPrice = lastPrice;
    }

    public double getPriceChangeRate() {
        return priceChangeRate;
    }

    public void setPriceChangeRate(double priceChangeRate) {
        this.priceChangeRate = priceChangeRate;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor.
        dest.writeString(name);
        dest.writeLong(entityID);
        dest.writeString(type);
        dest.writeString(searchType);
        dest.writeLong(previousDay);
        dest.writeDouble(previousPrice);
        dest.writeLong(lastDay);
        dest.writeDouble(lastPrice);
        dest.writeDouble(priceChangeRate);
    }

    @Override
    public boolean clickEnable() {
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
