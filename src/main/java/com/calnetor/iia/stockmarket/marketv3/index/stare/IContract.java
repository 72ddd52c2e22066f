/*
 * Page-view contract for the index stare screen: a list of NewAreaMsg items plus a callback that
 * receives the index brief statistics.
 */
package com.calnetor.iia.stockmarket.marketv3.index.stare;

import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.irr.rrp_api.forecast.bean.BriefStatisticsBean;
import com.calnetor.irr.rrp_api.robotmarket.bean.NewAreaMsg;

public interface IContract {
    interface IView extends IPageContract.IPageView<NewAreaMsg> {
        /**
         * 绑定指数详情
         * @param indexDetail
         */
        void bindIndexDetail(BriefStatisticsBean indexDetail);
    }
}
