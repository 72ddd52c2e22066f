package com.calnetor.common_bus;

/**
 * Entry to the app's single event bus.
 */
public final class BusManager {

    private static final Bus BUS = new Bus();

    private BusManager() {
    }

    public static Bus getBus() {
        return BUS;
    }

    /**
     * Drops a sticky event so later registrations no longer receive it.
     */
    public static void dellSticky(Object event) {
        BUS.removeSticky(event);
    }
}
