/*
 * Carries one real-estate project's fields between the project list and its detail screen, filled
 * through setters by EstateProjectListActivity and sent through Android's Parcelable mechanism.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, and that
 * order differs from the declaration order. competingSRNs is not written, so a bean rebuilt from a
 * parcel has it null.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.estateproject;

import android.os.Parcel;
import android.os.Parcelable;

import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;

import java.util.ArrayList;

public class RealEstateProjectBean implements IBoxModelInterfaces.IBoxClickCellBean, Parcelable {

    // 新房项目名称
    private String name;
    // 新房类型
    private String type;
    // 新房项目ID
    private long entityID;
    // 新房所在区域
    private String cityArea;
    // 新房所在城市
    private String city;
    // 新房所在地区
    private String area;
    // 楼面面积
    private long floorArea;
    // 建筑面积
    private long buildingArea;
    // 新房面积单位
    private String areaUnit;
    // 新房容积率
    private double plotRatio;
    // 新房绿化率
    private double greeningRate;
    // 新房售价单位
    private String avgPriceUnit;
    // 周边配套
    private String peripheralMatching;
    // 新房最近开售日期
    private String newOpenDate;
    // 新房产权期限
    private String ownershipPeriod;
    // 平均售价
    private long avgPrice;
    // 新房建筑面积均价
    private long avgPriceArea;
    // 地标
    private String landLocation;
    // 物业类型
    private String pptyMgmtType;
    // 新房开发商
    private String developer;
    // 百度地图地址
    private String baiduMapUrl;
    /**
     * Not set by EstateProjectListActivity, so it stays 0 there; it is parcelled as a long right
     * after baiduMapUrl.
     */
    private long sohuHouseSRN;
    /**
     * Not parcelled; only its getter and setter reach it.
     */
    private ArrayList<Integer> competingSRNs;

    /**
     * Display flags that default to false and are not set by the list activity; each is parcelled
     * as one byte.
     */
    private boolean showAvgPrice;
    private boolean showCompeting;
    private boolean showDetails;

    /**
     * Used by the list activity, which then fills the fields one by one through the setters.
     */
    public RealEstateProjectBean() {
    }

    /**
     * Reads must mirror writeToParcel exactly. Swapping two string reads would silently put values
     * into the wrong fields, and a type mismatch would shift every later read.
     */
    protected RealEstateProjectBean(Parcel in) {
        name = in.readString();
        type = in.readString();
        entityID = in.readLong();
        ownershipPeriod = in.readString();
        floorArea = in.readLong();
        buildingArea = in.readLong();
        areaUnit = in.readString();
        plotRatio = in.readDouble();
        greeningRate = in.readDouble();
        avgPriceUnit = in.readString();
        city = in.readString();
        area = in.readString();
        newOpenDate = in.readString();
        landLocation = in.readString();
        pptyMgmtType = in.readString();
        avgPrice = in.readLong();
        avgPriceArea = in.readLong();
        developer = in.readString();
        baiduMapUrl = in.readString();
        sohuHouseSRN = in.readLong();
        // Any non-zero byte counts as true, matching the 1 or 0 that writeToParcel writes.
        showAvgPrice = in.readByte() != 0;
        showCompeting = in.readByte() != 0;
        showDetails = in.readByte() != 0;
        peripheralMatching = in.readString();
        cityArea = in.readString();
    }

    /**
     * Every project row is clickable, which fits the list activity opening the detail route on
     * each tap.
     */
    @Override
    public boolean clickEnable() {
        return true;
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

    public long getEntityID() {
        return entityID;
    }

    public void setEntityID(long entityID) {
        this.entityID = entityID;
    }

    public String getOwnershipPeriod() {
        return ownershipPeriod;
    }

    /**
     * The list activity passes the no_data text when the reply has no period, so this may hold
     * display text rather than an actual period.
     */
    public void setOwnershipPeriod(String ownershipPeriod) {
        this.ownershipPeriod = ownershipPeriod;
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

    public String getAreaUnit() {
        return areaUnit;
    }

    public void setAreaUnit(String areaUnit) {
        this.areaUnit = areaUnit;
    }

    public double getPlotRatio() {
        return plotRatio;
    }

    public void setPlotRatio(double plotRatio) {
        this.plotRatio = plotRatio;
    }

    public double getGreeningRate() {
        return greeningRate;
    }

    public void setGreeningRate(double greeningRate) {
        this.greeningRate = greeningRate;
    }

    public String getAvgPriceUnit() {
        return avgPriceUnit;
    }

    public void setAvgPriceUnit(String avgPriceUnit) {
        this.avgPriceUnit = avgPriceUnit;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getNewOpenDate() {
        return newOpenDate;
    }

    /**
     * Holds the no_data text when the reply had no opening date.
     */
    public void setNewOpenDate(String newOpenDate) {
        this.newOpenDate = newOpenDate;
    }

    public String getLandLocation() {
        return landLocation;
    }

    public void setLandLocation(String landLocation) {
        this.landLocation = landLocation;
    }

    public String getPptyMgmtType() {
        return pptyMgmtType;
    }

    public void setPptyMgmtType(String pptyMgmtType) {
        this.pptyMgmtType = pptyMgmtType;
    }

    public String getDeveloper() {
        return developer;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public String getBaiduMapUrl() {
        return baiduMapUrl;
    }

    public void setBaiduMapUrl(String baiduMapUrl) {
        this.baiduMapUrl = baiduMapUrl;
    }

    public long getSohuHouseSRN() {
        return sohuHouseSRN;
    }

    public void setSohuHouseSRN(long sohuHouseSRN) {
        this.sohuHouseSRN = sohuHouseSRN;
    }

    public boolean isShowAvgPrice() {
        return showAvgPrice;
    }

    public void setShowAvgPrice(boolean showAvgPrice) {
        this.showAvgPrice = showAvgPrice;
    }

    public boolean isShowCompeting() {
        return showCompeting;
    }

    public void setShowCompeting(boolean showCompeting) {
        this.showCompeting = showCompeting;
    }

    public boolean isShowDetails() {
        return showDetails;
    }

    public void setShowDetails(boolean showDetails) {
        this.showDetails = showDetails;
    }

    public String getPeripheralMatching() {
        return peripheralMatching;
    }

    public void setPeripheralMatching(String peripheralMatching) {
        this.peripheralMatching = peripheralMatching;
    }

    public String getCityArea() {
        return cityArea;
    }

    public void setCityArea(String cityArea) {
        this.cityArea = cityArea;
    }

    public ArrayList<Integer> getCompetingSRNs() {
        return competingSRNs;
    }

    public void setCompetingSRNs(ArrayList<Integer> competingSRNs) {
        this.competingSRNs = competingSRNs;
    }

    public long getAvgPrice() {
        return avgPrice;
    }

    /**
     * -1 marks a price absent from the reply, as set by the list activity.
     */
    public void setAvgPrice(long avgPrice) {
        this.avgPrice = avgPrice;
    }

    public long getAvgPriceArea() {
        return avgPriceArea;
    }

    /**
     * -1 likewise marks an absent area price.
     */
    public void setAvgPriceArea(long avgPriceArea) {
        this.avgPriceArea = avgPriceArea;
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 25 values; a new field must be added here and in the Parcel constructor at the same
     * position. landLocation, pptyMgmtType, developer and baiduMapUrl are written as null when the
     * list activity leaves them unset.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(type);
        dest.writeLong(entityID);
        dest.writeString(ownershipPeriod);
        dest.writeLong(floorArea);
        dest.writeLong(buildingArea);
        dest.writeString(areaUnit);
        dest.writeDouble(plotRatio);
        dest.writeDouble(greeningRate);
        dest.writeString(avgPriceUnit);
        dest.writeString(city);
        dest.writeString(area);
        dest.writeString(newOpenDate);
        dest.writeString(landLocation);
        dest.writeString(pptyMgmtType);
        dest.writeLong(avgPrice);
        dest.writeLong(avgPriceArea);
        dest.writeString(developer);
        dest.writeString(baiduMapUrl);
        dest.writeLong(sohuHouseSRN);
        // Booleans are written as bytes, 1 for true and 0 for false.
        dest.writeByte((byte) (showAvgPrice ? 1 : 0));
        dest.writeByte((byte) (showCompeting ? 1 : 0));
        dest.writeByte((byte) (showDetails ? 1 : 0));
        dest.writeString(peripheralMatching);
        dest.writeString(cityArea);
    }

    /**
     * Android uses CREATOR to rebuild the bean when the receiving screen reads the Parcelable
     * extra; newArray supports creating typed arrays.
     */
    public static final Creator<RealEstateProjectBean> CREATOR = new Creator<RealEstateProjectBean>() {
        @Override
        public RealEstateProjectBean createFromParcel(Parcel in) {
            return new RealEstateProjectBean(in);
        }

        @Override
        public RealEstateProjectBean[] newArray(int size) {
            return new RealEstateProjectBean[size];
        }
    };
}
