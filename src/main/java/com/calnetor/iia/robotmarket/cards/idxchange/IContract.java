/*
 * Pairs the presenter and view contracts for the index move card. Presenter implements IPresenter
 * to load chart and top-N data, and IdxChangeCard's Holder implements IView to receive the results
 * and the loading states.
 */
package com.calnetor.iia.robotmarket.cards.idxchange;

import com.calnetor.common_view.inter.view.ILoadingView;
import com.calnetor.iia.robotmarket.cards.ChangeCardBean;
import com.calnetor.irr.rrp_api.servicestock.bean.IdxTopBean;

public class IContract {
    interface IPresenter {
        void getIdxTimeSharingData(String key, String ticker,IndexChangeBean.DataBean dataBean);
        void getIdxTopN(String ticker);
        void onDestroy();
    }
    interface IView extends ILoadingView {
        void showChartData(ChangeCardBean bean);
        void noChartData();
        void updateTopN(IdxTopBean bean);
    }

}
