package com.calnetor.irr.rrp_api.history;

/**
 * The kinds of browsed item the history keeps; type is the number the history service sends
 * and receives for each.
 */
public enum BrowseHistoryEnum {
    NEWS(1),
    REPORT(2),
    CLUE(3),
    ANNOUNCE(4);

    private final int type;

    BrowseHistoryEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * The kind with this type number, or null for a number the app does not know.
     */
    public static BrowseHistoryEnum typeOf(int type) {
        for (BrowseHistoryEnum value : values()) {
            if (value.type == type) {
                return value;
            }
        }
        return null;
    }
}
