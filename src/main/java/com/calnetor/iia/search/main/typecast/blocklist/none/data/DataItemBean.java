package com.calnetor.iia.search.main.typecast.blocklist.none.data;

/**
 * One row of the related data box: the indicator's name (with the server's highlight marks) and
 * its latest value with its unit.
 */
public class DataItemBean {
    private String content;
    private String value;
    private boolean clickEnable;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean clickEnable() {
        return clickEnable;
    }

    public void setClickEnable(boolean clickEnable) {
        this.clickEnable = clickEnable;
    }
}
