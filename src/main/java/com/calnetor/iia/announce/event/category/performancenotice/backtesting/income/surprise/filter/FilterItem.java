/*
 * Models one cell of a filter grid: either a section divider or a checkable entry, optionally tied
 * to an AnnounceEventForecastType. Items start checked and left-aligned. The cell type's int value
 * doubles as the list's view type, and one entry may be flagged as the all item that checks or
 * clears the rest.
 */
package com.calnetor.iia.announce.event.category.performancenotice.backtesting.income.surprise.filter;

import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.AnnounceEventForecastType;

public class FilterItem {
    private String mName;
    private AnnounceEventForecastType mType;
    /**
     * Every new item starts checked, so a freshly built list has everything selected.
     */
    private boolean mIsChecked = true;
    private boolean mIsAllItem;
    private ECellType mCellType;
    /**
     * Only the four-argument constructor changes this, and there is no setter, so position is
     * fixed once the item is built.
     */
    private EPosition mPosition = EPosition.LEFT;

    /**
     * Leaves the forecast type null; used for dividers and the all item, which carry no type.
     */
    public FilterItem(String name, ECellType cellType) {
        mName = name;
        mCellType = cellType;
    }

    public FilterItem(String name, ECellType cellType, AnnounceEventForecastType type) {
        mName = name;
        mCellType = cellType;
        mType = type;
    }

    public FilterItem(String name, ECellType cellType, AnnounceEventForecastType type, EPosition position) {
        mName = name;
        mCellType = cellType;
        mType = type;
        mPosition = position;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public AnnounceEventForecastType getType() {
        return mType;
    }

    public void setType(AnnounceEventForecastType type) {
        mType = type;
    }

    public boolean isChecked() {
        return mIsChecked;
    }

    public void setChecked(boolean checked) {
        mIsChecked = checked;
    }

    public boolean isAllItem() {
        return mIsAllItem;
    }

    public void setAllItem(boolean allItem) {
        mIsAllItem = allItem;
    }

    public ECellType getCellType() {
        return mCellType;
    }

    public void setCellType(ECellType cellType) {
        mCellType = cellType;
    }

    public EPosition getPosition() {
        return mPosition;
    }

    /**
     * getType supplies the view type used when inflating and binding cells: 0 for a divider, 1 for
     * a checkable item.
     */
    public enum ECellType {
        ITEM_TYPE(1),
        DIVIDER_TYPE(0);

        private final int mType;
        ECellType(int type) {
            mType = type;
        }
        public int getType() {
            return mType;
        }
    }

    public enum EPosition {
        LEFT,
        CENTER,
        RIGHT
    }
}
