package com.calnetor.iia.robotmarket.cards.pricechange;

import com.calnetor.common_view.inter.view.ILoadingView;
import com.calnetor.iia.robotmarket.cards.ChangeCardBean;

/**
 * Contract between the price move card's holder (view) and its presenter, which loads the
 * stock's time-sharing chart around the move.
 */
public class IContract {

    interface IPresenter {
        void getTimeSharingData(String uniqueKey, String ticker, PriceChangeBean.DataBean data);

        void onDestroy();
    }

    interface IView extends ILoadingView {
        void showChartData(ChangeCardBean realChartData);

        void noChartData();
    }
}
