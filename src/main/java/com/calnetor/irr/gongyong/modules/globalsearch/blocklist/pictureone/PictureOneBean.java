/*
 * Parcelable holder for one report's picture data: ids, title, link, dates and two URL lists, the
 * full picStoreUrl and a shorter limitPicStoreUrl used for previews. PictureOneModel fills it,
 * PictureOneView builds cells from the limited list, and the bean travels as an intent extra to
 * PictureOneActivity, which reads the full list. The parcel constructor and writeToParcel must
 * handle the fields in the same order, or values shift into the wrong fields when the bean is
 * unparceled.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.pictureone;

import android.os.Parcel;
import android.os.Parcelable;

import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;

import java.util.ArrayList;

public class PictureOneBean implements IBoxModelInterfaces.IBoxClickCellBean, Parcelable {
    /**
     * repId : 1560647491
     * repTitle : 回归实体生产力
     * publishDate : 20180826
     * storeUrl :
     * entityId : 12419245
     * updateTime : 20180830
     */
    private long repId;
    private String repTitle;
    private String publishDate;
    private String repUrl;
    private String storeUrl;
    private long entityId;
    private String updateTime;
    /**
     * All picture URLs, paged through by the viewer and written into the saved note; stays null
     * when the source had none.
     */
    private ArrayList<String> picStoreUrl;
    /**
     * Leading part of picStoreUrl, capped by the model's cell count and used only for the preview
     * cells.
     */
    private ArrayList<String> limitPicStoreUrl;

    public PictureOneBean() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; createStringArrayList gives
     * null back for a list that was written as null.
     */
    private PictureOneBean(Parcel in) {
        repId = in.readLong();
        repTitle = in.readString();
        publishDate = in.readString();
        repUrl = in.readString();
        storeUrl = in.readString();
        entityId = in.readLong();
        updateTime = in.readString();
        picStoreUrl = in.createStringArrayList();
        limitPicStoreUrl = in.createStringArrayList();
    }

    /**
     * Required by Parcelable so the bean can pass through intent extras, as the withParcelable
     * call in PictureOneView does.
     */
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

    public long getRepId() {
        return repId;
    }

    public void setRepId(final long repId) {
        this.repId = repId;
    }

    public String getRepTitle() {
        return repTitle;
    }

    public void setRepTitle(final String repTitle) {
        this.repTitle = repTitle;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(final String publishDate) {
        this.publishDate = publishDate;
    }

    public String getRepUrl() {
        return repUrl;
    }

    public void setRepUrl(final String repUrl) {
        this.repUrl = repUrl;
    }

    public String getStoreUrl() {
        return storeUrl;
    }

    public void setStoreUrl(final String storeUrl) {
        this.storeUrl = storeUrl;
    }

    public long getEntityId() {
        return entityId;
    }

    public void setEntityId(final long entityId) {
        this.entityId = entityId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(final String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Package-private, so only classes in this package read the full list.
     */
    ArrayList<String> getPicStoreUrl() {
        return picStoreUrl;
    }

    public ArrayList<String> getLimitPicStoreUrl() {
        return limitPicStoreUrl;
    }

    public void setLimitPicStoreUrl(ArrayList<String> limitPicStoreUrl) {
        this.limitPicStoreUrl = limitPicStoreUrl;
    }

    public void setPicStoreUrl(final ArrayList<String> picStoreUrl) {
        this.picStoreUrl = picStoreUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(repId);
        dest.writeString(repTitle);
        dest.writeString(publishDate);
        dest.writeString(repUrl);
        dest.writeString(storeUrl);
        dest.writeLong(entityId);
        dest.writeString(updateTime);
        // The lists go last, matching the constructor's read order.
        dest.writeStringList(picStoreUrl);
        dest.writeStringList(limitPicStoreUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean clickEnable() {
        return false;
    }
}
