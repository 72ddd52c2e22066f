/*
 * Model side of the history screen: it holds one Request and hands back the market summary history
 * observable for a given type as is, with no caching or transformation.
 */
package com.calnetor.iia.forecast.summaryhistroy;

import com.calnetor.iia.forecast.common.Request;
import com.calnetor.iia.forecast.common.bean.response.MarketHistoryBean;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;

import io.reactivex.Observable;

import java.util.List;

class HistoryModel implements IContract.IModel {

    private Request mRequest;

    HistoryModel() {
        this.mRequest = new Request();
    }

    @Override
    public Observable<BaseRoboBean<List<MarketHistoryBean>>> fetchGraphData(int type) {
        return mRequest.fetchMarketSummaryHistory(type);
    }

}
