/*
 * Callback through which the trade-detail presenter passes each polled market-statistics result to
 * the header view.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.tradedetail;

import com.calnetor.irr.rrp_api.servicestock.bean.IndexMktStatisticsBean;

public interface IContract {
    interface IHeaderView {
        void onGetStockInfo(IndexMktStatisticsBean.DataBean bean);
    }
}
