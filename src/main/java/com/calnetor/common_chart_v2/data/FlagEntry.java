package com.calnetor.common_chart_v2.data;

/**
 * A line entry that carries a flag: its text and colour (no flag without text, or with colour -1).
 */
public class FlagEntry extends ColorEntry {

    private final String flagText;
    private final int flagColor;

    public FlagEntry(float x, float y, Object data, String flagText, int flagColor) {
        super(x, y, data);
        this.flagText = flagText;
        this.flagColor = flagColor;
    }

    public String getFlagText() {
        return flagText;
    }

    public int getFlagColor() {
        return flagColor;
    }
}
