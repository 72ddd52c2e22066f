package com.calnetor.iia.forecast.main.stare;

import com.calnetor.iia.forecast.main.stare.bean.AreaChangeWrapperBean;
import com.calnetor.iia.forecast.main.stare.chart.LimitDataLoader;
import com.calnetor.iia.module_chart.distribution.DistributionDataLoader;

/**
 * Contract of the intraday watch page (StareFragment): the index, rise/fall distribution and
 * limit-up/down charts over the tabs, the status line, and the change-message list.
 */
interface IContract {

    interface IView {
        void showLoading();

        void hideLoading();

        void onNetFail(Throwable error);

        void onNoDataFail();

        /** The index's price (title), its change (content) and whether it is up. */
        void refreshIndexContent(String title, String content, boolean isUp);

        /** The rise and fall counts of the distribution tab. */
        void refreshGrowDistribute(String content, String title);

        /** The limit-up and limit-down counts of the limit tab. */
        void refreshStopContent(String content, String subTitle);

        void refreshGrowDistributeChart(DistributionDataLoader loader);

        void refreshLimitChart(LimitDataLoader loader);

        void refreshChangeMessage(AreaChangeWrapperBean bean);

        /** The status line: the time text, the robot's state, and whether it is a holiday. */
        void refreshTime(String time, String timeFromMarket, boolean isTradeDay);
    }

    interface IPresenter {
        void refreshIntraDay();

        void getGrowDistributeChart();

        void refreshChangeMessage();

        void refreshStatusTime();

        void stopAllTimer();

        void start();

        void onResume();

        void onDestroy();
    }

    interface IListView {
        /** The list is filled anew: the rows' expand states are forgotten. */
        void onReset();
    }
}
