/*
 * Polls market snapshots for a growing set of stock ids and shares the results. startStockSocket
 * merges new ids into mOnRequestSecIds and starts the timer. Each timer emission calls
 * startStockSocketRequest, which requests snapshots for all tracked ids, formats their display
 * strings, stores each in mCache and posts a StockMarketSocketEvent on the bus. init must run
 * before start or stop because it creates the timer. stopStockAll empties the id list and stops
 * the timer but leaves the cache, so getCache still returns earlier snapshots.
 */
package com.calnetor.irr.selfstock.main.list.service;

import android.content.Context;
import android.text.TextUtils;

import com.calnetor.common_bus.BusManager;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.module_common.base.bean.BaseRrpBean;
import com.calnetor.iia.module_common.manager.time.interval.TimerInterval;
import com.calnetor.iia.module_common.manager.time.interval.filter.MarketTimeFilter;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.selfstock.R;
import com.calnetor.irr.selfstock.common.manager.bean.StockMarketSnapshotBean;
import com.calnetor.irr.selfstock.common.manager.service.Request;

import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class StockMarketSocketImpl implements IStockMarketSocketService {

    private TimerInterval mTimerInterval;
    private Request mRequest = new Request();

    /**
     * Ids sent with every request, in the order first added and without duplicates;
     * startStockSocket fills it and each timer tick reads it.
     */
    private List<String> mOnRequestSecIds = new ArrayList<>();

    /**
     * Placeholder text used for any missing numeric field, read once from the app context.
     */
    private String mNoDataStr;

    /**
     * Latest snapshot per stock id; newer responses overwrite entries and nothing removes them.
     */
    private Map<String, StockMarketSnapshotBean.SnapshotListBean> mCache = new HashMap<>();

    public StockMarketSocketImpl() {
        mNoDataStr = Utils.getContext().getString(R.string.no_data);
    }

    @Override
    public void init(Context context) {
        // Creates the timer, with a MarketTimeFilter, that startStockSocket later starts and
        // stopStockAll stops.
        mTimerInterval = new TimerInterval(0, 3500, TimeUnit.MILLISECONDS, false, new MarketTimeFilter());
    }

    @Override
    public void startStockSocket(List<String> stockIds) {
        if (stockIds == null || stockIds.isEmpty()) {
            return;
        }
        // Empty ids and ids already tracked are skipped: with [B] tracked, the input [A, "", A, B]
        // adds only A, giving [B, A].
        for (String item : stockIds) {
            if (TextUtils.isEmpty(item)) {
                continue;
            }

            if (mOnRequestSecIds.indexOf(item) >= 0) {
                continue;
            }

            mOnRequestSecIds.add(item);
        }

        // The timer is started on every call, even when no new id was added; each emission runs
        // one snapshot request for all tracked ids. Timer errors are ignored.
        mTimerInterval.start(new DisposableObserver<Long>() {
            @Override
            public void onNext(Long aLong) {
                startStockSocketRequest();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void stopStockAll() {
        mOnRequestSecIds.clear();
        mTimerInterval.stop();
    }

    @Override
    public StockMarketSnapshotBean.SnapshotListBean getCache(String stockId) {
        // Returns null for an id never received.
        return mCache.get(stockId);
    }

    private void startStockSocketRequest() {
        // No request is made while no ids are tracked.
        if (mOnRequestSecIds.isEmpty()) {
            return;
        }

        mRequest.getTickerSnapShot(mOnRequestSecIds)
                .map(new Function<BaseRrpBean<StockMarketSnapshotBean>, BaseRrpBean<StockMarketSnapshotBean>>() {
                    @Override
                    public BaseRrpBean<StockMarketSnapshotBean> apply(BaseRrpBean<StockMarketSnapshotBean> bean) {
                        if (bean.getCode() < 0 || bean.getData() == null || bean.getData().getSnapshotList() == null) {
                            return bean;
                        }
                        List<StockMarketSnapshotBean.SnapshotListBean> snapshotList = bean.getData().getSnapshotList();
                        if (snapshotList == null || snapshotList.isEmpty()) {
                            return bean;
                        }
                        for (StockMarketSnapshotBean.SnapshotListBean item : snapshotList) {
                            // A null listing status becomes an empty string so the toUpperCase
                            // check below cannot fail on null.
                            if (item.getListStatus() == null) {
                                item.setListStatus("");
                            }
                            //停牌或退市股票不将行情字段格式化
                            if (item.getSuspension() == 1 || "DE".equals(item.getListStatus().toUpperCase())) {
                                continue;
                            }
                            // Each display string falls back to the no-data text when its number
                            // is null; otherwise NumberFormatUtils formats it.
                            item.setLastPriceStr(item.getLastPrice() == null ? mNoDataStr :
                                    NumberFormatUtils.number2Round(item.getLastPrice().doubleValue()));
                            item.setChangePctStr(item.getChangePct() == null ? mNoDataStr :
                                    NumberFormatUtils.number2StringWithPercent(item.getChangePct().doubleValue()));
                            item.setChangeStr(item.getChange() == null ? mNoDataStr :
                                    NumberFormatUtils.number2Round(item.getChange().doubleValue()));
                            item.setValueStr(item.getValue() == null ? mNoDataStr :
                                    NumberFormatUtils.number2ValueString(item.getValue().doubleValue(), false));
                            item.setTurnoverRateStr(item.getTurnoverRate() == null ? mNoDataStr :
                                    NumberFormatUtils.number2StringWithPercent(item.getTurnoverRate().doubleValue()));
                            // The score is rounded to a whole number: 72.5 becomes "73" and 72.4
                            // becomes "72".
                            item.setScoreStr(item.getScore() == null ? mNoDataStr :
                                    String.valueOf((int) Math.round(item.getScore().doubleValue())));
                        }
                        return bean;
                    }
                })
                .compose(RxJavaUtils.<BaseRrpBean<StockMarketSnapshotBean>>observableIoToMain())
                .subscribe(new DisposableObserver<BaseRrpBean<StockMarketSnapshotBean>>() {
                    @Override
                    public void onNext(BaseRrpBean<StockMarketSnapshotBean> bean) {
                        // Responses with a negative code or no data are dropped without touching
                        // the cache or posting an event.
                        if (bean.getCode() < 0 || bean.getData() == null || bean.getData().getSnapshotList() == null) {
                            return;
                        }

                        List<StockMarketSnapshotBean.SnapshotListBean> snapshotList = bean.getData().getSnapshotList();
                        if (snapshotList != null && !snapshotList.isEmpty()) {
                            for (StockMarketSnapshotBean.SnapshotListBean item : snapshotList) {
                                // Keyed by stock id, so a newer snapshot for the same stock
                                // replaces the older one.
                                mCache.put(item.getStockId(), item);
                            }
                        }
                        // Posted after the cache is updated, so subscribers calling getCache see
                        // the new values; an empty list is still posted.
                        BusManager.getBus().post(new StockMarketSocketEvent(snapshotList));
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }
}
