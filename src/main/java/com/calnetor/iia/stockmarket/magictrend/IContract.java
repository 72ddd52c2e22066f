package com.calnetor.iia.stockmarket.magictrend;

import com.calnetor.iia.stockmarket.common.bean.response.IndexSnapshotBean;
import com.calnetor.iia.stockmarket.common.bean.response.MagicTrendChartBean;
import com.calnetor.iia.stockmarket.common.bean.response.MagicTrendPredictBean;
import com.calnetor.iia.stockmarket.common.bean.response.MagicTrendRealTimeBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;

/**
 * Contract of a magic trend tab: the presenter polls the index quote, the trend prediction, the
 * real-time trend and the trend chart, and hands each (or its absence) to the view; the model keeps
 * the chart's bars so that later polls only ask for the newer ones.
 */
interface IContract {

    interface IView {
        void bindIndexMarketData(IndexSnapshotBean.SnapshotListBean dataBean);

        void clearIndexMarketData();

        void bindPredictData(MagicTrendPredictBean predictBean);

        void clearPredictData();

        void bindRealTimeData(MagicTrendRealTimeBean realTimeBean);

        void clearRealTimeData();

        void bindChartData(List<MagicTrendChartBean.Trend> trendList);

        void clearChartData();

        <T> LifecycleTransformer<T> bindToLifecycle();
    }

    interface IPresenter {
        void start();

        void stop();
    }

    interface IModel {
        /** The time of the newest bar kept, 0 while none is. */
        long getCachedTimestamp();

        /** The bar time the next chart request starts from: the newest bar kept. */
        String getBarTime();

        /** Merges a reply's bars into the kept ones (a bar of a time already kept replaces it) and gives them all. */
        List<MagicTrendChartBean.Trend> refreshCachedChartData(MagicTrendChartBean chartBean);
    }
}
