package com.calnetor.iia.module_common.manager.time;

import com.calnetor.iia.module_common.utils.TimeUtils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

/**
 * The refresh beat of market data: a tick at once (after the initial delay, in seconds), then one
 * every five seconds while the market is open.
 */
public final class MarketTime {

    private static final long PERIOD_SECONDS = 5;

    private MarketTime() {
    }

    public static Observable<Long> marketInterval() {
        return marketInterval(0);
    }

    public static Observable<Long> marketInterval(long initialDelaySeconds) {
        return Observable.interval(initialDelaySeconds, PERIOD_SECONDS, TimeUnit.SECONDS)
                .filter(tick -> tick == 0 || TimeUtils.judgeInOPenMarket());
    }
}
