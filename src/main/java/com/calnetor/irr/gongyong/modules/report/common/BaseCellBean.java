package com.calnetor.irr.gongyong.modules.report.common;

import com.calnetor.irr.gongyong.modules.report.main.EItemType;

/**
 * One row of the research report lists; the item type picks the row's view holder.
 */
public class BaseCellBean {

    private EItemType itemType;
    /**
     * Position of the row in its list, counted from 1 where the lists number their rows.
     */
    private int index;

    public BaseCellBean() {
    }

    public BaseCellBean(EItemType itemType) {
        this.itemType = itemType;
    }

    public EItemType getItemType() {
        return itemType;
    }

    public void setItemType(EItemType itemType) {
        this.itemType = itemType;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
