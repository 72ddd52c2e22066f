/*
 * Model for the market-factor page: it returns the raw factor envelope from a single Request and
 * leaves unwrapping, caching and threading to the presenter.
 */
package com.calnetor.iia.forecast.factor;

import com.calnetor.iia.forecast.common.Request;
import com.calnetor.iia.forecast.common.bean.response.MarketFactorBean;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;

import io.reactivex.Observable;

class FactorModel implements IContract.IModel {

    private Request mRequest = new Request();


    @Override
    public Observable<BaseRoboBean<MarketFactorBean>> fetchGraphData() {
        return mRequest.fetchMarketFactorInfo();
    }
}
