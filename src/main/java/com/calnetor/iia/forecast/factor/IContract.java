/*
 * Contracts for the market-factor page: the view hands interval choices to the presenter, the
 * presenter pulls data from the model, and it pushes the chart and date text back to the view.
 */
package com.calnetor.iia.forecast.factor;

import com.calnetor.iia.forecast.common.bean.response.MarketFactorBean;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;

import io.reactivex.Observable;

interface IContract {

    interface IView {

        void setGraphView(HorizontalBarChartManager manager, String conclusion);

        void setDateView(String dateText);
    }

    interface IPresenter {

        void changeGraphInterval(EFactorInterval interval);
    }

    interface IModel {
        Observable<BaseRoboBean<MarketFactorBean>> fetchGraphData();
    }

}
