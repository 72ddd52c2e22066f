/*
 * Carries sales detail for a named medicine and company between screens as a Parcelable: the two
 * names, a list of year strings, and arrays of shares and sales that run in parallel with the
 * years. writeToParcel and the Parcel constructor must handle the fields in the same order
 * (medicine name, company name, years, shares, sales), or values land in the wrong fields.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical.salesDetail;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WesternSalesDetailBean implements Parcelable {
    /**
     * getParcelableExtra needs this to rebuild the bean from a Parcel.
     */
    public static final Creator<WesternSalesDetailBean> CREATOR= new Creator<WesternSalesDetailBean>() {
        @Override
        public WesternSalesDetailBean createFromParcel(Parcel in) {
            return new WesternSalesDetailBean(in);
        }

        @Override
        public WesternSalesDetailBean[] newArray(int size) {
            return new WesternSalesDetailBean[size];
        }
    };

    public WesternSalesDetailBean(){

    }

    protected WesternSalesDetailBean(Parcel in) {
        medicineName = in.readString();
        companyName = in.readString();
        // The read order must mirror writeToParcel exactly; the string list and both arrays are
        // rebuilt here as new objects.
        yearsList = in.createStringArrayList();
        salesPercentList = in.createDoubleArray();
        saleList = in.createDoubleArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(medicineName);
        dest.writeString(companyName);
        dest.writeStringList(yearsList);
        dest.writeDoubleArray(salesPercentList);
        dest.writeDoubleArray(saleList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Indexed in step with yearsList; the presenter treats a negative saleList entry as a year
     * with no data.
     */
    private double[] salesPercentList;
    private double[] saleList;
    private String medicineName;
    private String companyName;
    private List<String> yearsList;


    /**
     * Returns the stored array itself, so changes through it reach this bean.
     */
    public double[] getSalesPercentList() {
        return salesPercentList;
    }

    public void setSalesPercentList(double[] salesPercentList) {
        this.salesPercentList = salesPercentList;
    }

    public double[] getSaleList() {
        return saleList;
    }

    public void setSaleList(double[] saleList) {
        this.saleList = saleList;
    }

    public String getMedicineName() {
        return medicineName;
    }

    public void setMedicineName(String medicineName) {
        this.medicineName = medicineName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public List<String> getYearsList() {
        return yearsList;
    }

    public void setYearsList(List<String> yearsList) {
        this.yearsList = yearsList;
    }
}
