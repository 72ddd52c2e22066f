/*
 * Defines the contract between the area-change holder and its presenter. The holder implements
 * IView, including ILoadingView's loading calls, and drives IPresenter, which reports chart,
 * failure and top-list results back through the view.
 */
package com.calnetor.iia.robotmarket.cards.areachange;

import com.calnetor.common_view.inter.view.ILoadingView;
import com.calnetor.iia.robotmarket.cards.ChangeCardBean;
import com.calnetor.irr.rrp_api.servicestock.bean.AreaTopBean;

public class IContract {


    interface IPresenter {
        void getTimeSharingData(String key,String ticker, AreaChangeBean.DataBean dataBean);
        void getAreaTopN(String areaCode);
        void onDestroy();
    }

    interface IView extends ILoadingView {

        void showChartData(ChangeCardBean data);
        void noChartData();
        void updateTopN(AreaTopBean bean);
    }

}
