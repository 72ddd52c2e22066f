package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.monthoperate;

/**
 * One option button of the operating data filter (MonthOperateChooseActivity,
 * OperateLandChoosePopupWindow): the option's name and code, the filter it belongs to (section,
 * index), and whether it is the "unlimited" button of that filter. The button carries it as its tag.
 */
public class MonthOperateChooseBean {
    private String optionName;
    private String optionID;
    private int section;
    private int index;
    private boolean unlimited;

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public String getOptionID() {
        return optionID;
    }

    public void setOptionID(String optionID) {
        this.optionID = optionID;
    }

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isUnlimited() {
        return unlimited;
    }

    public void setUnlimited(boolean unlimited) {
        this.unlimited = unlimited;
    }
}
