package com.calnetor.iia.stockmarket.stockcompare.common.bean;

/**
 * One entry of a comparison filter list: its code, its name and whether it is ticked.
 */
public class KeyValueBean {

    private String key;
    private String value;
    private boolean selected;

    public KeyValueBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
