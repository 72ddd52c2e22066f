/*
 * Defines how the analysis page's view and presenter talk: the presenter reports loading, empty
 * and error states by pager index and chart index and pushes chart data, and the view reports tab
 * and segment choices back.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.finance.analysis;

import com.calnetor.iia.stockmarket.common.bean.response.PEBand;
import com.calnetor.iia_indic.bean.DataSlotChartBean;

import java.util.List;

/**
 * Contract of the indicator analysis page: page 0 is the top pager (finance indicators), page 1
 * the bottom pager (valuation bands).
 */
public interface IContract {

    interface IView {
        void showEmptyView(int pageIndex, int chartIndex);

        void showErrorToast();

        void showLoadingView(int pageIndex, int chartIndex);

        void hideLoadingView(int pageIndex, int chartIndex);

        /**
         * leftSeg and rightSeg are the top page's segment indexes, either as reported through
         * onTopChildTabChanged or the presenter's defaults of 0 and 2.
         */
        void refreshTopChartView(int chartIndex, int leftSeg, int rightSeg, DataSlotChartBean chartBean);

        void refreshBottomChartView(int chartIndex, String desc, List<PEBand.PEBandInfoBean.DataListBean> list);
    }

    interface IPresenter {
        void start();

        void onTopTabChanged(int position);

        void onTopChildTabChanged(int leftIndex, int rightIndex);

        void onBottomTabChanged(int position);

        void onBottomChildTabChanged(int index);
    }
}
