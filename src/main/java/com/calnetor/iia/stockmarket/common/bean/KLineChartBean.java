/*
 * Bundles one list of KLineBean data points with a K-line loader, a trading loader and a technical
 * indicator loader, all built from that same list and layer. It also caches the list's final point
 * for quick access. All work happens in the constructor, and the getters only return what it
 * built.
 */
package com.calnetor.iia.stockmarket.common.bean;

import android.content.Context;

import com.calnetor.iia.module_chart.kline.KLineDataLoader;
import com.calnetor.iia.module_chart.technicalindicator.TechIndicDataLoader;
import com.calnetor.iia.module_chart.trading.TradingWithKLineDataLoader;
import com.calnetor.irr.rrp_api.servicestock.bean.KLineBean;

import java.util.List;

public class KLineChartBean {
    private KLineBean.DataBean mLastBean;
    private KLineDataLoader mKLineDataLoader;
    private TradingWithKLineDataLoader mTradingWithKLineDataLoader;
    private TechIndicDataLoader mTechIndicDataLoader;
    private List<KLineBean.DataBean> mList;

    /**
     * The list must not be null, because isEmpty() is called on it. getList later returns this
     * same reference, not a copy.
     */
    public KLineChartBean(Context context, List<KLineBean.DataBean> list, int layer) {
        mKLineDataLoader = new KLineDataLoader(context, list, layer);
        mTradingWithKLineDataLoader = new TradingWithKLineDataLoader(context, list, layer);
        mTechIndicDataLoader = new TechIndicDataLoader(context, list, layer);
        // An empty list leaves mLastBean null, so callers of getLastBean must handle null.
        mLastBean = null;
        if (!list.isEmpty()) {
            mLastBean = list.get(list.size() - 1);
        }
        mList = list;
    }

    public List<KLineBean.DataBean> getList() {
        return mList;
    }

    public KLineBean.DataBean getLastBean() {
        return mLastBean;
    }

    public KLineDataLoader getKLineDataLoader() {
        return mKLineDataLoader;
    }

    public TradingWithKLineDataLoader getTradingWithKLineDataLoader() {
        return mTradingWithKLineDataLoader;
    }

    public TechIndicDataLoader getTechIndicChartDataLoader() {
        return mTechIndicDataLoader;
    }
}
