/*
 * Holds one card's K-line rows together with a K-line loader and a trading loader built from them,
 * so that a single object can feed the chart wrapper and be kept in the shared Cache.
 */
package com.calnetor.iia.robotmarket.cards.signal;

import android.content.Context;

import com.calnetor.iia.module_chart.kline.KLineDataLoader;
import com.calnetor.iia.module_chart.trading.TradingWithKLineDataLoader;
import com.calnetor.iia.robotmarket.cards.BaseCardBean;
import com.calnetor.irr.rrp_api.servicestock.bean.KLineBean;

import java.util.List;

class MultiDaysSignalCardBean {
    private KLineDataLoader mKLineDataLoader;
    private TradingWithKLineDataLoader mTradingWithKLineDataLoader;
    private List<KLineBean.DataBean> mList;
    private BaseCardBean<MultiDaysSignalBean.DataBean> dataBean;

    MultiDaysSignalCardBean(Context context, BaseCardBean<MultiDaysSignalBean.DataBean> dataBean, List<KLineBean.DataBean> list) {
        // Both loaders get the same list and the same count of 60; the list reference is kept as
        // given for getList.
        mKLineDataLoader = new KLineDataLoader(context, list, 60);
        mTradingWithKLineDataLoader = new TradingWithKLineDataLoader(context, list, 60);
        this.dataBean = dataBean;
        this.mList = list;
    }

    List<KLineBean.DataBean> getList() {
        return mList;
    }

    public BaseCardBean<MultiDaysSignalBean.DataBean> getDataBean() {
        return dataBean;
    }

    KLineDataLoader getKLineDataLoader() {
        return mKLineDataLoader;
    }

    TradingWithKLineDataLoader getTradingWithKLineDataLoader() {
        return mTradingWithKLineDataLoader;
    }
}
