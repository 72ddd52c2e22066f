/*
 * Holds one table item: six display strings, where column 0 is the name column and 1 to 5 the
 * scrolling columns, plus a depth value. It implements Parcelable by writing the six strings and
 * then the depth, and the Parcel constructor reads them back in that same order. clickEnable
 * returns false for every item.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.monthoperate;

import android.os.Parcel;
import android.os.Parcelable;

import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;

/**
 * 月度经营-窥豹table数据的Bean
 */
public class MonthOperateFineBean implements IBoxModelInterfaces.IBoxClickCellBean, Parcelable {
    private String mTvContent0;
    private String mTvContent1;
    private String mTvContent2;
    private String mTvContent3;
    private String mTvContent4;
    private String mTvContent5;
    /**
     * Only stored and parcelled here; nothing in this class reads it.
     */
    private int depth;

    public String getTvContent0() {
        return mTvContent0;
    }

    public void setTvContent0(String tvContent0) {
        mTvContent0 = tvContent0;
    }

    public String getTvContent1() {
        return mTvContent1;
    }

    public void setTvContent1(String tvContent1) {
        mTvContent1 = tvContent1;
    }

    public String getTvContent2() {
        return mTvContent2;
    }

    public void setTvContent2(String tvContent2) {
        mTvContent2 = tvContent2;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public String getTvContent3() {
        return mTvContent3;
    }

    public void setTvContent3(String tvContent3) {
        mTvContent3 = tvContent3;
    }

    public String getTvContent4() {
        return mTvContent4;
    }

    public void setTvContent4(String tvContent4) {
        mTvContent4 = tvContent4;
    }

    public String getTvContent5() {
        return mTvContent5;
    }

    public void setTvContent5(String tvContent5) {
        mTvContent5 = tvContent5;
    }

    public MonthOperateFineBean() {
    }

    /**
     * The read order must match writeToParcel exactly; a change to one without the other shifts
     * every field after it.
     */
    protected MonthOperateFineBean(Parcel in) {
        mTvContent0 = in.readString();
        mTvContent1 = in.readString();
        mTvContent2 = in.readString();
        mTvContent3 = in.readString();
        mTvContent4 = in.readString();
        mTvContent5 = in.readString();
        depth = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Six strings, then the int; the Parcel constructor expects this order.
        dest.writeString(mTvContent0);
        dest.writeString(mTvContent1);
        dest.writeString(mTvContent2);
        dest.writeString(mTvContent3);
        dest.writeString(mTvContent4);
        dest.writeString(mTvContent5);
        dest.writeInt(depth);
    }

    @Override
    public boolean clickEnable() {
        return false;
    }

    @Override
    public int describeContents() {
        // 0 is the standard value when the parcel holds no file descriptors.
        return 0;
    }


    /**
     * Parcelable needs this static CREATOR to rebuild items and arrays from a Parcel.
     */
    public static final Creator<MonthOperateFineBean> CREATOR = new Creator<MonthOperateFineBean>() {
        @Override
        public MonthOperateFineBean createFromParcel(Parcel in) {
            return new MonthOperateFineBean(in);
        }

        @Override
        public MonthOperateFineBean[] newArray(int size) {
            return new MonthOperateFineBean[size];
        }
    };
}
