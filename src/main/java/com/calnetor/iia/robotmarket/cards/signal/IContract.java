package com.calnetor.iia.robotmarket.cards.signal;

import com.calnetor.iia.module_chart.kline.KLineDataLoader;
import com.calnetor.iia.robotmarket.cards.BaseCardBean;

/**
 * Contract between the multi-day signal card's holder (view) and its presenter, which loads the
 * stock's K-line charts.
 */
public class IContract {

    interface IPresenter {
        void getKLineData(String key, String ticker, BaseCardBean<MultiDaysSignalBean.DataBean> cardBean);

        void onDestroy();
    }

    interface IView {
        /** The moving averages' last values, from the K-line loader. */
        void showMA(KLineDataLoader loader);

        void showChartLoading();

        void hideChartLoading();

        void showChartData(MultiDaysSignalCardBean cardBean);

        void noChartData();
    }
}
