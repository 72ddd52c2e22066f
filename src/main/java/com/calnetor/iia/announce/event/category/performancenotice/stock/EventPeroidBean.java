package com.calnetor.iia.announce.event.category.performancenotice.stock;

/**
 * A report period of the performance notices: its year, its index in the year (the report type)
 * and the text shown for it; a period filter's entry carries it as its tag.
 */
class EventPeroidBean {
    private int year;
    private int index;
    private String peroidString;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getPeroidString() {
        return peroidString;
    }

    public void setPeroidString(String peroidString) {
        this.peroidString = peroidString;
    }
}
