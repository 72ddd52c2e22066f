package com.calnetor.iia.stockmarket.magictrend;

import com.calnetor.iia.stockmarket.common.bean.response.MagicTrendChartBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The trend chart's bars of one tab, oldest first. The presenter merges each reply in on a pool
 * thread, so the methods are synchronized.
 */
class Model implements IContract.IModel {

    private final List<MagicTrendChartBean.Trend> mTrendList = new ArrayList<>();

    @Override
    public synchronized long getCachedTimestamp() {
        return mTrendList.isEmpty() ? 0 : mTrendList.get(mTrendList.size() - 1).getTimestamp();
    }

    @Override
    public synchronized String getBarTime() {
        return String.valueOf(getCachedTimestamp());
    }

    @Override
    public synchronized List<MagicTrendChartBean.Trend> refreshCachedChartData(MagicTrendChartBean chartBean) {
        if (chartBean != null && chartBean.getTrendList() != null) {
            for (MagicTrendChartBean.Trend trend : chartBean.getTrendList()) {
                if (trend == null) {
                    continue;
                }
                // the newest bar comes again while it is still forming: the new one replaces it
                while (!mTrendList.isEmpty()
                        && mTrendList.get(mTrendList.size() - 1).getTimestamp() >= trend.getTimestamp()) {
                    mTrendList.remove(mTrendList.size() - 1);
                }
                mTrendList.add(trend);
            }
        }
        return new ArrayList<>(mTrendList);
    }
}
