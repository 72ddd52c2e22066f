package com.calnetor.iia.robotmarket.common.manager.set.event;


/**
 * Bus event of RobotMarketSetImpl: the securities filter (1 all A shares, 2 Shanghai, 3 Shenzhen, 4 watch list) changed.
 */
public class StockFilterChangeEvent {

    private final int stockFilter;

    public StockFilterChangeEvent(int stockFilter) {
        this.stockFilter = stockFilter;
    }
}
