package com.calnetor.iia.search.main.typecast.blocklist.monthoperate.chart.filter;

/**
 * One option button of the filter screen: the option's name and code, the filter (section) and
 * level (index) it belongs to, and whether it is the "unlimited" option.
 */
class MonthOperateFilterBean {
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
