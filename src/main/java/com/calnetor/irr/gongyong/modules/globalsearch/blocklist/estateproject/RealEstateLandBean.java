/*
 * Plain data holder for one land row, with getters and setters and no logic apart from
 * clickEnable. Two numeric fields use markers for an absent value, NaN for the area and -1 for the
 * cost, so any code that shows them must test for those first.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.estateproject;

import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;

/**
 * A land row of the real-estate box (RealEstateLandInfoModel fills it from KMapEstateItem). A tap
 * on a land row opens nothing (RealEstateLandInfoPresenter.onCellClicked is empty), so the row
 * shows no arrow.
 */
public class RealEstateLandBean implements IBoxModelInterfaces.IBoxClickCellBean {
    // the land's knowledge-map id
    private long entityID;
    private String city;
    private String name;
    private String publishDate;
    private String ownershipPeriod;
    // NaN when the server sent none
    private double landArea;
    private String landAreaUnit;
    private String landLocation;
    // -1 when the server sent none
    private double purchaseCost;
    private String purchaseCostUnit;

    public long getEntityID() {
        return entityID;
    }

    public void setEntityID(long entityID) {
        this.entityID = entityID;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getOwnershipPeriod() {
        return ownershipPeriod;
    }

    public void setOwnershipPeriod(String ownershipPeriod) {
        this.ownershipPeriod = ownershipPeriod;
    }

    /**
     * Test with Double.isNaN before formatting: NaN == NaN is false, so an equality check never
     * matches, and concatenated NaN prints as "NaN".
     */
    public double getLandArea() {
        return landArea;
    }

    public void setLandArea(double landArea) {
        this.landArea = landArea;
    }

    public String getLandAreaUnit() {
        return landAreaUnit;
    }

    public void setLandAreaUnit(String landAreaUnit) {
        this.landAreaUnit = landAreaUnit;
    }

    public String getLandLocation() {
        return landLocation;
    }

    public void setLandLocation(String landLocation) {
        this.landLocation = landLocation;
    }

    /**
     * Compare with -1 before showing; -1 is an ordinary double and would otherwise print as a
     * cost.
     */
    public double getPurchaseCost() {
        return purchaseCost;
    }

    public void setPurchaseCost(double purchaseCost) {
        this.purchaseCost = purchaseCost;
    }

    public String getPurchaseCostUnit() {
        return purchaseCostUnit;
    }

    public void setPurchaseCostUnit(String purchaseCostUnit) {
        this.purchaseCostUnit = purchaseCostUnit;
    }

    /**
     * Always false, so every land row is reported as not clickable, whatever its fields hold.
     */
    @Override
    public boolean clickEnable() {
        return false;
    }
}
