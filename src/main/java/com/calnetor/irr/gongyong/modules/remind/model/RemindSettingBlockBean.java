/*
 * Mutable bean for one block of a reminder settings screen: a title, a right-hand label and value,
 * the cell beans listed inside it, and an indicator id. It only stores values, so each getter
 * returns exactly what its setter last received, including null.
 */
package com.calnetor.irr.gongyong.modules.remind.model;

import java.util.List;

public class RemindSettingBlockBean {
    private String blockTitle;
    private String rightValueLabel;
    private String rightValue;
    private List<RemindSettingCellBean> itemDataList;
    private String mIndicId;

    public String getBlockTitle() {
        return blockTitle;
    }

    public void setBlockTitle(String blockTitle) {
        this.blockTitle = blockTitle;
    }

    public String getRightValueLabel() {
        return rightValueLabel;
    }

    public void setRightValueLabel(String rightValueLabel) {
        this.rightValueLabel = rightValueLabel;
    }

    public String getRightValue() {
        return rightValue;
    }

    public void setRightValue(String rightValue) {
        this.rightValue = rightValue;
    }

    public List<RemindSettingCellBean> getItemDataList() {
        return itemDataList;
    }

    /**
     * The list is held by reference, so later changes to the passed list show through
     * getItemDataList.
     */
    public void setItemDataList(List<RemindSettingCellBean> itemDataList) {
        this.itemDataList = itemDataList;
    }

    public String getIndicId() {
        return mIndicId;
    }

    public void setIndicId(String mIndicId) {
        this.mIndicId = mIndicId;
    }
}
