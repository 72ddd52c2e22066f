/*
 * Holds one indicator attached to a material row: id, name, source, unit, currency, period date,
 * an update flag and frequency, all as strings except the flag. The Parcel constructor and
 * writeToParcel must keep the same field order, since UpperMedicinalBean parcels its indicator
 * list through this class's CREATOR.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical.uppermedicinal;

import android.os.Parcel;
import android.os.Parcelable;

public class UpperMedicinalItem implements Parcelable {
    /**
     * Kept as a string; the mapping code converts the numeric id with String.valueOf.
     */
    private String indicID;
    private String indicName;
    private String source;
    private String unit;
    private String currency;
    private String periodDate;
    private boolean isUpdate;
    private String frequency;

    /**
     * Reads six strings, one byte and one more string, in the order writeToParcel writes them.
     */
    protected UpperMedicinalItem(Parcel in) {
        indicID = in.readString();
        indicName = in.readString();
        source = in.readString();
        unit = in.readString();
        currency = in.readString();
        periodDate = in.readString();
        // The flag travels as one byte; any nonzero byte reads back as true.
        isUpdate = in.readByte() != 0;
        frequency = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(indicID);
        dest.writeString(indicName);
        dest.writeString(source);
        dest.writeString(unit);
        dest.writeString(currency);
        dest.writeString(periodDate);
        dest.writeByte((byte) (isUpdate ? 1 : 0));
        dest.writeString(frequency);
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getPeriodDate() {
        return periodDate;
    }

    public void setPeriodDate(String periodDate) {
        this.periodDate = periodDate;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    /**
     * Passed to createTypedArrayList when an UpperMedicinalBean is rebuilt from a Parcel.
     */
    public static final Creator<UpperMedicinalItem> CREATOR = new Creator<UpperMedicinalItem>() {
        @Override
        public UpperMedicinalItem createFromParcel(Parcel in) {
            return new UpperMedicinalItem(in);
        }

        @Override
        public UpperMedicinalItem[] newArray(int size) {
            return new UpperMedicinalItem[size];
        }
    };

    public UpperMedicinalItem() {
    }

    public String getIndicID() {
        return indicID;
    }

    public void setIndicID(String indicID) {
        this.indicID = indicID;
    }

    public String getIndicName() {
        return indicName;
    }

    public void setIndicName(String indicName) {
        this.indicName = indicName;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
