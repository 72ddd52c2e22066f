package com.calnetor.irr.gongyong.comm.adapter.recyclerview.section;

/**
 * The row after a section's items that links to the section's announcement (ids: the announcement
 * id, empty when the section has none).
 */
public class ExtraData {

    private final String ids;

    public ExtraData(String ids) {
        this.ids = ids;
    }

    public String getIds() {
        return ids;
    }
}
