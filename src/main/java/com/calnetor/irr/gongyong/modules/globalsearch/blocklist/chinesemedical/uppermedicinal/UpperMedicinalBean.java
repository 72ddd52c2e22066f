/*
 * Holds one material row for display and for passing to the detail screen: names, the previous and
 * latest day and price, the change rate, a unit and a list of UpperMedicinalItem indicators.
 * Prices and the change rate arrive already formatted as strings, the rate with its percent sign.
 * It is Parcelable so it can travel as an intent extra. The Parcel constructor must read the
 * fields in exactly the order writeToParcel writes them, and the indicator list is written and
 * rebuilt through UpperMedicinalItem.CREATOR.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical.uppermedicinal;

import android.os.Parcel;
import android.os.Parcelable;

import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;

import java.util.List;

public class UpperMedicinalBean implements IBoxModelInterfaces.IBoxClickCellBean, Parcelable {
    private String name;
    private String type;
    private String searchType;
    private String previousDay;
    private String previousPrice;
    private String lastDay;
    private String lastPrice;
    private String priceChangeRate;
    private String firstBindName;
    private String unit;
    /**
     * Indicators attached to this material; parcelled as a typed list, so each element goes
     * through UpperMedicinalItem's own parcel code.
     */
    private List<UpperMedicinalItem> indicDataList;


    public String getFirstBindName() {
        return firstBindName;
    }

    public void setFirstBindName(String firstBindName) {
        this.firstBindName = firstBindName;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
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

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public String getPreviousDay() {
        return previousDay;
    }

    public void setPreviousDay(String previousDay) {
        this.previousDay = previousDay;
    }

    public String getPreviousPrice() {
        return previousPrice;
    }

    public void setPreviousPrice(String previousPrice) {
        this.previousPrice = previousPrice;
    }

    public String getLastDay() {
        return lastDay;
    }

    public void setLastDay(String lastDay) {
        this.lastDay = lastDay;
    }

    public String getLastPrice() {
        return lastPrice;
    }

    public void setLastPrice(String lastPrice) {
        this.lastPrice = lastPrice;
    }

    public String getPriceChangeRate() {
        return priceChangeRate;
    }

    public void setPriceChangeRate(String priceChangeRate) {
        this.priceChangeRate = priceChangeRate;
    }

    public List<UpperMedicinalItem> getIndicDataList() {
        return indicDataList;
    }

    public void setIndicDataList(List<UpperMedicinalItem> indicDataList) {
        this.indicDataList = indicDataList;
    }

    public UpperMedicinalBean() {
    }

    /**
     * Reads ten strings and then the list, mirroring writeToParcel; reordering or adding a field
     * in only one of the two corrupts every field read after it.
     */
    protected UpperMedicinalBean(Parcel in) {
        name = in.readString();
        type = in.readString();
        searchType = in.readString();
        previousDay = in.readString();
        previousPrice = in.readString();
        lastDay = in.readString();
        lastPrice = in.readString();
        priceChangeRate = in.readString();
        firstBindName = in.readString();
        unit = in.readString();
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        indicDataList = in.createTypedArrayList(UpperMedicinalItem.CREATOR);
    }

    /**
     * Used by the framework, including intent extras, to rebuild beans from a Parcel.
     */
    public static final Creator<UpperMedicinalBean> CREATOR = new Creator<UpperMedicinalBean>() {
        @Override
        public UpperMedicinalBean createFromParcel(Parcel in) {
            return new UpperMedicinalBean(in);
        }

        @Override
        public UpperMedicinalBean[] newArray(int size) {
            return new UpperMedicinalBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are held, so the contents flag is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(searchType);
        dest.writeString(previousDay);
        dest.writeString(previousPrice);
        dest.writeString(lastDay);
        dest.writeString(lastPrice);
        dest.writeString(priceChangeRate);
        dest.writeString(firstBindName);
        dest.writeString(unit);
        dest.writeTypedList(indicDataList);
    }

    @Override
    public boolean clickEnable() {
        return true;
    }
}
