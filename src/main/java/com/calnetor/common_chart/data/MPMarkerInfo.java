package com.calnetor.common_chart.data;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * What a marker shows for the highlighted point: a title (usually the time), a single value or a
 * list of coloured items, and an object the chart may hang on it.
 */
public class MPMarkerInfo {

    private String mTitle;
    private String mValue;
    private ArrayList<MarkerInnerItemInfo> mItemList;
    private Object mObject;
    private Drawable mDrawable;

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String value) {
        mValue = value;
    }

    public ArrayList<MarkerInnerItemInfo> getItemList() {
        return mItemList;
    }

    public void setItemList(List<MarkerInnerItemInfo> itemList) {
        mItemList = itemList == null || itemList instanceof ArrayList ? (ArrayList<MarkerInnerItemInfo>) itemList : new ArrayList<>(itemList);
    }

    public Object getObject() {
        return mObject;
    }

    public void setObject(Object object) {
        mObject = object;
    }

    /** The picture a drawable marker shows at the point (e.g. the series' dot). */
    public Drawable getDrawable() {
        return mDrawable;
    }

    public void setDrawable(Drawable drawable) {
        mDrawable = drawable;
    }

    /** One row of a multiple marker: a colour dot (0 for none), a name and a value. */
    public static class MarkerInnerItemInfo {

        private int mItemColor;
        private String mItemKey;
        private String mItemValue;

        public MarkerInnerItemInfo() {
        }

        public MarkerInnerItemInfo(int itemColor, String itemKey, String itemValue) {
            mItemColor = itemColor;
            mItemKey = itemKey;
            mItemValue = itemValue;
        }

        public int getItemColor() {
            return mItemColor;
        }

        public void setItemColor(int itemColor) {
            mItemColor = itemColor;
        }

        public String getItemKey() {
            return mItemKey;
        }

        public void setItemKey(String itemKey) {
            mItemKey = itemKey;
        }

        public String getItemValue() {
            return mItemValue;
        }

        public void setItemValue(String itemValue) {
            mItemValue = itemValue;
        }
    }
}
