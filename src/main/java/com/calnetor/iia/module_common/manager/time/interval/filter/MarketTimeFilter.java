package com.calnetor.iia.module_common.manager.time.interval.filter;

import com.calnetor.iia.module_common.utils.TimeUtils;

import io.reactivex.functions.Predicate;

/**
 * Lets a timer's first tick (tick 0, the load when the timer starts) through at any time, and the
 * later ticks only while the market is open (a trade day, 9:15 to 15:00).
 */
public class MarketTimeFilter implements Predicate<Long> {

    @Override
    public boolean test(Long tick) {
        return tick == 0 || TimeUtils.judgeInOPenMarket();
    }
}
