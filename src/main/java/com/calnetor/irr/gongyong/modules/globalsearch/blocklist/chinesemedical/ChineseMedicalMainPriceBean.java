package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical;

import android.os.Parcel;
import android.os.Parcelable;

import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical.uppermedicinal.UpperMedicinalItem;

import java.util.List;

/**
 * 主要最低价bean
 */
public class ChineseMedicalMainPriceBean implements IBoxModelInterfaces.IBoxClickCellBean, Parcelable {
     private String herbName;
     private List<UpperMedicinalItem> indicDataList;

    /**
     * Package-private, so beans are created only inside this package, for example by
     * ChineseMedicalMainPriceModel.
     */
    ChineseMedicalMainPriceBean() {
    }

    /**
     * Reads in the same order writeToParcel writes. Changing one side without the other would mix
     * up the name and the list.
     */
    protected ChineseMedicalMainPriceBean(Parcel in) {
        herbName = in.readString();
        indicDataList = in.createTypedArrayList(UpperMedicinalItem.CREATOR);
    }

    public String getHerbName() {
        return herbName;
    }

    public void setHerbName(String herbName) {
        this.herbName = herbName;
    }

    public List<UpperMedicinalItem> getIndicDataList() {
        return indicDataList;
    }

    public void setIndicDataList(List<UpperMedicinalItem> indicDataList) {
        this.indicDataList = indicDataList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(herbName);
        // writeTypedList accepts a null list, and the matching createTypedArrayList then gives
        // back null.
        dest.writeTypedList(indicDataList);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    /**
     * Used by Parcel, and by typed-list reads in other classes, to rebuild beans and arrays of
     * beans.
     */
    public static final Creator<ChineseMedicalMainPriceBean> CREATOR = new Creator<ChineseMedicalMainPriceBean>() {
        @Override
        public ChineseMedicalMainPriceBean createFromParcel(Parcel in) {
            return new ChineseMedicalMainPriceBean(in);
        }

        @Override
        public ChineseMedicalMainPriceBean[] newArray(int size) {
            return new ChineseMedicalMainPriceBean[size];
        }
    };

    @Override
    public boolean clickEnable() {
        return false;
    }

}
