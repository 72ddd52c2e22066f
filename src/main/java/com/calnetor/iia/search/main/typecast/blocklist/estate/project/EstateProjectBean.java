/*
 * Holds a real-estate project's attributes and carries them through a Parcel. The Parcel
 * constructor and writeToParcel handle all seventeen fields in one fixed order, and CREATOR
 * rebuilds beans from that stream. Each field uses the Parcel call matching its Java type:
 * readString/writeString, readLong/writeLong or readDouble/writeDouble. The order and types in
 * those two methods must stay identical. A new field has to be added at the same position in both,
 * or every field read after it comes back wrong.
 */
package com.calnetor.iia.search.main.typecast.blocklist.estate.project;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A real-estate project (the estate project box): name, type, entity id, city and area, floor and
 * building area, greening rate, plot ratio, opening date, ownership period, average price (-1: none)
 * with its unit and area price, the facilities around it and the area unit. Parcelable, as the
 * project's detail screen is opened with it (route extra estateInfo).
 */
public class EstateProjectBean implements Parcelable {
    private String name;
    private String type;
    private long entityID;
    private String cityArea;
    private String city;
    private String area;
    /**
     * Areas and avgPrice are longs, and greeningRate and plotRatio are doubles; these types fix
     * which Parcel call each field uses.
     */
    private long floorArea;
    private long buildingArea;
    private double greeningRate;
    private double plotRatio;
    private String newOpenDate;
    private String ownershipPeriod;
    private long avgPrice;
    private String avgPriceUnit;
    private long avgPriceArea;
    private String peripheralMatching;
    private String areaUnit;

    /**
     * Empty constructor for building a bean through setters; fields start as null or 0.
     */
    public EstateProjectBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Swapping two fields of the same type would
     * silently exchange their values, and a type mismatch misreads every field after it.
     */
    protected EstateProjectBean(Parcel in) {
        name = in.readString();
        type = in.readString();
        entityID = in.readLong();
        cityArea = in.readString();
        city = in.readString();
        area = in.readString();
        floorArea = in.readLong();
        buildingArea = in.readLong();
        greeningRate = in.readDouble();
        plotRatio = in.readDouble();
        newOpenDate = in.readString();
        ownershipPeriod = in.readString();
        avgPrice = in.readLong();
        avgPriceUnit = in.readString();
        avgPriceArea = in.readLong();
        peripheralMatching = in.readString();
        areaUnit = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR to unparcel the bean, so it must stay
     * public static and keep that name.
     */
    public static final Creator<EstateProjectBean> CREATOR = new Creator<EstateProjectBean>() {
        @Override
        public EstateProjectBean createFromParcel(Parcel in) {
            return new EstateProjectBean(in);
        }

        @Override
        public EstateProjectBean[] newArray(int size) {
            // Returns an array of nulls for the caller to fill.
            return new EstateProjectBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it, so text fields that were never set
        // stay null after the round trip.
        dest.writeString(name);
        dest.writeString(type);
        dest.writeLong(entityID);
        dest.writeString(cityArea);
        dest.writeString(city);
        dest.writeString(area);
        dest.writeLong(floorArea);
        dest.writeLong(buildingArea);
        dest.writeDouble(greeningRate);
        dest.writeDouble(plotRatio);
        dest.writeString(newOpenDate);
        dest.writeString(ownershipPeriod);
        dest.writeLong(avgPrice);
        dest.writeString(avgPriceUnit);
        dest.writeLong(avgPriceArea);
        dest.writeString(peripheralMatching);
        dest.writeString(areaUnit);
    }

    @Override
    public int describeContents() {
        // 0 means the bean holds no file descriptors.
        return 0;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getCityArea() {
        return cityArea;
    }

    public void setCityArea(String cityArea) {
        this.cityArea = cityArea;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public long getFloorArea() {
        return floorArea;
    }

    public void setFloorArea(long floorArea) {
        this.floorArea = floorArea;
    }

    public long getBuildingArea() {
        return buildingArea;
    }

    public void setBuildingArea(long buildingArea) {
        this.buildingArea = buildingArea;
    }

    public double getGreeningRate() {
        return greeningRate;
    }

    public void setGreeningRate(double greeningRate) {
        this.greeningRate = greeningRate;
    }

    public double getPlotRatio() {
        return plotRatio;
    }

    public void setPlotRatio(double plotRatio) {
        this.plotRatio = plotRatio;
    }

    public String getNewOpenDate() {
        return newOpenDate;
    }

    public void setNewOpenDate(String newOpenDate) {
        this.newOpenDate = newOpenDate;
    }

    public String getOwnershipPeriod() {
        return ownershipPeriod;
    }

    public void setOwnershipPeriod(String ownershipPeriod) {
        this.ownershipPeriod = ownershipPeriod;
    }

    public long getAvgPrice() {
        return avgPrice;
    }

    public void setAvgPrice(long avgPrice) {
        this.avgPrice = avgPrice;
    }

    public String getAvgPriceUnit() {
        return avgPriceUnit;
    }

    public void setAvgPriceUnit(String avgPriceUnit) {
        this.avgPriceUnit = avgPriceUnit;
    }

    public long getAvgPriceArea() {
        return avgPriceArea;
    }

    public void setAvgPriceArea(long avgPriceArea) {
        this.avgPriceArea = avgPriceArea;
    }

    public String getPeripheralMatching() {
        return peripheralMatching;
    }

    public void setPeripheralMatching(String peripheralMatching) {
        this.peripheralMatching = peripheralMatching;
    }

    public String getAreaUnit() {
        return areaUnit;
    }

    public void setAreaUnit(String areaUnit) {
        this.areaUnit = areaUnit;
    }

    /**
     * A project row opens the project's detail screen.
     */
    public boolean clickEnable() {
        // Returns true for every project bean, whatever its fields hold.
        return true;
    }
}
