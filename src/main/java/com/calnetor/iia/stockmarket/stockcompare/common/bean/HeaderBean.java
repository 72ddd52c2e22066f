package com.calnetor.iia.stockmarket.stockcompare.common.bean;

/**
 * One column header of the comparison table: column code, its title and its sort state.
 */
public class HeaderBean {

    public enum ESortType {
        NONE, DESC, ASC
    }

    private String key;
    private String value;
    private ESortType sortType = ESortType.NONE;

    public HeaderBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public ESortType getSortType() {
        return sortType;
    }

    public void setSortType(ESortType sortType) {
        this.sortType = sortType;
    }
}
