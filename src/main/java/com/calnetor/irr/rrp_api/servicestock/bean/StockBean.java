/*
 * A security record (secid, code, name, pinyin, market, type, status, industry id and name,
 * currency) that passes between Android components as a Parcelable. writeToParcel writes the ten
 * fields in one fixed order. The Parcel constructor reads them back in that same order through the
 * all-fields constructor, so the two must always change together. Every field can be changed
 * through a setter.
 */
package com.calnetor.irr.rrp_api.servicestock.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class StockBean implements Parcelable {
    private String secid;
    private String code;
    private String name;
    private String pinyin;
    private String market;
    private String type;
    private String status;
    private int industryId;
    private String industryName;
    private String currency;

    /**
     * The no-arg form leaves every string null and industryId at 0, to be filled through the
     * setters.
     */
    public StockBean() {
    }

    public StockBean(String secid, String code, String name, String pinyin, String market, String type,
                     String status, int industryId, String industryName, String currency) {
        this.secid = secid;
        this.code = code;
        this.name = name;
        this.pinyin = pinyin;
        this.market = market;
        this.type = type;
        this.status = status;
        this.industryId = industryId;
        this.industryName = industryName;
        this.currency = currency;
    }

    /**
     * Java evaluates these arguments left to right, so the reads follow the parameter order: seven
     * strings, the int industryId, then two strings, matching writeToParcel. Reordering a
     * parameter or a write without the other shifts every later value into the wrong field.
     */
    protected StockBean(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readInt(), in.readString(), in.readString());
    }

    /**
     * Parcelable requires a public static CREATOR. Android uses it to rebuild single beans and
     * arrays of them from a Parcel.
     */
    public static final Creator<StockBean> CREATOR = new Creator<StockBean>() {
        @Override
        public StockBean createFromParcel(Parcel in) {
            return new StockBean(in);
        }

        @Override
        public StockBean[] newArray(int size) {
            return new StockBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the bean holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(secid);
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(pinyin);
        dest.writeString(market);
        dest.writeString(type);
        dest.writeString(status);
        // industryId is the only int, written with writeInt between the strings, so the reader
        // must call readInt at exactly this position.
        dest.writeInt(industryId);
        dest.writeString(industryName);
        dest.writeString(currency);
    }

    public String getSecid() {
        return secid;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getMarket() {
        return market;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public int getIndustryId() {
        return industryId;
    }

    public String getIndustryName() {
        return industryName;
    }

    public String getCurrency() {
        return currency;
    }

    public void setSecid(String secid) {
        this.secid = secid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setIndustryId(int industryId) {
        this.industryId = industryId;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
