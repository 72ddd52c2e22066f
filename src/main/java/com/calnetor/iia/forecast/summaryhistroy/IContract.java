/*
 * Groups the three roles of the history screen: the model returns the history observable for a
 * type, the presenter starts loading and toggles the two comparison groups, and the view shows
 * loading and receives a built chart manager.
 */
package com.calnetor.iia.forecast.summaryhistroy;

import com.calnetor.common_view.inter.view.ILoadingView;
import com.calnetor.iia.forecast.common.bean.response.MarketHistoryBean;
import com.calnetor.iia.forecast.summaryhistroy.chart.SummaryHistoryManager;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;

import io.reactivex.Observable;

import java.util.List;

interface IContract {

    interface IModel{

        Observable<BaseRoboBean<List<MarketHistoryBean>>> fetchGraphData(int descType);
    }

    interface IPresenter {

        void start();

        /**
         * 改变破发-新高图表
         */
        void changeCompare(boolean isShowBreak, boolean isShowNewHigh);

    }

    interface IView extends ILoadingView{

        void setGraphView(SummaryHistoryManager summaryHistoryManager);

    }


}
