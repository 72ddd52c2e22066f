/*
 * Bundles one multi-day signal card's data with its K-line list and two chart loaders built over
 * that same list, so a card view can get all of them from one object. The constructor creates both
 * loaders up front, and the getters only hand back what it stored.
 */
package com.calnetor.iia.robotmarket.main.cards.signal;

import android.content.Context;

import com.calnetor.iia.module_chart.kline.KLineDataLoader;
import com.calnetor.iia.module_chart.trading.TradingWithKLineDataLoader;
import com.calnetor.iia.robotmarket.cards.BaseCardBean;
import com.calnetor.iia.robotmarket.cards.signal.MultiDaysSignalBean;
import com.calnetor.irr.rrp_api.servicestock.bean.KLineBean;

import java.util.List;

class MultiDaysSignalCardBean {

    private List<KLineBean.DataBean> mList;
    private BaseCardBean<MultiDaysSignalBean.DataBean> dataBean;
    private KLineDataLoader mKLineDataLoader;
    private TradingWithKLineDataLoader mTradingWithKLineDataLoader;

    /**
     * Both loaders receive the same context, the same list reference and the count argument 60
     * before any field is assigned.
     */
    MultiDaysSignalCardBean(Context context, BaseCardBean<MultiDaysSignalBean.DataBean> dataBean, List<KLineBean.DataBean> mList) {
        mKLineDataLoader = new KLineDataLoader(context, mList, 60);
        mTradingWithKLineDataLoader = new TradingWithKLineDataLoader(context, mList, 60);
        this.dataBean = dataBean;
        this.mList = mList;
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
