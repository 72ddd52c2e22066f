package com.calnetor.irr.gongyong.comm.adapter.recyclerview.section;

/**
 * One header of a sectioned list: its title, whether its rows are shown, and for the self-stock
 * events the row type of the header, the update time and the stock's ticker.
 */
public class Section {

    private final String name;

    public boolean isExpanded = true;

    private int type;

    private String time;

    private String ticker;

    public Section(String name) {
        this.name = name;
    }

    public Section(String name, int type, String time, String ticker) {
        this.name = name;
        this.type = type;
        this.time = time;
        this.ticker = ticker;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getTime() {
        return time;
    }

    public String getTicker() {
        return ticker;
    }
}
