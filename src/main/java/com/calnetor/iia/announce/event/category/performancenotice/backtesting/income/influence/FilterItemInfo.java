/*
 * Models one cell of the forecast-type filter grid: either a selectable item with its forecast
 * type, label, dot colour and alignment, or a divider row, told apart by ECellType. InnerRvWrapper
 * builds these cells, reads them for span size, view type and layout, and flips their checked
 * state on click.
 */
package com.calnetor.iia.announce.event.category.performancenotice.backtesting.income.influence;

import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.AnnounceEventForecastType;

public class FilterItemInfo {

    /**
     *  命名
     */
    private String mName;
    /**
     * 数据
     */
    private AnnounceEventForecastType mType;
    /**
     * 全选的时候需要先判断
     */
    private boolean mIsChecked = true;

    /**
     * True only for the select-all cell, which has no forecast type and is drawn without a colour
     * dot.
     */
    private boolean mIsAllItem;

    private ECellType mCellType;

    /**
     * Holds a resolved colour value, not a resource id; it is 0 for cells built with the
     * two-argument constructor.
     */
    private int mColorInt;

    /**
     * When both alignment flags are false the cell aligns to the start; centre takes precedence if
     * both are set.
     */
    private boolean mIsCenter;

    private boolean mIsRight;


    /**
     * Used for select-all and divider cells: the type stays null and the colour stays 0.
     */
    public FilterItemInfo(String name, ECellType cellType) {
        mName = name;
        mCellType = cellType;
    }


    public FilterItemInfo(String name, ECellType cellType, AnnounceEventForecastType type, int colorInt){
        mName = name;
        mCellType = cellType;
        mType = type;
        mColorInt = colorInt;
    }

    public boolean isCenter() {
        return mIsCenter;
    }

    public void setCenter(boolean center) {
        mIsCenter = center;
    }

    public boolean isRight() {
        return mIsRight;
    }

    public void setRight(boolean right) {
        mIsRight = right;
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

    public int getColorInt() {
        return mColorInt;
    }

    public void setColorInt(int colorInt) {
        mColorInt = colorInt;
    }


    /**
     * The int value is the RecyclerView view type: 1 inflates a filter item layout, 0 a divider
     * line layout.
     */
    public enum ECellType{
        ITEM_TYPE(1),
        DIVIDER_TYPE(0)
        ;

        private final int mType;

        ECellType(int type) {
            mType = type;
        }

        public int getType() {
            return mType;
        }
    }
}
