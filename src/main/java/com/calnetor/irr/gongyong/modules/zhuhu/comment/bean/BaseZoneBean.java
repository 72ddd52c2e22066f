/*
 * Holds display state for a home-zone list item: a year string plus three flags that default to
 * false. The holders below read flags of the same names to blank the date, show the year with a
 * gray dot, or keep the top line on row 0.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.comment.bean;

public class BaseZoneBean {

    private String year;

    /**
     * When true, a holder sets the date label to an empty string instead of hiding the view, so
     * the row keeps its layout.
     */
    private boolean isHideDate;

    private boolean isShowYear;

    private boolean isFirstItem;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public boolean isHideDate() {
        return isHideDate;
    }

    public void setHideDate(boolean hideDate) {
        isHideDate = hideDate;
    }

    public boolean isShowYear() {
        return isShowYear;
    }

    public void setShowYear(boolean showYear) {
        isShowYear = showYear;
    }

    public boolean isFirstItem() {
        return isFirstItem;
    }

    public void setFirstItem(boolean firstItem) {
        isFirstItem = firstItem;
    }
}
