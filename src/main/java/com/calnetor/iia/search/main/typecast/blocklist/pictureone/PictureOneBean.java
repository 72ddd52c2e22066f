package com.calnetor.iia.search.main.typecast.blocklist.pictureone;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A report's pictures (the picture box): the report's title and address, the address it is
 * shared by, and the addresses of its pictures. Parcelable, as the picture screen is opened with
 * it (route extra dataInfo).
 */
public class PictureOneBean implements Parcelable {
    private String repTitle;
    private String repUrl;
    private String storeUrl;
    private ArrayList<String> picStoreUrl;

    public PictureOneBean() {
    }

    protected PictureOneBean(Parcel in) {
        repTitle = in.readString();
        repUrl = in.readString();
        storeUrl = in.readString();
        picStoreUrl = in.createStringArrayList();
    }

    public static final Creator<PictureOneBean> CREATOR = new Creator<PictureOneBean>() {
        @Override
        public PictureOneBean createFromParcel(Parcel in) {
            return new PictureOneBean(in);
        }

        @Override
        public PictureOneBean[] newArray(int size) {
            return new PictureOneBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(repTitle);
        dest.writeString(repUrl);
        dest.writeString(storeUrl);
        dest.writeStringList(picStoreUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getRepTitle() {
        return repTitle;
    }

    public String getRepUrl() {
        return repUrl;
    }

    public String getStoreUrl() {
        return storeUrl;
    }

    public ArrayList<String> getPicStoreUrl() {
        return picStoreUrl;
    }
}
