/*
 * Holds the main-business reply as nested beans: the top level carries the code and one income
 * list, which holds one entry per report year, each with its total revenue and its businesses. The
 * businesses implement Parcelable, so a list of them can be put into an Intent or Bundle and
 * rebuilt on the other side. The setters on the year entry and the business let a caller build or
 * replace that list itself.
 */
package com.calnetor.iia.stockmarket.common.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of mobile/whitelist/stock/financial/mainOper: a stock's revenue by main business, one entry
 * per report year (mainOperList), each business with its revenue and its share (ratio). A code
 * below 0 is failure.
 */
public class FinanceMainOperBean {
    private int code;
    private MainOperIncomeListBean mainOperIncomeList;

    public int getCode() {
        return code;
    }

    public MainOperIncomeListBean getMainOperIncomeList() {
        return mainOperIncomeList;
    }

    public static class MainOperIncomeListBean {
        private List<MainOperListBean> mainOperList;

        public List<MainOperListBean> getMainOperList() {
            return mainOperList;
        }

        public static class MainOperListBean {
            private int year;
            private double totalRevenue;
            /**
             * This is an ArrayList rather than a List because that is the type that Bundle's and
             * Intent's Parcelable-list methods take.
             */
            private ArrayList<MainOperBean> mainOper;

            public int getYear() {
                return year;
            }

            public double getTotalRevenue() {
                return totalRevenue;
            }

            public ArrayList<MainOperBean> getMainOper() {
                return mainOper;
            }

            public void setMainOper(ArrayList<MainOperBean> mainOper) {
                this.mainOper = mainOper;
            }

            /** One business; handed to the detail dialog screen as a Parcelable list. */
            public static class MainOperBean implements Parcelable {
                private String itemName;
                private double revenue;
                private double ratio;

                /**
                 * Lets a caller create an empty business and fill it through the setters.
                 */
                public MainOperBean() {
                }

                /**
                 * Reads the fields in the same order that writeToParcel writes them: itemName,
                 * revenue, then ratio. If either order changes alone, the values shift, so revenue
                 * would come back as ratio.
                 */
                protected MainOperBean(Parcel in) {
                    itemName = in.readString();
                    revenue = in.readDouble();
                    ratio = in.readDouble();
                }

                /**
                 * Android finds the unparceling factory by this public static field name, CREATOR,
                 * so renaming it breaks reading businesses back from a Parcel.
                 */
                public static final Creator<MainOperBean> CREATOR = new Creator<MainOperBean>() {
                    @Override
                    public MainOperBean createFromParcel(Parcel in) {
                        return new MainOperBean(in);
                    }

                    @Override
                    public MainOperBean[] newArray(int size) {
                        return new MainOperBean[size];
                    }
                };

                public String getItemName() {
                    return itemName;
                }

                public void setItemName(String itemName) {
                    this.itemName = itemName;
                }

                public double getRevenue() {
                    return revenue;
                }

                public void setRevenue(double revenue) {
                    this.revenue = revenue;
                }

                public double getRatio() {
                    return ratio;
                }

                public void setRatio(double ratio) {
                    this.ratio = ratio;
                }

                @Override
                public int describeContents() {
                    // 0 because only a string and two doubles are written, with no file
                    // descriptors.
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // The write order must match the order that the Parcel constructor reads.
                    dest.writeString(itemName);
                    dest.writeDouble(revenue);
                    dest.writeDouble(ratio);
                }
            }
        }
    }
}
