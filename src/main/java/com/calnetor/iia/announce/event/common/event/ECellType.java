package com.calnetor.iia.announce.event.common.event;

/**
 * Cell types of the announcement event lists; the number is the recycler view type that picks the
 * layout and the holder (see RvWrapper).
 */
public enum ECellType {
    TITLE_CELL(0),
    EVENT_CELL(1),
    DATE_CELL(2),
    TRIGGER_CELL(3),
    SUSPENSION_CELL(4),
    MEETING_CELL(5),
    PAPER_TITLE_CELL(6);

    private final int type;

    ECellType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
